/*
 * Base for every form row. The constructor inflates the layout the subclass names and keeps it as
 * the root view, which the adapter displays and which also holds the tag. Subclasses supply the
 * layout id and the error message used by validation.
 */
package com.ixvovo.wmaformview.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseItem {

    private View rootView;
    private String type = "";
    private String regexPattern;
    private boolean clickable = true;

    public BaseItem (Context context) {

        // getLayoutId runs here, before the subclass constructor has set any of its own fields, so
        // implementations must return a constant.
        rootView = LayoutInflater.from(context).inflate(this.getLayoutId(), null);
    }

    public BaseItem (Context context, String type) {

        rootView = LayoutInflater.from(context).inflate(this.getLayoutId(), null);
        this.type = type;
    }

    public abstract String getErrorMsg();

    public String getRegexPattern() {

        // A null pattern reads as "", which subclasses treat as no pattern to check.
        return this.regexPattern == null ? "" : this.regexPattern;
    }

    public String getTag() {

        // setTag must run first; with no tag the toString call throws.
        return this.rootView.getTag().toString();
    }

    public String getType() {

        return this.type;
    }

    public View getView() {

        return this.rootView;
    }

    public abstract int getLayoutId();

    public boolean isClickable() {
        return this.clickable;
    }

    public void refresh() {
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setRegexPattern(String regexPattern) {
        this.regexPattern = regexPattern;
    }

    public void setTag(String tag) {
        this.rootView.setTag(tag);
    }

    public boolean validateRegexPattern() {
        return true;
    }

}
