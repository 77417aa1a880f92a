/*
 * A display-only form row with title, subtitle and content texts on a root layout, coloured from
 * AppManager's list theme in the constructor. Setters return the item so calls can be chained, and
 * the getters expose the TextViews for further styling. getErrorMsg returns null, so the row
 * reports no error.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.wmaformview.items.BaseItem;

public class SubTextItem extends BaseItem {

	protected ConstraintLayout mRootLayout;

	protected TextView mTitle;

	protected TextView mSubTitle;

	protected TextView mContent;

	private Context mContext;

	/**
	 * defineView must run before the colour calls, which dereference the fields it fills.
	 */
	public SubTextItem(Context context) {
		super(context);
		defineView();
        mContext = context;
        mTitle.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        mSubTitle.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
        mContent.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
	}

	private void defineView() {
		mRootLayout = getView().findViewById(IdResources.root_layout);
		mTitle = getView().findViewById(IdResources.title);
		mSubTitle = getView().findViewById(IdResources.subtitle);
        mContent = getView().findViewById(IdResources.content);
	}

    public TextView getContent() {
        return mContent;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_sub_text_view;
    }

    public TextView getSubTitle() {
        return mSubTitle;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Applies to the item's root view from getView, whereas setBackgroundColor and
     * setBackgroundImage apply to mRootLayout.
     */
    public SubTextItem setBackground(int backgroundResId) {
    	getView().setBackgroundResource(backgroundResId);
    	return this;
    }

    public SubTextItem setBackgroundColor(int backgroundColor) {
        mRootLayout.setBackgroundColor(backgroundColor);
        return this;
    }

    public SubTextItem setBackgroundImage(int backgroundImageId) {
        mRootLayout.setBackgroundResource(backgroundImageId);
        return this;
    }

    /**
     * The resource-id text setters treat 0 as no change; the String setters always apply their
     * argument.
     */
    public SubTextItem setContentText(int contentStringId) {
		if (contentStringId != 0) {
            mContent.setText(contentStringId);
        }
    	return this;
    }

    public SubTextItem setContentText(String contentString) {
        mContent.setText(contentString);
    	return this;
    }

    public SubTextItem setContentTextColor(int contentColor) {
		mContent.setTextColor(contentColor);
    	return this;
    }

    /**
     * Size ids are dimension resources resolved to whole pixels and applied in px; 0 leaves the
     * size as it is.
     */
    public SubTextItem setContentTextSize(int contentSizeId) {
		if (contentSizeId != 0) {
			mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(contentSizeId));
        }
    	return this;
    }

    public SubTextItem setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * As with the content text, 0 leaves the subtitle unchanged.
     */
    public SubTextItem setSubTitleText(int subTitleStringId) {
		if (subTitleStringId != 0) {
            mSubTitle.setText(subTitleStringId);
        }
    	return this;
    }

    public SubTextItem setSubTitleText(String subTitleString) {
        mSubTitle.setText(subTitleString);
    	return this;
    }

    public SubTextItem setSubTitleTextColor(int subTitleColor) {
		mSubTitle.setTextColor(subTitleColor);
    	return this;
    }

    /**
     * The same pixel conversion as the content size; 0 keeps the current subtitle size.
     */
    public SubTextItem setSubTitleTextSize(int subTitleSizeId) {
		if (subTitleSizeId != 0) {
			mSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(subTitleSizeId));
        }
    	return this;
    }

    /**
     * 0 leaves the title unchanged; any other value is used as a string resource.
     */
    public SubTextItem setTitleText(int titleStringId) {
		if (titleStringId != 0) {
            mTitle.setText(titleStringId);
        }
    	return this;
    }

    public SubTextItem setTitleText(String titleString) {
        mTitle.setText(titleString);
    	return this;
    }

    public SubTextItem setTitleTextColor(int titleColor) {
		mTitle.setTextColor(titleColor);
    	return this;
    }

    /**
     * The same pixel conversion for the title; 0 keeps the current size.
     */
    public SubTextItem setTitleTextSize(int titleSizeId) {
		if (titleSizeId != 0) {
			mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(titleSizeId));
        }
    	return this;
    }
}
