package backend.push;

import backend.BackendError;
import backend.BackendServer;

import com.google.gson.JsonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * push/*: the devices' push tokens. A token is registered for the member whose access token comes
 * with it (a stale access token is refused like everywhere else), or for the device alone;
 * "deregister" removes it, whatever the state of the access token.
 */
public final class PushEndpoints {

    /** Whom a token registered without a member belongs to. */
    public static final String NO_MEMBER = "";

    /** Registered push token → member number, or {@link #NO_MEMBER}. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private PushEndpoints() {
    }

    public static void register(BackendServer server) {
        TOKENS.clear();
        server.register("push/update_push_token", call -> {
            String type = call.string("type");
            String pushToken = call.string("push_token");
            if (pushToken == null || pushToken.isEmpty()) {
                throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "push_token is required.");
            }
            if ("register".equals(type)) {
                String accessToken = call.accessToken();
                TOKENS.put(pushToken, accessToken == null || accessToken.isEmpty() ? NO_MEMBER : call.memberNo());
            } else if ("deregister".equals(type)) {
                // whatever the state of the access token: the app sends it with the sign-out
                // that ends it
                TOKENS.remove(pushToken);
            } else {
                throw new BackendError("PARAMETER_ERROR", "Unknown type: " + type);
            }
            return JsonNull.INSTANCE;
        });
    }

    /** The registered push tokens, each with the member number it is registered for. */
    public static Map<String, String> tokens() {
        return TOKENS;
    }
}
