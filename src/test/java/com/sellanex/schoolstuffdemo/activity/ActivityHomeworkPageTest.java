/*
 * Checks the teacher's path into the homework screen and back with Robolectric: a click on the
 * main screen's homework button must start ActivityHomeworkPage, its two tabs must swap their text
 * colours, and the back button must start MainActivityTeacher and finish the page.
 */
package com.sellanex.schoolstuffdemo.activity;

import android.content.Intent;
import android.widget.TextView;

import com.sellanex.schoolstuffdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeworkPageTest {

    @Test
    public void teacherOpensHomeworkSwitchesTabsAndGoesBack() {
        MainActivityTeacher teacher = Robolectric.buildActivity(MainActivityTeacher.class).setup().get();
        teacher.findViewById(R.id.homework_btn).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and used below to build the homework page by hand.
        Intent intent = shadowOf(teacher).getNextStartedActivity();
        assertEquals(ActivityHomeworkPage.class.getName(), intent.getComponent().getClassName());

        ActivityHomeworkPage homework = Robolectric.buildActivity(ActivityHomeworkPage.class, intent).setup().get();
        assertEquals("Homework", ((TextView) homework.findViewById(R.id.title_txt)).getText().toString());
        TextView assign = homework.findViewById(R.id.assign_btn);
        TextView view = homework.findViewById(R.id.view_btn);
        int active = homework.getResources().getColor(R.color.enabled_text_view_color);
        int inactive = homework.getResources().getColor(R.color.disabled_text_view_color);

        // Each tab is clicked in turn so that both directions of the colour swap are checked, not
        // just the starting state.
        view.performClick();
        assertEquals(active, view.getCurrentTextColor());
        assertEquals(inactive, assign.getCurrentTextColor());
        assign.performClick();
        assertEquals(active, assign.getCurrentTextColor());
        assertEquals(inactive, view.getCurrentTextColor());

        homework.findViewById(R.id.back_btn).performClick();
        assertEquals(MainActivityTeacher.class.getName(), shadowOf(homework).getNextStartedActivity().getComponent().getClassName());
        assertTrue(homework.isFinishing());
    }
}
