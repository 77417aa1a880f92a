package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Stand-in for the app's REST server (string resource {@code api_url}): the JDK's HTTP server on
 * 127.0.0.1, in-memory data, every call a POST answered in the envelope the app reads
 * ({@code rc}, {@code rm}, {@code results}; rc {@code C01} is success). Each module registers its
 * endpoints through a {@code register(BackendServer)} method listed in {@link #MODULES}.
 */
public final class BackendServer {
    public static final String SUCCESS = "C01";
    /** The port that {@code api_url} names. */
    public static final int PORT = Integer.getInteger("backend.port", 18080);

    private static final List<Consumer<BackendServer>> MODULES = List.of(
    );

    private static BackendServer instance;

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** The running server of this JVM, started on first use. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            instance = new BackendServer();
            MODULES.forEach(module -> module.accept(instance));
            instance.start();
        }
        return instance;
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    private void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in can't listen on " + PORT, e);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(exchange, 404, "{}");
            return;
        }
        try {
            JsonElement results = endpoint.handle(new Call(path, headers, decode(headers, body)));
            answer.addProperty("rc", SUCCESS);
            answer.addProperty("rm", "");
            answer.add("results", results);
        } catch (BackendError error) {
            answer.addProperty("rc", error.getRc());
            answer.addProperty("rm", error.getMessage());
        }
        send(exchange, 200, gson.toJson(answer));
    }

    /** The request parameters out of the signed body that the app posts. */
    private JsonObject decode(Map<String, String> headers, String body) throws BackendError {
        return JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
