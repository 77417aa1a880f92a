/*
 * Holds two key-value lists describing a payment and writes a card number or payment tool into the
 * matching entry of each list in place. The meta list is matched against keys supplied through the
 * three-argument setMeta, and the external list against the fixed constants declared here. That
 * setMeta overload therefore has to run before setCardNo or setPaymentTool if meta is to be
 * updated under the intended key.
 */
package com.ixvovo.mmrmbase.helper;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class PaymentManagerMetaParser {

    public final static String EXTERNAL_META_CREDIT_CARD_NUMBER_KEY = "credit_card";
    public final static String EXTERNAL_META_PAYMENT_TOOL_KEY = "payment_tool";
    private String mCardNumberKey = "";
    private String mPaymentToolKey = "";

    private List<KeyValueBean> external_meta;

    private List<KeyValueBean> meta;

    /**
     * Returns a fresh empty list when unset, so the setters below find nothing and change nothing;
     * that empty list is not stored.
     */
    public List<KeyValueBean> getExternalMeta() {
        return external_meta == null ? new ArrayList<>() : external_meta;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    /**
     * Only the first entry with a matching key in each list changes, and the KeyValueBean is
     * mutated rather than replaced, so anyone holding the same list sees the new value.
     */
    public void setCardNo(String cardNo) {
        Stream.of(getMeta())
                .filter(it -> TextUtils.equals(it.getKey(), mCardNumberKey))
                .findFirst()
                .ifPresent(it -> it.setValue(cardNo));

        Stream.of(getExternalMeta())
                .filter(it -> TextUtils.equals(it.getKey(), EXTERNAL_META_CREDIT_CARD_NUMBER_KEY))
                .findFirst()
                .ifPresent(it -> it.setValue(cardNo));


    }

    public void setExternalMeta(List<KeyValueBean> externalMeta) {
        external_meta = externalMeta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setMeta(List<KeyValueBean> meta, String cardNumberKey, String paymentToolKey) {
        this.meta = meta;
        mCardNumberKey = cardNumberKey;
        mPaymentToolKey = paymentToolKey;
    }

    public void setPaymentTool(String paymentTool) {
        Stream.of(getMeta())
                .filter(it -> TextUtils.equals(it.getKey(), mPaymentToolKey))
                .findFirst()
                .ifPresent(it -> it.setValue(paymentTool));

        Stream.of(getExternalMeta())
                .filter(it -> TextUtils.equals(it.getKey(), EXTERNAL_META_PAYMENT_TOOL_KEY))
                .findFirst()
                .ifPresent(it -> it.setValue(paymentTool));


    }
}
