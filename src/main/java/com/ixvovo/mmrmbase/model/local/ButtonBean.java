package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One button of the Buttons config asset. button_id picks the action; url and web_view hold its
 * target for the browser (98) and web view (97) actions, sub_buttons the entries of a custom
 * menu (99); hidden takes it off the screen. Object getters give an empty bean when the asset
 * leaves the value out.
 */
public class ButtonBean {
    private int button_id;
    private String title;
    private ColorBean title_color;
    private ColorBean background_color;
    private ImageBean image;
    private UrlBean url;
    private WebViewBean web_view;
    private List<ButtonBean> sub_buttons;
    private boolean hidden;

    public int getButton_id() {
        return button_id;
    }

    public String getTitle(Context context) {
        return LocalizedText.resolve(context, title);
    }

    public ColorBean getTitle_color() {
        return title_color == null ? new ColorBean() : title_color;
    }

    public ColorBean getBackground_color() {
        return background_color == null ? new ColorBean() : background_color;
    }

    public ImageBean getImage() {
        return image == null ? new ImageBean() : image;
    }

    public UrlBean getUrl() {
        return url == null ? new UrlBean() : url;
    }

    public WebViewBean getWeb_view() {
        return web_view == null ? new WebViewBean() : web_view;
    }

    public List<ButtonBean> getSub_buttons() {
        return sub_buttons == null ? new ArrayList<>() : sub_buttons;
    }

    /**
     * Whether the asset hides this button from the screen's list.
     */
    public boolean isButtonHidden(Context context) {
        return hidden;
    }

    public void setButton_id(int button_id) {
        this.button_id = button_id;
    }
}
