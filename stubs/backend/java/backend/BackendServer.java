package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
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
 * <p>
 * The body of each request is the app's GeneralSignBody {@code {"sign": "<payload>.<signature>"}}:
 * the signature is the Base64 HMAC-SHA256 of the Base64 payload under the body key; the payload
 * holds the time stamp, the app id (equal to the app-id header) and the request bean, encrypted
 * with the params key (see Keys, Crypto). A request that fails these checks is answered with
 * SIGNATURE_IS_INVALID; the endpoint sees the decoded bean (Call).
 */
public final class BackendServer {
    public static final String SUCCESS = "C01";
    public static final String SIGNATURE_IS_INVALID = "SIGNATURE_IS_INVALID";
    public static final String PARAMETER_IS_REQUIRED = "PARAMETER_IS_REQUIRED";
    public static final String DATA_NOT_FOUND = "DATA_NOT_FOUND";
    /** The port that {@code api_url} names. */
    public static final int PORT = Integer.getInteger("backend.port", 18080);

    private static final List<Consumer<BackendServer>> MODULES = List.of(
            backend.config.ConfigEndpoints::register,
            backend.term.TermEndpoints::register,
            backend.brand.BrandEndpoints::register,
            backend.level.LevelEndpoints::register,
            backend.store.StoreEndpoints::register,
            backend.transaction.TransactionEndpoints::register,
            backend.point.PointEndpoints::register,
            backend.coupon.CouponEndpoints::register,
            backend.member.MemberEndpoints::register,
            backend.push.PushEndpoints::register,
            backend.cms.CMSEndpoints::register,
            backend.menu.MenuEndpoints::register,
            backend.message.MessageEndpoints::register,
            backend.ec.EcEndpoints::register,
            backend.couponactivity.CouponActivityEndpoints::register,
            backend.pointactivity.PointActivityEndpoints::register,
            backend.reward.RewardEndpoints::register,
            backend.mission.MissionEndpoints::register
    );

    private static BackendServer instance;

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** Pictures that members uploaded, by path under media/. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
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

    /**
     * Drops all data that requests changed: every module registers (and seeds) again, and the
     * request counts start from 0.
     */
    public static synchronized void reset() {
        BackendServer server = get();
        server.endpoints.clear();
        server.hits.clear();
        server.uploads.clear();
        Accounts.reset();
        MODULES.forEach(module -> module.accept(server));
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /**
     * Runs the endpoint of the path in-process on a request bean, as a signed request would (for
     * tests and for endpoints that build on another module's rules); DATA_NOT_FOUND for no endpoint.
     */
    public JsonElement handle(String path, JsonObject bean) throws BackendError {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            throw new BackendError(DATA_NOT_FOUND, "No endpoint " + path);
        }
        return endpoint.handle(new Call(path, new HashMap<>(), bean));
    }

    /** Keeps an uploaded picture under media/{@code name}; returns the address it is served at. */
    public String storePicture(String name, byte[] bytes) {
        uploads.put("media/" + name, bytes);
        return "http://127.0.0.1:" + PORT + "/media/" + name;
    }

    /** How many requests reached the path (a test reads whether the app asked the server). */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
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
        if (path.startsWith("img/") || path.startsWith("media/")) {
            sendImage(exchange, path, uploads.get(path));
            return;
        }
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(exchange, 404, "{}");
            return;
        }
        hits.merge(path, 1, Integer::sum);
        try {
            Call call = new Call(path, headers, decode(headers, body));
            JsonElement results = endpoint.handle(call);
            answer.addProperty("rc", SUCCESS);
            answer.addProperty("rm", call.message());
            answer.add("results", results);
        } catch (BackendError error) {
            answer.addProperty("rc", error.getRc());
            answer.addProperty("rm", error.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{}");
            return;
        }
        send(exchange, 200, gson.toJson(answer));
    }

    /** The request bean out of the signed body that the app posts. */
    private JsonObject decode(Map<String, String> headers, String body) throws BackendError {
        BackendError invalid = new BackendError(SIGNATURE_IS_INVALID, "The request could not be verified.");
        try {
            JsonElement signed = JsonParser.parseString(body);
            JsonElement sign = signed.isJsonObject() ? signed.getAsJsonObject().get("sign") : null;
            String[] parts = sign != null && sign.isJsonPrimitive() ? sign.getAsString().split("\\.") : new String[0];
            if (parts.length != 2 || !Crypto.isSigned(parts[0], parts[1])) {
                throw invalid;
            }
            JsonObject payload = JsonParser.parseString(new String(Base64.getDecoder().decode(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
            String appId = payload.has("app_id") ? payload.get("app_id").getAsString() : null;
            String deviceUuid = headers.get("device-uuid");
            if (appId == null || !appId.equals(headers.get("app-id")) || deviceUuid == null || deviceUuid.isEmpty()
                    || !payload.has("timestamp") || !payload.has("params")) {
                throw invalid;
            }
            return JsonParser.parseString(Crypto.decryptParams(payload.get("params").getAsString())).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            throw invalid;
        }
    }

    /**
     * The pictures that the seed data links to (backend/img, backend/media: plain placeholders),
     * or the uploaded one of the path.
     */
    private static void sendImage(HttpExchange exchange, String path, byte[] upload) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + path)) {
            if (in == null && upload == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] bytes = upload != null ? upload : in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", upload != null ? "image/jpeg" : "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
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
