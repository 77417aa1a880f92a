package com.ixvovo.mmrmcms.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A CMS book: its chapters in order, each holding its pages.
 */
public class BookBean {

    private int book_id;
    private String title;
    private List<ChapterBean> chapters;

    public int getBook_id() {
        return book_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<ChapterBean> getChapters() {
        return chapters == null ? new ArrayList<>() : chapters;
    }
}
