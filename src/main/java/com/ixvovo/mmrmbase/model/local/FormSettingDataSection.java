package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a config form: its items with a header above and a footer below. A header or
 * footer config key names the copywriting that replaces the text once it has loaded. Alignment:
 * 0 start, 1 centre, 2 end.
 */
public class FormSettingDataSection {
    private String header;
    private String footer;
    private int header_alignment;
    private int footer_alignment;
    private String header_config_key;
    private String footer_config_key;
    private List<FormSettingDataItem> items;

    public String getHeader(Context context) {
        return LocalizedText.resolve(context, header);
    }

    public String getFooter(Context context) {
        return LocalizedText.resolve(context, footer);
    }

    public int getHeader_alignment() {
        return header_alignment;
    }

    public int getFooter_alignment() {
        return footer_alignment;
    }

    public String getHeader_config_key() {
        return header_config_key == null ? "" : header_config_key;
    }

    public String getFooter_config_key() {
        return footer_config_key == null ? "" : footer_config_key;
    }

    /**
     * The section's own list, so that callers can replace items in place.
     */
    public List<FormSettingDataItem> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
