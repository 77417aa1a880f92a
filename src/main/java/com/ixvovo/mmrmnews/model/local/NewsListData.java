/*
 * Holds one news row of the list. The CMS constructor copies the item's own fields, and the
 * brand's name, image and head-quarter flag are set later through the setters. Getters return ""
 * for missing strings and a new empty LinkBlockBean for a missing link, so a view can bind any row
 * without null checks.
 */
package com.ixvovo.mmrmnews.model.local;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One news row: the CMS list item's id, title, image, release date and link block, plus the brand
 * name and image filled in once the brand is known.
 */
public class NewsListData {

    private int id;
    private int brandId;
    private String newsTitle;
    private String newsImageUrl;
    private String releaseStartDatetime;
    private String brandName;
    private String brandImageUrl;
    private boolean headQuarterBrand;
    private LinkBlockBean linkBlockBean;

    /**
     * Gives a row whose id and brand id are 0, whose strings read "", whose flag is false and
     * whose link is an empty LinkBlockBean.
     */
    public NewsListData() {
    }

    /**
     * Copies only CMS fields. brandName, brandImageUrl and headQuarterBrand keep reading "" and
     * false until the setters fill them once the brand is known.
     */
    public NewsListData(CMSSearchListItemBean bean) {
        id = bean.getId();
        brandId = bean.getBrand_id();
        newsTitle = bean.getTitle();
        newsImageUrl = bean.getFeature_image().getUrl();
        releaseStartDatetime = bean.getRelease_start_datetime();
        linkBlockBean = bean.getLink_block();
    }

    public int getId() {
        return id;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getNewsTitle() {
        return newsTitle == null ? "" : newsTitle;
    }

    public String getNewsImageUrl() {
        return newsImageUrl == null ? "" : newsImageUrl;
    }

    public String getReleaseStartDatetime() {
        return releaseStartDatetime == null ? "" : releaseStartDatetime;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public boolean isHeadQuarterBrand() {
        return headQuarterBrand;
    }

    public LinkBlockBean getLinkBlockBean() {
        return linkBlockBean == null ? new LinkBlockBean() : linkBlockBean;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    /**
     * Writes headQuarterBrand, which isHeadQuarterBrand reads back despite the different spelling
     * of the two method names.
     */
    public void setHeaderQuarterBrand(boolean headQuarterBrand) {
        this.headQuarterBrand = headQuarterBrand;
    }
}
