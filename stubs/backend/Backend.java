// Stand-in for the app's PHP backend: a small HTTP server (com.sun.net.httpserver + Gson) that answers the
// *.php endpoints of ApiSw that the app calls, with its state in memory. The tests and the start command run it
// on the port of the app's base_url setting.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Backend {
    // The backend's settings: daily limits, the withdraw limit, a referral's reward and the payment methods.
    static final int SPIN_LIMIT = 5;
    static final int SCRATCH_LIMIT = 3;
    static final int COINS_PER_SCRATCH = 4;
    static final int WITHDRAW_LIMIT = 1000;
    static final int REFERRAL_BONUS = 50;
    static final String[][] METHODS = {{"Paytm", "100", "500"}, {"Google Pay", "200", "1000"}};
    // Each method's logo is a plain square of its own colour.
    static final int[] LOGO_COLOURS = {0x1E88E5, 0x43A047};

    private final Gson gson = new Gson();
    private final Map<String, User> byEmail = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final HttpServer http;

    static class User {
        String mobile;
        String name;
        String email;
        String referral;
        long points;
        transient long teamPoints;
        transient int status;
        transient String spinDay;
        transient int spinCount;
        transient List<Map<String, String>> transactions = new ArrayList<>();
        transient List<Map<String, String>> withdrawals = new ArrayList<>();
    }

    // An answer with an HTTP error code.
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code) {
            this.code = code;
        }
    }

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public void stop() {
        http.stop(0);
    }

    // 1 bans the user's account.
    public synchronized void setStatus(String mobile, int status) {
        byMobile.get(mobile).status = status;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8").trim());
            }
        }
        int code = 200;
        byte[] out = new byte[0];
        String path = exchange.getRequestURI().getPath().substring(1);
        boolean image = path.startsWith("logos/");
        try {
            out = image ? logo(path) : gson.toJson(answer(path, form)).getBytes(StandardCharsets.UTF_8);
        } catch (Refused e) {
            code = e.code;
        } catch (NumberFormatException e) {
            code = 400;
        }
        exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json");
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object answer(String path, Map<String, String> form) {
        switch (path) {
            case "login.php":
                return users(byEmail.get(form.get("email")));
            case "register.php":
                return users(register(form));
            case "limits.php":
                return Map.of("spin_limit", SPIN_LIMIT, "scratch_limit", SCRATCH_LIMIT,
                        "coins_per_scratch", COINS_PER_SCRATCH);
            case "withdraw_limit.php":
                return Map.of("withdraw_limit", WITHDRAW_LIMIT);
            case "payment_methods.php":
                return Map.of("methods", methods());
        }
        User user = byMobile.get(form.get("mobile"));
        if (user == null) {
            throw new Refused(404);
        }
        switch (path) {
            case "getuseraccstatus.php":
                return Map.of("status", user.status);
            case "getuserlimit.php":
                return Map.of("spin_count", LocalDate.now().toString().equals(user.spinDay) ? user.spinCount : 0);
            case "setuserlimit.php":
                user.spinCount = Integer.parseInt(form.get("spin_count"));
                user.spinDay = LocalDate.now().toString();
                return Map.of("spin_count", user.spinCount);
            case "add_points.php":
                return addPoints(user, Long.parseLong(form.get("points")), form.get("type"));
            case "withdraw.php":
                return withdraw(user, Long.parseLong(form.get("amount")), form.get("paytm_number"));
            case "transactions.php":
                return Map.of("history", user.transactions);
            case "withdrawhistory.php":
                return Map.of("history", user.withdrawals);
            case "team.php":
                return Map.of("points", user.teamPoints);
            default:
                throw new Refused(404);
        }
    }

    private static Map<String, Object> users(User user) {
        return Map.of("user", user == null ? List.of() : List.of(user));
    }

    // A new user gets a referral code of its own; the code it was given rewards that code's owner's team.
    private User register(Map<String, String> form) {
        String email = form.get("email");
        String mobile = form.get("mobile");
        if (email == null || mobile == null || mobile.isEmpty() || byEmail.containsKey(email)
                || byMobile.containsKey(mobile)) {
            throw new Refused(409);
        }
        User user = new User();
        user.email = email;
        user.mobile = mobile;
        user.name = form.getOrDefault("name", "");
        user.referral = "SW" + (1000 + byMobile.size());
        for (User referrer : byMobile.values()) {
            if (referrer.referral.equalsIgnoreCase(form.getOrDefault("referral", ""))) {
                referrer.teamPoints += REFERRAL_BONUS;
            }
        }
        byEmail.put(email, user);
        byMobile.put(mobile, user);
        return user;
    }

    private static Map<String, Object> addPoints(User user, long points, String type) {
        if (points <= 0 || type == null) {
            throw new Refused(400);
        }
        user.points += points;
        if (type.equals("team")) {
            user.teamPoints = 0;
        }
        user.transactions.add(Map.of("type", type, "createdat", now(), "points", String.valueOf(points)));
        return Map.of("points", user.points);
    }

    private static Map<String, Object> withdraw(User user, long amount, String number) {
        if (amount <= 0 || amount > user.points || number == null || number.isEmpty()) {
            return Map.of("success", 0);
        }
        user.points -= amount;
        user.withdrawals.add(Map.of("paytm_number", number, "amount", String.valueOf(amount),
                "status", "pending", "date", now()));
        return Map.of("success", 1, "data", Map.of("coints", user.points));
    }

    // Each method's packages: the coins it pays out and the points a user must have beyond it.
    private List<Map<String, Object>> methods() {
        List<Map<String, Object>> methods = new ArrayList<>();
        for (String[] method : METHODS) {
            List<Map<String, Object>> packages = new ArrayList<>();
            for (int i = 1; i < method.length; i++) {
                packages.add(Map.of("coins", method[i], "limit", Integer.parseInt(method[i])));
            }
            methods.add(Map.of("title", method[0], "paymentPackage", packages, "logo", "http://127.0.0.1:"
                    + http.getAddress().getPort() + "/" + logoPath(method[0])));
        }
        return methods;
    }

    private static String logoPath(String title) {
        return "logos/" + title.replace(' ', '_') + ".png";
    }

    // The PNG of the method whose logo the path names.
    private static byte[] logo(String path) throws IOException {
        for (int i = 0; i < METHODS.length; i++) {
            if (logoPath(METHODS[i][0]).equals(path)) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 64; y++) {
                        image.setRGB(x, y, LOGO_COLOURS[i]);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            }
        }
        throw new Refused(404);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
