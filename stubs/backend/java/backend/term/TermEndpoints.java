package backend.term;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Seed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * term/*: the terms by type in their current version, and which version of each term a member
 * has agreed to (seed data backend/term.json: {@code {"terms": [{id, type, title, content,
 * version}], "read": {member_no: {term_id: version}}}}).
 */
public final class TermEndpoints {

    private static final Map<Integer, JsonObject> TERMS = new LinkedHashMap<>();
    /** member_no → term id → the version agreed to. */
    private static final Map<String, Map<Integer, String>> READ = new ConcurrentHashMap<>();

    private TermEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        JsonObject seed = Seed.load("term");
        TERMS.clear();
        READ.clear();
        Json.objects(seed, "terms").forEach(term -> TERMS.put(term.get("id").getAsInt(), term));
        if (seed.has("read")) {
            seed.getAsJsonObject("read").entrySet().forEach(member -> {
                Map<Integer, String> versions = new ConcurrentHashMap<>();
                member.getValue().getAsJsonObject().entrySet()
                        .forEach(read -> versions.put(Integer.valueOf(read.getKey()), read.getValue().getAsString()));
                READ.put(member.getKey(), versions);
            });
        }
        server.register("term/brief_term", TermEndpoints::briefTerm);
        server.register("term/my_read_term", TermEndpoints::myReadTerm);
        server.register("term/read_term", TermEndpoints::readTerm);
    }

    private static JsonObject briefTerm(Call call) throws BackendError {
        JsonArray information = new JsonArray();
        for (String type : types(call)) {
            JsonArray terms = new JsonArray();
            TERMS.values().stream().filter(term -> Json.string(term, "type").equals(type)).forEach(terms::add);
            information.add(information(type, terms));
        }
        return results(information);
    }

    private static JsonObject myReadTerm(Call call) throws BackendError {
        Map<Integer, String> read = READ.getOrDefault(call.memberNo(), Map.of());
        JsonArray information = new JsonArray();
        for (String type : types(call)) {
            JsonArray terms = new JsonArray();
            TERMS.values().stream()
                    .filter(term -> Json.string(term, "type").equals(type) && read.containsKey(term.get("id").getAsInt()))
                    .forEach(term -> {
                        JsonObject agreed = term.deepCopy();
                        agreed.addProperty("version", read.get(term.get("id").getAsInt()));
                        terms.add(agreed);
                    });
            information.add(information(type, terms));
        }
        return results(information);
    }

    private static JsonObject readTerm(Call call) throws BackendError {
        String memberNo = call.memberNo();
        List<Integer> ids = call.integers("term_ids");
        if (ids.isEmpty()) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: term_ids");
        }
        for (int id : ids) {
            if (!TERMS.containsKey(id)) {
                throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such term: " + id);
            }
        }
        Map<Integer, String> read = READ.computeIfAbsent(memberNo, no -> new ConcurrentHashMap<>());
        ids.forEach(id -> read.put(id, Json.string(TERMS.get(id), "version")));
        return new JsonObject();
    }

    private static List<String> types(Call call) throws BackendError {
        List<String> types = call.strings("type");
        if (types.isEmpty()) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: type");
        }
        return types;
    }

    private static JsonObject information(String type, JsonArray terms) {
        JsonObject information = new JsonObject();
        information.addProperty("type", type);
        information.add("terms", terms);
        return information;
    }

    private static JsonObject results(JsonArray information) {
        JsonObject results = new JsonObject();
        results.add("term_information", information);
        return results;
    }
}
