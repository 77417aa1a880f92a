package com.ixvovo.mmrmmenu.helper;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the category tree of the menu last opened in the discrete style, so the product list
 * opened from it can find its category by id.
 */
public class MenuDataHolder {

    private static volatile MenuDataHolder instance;

    private MenuCategoryTree categoryTree;

    private MenuDataHolder() {
    }

    public static MenuDataHolder getInstance() {
        if (instance == null) {
            synchronized (MenuDataHolder.class) {
                if (instance == null) {
                    instance = new MenuDataHolder();
                }
            }
        }
        return instance;
    }

    public MenuCategoryTree getCategoryTree() {
        return categoryTree;
    }

    public void setCategoryTree(MenuCategoryTree categoryTree) {
        this.categoryTree = categoryTree;
    }

    /**
     * The category titles from the top level down to the node, joined with the separator. The
     * root's own title is left out: B under A under the root gives "A" + separator + "B".
     */
    public String getPath(Tree.Node<BriefMenuItemCategoryBean> node, String separator) {
        List<String> titles = new ArrayList<>();
        Tree.Node<BriefMenuItemCategoryBean> current = node;
        while (current != null && current.getLevel() != 0) {
            titles.add(0, current.getData().getTitle());
            current = current.getParent();
        }
        return TextUtils.join(separator, titles);
    }

    /**
     * The first menu item id of the deepest categories under the node (the node included) that
     * have items, in tree order; 0 when none of them has an item.
     */
    public int getMaxLevelFirstMenuItemId(Tree.Node<BriefMenuItemCategoryBean> node) {
        int[] best = {-1, 0};
        findDeepestItem(node, best);
        return best[1];
    }

    private void findDeepestItem(Tree.Node<BriefMenuItemCategoryBean> node, int[] best) {
        List<Integer> ids = node.getData().getMenu_item_ids();
        if (!ids.isEmpty() && node.getLevel() > best[0]) {
            best[0] = node.getLevel();
            best[1] = ids.get(0);
        }
        for (Tree.Node<BriefMenuItemCategoryBean> child : node.getChildList()) {
            findDeepestItem(child, best);
        }
    }
}
