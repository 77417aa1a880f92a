package backend.menu;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Seed;
import backend.cms.CMSEndpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * menu/*: the brands' menus over the seed data file backend/menu.json: the menus of the given
 * brands, the category tree of a menu as a flat list (previous_id names the parent), and the
 * given menu items, brief or in full.
 */
public final class MenuEndpoints {

    private static JsonObject data;

    private MenuEndpoints() {
    }

    public static void register(BackendServer server) {
        server.register("menu/brief_menu_list", MenuEndpoints::briefMenuList);
        server.register("menu/brief_menu_item_category", MenuEndpoints::briefMenuItemCategory);
        server.register("menu/menu_item_information", MenuEndpoints::menuItemInformation);
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            data = Seed.load("menu");
        }
        return data;
    }

    /** The menus of the given brands; no brand ids means every brand. */
    private static JsonElement briefMenuList(Call call) {
        Set<Integer> brandIds = new HashSet<>(call.integers("brand_ids"));
        JsonArray menus = new JsonArray();
        for (JsonElement menu : data().getAsJsonArray("menus")) {
            if (brandIds.isEmpty() || brandIds.contains(menu.getAsJsonObject().get("brand_id").getAsInt())) {
                menus.add(menu.deepCopy());
            }
        }
        return CMSEndpoints.results("menu", menus);
    }

    private static JsonElement briefMenuItemCategory(Call call) throws BackendError {
        int menuId = call.integer("menu_id", 0);
        JsonArray categories = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("menu_id").getAsInt() == menuId) {
                JsonObject copy = category.deepCopy();
                copy.remove("menu_id");
                categories.add(copy);
            }
        }
        if (categories.isEmpty()) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such menu: " + menuId);
        }
        return CMSEndpoints.results("category", categories);
    }

    /**
     * The requested items in the requested order, unknown ids left out. Without full_info the
     * images, meta and content stay out.
     */
    private static JsonElement menuItemInformation(Call call) {
        boolean fullInfo = call.bool("full_info", false);
        JsonArray items = new JsonArray();
        for (int id : call.integers("menu_item_ids")) {
            for (JsonElement element : data().getAsJsonArray("menu_items")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("menu_item_id").getAsInt() == id) {
                    JsonObject copy = item.deepCopy();
                    if (!fullInfo) {
                        copy.remove("images");
                        copy.remove("meta");
                        copy.remove("content");
                    }
                    items.add(copy);
                }
            }
        }
        return CMSEndpoints.results("menu_item", items);
    }
}
