package com.ixvovo.mmrmbase.model.local;

/**
 * A button of the common popup menu: its text and its image resource.
 */
public class CommonSettingButton {
    private String title;
    private int image;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getImage() {
        return image;
    }
}
