/*
 * Holds one row of a milestone-reward list. The view type, fixed at construction, sets the row's
 * kind, and the ticket fields are set afterwards through setters. The ticket's display comes from
 * derived getters: getMeta turns the usage period and description into text rows,
 * isBrandVisibility decides whether the brand shows, and getRewardStatusImage picks an overlay
 * from the redeem status, stock and completion flags. The title and image URL getters give empty
 * text in place of null.
 */
package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a milestone reward: 1 its title, 2 whether the member reached it, 3 a coupon (ticket
 * type 1) or point (ticket type 2) ticket with its redeem state.
 */
public class MilestoneRewardListData {
    /**
     * Final and set only by the constructor, so a row cannot change kind after it is built.
     */
    private final int viewType;
    private CharSequence title;
    private String description;
    private String usageDuration;
    private String imageUrl;
    private int ticketType;
    private String brandName;
    private String brandImageUrl;

    public int getViewType() {
        return viewType;
    }

    public CharSequence getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUsageDuration(String usageDuration) {
        this.usageDuration = usageDuration;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public boolean isBrandVisibility() {
        return !TextUtils.isEmpty(brandName);
    }

    /**
     * The ticket's rows: the usage period, then the usage description.
     */
    public List<KeyValueBean> getMeta() {
        List<KeyValueBean> meta = new ArrayList<>();
        // The period comes before the description in the output. A null or empty value is skipped,
        // so a ticket with only a description yields a single row. Each text is stored as the
        // row's key, and no value is set.
        for (String value : new String[]{usageDuration, description}) {
            if (!TextUtils.isEmpty(value)) {
                KeyValueBean row = new KeyValueBean();
                row.setKey(value);
                meta.add(row);
            }
        }
        return meta;
    }
    private int id;
    private int brandId;
    private String redeemStatus;
    private boolean hasLimit;
    private boolean rewardStock;
    private boolean complete;

    public MilestoneRewardListData(int viewType) {
        this.viewType = viewType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getRedeemStatus() {
        return redeemStatus;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public void setHasLimit(boolean hasLimit) {
        this.hasLimit = hasLimit;
    }

    public void setRewardStock(boolean rewardStock) {
        this.rewardStock = rewardStock;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * The mask over the ticket: redeemed, out of stock, or not reached; none once it can be
     * redeemed.
     */
    public int getRewardStatusImage() {
        // The order of the checks sets precedence: a redeemed reward shows redeemed even if stock
        // ran out, and a sold-out limited reward shows sold out even if it was not reached. For
        // example, redeemStatus null, hasLimit true and rewardStock false give the sold-out image.
        if ("redeemed".equals(redeemStatus)) {
            return AppManager.getInstance().getMipmapId("img_mission_reward_redeemed_n");
        }
        // Stock only matters for a reward with a limit; when hasLimit is false, rewardStock is
        // ignored.
        if (hasLimit && !rewardStock) {
            return AppManager.getInstance().getMipmapId("img_mission_reward_soldout_n");
        }
        if (!complete) {
            return AppManager.getInstance().getMipmapId("img_mission_reward_locked_n");
        }
        // 0 means no overlay. It is reached only for a completed, unredeemed reward that has stock
        // or has no limit.
        return 0;
    }
}
