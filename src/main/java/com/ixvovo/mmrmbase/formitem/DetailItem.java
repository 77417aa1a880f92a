/*
 * Builds a form row with an optional left icon, a title and an optional right icon on a rounded
 * background. Both constructors look up the child views by id and then apply the default style.
 * Every setter returns this, so calls can be chained, and each one changes the shown view straight
 * away.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.wmaformview.items.BaseItem;

public class DetailItem extends BaseItem {

    protected TextView mTitle;

    protected ImageView mLeftImage;

    protected ImageView mRightImage;

    protected FrameLayout mContainer;

    protected RelativeLayout mRootLayout;

    private Context mContext;

    /**
     * One drawable is shared for the whole item. initView gives it its shape and corner radius,
     * and setBackgroundColor changes only its fill, so the root background follows later color
     * calls without being replaced.
     */
    private GradientDrawable mGradientDrawable = new GradientDrawable();

    public DetailItem(Context context) {
        super(context);
        mContext = context;
        // defineView has to run before initView, because initView uses mRootLayout and mTitle,
        // which are null until defineView has looked them up.
        defineView();
        initView();
    }

    public DetailItem(Context context, String name) {
        super(context, name);
        mContext = context;
        defineView();
        initView();
    }

    private void defineView() {
        mContainer = getView().findViewById(IdResources.container);
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mLeftImage = getView().findViewById(IdResources.left_image);
        mTitle = getView().findViewById(IdResources.title);
        mRightImage = getView().findViewById(IdResources.right_image);
    }

    private void initView() {
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius comes from a dimension resource, rounded to whole pixels.
        mGradientDrawable.setCornerRadius(mContext.getResources().getDimensionPixelSize(DimenRes.common_corner_radius));
        mRootLayout.setBackground(mGradientDrawable);
        // This is the theme default for the title color, and setTitleTextColor can override it
        // afterwards.
        mTitle.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));

    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_detail_item;
    }

    /**
     * The value goes to GradientDrawable.setColor and must be a color.
     * Only the fill changes, so the corner radius from initView is kept.
     */
    public DetailItem setBackgroundColor(int color) {
        mGradientDrawable.setColor(color);
        return this;
    }

    public DetailItem setLeftImage(int leftImageRes) {
        // A resource id of 0 means no image. Then nothing changes: the icon keeps its current
        // drawable and visibility, and it is not hidden.
        if (leftImageRes != 0) {
            setLeftImageVisibility(true);
            mLeftImage.setImageDrawable(ContextCompat.getDrawable(mContext, leftImageRes));
        }
        return this;
    }

    public DetailItem setLeftImageVisibility(boolean visibility) {
        if (visibility) {
            mLeftImage.setVisibility(View.VISIBLE);
        } else {
            mLeftImage.setVisibility(View.GONE);
        }
        return this;
    }

    // The margin is applied as padding of the outer container.
    public DetailItem setMargin(int left, int top, int right, int bottom) {
        mContainer.setPadding(left, top, right, bottom);
        return this;
    }

    public DetailItem setOnClickListener(View.OnClickListener onClickListener) {
        mRootLayout.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * This pads the root layout inside its rounded background. setMargin, by contrast, pads the
     * outer container around that background.
     */
    public DetailItem setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public DetailItem setRightImage(int rightImageRes) {
        if (rightImageRes != 0) {
            setRightImageVisibility(true);
            mRightImage.setImageDrawable(ContextCompat.getDrawable(mContext, rightImageRes));
        }
        return this;
    }

    public DetailItem setRightImageVisibility(boolean visibility) {
        if (visibility) {
            mRightImage.setVisibility(View.VISIBLE);
        } else {
            mRightImage.setVisibility(View.GONE);
        }
        return this;
    }

    public DetailItem setTitleText(int resId) {
        // Both title overloads make the title visible before setting its text, so the title may be
        // hidden until one of them is called.
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(resId);
        return this;
    }

    public DetailItem setTitleText(String title) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        return this;
    }

    public DetailItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public DetailItem setTitleTextSize(int resId) {
        // Id 0 is ignored. Otherwise the dimension is resolved to pixels and applied with
        // COMPLEX_UNIT_PX, so it is not scaled again as sp. For example, a 16dp dimension at
        // density 2 gives 32 px.
        if (resId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }
}
