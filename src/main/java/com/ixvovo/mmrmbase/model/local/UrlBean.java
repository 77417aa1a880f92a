package com.ixvovo.mmrmbase.model.local;

/**
 * The link of a browser button: the key of the backend config value that holds the URL.
 */
public class UrlBean {
    private String config_key;

    public String getConfig_key() {
        return config_key == null ? "" : config_key;
    }
}
