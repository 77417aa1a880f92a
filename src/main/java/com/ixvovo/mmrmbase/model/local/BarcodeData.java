/*
 * Groups a card's linear barcodes and its QR code; getters never return null, giving an empty list
 * or a new BarcodeDataBean, whose type is type_128, when nothing was set.
 */
package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The codes of a card: its linear barcodes and its QR code.
 */
public class BarcodeData {
    private List<BarcodeDataBean> barcodeData;
    private BarcodeDataBean qrCode;

    public List<BarcodeDataBean> getBarcodeData() {
        return barcodeData == null ? new ArrayList<>() : barcodeData;
    }

    public BarcodeDataBean getQrCode() {
        return qrCode == null ? new BarcodeDataBean() : qrCode;
    }

    public void setBarcodeData(List<BarcodeDataBean> barcodeData) {
        this.barcodeData = barcodeData;
    }

    public void setQrCode(BarcodeDataBean qrCode) {
        this.qrCode = qrCode;
    }
}
