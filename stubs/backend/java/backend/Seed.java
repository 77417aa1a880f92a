package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Seed data of the stand-in: the class-path resource backend/&lt;module&gt;.json
 * (stubs/backend/resources/backend/), read afresh on each call; an empty object when there is
 * none.
 */
public final class Seed {

    private Seed() {
    }

    public static JsonObject load(String module) {
        try (InputStream in = Seed.class.getResourceAsStream("/backend/" + module + ".json")) {
            if (in == null) {
                return new JsonObject();
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed data " + module, e);
        }
    }
}
