package com.solrolor.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own backend (the server behind com.solrolor.lib.BeautyApi), on loopback, state in memory.
 * Config (channel info, notice, splash-ad settings, upgrade info, the unpaid order's pay options) comes from
 * backend-data.json beside this file (class path, or the file under stubs/, or -Dbeauty.backend.data=path).
 * Orders, trials (-1), free launches (-2), share rewards (-3) and pay verification answer unpaid / refused: only a
 * test's own {@link #setPaidOrder} stores a paid order. Feedback is stored and acknowledged. Sign-in: a code request
 * makes a random code and prints it to this log (no SMS); login accepts that code only; deletion removes the account.
 * Every request is logged to System.out.
 */
public class BackendServer {

    private static final String DATA = "com/solrolor/server/backend-data.json";
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private HttpServer server;

    private final Map<String, JsonObject> paidOrders = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    /** phone -> account (uid, token, username) */
    private final Map<String, JsonObject> accounts = new HashMap<>();

    public BackendServer() {
        data = loadData();
    }

    /** Starts on loopback (port 0 = a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        int bound = server.getAddress().getPort();
        log("listening on http://127.0.0.1:" + bound + "/");
        return bound;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** For tests only: stores a paid order for the device with this uniqueid (null = every device). */
    public synchronized void setPaidOrder(String uniqueid, int pricetype, long mfdaySeconds) {
        JsonObject order = baseOrder();
        order.addProperty("pricetype", pricetype);
        order.addProperty("mfday", mfdaySeconds);
        if (mfdaySeconds > 0) { // the end date as the app shows it (Settings' VIP row, the other version's memo)
            order.addProperty("enddate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + mfdaySeconds * 1000L)));
        }
        paidOrders.put(uniqueid == null ? "*" : uniqueid.toLowerCase(), order);
    }

    /** The feedbacks received so far (each the request body as sent). */
    public synchronized List<JsonObject> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The last sign-in code made for this phone (also printed to the log), or null. */
    public synchronized String getIssuedCode(String phone) {
        return codes.get(phone);
    }

    public synchronized boolean hasAccount(String phone) {
        return accounts.containsKey(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String body = read(exchange.getRequestBody());
        log(exchange.getRequestMethod() + " /" + path + " " + body);
        JsonObject request = parse(body);
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, request);
        }
        byte[] bytes = answer == null ? "{}".getBytes(StandardCharsets.UTF_8) : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
        log("  -> " + (answer == null ? "404" : gson.toJson(answer)));
    }

    private JsonObject answer(String path, JsonObject request) {
        switch (path) {
            case "getchannelinfo":
                return config("channelinfo");
            case "getmessage":
                return config("notice");
            case "getsplashad":
                return config("splashad");
            case "getupgrade":
                return config("upgrade");
            case "getorderinfo": {
                JsonObject paid = paidOrder(request);
                return paid != null ? paid : baseOrder();
            }
            case "saveorder": {
                JsonObject paid = paidOrder(request);
                return paid != null ? paid : status(1, "refused: no paid order");
            }
            case "getispay":
                return paidOrder(request) != null ? status(0, "paid") : status(1, "unpaid");
            case "feedback":
                feedbacks.add(request);
                return status(0, "received");
            case "report":
                reports.add(request);
                return status(0, "received");
            case "getcode": {
                String phone = string(request, "phone");
                if (phone.isEmpty()) {
                    return status(1, "no phone number");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                log("sign-in code for " + phone + ": " + code);
                return status(0, "code sent");
            }
            case "login": {
                String phone = string(request, "phone");
                String code = codes.get(phone);
                if (code == null || !code.equals(string(request, "code"))) {
                    return status(1, "wrong code");
                }
                codes.remove(phone);
                JsonObject account = accounts.get(phone);
                if (account == null) {
                    account = new JsonObject();
                    account.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
                    account.addProperty("username", phone);
                    accounts.put(phone, account);
                }
                account.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                JsonObject answer = status(0, "signed in");
                for (Map.Entry<String, JsonElement> e : account.entrySet()) {
                    answer.add(e.getKey(), e.getValue());
                }
                return answer;
            }
            case "deleteaccount": {
                String uid = string(request, "uid");
                String token = string(request, "token");
                for (Map.Entry<String, JsonObject> e : accounts.entrySet()) {
                    if (uid.equals(string(e.getValue(), "uid")) && token.equals(string(e.getValue(), "token"))) {
                        accounts.remove(e.getKey());
                        return status(0, "account deleted");
                    }
                }
                return status(1, "no such account");
            }
            default:
                return null;
        }
    }

    /** The unpaid order: status 0 (answered), no price type, no free time, the pay options of the data file. */
    private JsonObject baseOrder() {
        JsonObject order = config("order");
        order.addProperty("pricetype", 0);
        order.addProperty("mfday", 0);
        return order;
    }

    private JsonObject paidOrder(JsonObject request) {
        JsonObject order = paidOrders.get(string(request, "uniqueid").toLowerCase());
        if (order == null) {
            order = paidOrders.get("*");
        }
        return order == null ? null : order.deepCopy();
    }

    private JsonObject config(String name) {
        JsonObject answer = data.has(name) ? data.getAsJsonObject(name).deepCopy() : new JsonObject();
        answer.addProperty("status", 0);
        return answer;
    }

    private static JsonObject status(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("message", message);
        return json;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonObject loadData() {
        try {
            InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(DATA);
            if (in == null) {
                File file = new File(System.getProperty("beauty.backend.data", "stubs/" + DATA));
                in = new FileInputStream(file);
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (Exception e) {
            log("no data file (" + e + "), config answers are empty");
            return new JsonObject();
        }
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** Runs the server alone: port from the first argument (default 8790). */
    public static void main(String[] args) throws IOException {
        new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
    }
}
