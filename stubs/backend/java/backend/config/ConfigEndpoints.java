package backend.config;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Seed;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * config/*: the app's config values and copywriting texts by key (seed data backend/config.json:
 * {@code {"config": {key: value}, "copywriting": {key: text}}}). Only the keys asked for are
 * answered; a key the server does not hold is left out.
 */
public final class ConfigEndpoints {

    private ConfigEndpoints() {
    }

    public static void register(BackendServer server) {
        JsonObject seed = Seed.load("config");
        JsonObject config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        JsonObject copywriting = seed.has("copywriting") ? seed.getAsJsonObject("copywriting") : new JsonObject();
        server.register("config/brief_config", call -> values(call, "config", config));
        server.register("config/brief_copywriting_config", call -> values(call, "copywriting", copywriting));
    }

    private static JsonObject values(Call call, String field, JsonObject source) throws BackendError {
        // No keys asked for (a form whose sections name no copywriting) gets no values.
        List<String> keys = call.strings("keys");
        JsonObject values = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                values.add(key, source.get(key));
            }
        }
        JsonObject results = new JsonObject();
        results.add(field, values);
        return results;
    }
}
