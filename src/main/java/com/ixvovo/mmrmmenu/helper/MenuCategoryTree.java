package com.ixvovo.mmrmmenu.helper;

import static com.annimon.stream.Stream.of;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu類別資料結構
 */

public class MenuCategoryTree extends Tree<BriefMenuItemCategoryBean> {

    /**
     * 建樹用的類別資料
     */
    private List<BriefMenuItemCategoryBean> mTempBeanList = new ArrayList<>();
    /**
     * category id => Node
     */
    private SparseArrayCompat<Node<BriefMenuItemCategoryBean>> mTempMenuItemMap = new SparseArrayCompat<>();

    /**
     * 最大階層
     */
    private int mMaxLevel;

    /**
     * Builds the tree from a flat bean list, in which a bean's previous id names its parent's
     * category id. An empty list throws, because categoryBeanList.get(0) is evaluated as an
     * argument before any call uses it.
     */
    public MenuCategoryTree(List<BriefMenuItemCategoryBean> categoryBeanList) {
        mTempBeanList.addAll(categoryBeanList);
        // A single bean becomes a lone root: nothing is indexed, setNode never runs, and
        // getMaxLevel stays 0.
        if (categoryBeanList.size() == 1) {
            root = new Node<>(categoryBeanList.get(0), null);
        } else {
            // 找根, 沒上一層
            BriefMenuItemCategoryBean rootCategory = of(mTempBeanList)
                    .filter(sourceBean -> of(mTempBeanList)
                            // 留下 previous id 不在所有 id 裡的
                            .allMatch(candidateBean -> sourceBean.getPrevious_id() != candidateBean.getCategory_id()))
                    // 這邊假設只有一個根, 所以只取首位
                    .findFirst()
                    .orElse(categoryBeanList.get(0));
            root = new Node<>(rootCategory, null);
            mTempMenuItemMap.put(rootCategory.getCategory_id(), root);
            of(categoryBeanList).forEach(categoryBean -> {
                mTempMenuItemMap.put(categoryBean.getCategory_id(), new Node<>(categoryBean, null));
            });
            // This must run after every bean has a Node in mTempMenuItemMap, because setNode finds
            // each child's Node there by category id.
            setNode(root);
        }
    }

    /**
     * 取得類別名稱, 根→子
     *
     * @param node     node
     * @param nodeList node list
     * @return node list
     */
    private List<String> getCategoryName(Node<BriefMenuItemCategoryBean> node, List<String> nodeList) {
        // The walk stops at level 0, so the root's own title is never added. A null node returns
        // the list unchanged.
        if (node == null || node.getLevel() == 0) {
            return nodeList;
        } else {
            // Inserting at index 0 while walking upward puts ancestors first. For example, B under
            // A under the root gives [A, B].
            nodeList.add(0, node.getData().getTitle());
            return getCategoryName(node.getParent(), nodeList);
        }
    }

    /**
     * 取得該 node 與所有子層的 category bean[], 用於取得所有 items
     *
     * @param node     node
     * @param nodeList node list
     * @return bean list
     */
    private List<BriefMenuItemCategoryBean> getNodeAndChildrenCategoryBeanList(Node<BriefMenuItemCategoryBean> node, List<BriefMenuItemCategoryBean> nodeList) {
        // Pre-order: a node's bean comes before its children's beans, all in the one shared list.
        // A null node, as searchCategoryId returns for an unknown id, throws here.
        nodeList.add(node.getData());
        if (!node.getChildList().isEmpty()) {
            of(node.getChildList()).forEach(childNode -> {
                getNodeAndChildrenCategoryBeanList(childNode, nodeList);
            });
        }
        return nodeList;
    }

    /**
     * 取得該 node 與所有子層的 item id
     *
     * @param node       node
     * @param itemIdList id list
     * @return id list
     */
    private List<Integer> getNodeAndChildrenMenuItemIdList(Node<BriefMenuItemCategoryBean> node, List<Integer> itemIdList) {
        // Ids are appended parent first and are not de-duplicated, so an item in two categories of
        // the subtree appears twice.
        itemIdList.addAll(node.getData().getMenu_item_ids());
        if (!node.getChildList().isEmpty()) {
            of(node.getChildList()).forEach(childNode -> {
                getNodeAndChildrenMenuItemIdList(childNode, itemIdList);
            });
        }
        return itemIdList;
    }

