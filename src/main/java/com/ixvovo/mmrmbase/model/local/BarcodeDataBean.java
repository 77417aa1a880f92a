package com.ixvovo.mmrmbase.model.local;

/**
 * One code of a member or coupon card: the encoded text, the captions above and below and the
 * symbology ("type_39", "type_93" or "type_128"). Cards are Code 128 unless set otherwise.
 */
public class BarcodeDataBean {
    private String code;
    private String topText;
    private String bottomText;
    private String barcodeType = "type_128";

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getTopText() {
        return topText == null ? "" : topText;
    }

    public String getBottomText() {
        return bottomText == null ? "" : bottomText;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }
}
