// Stand-in for the game's server: a small HTTP server at HttpURL.BASE_URL, on this machine, that
// makes orders, checks ad traces and takes the game's events, printing each request and its answer.
package com.zalrilin.qile.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalrilin.qile.http.HttpURL;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
    /** Each request as "path body -> answer". */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static int orders;
    /** The key that the game signs ad traces with; the game does not send it. */
    private static final String AD_TRACE_KEY = "YOUR_AD_TRACE_KEY";

    /** Starts the server once; every call clears the record of requests. */
    public static synchronized void start() throws IOException {
        requests.clear();
        if (server == null) {
            URI base = URI.create(HttpURL.BASE_URL);
            server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
            server.createContext("/", GameServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        switch (path) {
            case "/service/pay/oppo":
                answer = order(body);
                break;
            case "/qile/server/ad_trace.php":
                answer = adTrace(form(body));
                break;
            case "/qile/server/user_data.php":
                answer = "{\"code\":0}";
                break;
            default:
                answer = null;
        }
        System.out.println("[game server] " + path + " " + body + " -> " + answer);
        requests.add(path + " " + body + " -> " + answer);
        byte[] out = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** A new order for a signed-in player and a whole amount above 0, else an empty answer. */
    private static String order(String body) {
        try {
            JSONObject request = new JSONObject(body);
            String openid = request.optString("openid");
            int amount = Integer.parseInt(request.optString("amount"));
            if (openid.isEmpty() || amount <= 0) {
                return "";
            }
            JSONObject order = new JSONObject();
            order.put("order", "QL" + System.currentTimeMillis() + "-" + (++orders));
            order.put("attach", request.optString("serverid") + "|" + openid + "|" + amount);
            order.put("notifyUrl", HttpURL.BASE_URL + "/service/confirm/oppo");
            return order.toString();
        } catch (JSONException | NumberFormatException e) {
            return "";
        }
    }

    private static String adTrace(Map<String, String> form) {
        String sign = md5(AD_TRACE_KEY + form.get("link_key") + form.get("ad_id") + form.get("channel_key"));
        return sign.equals(form.get("sign")) ? "{\"code\":0,\"msg\":\"sign ok\"}" : "{\"code\":1,\"msg\":\"sign error\"}";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