    /**
     * 尋找所需類別節點
     *
     * @param node       node
     * @param categoryId category id
     * @return expected node or null
     */
    private Node<BriefMenuItemCategoryBean> searchCategoryId(Node<BriefMenuItemCategoryBean> node, int categoryId) {
        // Depth-first search where the first match wins. Returns null when no node in this subtree
        // has the id.
        if (node.getData().getCategory_id() == categoryId) {
            return node;
        } else {
            Node<BriefMenuItemCategoryBean> result = null;
            for (Node<BriefMenuItemCategoryBean> childNode :
                    node.getChildList()) {
                result = searchCategoryId(childNode, categoryId);
                if (result != null) {
                    break;
                }
            }
            return result;
        }
    }

    /**
     * build tree
     *
     * @param node root node
     */
    private void setNode(Node<BriefMenuItemCategoryBean> node) {
        // 保持 max level 即可
        mMaxLevel = node.getLevel() > mMaxLevel ? node.getLevel() : mMaxLevel;
        // Children are the beans whose previous id equals this node's category id. Beans with no
        // Node in the map are skipped. Each recursion step goes one level deeper, and mMaxLevel
        // keeps the deepest level seen.
        of(mTempBeanList)
                .filter(bean -> bean.getPrevious_id() == node.getData().getCategory_id())
                .forEach(bean -> {
                    Node<BriefMenuItemCategoryBean> childNode = mTempMenuItemMap.get(bean.getCategory_id());
                    if (childNode != null) {
                        childNode.setParent(node);
                        node.addChild(childNode);
                        setNode(childNode);
                    }
                });
    }

    /**
     * 指定類別id, 取得類別層級內所有資料
     *
     * @param rootCategoryId root category id
     * @return bean list
     */
    public List<BriefMenuItemCategoryBean> getCategoryAndChildrenBeanList(int rootCategoryId) {
        return getNodeAndChildrenBeanList(searchCategoryId(rootCategoryId));
    }


    /**
     * 指定類別id, 取得類別層級內所有資料id
     *
     * @param rootCategoryId root category id
     * @return menu item id list
     */
    public List<Integer> getCategoryAndChildrenMenuItemIdList(int rootCategoryId) {
        return getNodeAndChildrenMenuItemIdList(searchCategoryId(rootCategoryId));
    }

    /**
     * 指定類別id, 取得類別父層級拼字
     *
     * @param categoryId category id
     * @return parent names
     */
    public String getCategoryAndParentName(int categoryId) {
        return getCategoryAndParentName(searchCategoryId(categoryId));
    }

    /**
     * 指定類別節點, 取得類別父層級拼字
     *
     * @param node target node
     * @return parent names
     */
    public String getCategoryAndParentName(Node<BriefMenuItemCategoryBean> node) {
        // The separator comes from the discretemenuitemlist_categoryjoinformat string in the
        // current AppManager config. The root title is left out, as getCategoryName shows.
        return of(getCategoryName(node, new ArrayList<>()))
                .collect(Collectors.joining(BaseMyApplication.getContext().getString(AppManager.getInstance().getStringId("discretemenuitemlist_categoryjoinformat"))));
    }

    /**
     * 指定類別id, 取得類別名稱
     *
     * @param rootCategoryId root category id
     * @return category name
     */
    public String getCategoryName(int rootCategoryId) {
        // An unknown id makes searchCategoryId return null, so this line throws instead of
        // returning a title.
        return searchCategoryId(rootCategoryId).getData().getTitle();
    }

    /**
     * 取得最大階層
     *
     * @return max level
     */
    public int getMaxLevel() {
        // Stays 0 when the tree has only a root.
        return mMaxLevel;
    }

    public List<BriefMenuItemCategoryBean> getNodeAndChildrenBeanList(Node<BriefMenuItemCategoryBean> node) {
        return getNodeAndChildrenCategoryBeanList(node, new ArrayList<>());
    }

    public List<Integer> getNodeAndChildrenMenuItemIdList(Node<BriefMenuItemCategoryBean> node) {
        return getNodeAndChildrenMenuItemIdList(node, new ArrayList<>());
    }

    public Node<BriefMenuItemCategoryBean> searchCategoryId(int categoryId) {
        return searchCategoryId(getRoot(), categoryId);
    }
}
