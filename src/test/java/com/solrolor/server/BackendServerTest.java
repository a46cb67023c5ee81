package com.solrolor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The backend replacement's rules over real HTTP: orders refused unless a test stores one; sign-in by the issued code only; deletion needs the token. */
public class BackendServerTest {

    private BackendServer server;
    private int port;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        port = server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, conn.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
    }

    @Test
    public void ordersStayUnpaidUntilATestStoresOne() throws Exception {
        String device = "{\"uniqueid\":\"abc\",\"type\":-1}";
        assertEquals(0, post("getorderinfo", device).get("pricetype").getAsInt());
        for (int id : new int[]{-1, -2, -3, 1}) {
            assertEquals(1, post("saveorder", "{\"uniqueid\":\"abc\",\"type\":" + id + "}").get("status").getAsInt());
        }
        assertEquals(1, post("getispay", device).get("status").getAsInt());

        server.setPaidOrder("ABC", 2, 86400);
        JsonObject order = post("getorderinfo", device);
        assertEquals(2, order.get("pricetype").getAsInt());
        assertEquals(0, post("getispay", device).get("status").getAsInt());
        assertEquals(1, post("getispay", "{\"uniqueid\":\"other\"}").get("status").getAsInt());
    }

    @Test
    public void signInTakesOnlyTheIssuedCode() throws Exception {
        assertEquals(0, post("getcode", "{\"phone\":\"13800000000\"}").get("status").getAsInt());
        String code = server.getIssuedCode("13800000000");
        assertNotNull(code);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(1, post("login", "{\"phone\":\"13800000000\",\"code\":\"" + wrong + "\"}").get("status").getAsInt());
        JsonObject login = post("login", "{\"phone\":\"13800000000\",\"code\":\"" + code + "\"}");
        assertEquals(0, login.get("status").getAsInt());
        assertTrue(server.hasAccount("13800000000"));

        String uid = login.get("uid").getAsString();
        String token = login.get("token").getAsString();
        assertEquals(1, post("deleteaccount", "{\"uid\":\"" + uid + "\",\"token\":\"x\"}").get("status").getAsInt());
        assertEquals(0, post("deleteaccount", "{\"uid\":\"" + uid + "\",\"token\":\"" + token + "\"}").get("status").getAsInt());
        assertFalse(server.hasAccount("13800000000"));
    }
}
