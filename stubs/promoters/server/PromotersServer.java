/*
 * Stand-in for the promoters server, the ad service behind MobyiUtils.URLLOCAL, which cannot be had
 * here. It listens on 127.0.0.1, takes POST .../get_ads with the form fields build_id and type, and
 * answers the ads block that its data file holds for that build_id, or a message and an error when it
 * holds none or a field is missing.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PromotersServer {

    /** How many get_ads posts it has answered. */
    public final AtomicInteger answered = new AtomicInteger();
    private final Map<String, Map<String, String>> ads;
    private final HttpServer http;

    /** Starts on a free port with the ads blocks of the data file, keyed by build_id. */
    public PromotersServer(Path data) throws IOException {
        ads = new Gson().fromJson(Files.readString(data), new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    /** The base URL for MobyiUtils.URLLOCAL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/apis/";
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().endsWith("/get_ads")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2) {
                form.put(URLDecoder.decode(pair[0], UTF_8), URLDecoder.decode(pair[1], UTF_8));
            }
        }
        Map<String, String> block = form.containsKey("build_id") && form.containsKey("type") ? ads.get(form.get("build_id")) : null;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("message", block != null ? "Ads found" : "No ads for this build_id and type");
        reply.put("error", String.valueOf(block == null));
        if (block != null) {
            reply.put("ads", block);
        }
        byte[] body = new Gson().toJson(reply).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
        answered.incrementAndGet();
    }
}
