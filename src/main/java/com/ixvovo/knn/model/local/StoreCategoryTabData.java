/*
 * Holds one category tab's id and title, set once in the constructor and only read after that.
 */
package com.ixvovo.knn.model.local;

/**
 * 分店分類 Tab 資料：分類 id（null 表示全部分類）與標題
 */
public class StoreCategoryTabData {

    private Integer id;

    private String title;

    public StoreCategoryTabData(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
