/*
 * Turns one CMS search list item into the fields of an EDM card. The brand name and image are set
 * later, since the item carries only the brand id. Every getter returns an empty string, or a new
 * empty link block, in place of null.
 */
package com.ixvovo.mmrmedm.model.local;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One EDM card: the CMS list item's id, title, subtitle, image and link block, plus the brand name
 * and image filled in once the brand is known.
 */
public class EdmListData {

    private int id;
    private int brandId;
    private String edmTitle;
    private String edmSubtitle;
    private String edmImageUrl;
    private String brandName;
    private String brandImageUrl;
    private LinkBlockBean linkBlockBean;

    /**
     * Leaves every field null or zero; the getters still return empty values.
     */
    public EdmListData() {
    }

    public EdmListData(CMSSearchListItemBean bean) {
        id = bean.getId();
        brandId = bean.getBrand_id();
        edmTitle = bean.getTitle();
        edmSubtitle = bean.getSub_title();
        edmImageUrl = bean.getFeature_image().getUrl();
        linkBlockBean = bean.getLink_block();
    }

    public int getId() {
        return id;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getEdmTitle() {
        return edmTitle == null ? "" : edmTitle;
    }

    public String getEdmSubtitle() {
        return edmSubtitle == null ? "" : edmSubtitle;
    }

    public String getEdmImageUrl() {
        return edmImageUrl == null ? "" : edmImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public LinkBlockBean getLinkBlockBean() {
        // A missing link block yields a new empty LinkBlockBean on each call, not a stored one.
        return linkBlockBean == null ? new LinkBlockBean() : linkBlockBean;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }
}
