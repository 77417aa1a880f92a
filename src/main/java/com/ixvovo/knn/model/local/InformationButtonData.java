package com.ixvovo.knn.model.local;

/**
 * 資訊按鈕資料
 */
public class InformationButtonData {

    //按鈕 ID
    private int id;

    //上方文字
    private String topText;

    //下方文字
    private String bottomText;

    //單位
    private String bottomUnit;

    /**
     * get 按鈕 ID
     *
     * @return int id
     */
    public int getId() {
        // Defaults to 0 until setId is called.
        return id;
    }

    /**
     * get 上方文字
     *
     * @return String topText
     */
    public String getTopText() {
        // A null topText, bottomText or bottomUnit reads as an empty string. The setters store
        // null as given.
        return topText == null ? "" : topText;
    }

    /**
     * get 下方文字
     *
     * @return String bottomText
     */
    public String getBottomText() {
        return bottomText == null ? "" : bottomText;
    }

    /**
     * get 單位
     *
     * @return String bottomUnit
     */
    public String getBottomUnit() {
        return bottomUnit == null ? "" : bottomUnit;
    }

    /**
     * set 按鈕 ID
     *
     * @param id int
     */
    public void setId(int id) {
        // Any int is accepted and no range is checked.
        this.id = id;
    }

    /**
     * set 上方文字
     *
     * @param topText String
     */
    public void setTopText(String topText) {
        this.topText = topText;
    }

    /**
     * set 下方文字
     *
     * @param bottomText String
     */
    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    /**
     * set 單位
     *
     * @param bottomUnit String
     */
    public void setBottomUnit(String bottomUnit) {
        this.bottomUnit = bottomUnit;
    }
}
