/*
 * A mutable key/value pair, built empty or with both values. Its getters return an empty string in
 * place of null, including a null passed to the constructor or a setter.
 */
package com.ixvovo.mmrmnetwork.model;

/**
 * One key/value line (meta data of an item, a detail row).
 */
public class KeyValueBean {

    private String key;

    private String value;

    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
