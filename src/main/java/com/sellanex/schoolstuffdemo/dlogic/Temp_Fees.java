/*
 * Declares an empty class with no fields or methods.
 */
package com.sellanex.schoolstuffdemo.dlogic;

public class Temp_Fees {
}
