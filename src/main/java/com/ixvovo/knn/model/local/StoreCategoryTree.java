/*
 * Builds a tree of store categories from a flat bean list by linking each bean to its parent
 * through parent_category_id, starting from the first bean whose code matches the given root code.
 * The constructor fills a copy of the list and an id-to-node map, then creates the root and
 * recursively attaches children; searchCategoryId walks the finished tree depth first.
 */
package com.ixvovo.knn.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmstoreapi.model.backend.StoreCategoryBean;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分店分類 Tree
 */
public class StoreCategoryTree extends Tree<StoreCategoryBean> {

    private List<StoreCategoryBean> mTempBeanList = new ArrayList<>();
    /**
     * One node per bean id; a later bean with the same id replaces the earlier one.
     */
    private Map<Integer, Node<StoreCategoryBean>> mTempMenuItemMap = new HashMap<>();
    private int mMaxLevel;

    public StoreCategoryTree(List<StoreCategoryBean> beanList, String rootCode) {
        mTempBeanList.addAll(beanList);
        Stream.of(beanList).forEach(memberMainMenuItem -> mTempMenuItemMap.put(memberMainMenuItem.getId(), new Node<>(memberMainMenuItem, null)));
        // If no bean has the root code, root stays unset and searches return null.
        Stream.of(beanList).filter(bean -> TextUtils.equals(bean.getCode(), rootCode)).findFirst().ifPresent(rootBean -> setNode(root = new Node<>(rootBean, null)));
    }

    private void setNode(Node<StoreCategoryBean> node) {
        mMaxLevel = Math.max(node.getLevel(), mMaxLevel);
        // Children are the map nodes whose bean names this node's id as parent, attached in list
        // order.
        Stream.of(mTempBeanList).filter(bean -> bean.getParent_category_id() == node.getData().getId()).forEach(bean -> {
            Node<StoreCategoryBean> childNode = mTempMenuItemMap.get(bean.getId());
            if (childNode != null) {
                childNode.setParent(node);
                node.addChild(childNode);
                setNode(childNode);
            }
        });
    }

    /**
     * 搜尋對應的分店分類id
     *
     * @param categoryId 要搜尋的分店分類id
     * @return Node or null
     */
    public Node<StoreCategoryBean> searchCategoryId(int categoryId) {
        return getRoot() == null ? null : searchCategoryId(getRoot(), categoryId);
    }

    private Node<StoreCategoryBean> searchCategoryId(Node<StoreCategoryBean> rootNode, int categoryId) {
        if (rootNode.getData().getId() == categoryId) return rootNode;

        Node<StoreCategoryBean> optionNode = null;
        for (Node<StoreCategoryBean> node : rootNode.getChildList()) {
            optionNode = searchCategoryId(node, categoryId);
            if (optionNode != null) break;
        }
        return optionNode;
    }
}
