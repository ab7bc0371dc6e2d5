// Stand-in for the app's backend server: a local HTTP server (JDK HttpServer on 127.0.0.1) for the
// form-encoded POSTs the app sends with Retrofit, working on the in-process database stand-in.
// SMS codes are "sent" by printing them on standard output.
package backend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static BackendServer running;
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer() {
    }

    // Starts the server once per class loader and points the app at it (wahiidriver.baseUrl).
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                BackendServer backend = new BackendServer();
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", backend::handle);
                server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                System.setProperty("wahiidriver.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
                running = backend;
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the backend stand-in", e);
            }
        }
        return running;
    }

    // The last code sent to that phone, or null.
    public String sentCode(String countryCode, String number) {
        return codes.get(countryCode + " " + number);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 404;
        Map<String, Object> body = new HashMap<>();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (path.equals("users/smsVerification")) {
                    status = sendCode(form.get("countryCode"), form.get("number"));
                } else if (path.equals("users/phoneVerification")) {
                    status = verify(form.get("countryCode"), form.get("number"), form.get("code"), body);
                } else if (path.matches("order/delivered/[^/]+")) {
                    status = delivered(path.substring("order/delivered/".length()), form.get("amount"));
                }
            }
        } catch (RuntimeException e) {
            status = 500;
        }
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private int sendCode(String countryCode, String number) {
        if (countryCode == null || number == null) {
            return 400;
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(countryCode + " " + number, code);
        System.out.println("SMS to " + countryCode + number + ": " + code);
        return 200;
    }

    private int verify(String countryCode, String number, String code, Map<String, Object> body) {
        if (countryCode == null || number == null) {
            return 400;
        }
        boolean verified = code != null && code.equals(sentCode(countryCode, number));
        if (verified) {
            body.put("token", FirebaseAuth.createCustomToken(userOf(countryCode, number)));
        }
        body.put("isVerified", verified);
        return 200;
    }

    // The key of the users entry whose phone is number, else a uid made from the phone.
    private String userOf(String countryCode, String number) {
        Object users = FirebaseDatabase.getInstance().getReference().child("users").getValueNow();
        if (users instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) users).entrySet()) {
                if (e.getValue() instanceof Map && Objects.equals(((Map<?, ?>) e.getValue()).get("phone"), number)) {
                    return (String) e.getKey();
                }
            }
        }
        return "phone-" + countryCode.replaceAll("\\D", "") + number.replaceAll("\\D", "");
    }

    private int delivered(String orderId, String amount) {
        DatabaseReference order = FirebaseDatabase.getInstance().getReference().child("orders").child(orderId);
        if (order.getValueNow() == null) {
            return 404;
        }
        double value;
        try {
            value = Double.parseDouble(Objects.requireNonNull(amount));
        } catch (RuntimeException e) {
            return 400;
        }
        order.child("deliveryData/amount").setValue(value);
        order.child("status").setValue(5);
        return 200;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return form;
    }
}
