/*
 * Serves copies of the seeded levels by level_id, each asked-for id once, in request order;
 * register reloads the seed first.
 */
package backend.level;

import backend.BackendError;
import backend.BackendServer;
import backend.Json;
import backend.Seed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * level/level_information: the member levels asked for (seed data backend/level.json:
 * {@code {"levels": [{level_id, title, hide_end_datetime}]}}); unknown ids are left out.
 */
public final class LevelEndpoints {

    private static final Map<Integer, JsonObject> LEVELS = new LinkedHashMap<>();

    private LevelEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        LEVELS.clear();
        Json.objects(Seed.load("level"), "levels").forEach(level -> LEVELS.put(level.get("level_id").getAsInt(), level));
        server.register("level/level_information", call -> {
            List<Integer> ids = call.integers("level_id");
            if (ids.isEmpty()) {
                throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: level_id");
            }
            JsonArray levels = new JsonArray();
            ids.stream().distinct().map(LEVELS::get).filter(level -> level != null).forEach(level -> levels.add(level.deepCopy()));
            JsonObject results = new JsonObject();
            results.add("level_information", levels);
            return results;
        });
    }
}
