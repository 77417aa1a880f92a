package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons on the left and on the right of a screen's navigation bar.
 */
public class NavigationBar {
    private List<ButtonBean> left;
    private List<ButtonBean> right;

    public List<ButtonBean> getLeft() {
        return left == null ? new ArrayList<>() : left;
    }

    public List<ButtonBean> getRight() {
        return right == null ? new ArrayList<>() : right;
    }
}
