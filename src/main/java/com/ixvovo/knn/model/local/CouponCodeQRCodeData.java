package com.ixvovo.knn.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 折價券頁面要產生的QRCode 資料
 */
public class CouponCodeQRCodeData {
    /**
     * Each getter turns null into an empty value. The setters keep whatever they are given, null
     * included.
     */
    private List<KeyValueBean> card_info;
    private String coupon_no;
    private String einvoice_carrier_no;

    /**
     * get 其他特殊資料
     *
     * @return List<KeyValueBean> card_info
     */
    public List<KeyValueBean> getCard_info() {
        // A null card_info returns a new empty list each time, so items added to it are not
        // stored.
        return card_info == null ? new ArrayList<>() : card_info;
    }

    /**
     * get 優惠券序號
     *
     * @return String coupon_no
     */
    public String getCoupon_no() {
        // A null coupon number reads as an empty string.
        return coupon_no == null ? "" : coupon_no;
    }

    /**
     * get 載具條碼
     *
     * @return String einvoice_carrier_no
     */
    public String getEinvoice_carrier_no() {
        // A null carrier number reads as an empty string.
        return einvoice_carrier_no == null ? "" : einvoice_carrier_no;
    }

    /**
     * set 其他特殊資料
     *
     * @param card_info List<KeyValueBean>
     */
    public void setCard_info(List<KeyValueBean> card_info) {
        this.card_info = card_info;
    }

    /**
     * set 優惠券序號
     *
     * @param coupon_no String
     */
    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    /**
     * set 載具條碼
     *
     * @param einvoice_carrier_no String
     */
    public void setEinvoice_carrier_no(String einvoice_carrier_no) {
        this.einvoice_carrier_no = einvoice_carrier_no;
    }

}
