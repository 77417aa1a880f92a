package com.ixvovo.mmrmbase.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree of data items. Subclasses build it by linking nodes under the root.
 */
public class Tree<T> {
    protected Node<T> root;

    public Node<T> getRoot() {
        return root;
    }

    /**
     * One item of the tree with its parent and children. The level is counted from the root
     * (level 0) each time it is asked, so it follows later changes of the parent.
     */
    public static class Node<T> {
        private T data;
        private Node<T> parent;
        private List<Node<T>> childList = new ArrayList<>();

        public Node(T data, Node<T> parent) {
            this.data = data;
            this.parent = parent;
        }

        public T getData() {
            return data;
        }

        public Node<T> getParent() {
            return parent;
        }

        public void setParent(Node<T> parent) {
            this.parent = parent;
        }

        public List<Node<T>> getChildList() {
            return childList;
        }

        public void addChild(Node<T> child) {
            childList.add(child);
        }

        public int getLevel() {
            return parent == null ? 0 : parent.getLevel() + 1;
        }
    }
}
