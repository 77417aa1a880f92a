package com.ixvovo.mmrmmenu;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuCategoryTreeTest {

    /** A menu's categories as the server lists them, children before their parents. */
    private static final String CATEGORIES = "["
            + "{category_id: 13, previous_id: 12, title: 'Soup noodles', menu_item_ids: [4]},"
            + "{category_id: 11, previous_id: 10, title: 'Rice', menu_item_ids: [1, 2]},"
            + "{category_id: 10, previous_id: 0, title: 'Lunch', menu_item_ids: [9]},"
            + "{category_id: 12, previous_id: 10, title: 'Noodles', menu_item_ids: [3, 1]},"
            + "{category_id: 14, previous_id: 12, title: 'Dry noodles', menu_item_ids: [5]}]";

    private static MenuCategoryTree tree() {
        List<BriefMenuItemCategoryBean> beans = new Gson().fromJson(CATEGORIES,
                new TypeToken<List<BriefMenuItemCategoryBean>>() { }.getType());
        return new MenuCategoryTree(beans);
    }

    /**
     * The root is the category whose parent is none of the menu's; a category's items come parent
     * first and keep items listed twice; a path leaves the root out.
     */
    @Test
    public void treeFromAFlatListOfCategories() {
        MenuCategoryTree tree = tree();
        assertEquals(10, tree.getRoot().getData().getCategory_id());
        assertEquals(2, tree.getMaxLevel());
        assertEquals(List.of(3, 1, 4, 5), tree.getCategoryAndChildrenMenuItemIdList(12));
        assertEquals(List.of(9, 1, 2, 3, 1, 4, 5), tree.getCategoryAndChildrenMenuItemIdList(10));
        assertEquals("Noodles > Soup noodles", tree.getCategoryAndParentName(13));
        assertEquals("Rice", tree.getCategoryAndParentName(11));
    }

    /**
     * A sub-category row shows the first item of its deepest categories; the product list's header
     * is the category's path.
     */
    @Test
    public void deepestItemAndPathOfACategory() {
        MenuCategoryTree tree = tree();
        Tree.Node<BriefMenuItemCategoryBean> noodles = tree.searchCategoryId(12);
        assertEquals(4, MenuDataHolder.getInstance().getMaxLevelFirstMenuItemId(noodles));
        assertEquals(1, MenuDataHolder.getInstance().getMaxLevelFirstMenuItemId(tree.searchCategoryId(11)));
        assertEquals("Noodles / Dry noodles", MenuDataHolder.getInstance().getPath(tree.searchCategoryId(14), " / "));
    }
}
