package com.ixvovo.knn.model.ec;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * EC 分類項目
 */
public class Category {
    //分類圖片
    private FeatureImage image;

    //排序
    private int order;

    //分類名稱
    private String title;

    //連結網址
    private String url;

    /**
     * get 分類圖片
     *
     * @return FeatureImage image
     */
    public FeatureImage getImage() {
        // A missing image yields a new empty FeatureImage on each call, so changes made to that
        // object are not kept.
        return image == null ? new FeatureImage() : image;
    }

    /**
     * get 排序
     *
     * @return int order
     */
    public int getOrder() {
        // Defaults to 0 when setOrder was never called.
        return order;
    }

    /**
     * get 分類名稱
     *
     * @return String title
     */
    public String getTitle() {
        // A null title reads as an empty string, while the setter still stores null.
        return title == null ? "" : title;
    }

    /**
     * get 連結網址
     *
     * @return String url
     */
    public String getUrl() {
        // A null url reads as an empty string.
        return url == null ? "" : url;
    }

    /**
     * set 分類圖片
     *
     * @param image FeatureImage image
     */
    public void setImage(FeatureImage image) {
        this.image = image;
    }

    /**
     * set 排序
     *
     * @param order int order
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * set 分類名稱
     *
     * @param title String title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * set 連結網址
     *
     * @param url String url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
