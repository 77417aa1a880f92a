package com.ixvovo.mmrmcms.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter of a CMS book with its pages in order.
 */
public class ChapterBean {

    private int chapter_id;
    private String title;
    private List<PageBean> pages;

    public int getChapter_id() {
        return chapter_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<PageBean> getPages() {
        return pages == null ? new ArrayList<>() : pages;
    }
}
