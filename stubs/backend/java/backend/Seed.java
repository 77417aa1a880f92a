package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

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

    /**
     * Fields of a seed item written as "+" and an ISO-8601 duration ("+P2D") stand for that long
     * after the data is loaded: they are replaced by that datetime in the given format.
     */
    public static void resolveRelativeDatetimes(JsonObject item, DateTimeFormatter format, String... fields) {
        for (String field : fields) {
            if (Json.string(item, field).startsWith("+")) {
                item.addProperty(field, LocalDateTime.now().plus(Duration.parse(Json.string(item, field).substring(1))).format(format));
            }
        }
    }
}
