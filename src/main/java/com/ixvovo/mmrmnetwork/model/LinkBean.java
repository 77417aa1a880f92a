/*
 * Holds a link's fields behind getters that turn absent values into defaults: null strings read as
 * an empty string and null Boolean flags as false. Only type, link_id and the hyperlink fields
 * have setters, so code can build or change a hyperlink link while the title, image, book id and
 * use_oauth stay as first set.
 */
package com.ixvovo.mmrmnetwork.model;

/**
 * One link: a CMS book, an information page or a hyperlink with its opening options.
 */
public class LinkBean {

    private String type;

    private String title;

    private String sub_title;

    /**
     * An Integer, unlike book_id, so an absent link id stays null. getLink_id returns it
     * unchanged, so a caller must check for null before unboxing.
     */
    private Integer link_id;

    private int book_id;

    private FeatureImage feature_image;

    private String hyperlink_url;

    private String hyperlink_open_type;

    private String hyperlink_alert;

    /**
     * Boxed Booleans keep "not given" apart from false in the field, and the is-getters collapse
     * that null to false.
     */
    private Boolean hyperlink_open_with_password;

    private Boolean hyperlink_with_parameters;

    private boolean use_oauth;

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public Integer getLink_id() {
        return link_id;
    }

    public void setLink_id(Integer link_id) {
        this.link_id = link_id;
    }

    public int getBook_id() {
        return book_id;
    }

    /**
     * Returned as is, so it may be null.
     */
    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public String getHyperlink_url() {
        return hyperlink_url == null ? "" : hyperlink_url;
    }

    public void setHyperlink_url(String hyperlink_url) {
        this.hyperlink_url = hyperlink_url;
    }

    public String getHyperlink_open_type() {
        return hyperlink_open_type == null ? "" : hyperlink_open_type;
    }

    public void setHyperlink_open_type(String hyperlink_open_type) {
        this.hyperlink_open_type = hyperlink_open_type;
    }

    public String getHyperlink_alert() {
        return hyperlink_alert == null ? "" : hyperlink_alert;
    }

    public void setHyperlink_alert(String hyperlink_alert) {
        this.hyperlink_alert = hyperlink_alert;
    }

    /**
     * null and false both give false; only an explicit true gives true.
     */
    public boolean isHyperlink_open_with_password() {
        return hyperlink_open_with_password != null && hyperlink_open_with_password;
    }

    public void setHyperlink_open_with_password(Boolean hyperlink_open_with_password) {
        this.hyperlink_open_with_password = hyperlink_open_with_password;
    }

    public boolean isHyperlink_with_parameters() {
        return hyperlink_with_parameters != null && hyperlink_with_parameters;
    }

    public void setHyperlink_with_parameters(Boolean hyperlink_with_parameters) {
        this.hyperlink_with_parameters = hyperlink_with_parameters;
    }

    public boolean isUse_oauth() {
        return use_oauth;
    }
}
