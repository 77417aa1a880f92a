package backend.cms;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Seed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

/**
 * cms/*: the content of the CMS over the seed data file backend/cms.json. List items are
 * searched by type, brand and list category, and only those inside their release window are
 * returned, newest release first. Books come with their chapters and page summaries, pages in
 * full; hyperlink parameters are filled in for the signed-in member.
 */
public final class CMSEndpoints {

    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static JsonObject data;

    private CMSEndpoints() {
    }

    public static void register(BackendServer server) {
        server.register("cms/search_cms_list_item", CMSEndpoints::searchListItem);
        server.register("cms/cms_list_category_information", CMSEndpoints::listCategoryInformation);
        server.register("cms/cms_book", CMSEndpoints::book);
        server.register("cms/cms_book_page", CMSEndpoints::bookPage);
        server.register("cms/cms_hyperlink_information", CMSEndpoints::hyperlinkInformation);
    }

    /** The seed content, read once per JVM. */
    private static synchronized JsonObject data() {
        if (data == null) {
            data = Seed.load("cms");
        }
        return data;
    }

    public static JsonObject results(String name, JsonElement value) {
        JsonObject results = new JsonObject();
        results.add(name, value);
        return results;
    }

    private static boolean released(JsonObject item, LocalDateTime now) {
        LocalDateTime start = LocalDateTime.parse(item.get("release_start_datetime").getAsString(), DATETIME);
        LocalDateTime end = LocalDateTime.parse(item.get("release_end_datetime").getAsString(), DATETIME);
        return !now.isBefore(start) && !now.isAfter(end);
    }

    private static JsonElement searchListItem(Call call) throws BackendError {
        String type = call.required("type");
        Set<Integer> brandIds = new HashSet<>(call.integers("brand_ids"));
        Set<Integer> categoryIds = new HashSet<>(call.integers("cms_list_category_ids"));
        LocalDateTime now = LocalDateTime.now();
        JsonArray found = new JsonArray();
        data().getAsJsonArray("list_items").forEach(element -> {
            JsonObject item = element.getAsJsonObject();
            if (!type.equals(item.get("type").getAsString()) || !released(item, now)) {
                return;
            }
            if (!brandIds.isEmpty() && !brandIds.contains(item.get("brand_id").getAsInt())) {
                return;
            }
            if (!categoryIds.isEmpty()) {
                Set<Integer> itemCategories = new HashSet<>(Json.ints(item, "cms_list_category_ids"));
                itemCategories.retainAll(categoryIds);
                if (itemCategories.isEmpty()) {
                    return;
                }
            }
            found.add(item.deepCopy());
        });
        // Newest release first; the datetime format sorts as text.
        JsonArray sorted = new JsonArray();
        found.asList().stream()
                .sorted((a, b) -> b.getAsJsonObject().get("release_start_datetime").getAsString()
                        .compareTo(a.getAsJsonObject().get("release_start_datetime").getAsString()))
                .forEach(sorted::add);
        return results("cms_list_item", sorted);
    }

    private static JsonElement listCategoryInformation(Call call) {
        String type = call.string("type");
        JsonArray found = new JsonArray();
        data().getAsJsonArray("list_categories").forEach(element -> {
            if (type == null || type.equals(element.getAsJsonObject().get("type").getAsString())) {
                found.add(element.deepCopy());
            }
        });
        return results("cms_list_category_information", found);
    }

    private static JsonObject findPage(int pageId) {
        for (JsonElement element : data().getAsJsonArray("pages")) {
            if (element.getAsJsonObject().get("page_id").getAsInt() == pageId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement book(Call call) throws BackendError {
        int bookId = call.integer("book_id", 0);
        for (JsonElement element : data().getAsJsonArray("books")) {
            JsonObject stored = element.getAsJsonObject();
            if (stored.get("book_id").getAsInt() != bookId) {
                continue;
            }
            // The chapters carry their pages' summaries, not the content.
            JsonObject book = new JsonObject();
            book.add("book_id", stored.get("book_id"));
            book.add("title", stored.get("title"));
            JsonArray chapters = new JsonArray();
            for (JsonElement chapterElement : stored.getAsJsonArray("chapters")) {
                JsonObject storedChapter = chapterElement.getAsJsonObject();
                JsonObject chapter = new JsonObject();
                chapter.add("chapter_id", storedChapter.get("chapter_id"));
                chapter.add("title", storedChapter.get("title"));
                JsonArray pages = new JsonArray();
                for (JsonElement pageId : storedChapter.getAsJsonArray("pages")) {
                    JsonObject page = findPage(pageId.getAsInt());
                    JsonObject summary = new JsonObject();
                    for (String field : new String[]{"page_id", "brand_id", "title", "feature_image", "page_has_detail", "bottom_link_block"}) {
                        summary.add(field, page.get(field));
                    }
                    pages.add(summary);
                }
                chapter.add("pages", pages);
                chapters.add(chapter);
            }
            book.add("chapters", chapters);
            return results("book", book);
        }
        throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such book: " + bookId);
    }

    private static JsonElement bookPage(Call call) throws BackendError {
        int pageId = call.integer("page_id", 0);
        JsonObject page = findPage(pageId);
        if (page == null) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such page: " + pageId);
        }
        return results("page", page.deepCopy());
    }

    /**
     * The parameters a hyperlink carries for the signed-in member; "{member_no}" in a value is
     * the member's number. A link without parameters answers an empty list.
     */
    private static JsonElement hyperlinkInformation(Call call) throws BackendError {
        String memberNo = call.memberNo();
        int linkId = call.integer("link_id", 0);
        JsonArray parameters = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("hyperlinks")) {
            if (element.getAsJsonObject().get("link_id").getAsInt() != linkId) {
                continue;
            }
            for (JsonElement parameter : element.getAsJsonObject().getAsJsonArray("parameters")) {
                JsonObject filled = new JsonObject();
                filled.add("key", parameter.getAsJsonObject().get("key"));
                filled.addProperty("value", parameter.getAsJsonObject().get("value").getAsString().replace("{member_no}", memberNo));
                parameters.add(filled);
            }
        }
        return results("parameters", parameters);
    }
}
