package gameserver;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's server (BASE_URL in the settings), on 127.0.0.1 at the settings' port.
 * Login: answers a user whose data.accountId comes from the sid; an empty sid is refused.
 * do=getPaySign: an order with cpOrderId, amount and accountId gets a notifyUrl and an MD5 sign
 * over its fields and a key of this server's own; other orders are refused. A refusal is a 400.
 */
public class GameServer {
    private static final String TAG = "GameServer";
    private static final String SIGN_KEY = "stand-in-sign-key";

    public static HttpServer start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Log.i(TAG, "received " + form);
            JsonObject reply = "getPaySign".equals(form.get("do")) ? paySign(form, baseUrl) : login(form);
            byte[] body = (reply == null ? "{\"msg\":\"refused\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 400 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** data is the channel's login JSON, URL-encoded. */
    private static JsonObject login(Map<String, String> form) {
        String data = form.get("data");
        JsonElement sid = data == null ? null : JsonParser.parseString(URLDecoder.decode(data, StandardCharsets.UTF_8)).getAsJsonObject().get("sid");
        if (sid == null || sid.getAsString().isEmpty()) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("accountId", "uc" + md5(sid.getAsString()).substring(0, 12));
        JsonObject reply = new JsonObject();
        reply.add("data", user);
        return reply;
    }

    private static JsonObject paySign(Map<String, String> form, String baseUrl) {
        for (String key : new String[]{"cpOrderId", "amount", "accountId"}) {
            if (form.getOrDefault(key, "").isEmpty()) {
                return null;
            }
        }
        String notifyUrl = baseUrl + "/notify";
        JsonObject info = new JsonObject();
        info.addProperty("notifyUrl", notifyUrl);
        info.addProperty("sign", md5("accountId=" + form.get("accountId") + "amount=" + form.get("amount")
                + "callbackInfo=" + form.getOrDefault("callbackInfo", "") + "cpOrderId=" + form.get("cpOrderId")
                + "notifyUrl=" + notifyUrl + SIGN_KEY));
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        return reply;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
