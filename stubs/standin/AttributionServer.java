package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the attribution server, on 127.0.0.1 at a free port. It keeps the Douyin open id
 * bound to each game user and the orders synced, and answers as the plug-in's BaseResponse reads:
 * code 0 on success. Every request is kept and printed.
 */
public class AttributionServer {
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final String customParams;

        Request(String path, Map<String, String> params, String customParams) {
            this.path = path;
            this.params = params;
            this.customParams = customParams;
        }

        @Override
        public String toString() {
            return path + " " + params + " custom=" + customParams;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> openIds = new ConcurrentHashMap<>();
    private final Set<String> orders = Collections.synchronizedSet(new HashSet<>());
    private final HttpServer server;

    public AttributionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(path, params, exchange.getRequestHeaders().getFirst(HttpClient.CUSTOM_PARAMS_HEADER));
        requests.add(request);
        System.out.println("[server] " + request);
        String user = params.get("game_user_id");
        switch (path) {
            case "/gsdk/usdk/account/cps_user_info":
                Map<String, String> data = new LinkedHashMap<>();
                if (user != null && openIds.containsKey(user)) {
                    data.put("douyin_open_id", openIds.get(user));
                }
                reply(exchange, 0, "success", data);
                break;
            case "/gsdk/usdk/account/cps_user_upload":
                String douyinCode = params.get("douyin_code");
                if (user == null || user.isEmpty()) {
                    reply(exchange, 1001, "game_user_id empty", null);
                } else if (douyinCode != null && !douyinCode.isEmpty()) {
                    openIds.put(user, "open_" + douyinCode);
                    reply(exchange, 0, "success", null);
                } else if (openIds.containsKey(user)) {
                    reply(exchange, 0, "success", null);
                } else {
                    reply(exchange, -1010, "douyin auth required", null);
                }
                break;
            case "/gsdk/usdk/payment/cps_order_sync":
                if (orders.add(params.get("game_order_id"))) {
                    reply(exchange, 0, "success", null);
                } else {
                    reply(exchange, 1002, "order already synced", null);
                }
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int code, String message, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        if (data != null) {
            body.put("data", data);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a form or query string into params. */
    static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
