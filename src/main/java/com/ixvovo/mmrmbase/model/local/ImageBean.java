package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * An icon of the config assets: the normal and the selected image, each the name of a mipmap or,
 * for remote icons, an image URL.
 */
public class ImageBean {
    private String normal;
    private String selected;

    public String getNormal() {
        return normal == null ? "" : normal;
    }

    /**
     * 0 when normal names no mipmap (an empty name or a URL).
     */
    public int getNormalResId(Context context) {
        return getMipmapId(normal);
    }

    public int getSelectedResId(Context context) {
        return getMipmapId(selected);
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    private static int getMipmapId(String name) {
        return TextUtils.isEmpty(name) || !LocalizedText.isResourceName(name) ? 0 : AppManager.getInstance().getMipmapId(name);
    }
}
