/*
 * Holds one row of the member's transaction history. Getters replace missing text with "" and
 * missing meta with an empty list, and the int fields stay 0 when the server does not send them.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One transaction of the member in the history list.
 */
public class TransactionHistoryBean {

    private int transaction_id;

    private String transaction_type;

    private int brand_id;

    private String datetime;

    private String amount;

    private String note;

    private List<KeyValueBean> meta;

    public int getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_type() {
        return transaction_type == null ? "" : transaction_type;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public List<KeyValueBean> getMeta() {
        // When meta is absent, each call returns a new empty list, so changes made to it are not
        // stored.
        return meta == null ? new ArrayList<>() : meta;
    }
}
