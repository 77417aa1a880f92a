package com.ixvovo.knn.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員卡頁面要產生的QRCode 資料
 */
public class MemberCardQRCodeData {
    /**
     * Getters turn null into an empty list or string. The setters store null as given.
     */
    private List<KeyValueBean> card_info;
    private String einvoice_carrier_no;

    /**
     * get 其他特殊資料
     *
     * @return List<KeyValueBean> card_info
     */
    public List<KeyValueBean> getCard_info() {
        // A null card_info returns a new empty list each time, so items added to it are not kept.
        return card_info == null ? new ArrayList<>() : card_info;
    }

    /**
     * get 載具條碼
     *
     * @return String einvoice_carrier_no
     */
    public String getEinvoice_carrier_no() {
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
     * set 載具條碼
     *
     * @param einvoice_carrier_no String
     */
    public void setEinvoice_carrier_no(String einvoice_carrier_no) {
        this.einvoice_carrier_no = einvoice_carrier_no;
    }
}
