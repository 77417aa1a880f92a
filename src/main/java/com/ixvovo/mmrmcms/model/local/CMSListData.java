/*
 * Holds one row for the CMS list adapters, either a chapter header or a page entry, with itemType
 * telling them which layout to build and bind.
 */
package com.ixvovo.mmrmcms.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcms.model.backend.PageBean;

public class CMSListData {

    /**
     * These two values are the view types the adapters compare against in getContentItemViewType,
     * setViewHolder and onBindData.
     */
    public static final int VIEW_TYPE_CHAPTER = 10;
    public static final int VIEW_TYPE_PAGE = 12;

    public @interface CMSListItemViewTypeDef {
    }

    private int pageId;
    private int pageNumber;
    private String pageTitle;
    private String chapterTitle;
    private String pageImageUrl;
    private int itemType;

    public CMSListData() {
    }

    /**
     * pageNumber is not set here and stays 0 until setPageNumber is called.
     */
    public CMSListData(PageBean pageBean) {
        this.itemType = VIEW_TYPE_PAGE;
        this.pageId = pageBean.getPage_id();
        this.pageTitle = pageBean.getTitle();
        this.pageImageUrl = pageBean.getFeature_image().getUrl();
    }

    public CMSListData(String chapterTitle) {
        this.itemType = VIEW_TYPE_CHAPTER;
        this.chapterTitle = chapterTitle;
        // Chapter rows get pageId -1 and keep pageNumber 0.
        this.pageId = -1;
    }

    /**
     * A null title comes back as an empty string, so the adapters never pass null to setText
     * through these getters.
     */
    public String getChapterTitle() {
        return chapterTitle == null ? "" : chapterTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageImageUrl() {
        return pageImageUrl == null ? "" : pageImageUrl;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Formats pageNumber into a string resource that is looked up by name through AppManager; a
     * row numbered 3, for example, passes 3 as the format argument.
     */
    public String getPageNumberText(Context context) {
        return context.getString(AppManager.getInstance().getStringId("stdstylecmspagelist_pagenumber"), pageNumber);
    }

    public String getPageTitle() {
        return pageTitle == null ? "" : pageTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setItemType(@CMSListItemViewTypeDef int itemType) {
        this.itemType = itemType;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageImageUrl(String pageImageUrl) {
        this.pageImageUrl = pageImageUrl;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
