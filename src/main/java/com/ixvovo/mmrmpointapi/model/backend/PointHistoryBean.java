/*
 * Holds one point history entry as the JSON parser fills it. Every getter except the id turns a
 * missing value into an empty string or a new empty list, and the id stays 0 when it is absent.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One change of the member's points: the transaction, its time, the signed amount and meta
 * lines.
 */
public class PointHistoryBean {

    private int transaction_id;

    private String transaction_type;

    private String datetime;

    /**
     * The amount stays a string, so its sign and format reach the screen unparsed.
     */
    private String amount;

    private List<KeyValueBean> meta;

    public int getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_type() {
        return transaction_type == null ? "" : transaction_type;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
