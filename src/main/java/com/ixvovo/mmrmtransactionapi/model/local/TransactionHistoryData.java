/*
 * Row model for the transaction history list: each instance is either a section header or a
 * transaction record, depending on viewType, and carries display fields plus the backend bean it
 * came from. Getters turn null strings, the list and the bean into empty values, so binding code
 * need not check for null. getDatetimeCalendar parses the stored datetime with the app's date
 * format.
 */
package com.ixvovo.mmrmtransactionapi.model.local;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;

import app.format.NumberDateFormats;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TransactionHistoryData {
    /**
     * The adapter compares against these two values; a viewType left at its default of 0 matches
     * neither.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    public static final int VIEW_TYPE_TRANSACTION_DATA = 12;

    /**
     * Has no members and no retention, so it marks the setViewType parameter but enforces nothing.
     */
    public @interface TransactionHistoryListViewTypeDef {
    }

    private int viewType;

    //畫面用
    private int iconRes;
    private String iconUrl;
    private String title;
    private String amount;
    private String datetime;
    private int transactionId;
    private List<KeyValueBean> txMeta;

    //原始資料
    private TransactionHistoryBean transactionHistoryBean;

    public String getAmount() {
        return amount != null ? amount : "";
    }

    public String getDatetime() {
        return datetime != null ? datetime : "";
    }

    /**
     * If parsing throws ParseException, it is swallowed and the returned Calendar keeps the
     * current time.
     */
    public Calendar getDatetimeCalendar(Context context) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(NumberDateFormats.createDateFormat(context).parse(datetime));
        } catch (ParseException e) {
        }
        return c;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl != null ? iconUrl : "";
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public TransactionHistoryBean getTransactionHistoryBean() {
        // When no bean is set, each call returns a new empty bean, so changes made to it are not
        // kept.
        return transactionHistoryBean != null ? transactionHistoryBean : new TransactionHistoryBean();
    }

    public int getTransactionId() {
        return transactionId;
    }

    public List<KeyValueBean> getTxMeta() {
        // When no list is set, each call returns a new empty list, so items added to it are lost.
        return txMeta != null ? txMeta : new ArrayList<>();
    }

    public int getViewType() {
        return viewType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionHistoryBean(TransactionHistoryBean transactionHistoryBean) {
        this.transactionHistoryBean = transactionHistoryBean;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTxMeta(List<KeyValueBean> txMeta) {
        this.txMeta = txMeta;
    }

    public void setViewType(@TransactionHistoryListViewTypeDef int viewType) {
        this.viewType = viewType;
    }
}
