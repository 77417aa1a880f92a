/*
 * Holds the display data for one message row, built from either a CMS inbox bean or a notification
 * inbox bean, and passes it to the list adapter through null-safe getters. The string getters turn
 * null into an empty string and the link block getter turns null into a new LinkBlockBean, so
 * these getters never return null. Read state defaults to true and changes only through setRead.
 */
package com.ixvovo.mmrmmessage.model.local;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.model.backend.cms.MessageInboxBean;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MessageListData {

    /**
     * Defaults to true, so a message counts as read, with its unread tag hidden, until
     * setRead(false) is called.
     */
    private boolean isRead = true;
    private int brandId;
    private int id;
    private String messageImageUrl;
    private String messageSubtitle;
    private String messageSummary;
    private String messageTitle;
    private String datetime;
    private LinkBlockBean messageLinkBlock;

    public MessageListData() {
    }

    public MessageListData(MessageInboxBean messageInboxBean) {
        this();
        id = messageInboxBean.getId();
        brandId = messageInboxBean.getBrand_id();
        messageTitle = messageInboxBean.getTitle();
        messageSubtitle = messageInboxBean.getSub_title();
        // This calls getUrl on the feature image directly, so the inbox bean is expected to carry
        // a non-null feature image.
        messageImageUrl = messageInboxBean.getFeature_image().getUrl();
        messageLinkBlock = messageInboxBean.getLink_block();
        messageSummary = messageInboxBean.getSummary();
        datetime = messageInboxBean.getDatetime();
    }

    public MessageListData(NotificationMessageInboxBean notificationMessageInboxBean) {
        // Notification messages carry no brand, image or summary, so brandId stays 0 and those
        // getters return empty strings.
        this();
        id = notificationMessageInboxBean.getId();
        messageTitle = notificationMessageInboxBean.getTitle();
        messageSubtitle = notificationMessageInboxBean.getSub_title();
        messageLinkBlock = notificationMessageInboxBean.getLink_block();
        datetime = notificationMessageInboxBean.getDatetime();
    }

    public int getBrandId() {
        return brandId;
    }

    public long getDatetimeLong() {
        // The pattern is looked up through AppManager as the g_datetime string resource, so
        // resources, not code, set the accepted format.
        String pattern = BaseMyApplication.getContext().getString(AppManager.getInstance().getStringId("g_datetime"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(datetime));
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            // A datetime that does not match the pattern yields 0 instead of an exception.
            return 0;
        }
    }

    public int getId() {
        return id;
    }

    public String getMessageImageUrl() {
        return messageImageUrl == null ? "" : messageImageUrl;
    }

    public LinkBlockBean getMessageLinkBlock() {
        if (messageLinkBlock == null) {
            // A fresh bean is returned on each call and is not stored, so setting links on it does
            // not change this message.
            return new LinkBlockBean();
        }
        return messageLinkBlock;
    }

    public String getMessageSubtitle() {
        return messageSubtitle == null ? "" : messageSubtitle;
    }

    public String getMessageSummary() {
        return messageSummary == null ? "" : messageSummary;
    }

    public String getMessageTitle() {
        return messageTitle == null ? "" : messageTitle;
    }

    public boolean isIndicatorVisible() {
        return !getMessageLinkBlock().getLinks().isEmpty();
    }

    public boolean isRead() {
        return isRead;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageImageUrl(String messageImageUrl) {
        this.messageImageUrl = messageImageUrl;
    }

    public void setMessageLinkBlock(LinkBlockBean messageLinkBlock) {
        this.messageLinkBlock = messageLinkBlock;
    }

    public void setMessageSubtitle(String messageSubtitle) {
        this.messageSubtitle = messageSubtitle;
    }

    public void setMessageSummary(String messageSummary) {
        this.messageSummary = messageSummary;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
