/*
 * Plain holder that is filled through setters and read through getters; no value is derived or
 * checked, so each field stays null or 0 until its setter runs.
 */
package com.ixvovo.mmrmmember.model.local;

import com.ixvovo.mmrmbase.model.local.BarcodeData;

/**
 * What the member card dialog shows: name, level line, photo, and the codes in the current view
 * type (1 linear barcodes, 2 QR code).
 */
public class MemberCardData {
    private String title;
    private String subtitle;
    private String photoImageUrl;
    /**
     * Only 1 and 2 have a meaning given in the class comment; the default 0 is neither of them,
     * and setBarcodeViewType accepts any int.
     */
    private int barcodeViewType;
    /**
     * Holds the codes to draw in the view type above; it stays null until setBarcodeData is
     * called.
     */
    private BarcodeData barcodeData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPhotoImageUrl() {
        return photoImageUrl;
    }

    public void setPhotoImageUrl(String photoImageUrl) {
        this.photoImageUrl = photoImageUrl;
    }

    public int getBarcodeViewType() {
        return barcodeViewType;
    }

    public void setBarcodeViewType(int barcodeViewType) {
        this.barcodeViewType = barcodeViewType;
    }

    public BarcodeData getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(BarcodeData barcodeData) {
        this.barcodeData = barcodeData;
    }
}
