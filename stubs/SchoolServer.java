// Stand-in for the school's server, which can't be had here: serves on this machine what the app asks,
// computed from the small data set below and the request. Start: java stubs/SchoolServer.java [port] (default 8080).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class SchoolServer {
    // id, name, class, roll no, profile picture, colour (RGB hex)
    static final String[][] STUDENTS = {
        {"101", "Asha Rao", "5 A", "12", "Asha Rao.png", "3F51B5"},
        {"102", "Ravi Kumar", "2 B", "7", "ravi.png", "E91E63"}};
    // id, name
    static final String[][] CATEGORIES = {{"1", "Academic fees"}, {"2", "Transport fees"}};
    // id, name, category id
    static final String[][] FEE_TYPES = {{"1", "Tuition Fee", "1"}, {"2", "Bus Fee", "2"}};
    // id, name, fee type id, compulsory, last date
    static final String[][] SCHEDULES = {
        {"11", "Term 1", "1", "true", "30/06/2026"},
        {"12", "Term 2", "1", "false", "30/09/2026"},
        {"13", "Term 3", "1", "false", "31/12/2026"},
        {"21", "June", "2", "true", "15/06/2026"},
        {"22", "July", "2", "false", "15/07/2026"}};
    // particulars of every schedule of a fee type: fee type id, name, amount, count, optional, min count, max count
    static final String[][] PARTICULARS = {
        {"1", "Tuition", "5000", "1", "false", "1", "1"},
        {"1", "Books", "300", "1", "true", "0", "3"},
        {"1", "Uniform", "800", "1", "true", "1", "1"},
        {"2", "Bus pass", "1200", "1", "false", "1", "1"}};
    // record id, student id, schedule id, date
    static final String[][] PAYMENTS = {
        {"5001", "101", "11", "15/06/2026"},
        {"5002", "101", "21", "10/06/2026"}};

    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", SchoolServer::handle);
        server.setExecutor(null);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    static void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String rawQuery = uri.getRawQuery();
        requests.add(uri.getRawPath() + (rawQuery == null ? "" : "?" + rawQuery));
        String path = uri.getPath(), method = ex.getRequestMethod();
        Map<String, String> q = query(rawQuery);
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "localhost:" + ex.getLocalAddress().getPort();
        try {
            if (path.equals("/api/Fees/GetFeeDetails") && method.equals("GET")) {
                json(ex, feeDetails(q.get("studdivrollnoid"), "http://" + host + "/"), "{}");
            } else if (path.equals("/api/Fees/GetScheduleList") && method.equals("GET")) {
                json(ex, scheduleList(q.get("studdivrollnoid"), q.get("feestypeid"), q.get("feecategoryid")), "[]");
            } else if (path.equals("/api/Fees/GetFeeDetails") && method.equals("POST")) {
                List<String> ids = new ArrayList<String>();
                Matcher m = Pattern.compile("\"ScheduleFeeId\"\\s*:\\s*\"?(\\d+)").matcher(readBody(ex.getRequestBody()));
                while (m.find()) ids.add(m.group(1));
                json(ex, particulars(q.get("studstddivrollnoid"), q.get("feestypeid"), ids), "[]");
            } else if (path.startsWith("/Uploads/ProfilePic/")) {
                String file = path.substring("/Uploads/ProfilePic/".length());
                String[] s = null;
                for (String[] r : STUDENTS) if (r[4].equals(file)) s = r;
                send(ex, s == null ? 404 : 200, "image/png", s == null ? new byte[0] : picture(Integer.parseInt(s[5], 16)));
            } else {
                json(ex, null, "{}");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static String feeDetails(String sid, String base) {
        String[] s = find(STUDENTS, sid);
        if (s == null) return null;
        StringBuilder b = new StringBuilder("{\"StudentDetailsVM\":[{\"StudentName\":").append(q(s[1]))
            .append(",\"Class\":").append(q(s[2])).append(",\"RollNo\":").append(q(s[3]))
            .append(",\"StudStanDivRollNoId\":").append(q(s[0])).append("}],\"ProfilePic\":").append(q(s[4]))
            .append(",\"ProfilePicPath\":\"Uploads/ProfilePic/\",\"PaidFeeDetailsVM\":[");
        String sep = "";
        for (String[] p : PAYMENTS) {
            if (!p[1].equals(sid)) continue;
            String[] sc = find(SCHEDULES, p[2]), t = find(FEE_TYPES, sc[2]);
            b.append(sep).append("{\"ScheduleFeeType\":").append(q(t[1])).append(",\"ScheduleFee\":").append(q(sc[1]))
                .append(",\"Amount\":").append(amount(sc)).append(",\"FeeRecordId\":").append(q(p[0]))
                .append(",\"Paymentdate\":").append(q(p[3])).append(",\"FeesTypeId\":").append(q(t[0]))
                .append(",\"ReceiptURL\":").append(q(base + "Receipts/" + p[0] + ".pdf")).append("}");
            sep = ",";
        }
        b.append("],\"UnPaidFeeDetailsVM\":[");
        sep = "";
        for (String[] t : FEE_TYPES) {
            int total = 0;
            String last = null;
            StringBuilder names = new StringBuilder();
            for (String[] sc : SCHEDULES) {
                if (!sc[2].equals(t[0]) || paid(sid, sc[0])) continue;
                total += amount(sc);
                if (last == null || dateKey(sc[4]).compareTo(dateKey(last)) < 0) last = sc[4];
                names.append(names.length() == 0 ? "" : ", ").append(sc[1]);
            }
            if (last == null) continue;
            String[] c = find(CATEGORIES, t[2]);
            b.append(sep).append("{\"ScheduleFeeType\":").append(q(t[1])).append(",\"FeeCategoryName\":").append(q(c[1]))
                .append(",\"FeeCategoryId\":").append(q(c[0])).append(",\"Amount\":").append(total)
                .append(",\"LastDateofFee\":").append(q(last)).append(",\"scheduleFee\":").append(q(names.toString()))
                .append(",\"FeesTypeId\":").append(q(t[0])).append("}");
            sep = ",";
        }
        return b.append("]}").toString();
    }

    static String scheduleList(String sid, String typeId, String categoryId) {
        if (find(STUDENTS, sid) == null) return null;
        String[] t = find(FEE_TYPES, typeId);
        StringBuilder b = new StringBuilder("[");
        for (String[] sc : SCHEDULES) {
            if (t == null || !t[2].equals(categoryId) || !sc[2].equals(t[0]) || paid(sid, sc[0])) continue;
            b.append(b.length() > 1 ? "," : "").append("{\"FeesScheduleId\":").append(q(sc[0]))
                .append(",\"FeeScheduleName\":").append(q(sc[1])).append(",\"IsCompulsory\":").append(sc[3])
                .append(",\"LastDateofFee\":").append(q(sc[4])).append("}");
        }
        return b.append("]").toString();
    }

    static String particulars(String sid, String typeId, List<String> scheduleIds) {
        if (find(STUDENTS, sid) == null) return null;
        StringBuilder b = new StringBuilder("[");
        for (String id : scheduleIds) {
            String[] sc = find(SCHEDULES, id);
            if (sc == null || !sc[2].equals(typeId) || paid(sid, sc[0])) continue;
            int index = 0;
            for (String[] p : PARTICULARS) {
                if (!p[0].equals(sc[2])) continue;
                int amount = Integer.parseInt(p[2]), count = Integer.parseInt(p[3]);
                b.append(b.length() > 1 ? "," : "").append("{\"ParticularId\":").append(q(String.valueOf(Integer.parseInt(sc[0]) * 10 + index++)))
                    .append(",\"Particulars\":").append(q(sc[1] + " - " + p[1])).append(",\"Amount\":").append(amount)
                    .append(",\"TotalAmount\":").append(amount * count).append(",\"Count\":").append(count)
                    .append(",\"IsOptional\":").append(p[4]).append(",\"MinCount\":").append(p[5])
                    .append(",\"MaxCount\":").append(p[6]).append("}");
            }
        }
        return b.append("]").toString();
    }

    static int amount(String[] schedule) {
        int sum = 0;
        for (String[] p : PARTICULARS) if (p[0].equals(schedule[2])) sum += Integer.parseInt(p[2]) * Integer.parseInt(p[3]);
        return sum;
    }

    static boolean paid(String sid, String scheduleId) {
        for (String[] p : PAYMENTS) if (p[1].equals(sid) && p[2].equals(scheduleId)) return true;
        return false;
    }

    static String[] find(String[][] rows, String id) {
        for (String[] r : rows) if (r[0].equals(id)) return r;
        return null;
    }

    static String dateKey(String ddMMyyyy) {
        String[] d = ddMMyyyy.split("/");
        return d[2] + d[1] + d[0];
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (rawQuery == null) return q;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8").toLowerCase(), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static byte[] picture(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void json(HttpExchange ex, String body, String empty) throws IOException {
        send(ex, body == null ? 404 : 200, "application/json", (body == null ? empty : body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
