package com.ixvovo.mmrmstoreapi.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the store category tree: its parent and the stores filed under it.
 */
public class StoreCategoryBean {

    private int id;

    private String code;

    private String title;

    private int parent_category_id;

    private List<Integer> store_ids;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getParent_category_id() {
        return parent_category_id;
    }

    public List<Integer> getStore_ids() {
        return store_ids == null ? new ArrayList<>() : store_ids;
    }
}
