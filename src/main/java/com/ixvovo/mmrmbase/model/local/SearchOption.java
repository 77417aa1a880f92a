/*
 * Carries one pickable choice of a search item and nests further SearchOption objects as its
 * sub_options. Each reference getter replaces a missing value with an empty one: a blank string, a
 * fresh ImageBean or a fresh empty list. Callers therefore need no null checks. The setters store
 * whatever they are given, null included.
 */
package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * One choice of a search item. A chosen option is sent under option_request_key (or the item's
 * search_key), as option_id when option_type is 1 and as option_key otherwise. sub_options are
 * the second column of a two-level picker.
 */
public class SearchOption {
    private int option_id;
    private int option_type;
    private String option_key;
    private String option_request_key;
    private String option_title;
    private ImageBean image;
    private List<SearchOption> sub_options;

    /**
     * An int field that was never set reads as 0. An option with no type is therefore not type 1,
     * and it is sent by option_key.
     */
    public int getOption_id() {
        return option_id;
    }

    public int getOption_type() {
        return option_type;
    }

    public String getOption_key() {
        return option_key == null ? "" : option_key;
    }

    public String getOption_request_key() {
        return option_request_key == null ? "" : option_request_key;
    }

    public String getOption_title() {
        return option_title == null ? "" : option_title;
    }

    public ImageBean getImage() {
        return image == null ? new ImageBean() : image;
    }

    /**
     * A new list is made on each call while the field is null, so items added to it are lost. Use
     * setSub_options to store a list.
     */
    public List<SearchOption> getSub_options() {
        return sub_options == null ? new ArrayList<>() : sub_options;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public void setOption_key(String option_key) {
        this.option_key = option_key;
    }

    public void setOption_request_key(String option_request_key) {
        this.option_request_key = option_request_key;
    }

    public void setOption_title(String option_title) {
        this.option_title = option_title;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setSub_options(List<SearchOption> sub_options) {
        this.sub_options = sub_options;
    }
}
