/*
 * Holds one transaction as read from the server, with its bought items nested as
 * TransactionEntryBean. Its fields are read only through getters that turn a missing value into an
 * empty string or an empty list, so callers need no null checks.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One transaction with its entries (the items bought).
 */
public class TransactionDetailBean {

    private int transaction_id;

    private String transaction_type;

    private int brand_id;

    private String datetime;

    private String amount;

    private String note;

    private List<KeyValueBean> meta;

    private List<TransactionEntryBean> transaction_entries;

    public int getBrand_id() {
        return brand_id;
    }

    public String getTransaction_type() {
        return transaction_type == null ? "" : transaction_type;
    }

    /**
     * The amount comes back as text, not as a number, and is "" when the server sent none.
     */
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public List<KeyValueBean> getMeta() {
        // When meta is absent, each call returns a new empty list, so items added to it are not
        // kept on the bean.
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<TransactionEntryBean> getTransaction_entries() {
        return transaction_entries == null ? new ArrayList<>() : transaction_entries;
    }

    /**
     * One item of the transaction: unit price, quantity and line total.
     */
    public static class TransactionEntryBean {

        private String title;

        private String price;

        private String quantity;

        private String total;

        /**
         * Like every getter of the entry, this returns "" rather than null for a missing value.
         */
        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public String getQuantity() {
            return quantity == null ? "" : quantity;
        }

        public String getTotal() {
            return total == null ? "" : total;
        }
    }
}
