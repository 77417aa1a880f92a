package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a search drawer. item_id picks its kind: 1 to 3 multiple selection, 4 a plain row,
 * 5 a picker, 6, 8 and 9 a date (8 the start, 9 the end of a range), 7 the view mode. The result
 * goes under search_key.
 */
public class SearchItemBean {
    private int item_id;
    private String title;
    private String text;
    private String search_key;
    private List<SearchOption> options;
    private List<SearchOption> selected_options;
    private SearchOption selected_option;
    private SearchDateBean date;
    private SearchDateBean min_date;
    private SearchDateBean max_date;

    public int getItem_id() {
        return item_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTitle(Context context) {
        return LocalizedText.resolve(context, title);
    }

    public String getText(Context context) {
        return LocalizedText.resolve(context, text);
    }

    public String getSearch_key() {
        return search_key == null ? "" : search_key;
    }

    public List<SearchOption> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public List<SearchOption> getSelected_options() {
        return selected_options == null ? new ArrayList<>() : selected_options;
    }

    public SearchOption getSelected_option() {
        return selected_option == null ? new SearchOption() : selected_option;
    }

    /**
     * Today when the asset gives no date.
     */
    public SearchDateBean getDate() {
        return date == null ? new SearchDateBean() : date;
    }

    /**
     * null when the range has no lower bound.
     */
    public SearchDateBean getMin_date() {
        return min_date;
    }

    /**
     * null when the range has no upper bound.
     */
    public SearchDateBean getMax_date() {
        return max_date;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOptions(List<SearchOption> options) {
        this.options = options;
    }

    public void setSelected_options(List<SearchOption> selected_options) {
        this.selected_options = selected_options;
    }

    public void setSelected_option(SearchOption selected_option) {
        this.selected_option = selected_option;
    }
}
