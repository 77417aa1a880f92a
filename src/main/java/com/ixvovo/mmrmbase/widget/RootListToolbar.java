/*
 * Builds its whole layout in code. The left row is pinned to the start edge and the right row to
 * the end edge. The centre slot fills only the space between them, through relative rules on their
 * generated ids. The badge is the first child of the right row, so items that subclasses add later
 * come after it. The badge setters need initView to have run.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.style.ViewStyler;

/**
 * Base of the list toolbars: a row of left items, a centre slot and a row of right items, with a
 * count badge at the start of the right row. Subclasses add their views in initView, which runs
 * from the constructor.
 */
public class RootListToolbar extends RelativeLayout {

    protected LinearLayout mLeftItems;
    protected RelativeLayout mCenterItem;
    protected LinearLayout mRightItems;
    protected TextView mBadge;

    public RootListToolbar(Context context) {
        this(context, null);
    }

    public RootListToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RootListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the super constructor chain, so an override executes before the
        // subclass's own field initializers, and a subclass field with an initializer is reset
        // after initView returns. An override must call super.initView; otherwise the four fields
        // stay null and the badge setters throw.
        initView(context, attrs, defStyleAttr);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        int padding = getResources().getDimensionPixelSize(DimenRes.common_padding_10);
        setPadding(padding, 0, padding, 0);

        mLeftItems = new LinearLayout(context);
        // The ids are needed because the centre slot's END_OF and START_OF rules point at them.
        // Without ids those rules would have no anchor.
        mLeftItems.setId(View.generateViewId());
        mLeftItems.setOrientation(LinearLayout.HORIZONTAL);
        mLeftItems.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftItems, leftParams);

        mRightItems = new LinearLayout(context);
        mRightItems.setId(View.generateViewId());
        mRightItems.setOrientation(LinearLayout.HORIZONTAL);
        mRightItems.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightItems, rightParams);

        mCenterItem = new RelativeLayout(context);
        // The MATCH_PARENT width is bounded by the END_OF and START_OF rules, so the centre never
        // overlaps the side rows.
        LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerParams.addRule(END_OF, mLeftItems.getId());
        centerParams.addRule(START_OF, mRightItems.getId());
        addView(mCenterItem, centerParams);

        // The badge counts the listed entries; it stays hidden until a caller shows it.
        mBadge = new TextView(context);
        mBadge.setGravity(Gravity.CENTER);
        ViewStyler.applySubtitleStyle(mBadge);
        int badgePadding = getResources().getDimensionPixelSize(DimenRes.common_padding_4);
        // Horizontal padding is twice common_padding_4, so a 4px dimen gives 8px on each side. The
        // margin after the badge is one common_padding_4.
        mBadge.setPadding(badgePadding * 2, 0, badgePadding * 2, 0);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeParams.setMarginEnd(badgePadding);
        mRightItems.addView(mBadge, badgeParams);
        // GONE, not INVISIBLE, so a hidden badge takes no room in the right row.
        mBadge.setVisibility(View.GONE);
    }

    public void setBadgeText(String text) {
        mBadge.setText(text);
    }

    public void setBadgeTextVisibility(boolean visible) {
        mBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
