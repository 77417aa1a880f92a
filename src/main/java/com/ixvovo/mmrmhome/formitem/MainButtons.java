/*
 * Collects the buttons and settings through chained setters, and nothing touches the views until
 * build(). build() picks one of two views that the layout already holds. It hides the other view
 * and fills the chosen one, either with FunctionButton views in a weighted row or with a
 * ButtonAdapter on a GridLayoutManager. Both paths send a tap to whatever listener mClickListener
 * holds at tap time. Calling build() again rebuilds from scratch: the row is emptied first, and
 * the grid gets a new adapter.
 */
package com.ixvovo.mmrmhome.formitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.HomeDimenResources;
import com.ixvovo.mmrmhome.HomeLayoutResources;
import com.ixvovo.mmrmhome.ViewIds;
import com.ixvovo.mmrmhome.adapter.ButtonAdapter;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home main buttons: one row of equal tabs (the bottom tab bar), or, with setIsMultiRow(true),
 * a grid of itemNumberPerRow buttons per row. Setters only record; build() lays the buttons out.
 */
public class MainButtons extends BaseItem {

    private final Context mContext;
    /**
     * A copy of the caller's list taken at construction, so later changes to that list are not
     * shown.
     */
    private final List<ButtonBean> mButtonBeans = new ArrayList<>();

    /**
     * Both views are looked up once, in the constructor. build() only switches their visibility
     * and fills them.
     */
    private final LinearLayout mButtonContainer;
    private final RecyclerView mButtonsGrid;

    /**
     * It may stay null; taps then do nothing. It is read at tap time, so a listener set after
     * build() still receives taps.
     */
    private OnButtonClickListener mClickListener;
    /**
     * It is 0 unless set, and 0 as an ARGB colour int is fully transparent.
     */
    private int mBackgroundColor;
    private int mTitleColor;
    private boolean mIsMultiRow;
    /**
     * The number of grid columns. It defaults to 4 and is only used when the grid is built.
     */
    private int mItemNumberPerRow = 4;
    /**
     * Pixel padding in the order left, top, right, bottom, which is the argument order of
     * setPadding. It is all zero unless set.
     */
    private int[] mGridPadding = new int[4];

    public MainButtons(Context context, List<ButtonBean> buttonBeans) {
        super(context);
        mContext = context;
        // A null list leaves no buttons, so build() produces an empty row or grid.
        if (buttonBeans != null) {
            mButtonBeans.addAll(buttonBeans);
        }
        mButtonContainer = getView().findViewById(ViewIds.bottom_button_container);
        mButtonsGrid = getView().findViewById(ViewIds.main_buttons_grid);
    }

    public MainButtons setClickListener(OnButtonClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }

    /**
     * The bar's background in one row; each button's background in the grid.
     */
    public MainButtons setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public MainButtons setTitleColor(int color) {
        mTitleColor = color;
        return this;
    }

    public MainButtons setIsMultiRow(boolean isMultiRow) {
        mIsMultiRow = isMultiRow;
        return this;
    }

    public MainButtons setItemNumberPerRow(Integer itemNumberPerRow) {
        // Null, zero and negative values are ignored, so GridLayoutManager never gets a span count
        // below 1. For example, setItemNumberPerRow(0) keeps the earlier value of 4.
        if (itemNumberPerRow != null && itemNumberPerRow > 0) {
            mItemNumberPerRow = itemNumberPerRow;
        }
        return this;
    }

    public MainButtons setMultiRowGridLayoutPadding(int left, int top, int right, int bottom) {
        // A new array on each call, so the last call wins.
        mGridPadding = new int[]{left, top, right, bottom};
        return this;
    }

    public MainButtons build() {
        // The mode is read only here, so setIsMultiRow must be called before build() to take
        // effect.
        if (mIsMultiRow) {
            buildGrid();
        } else {
            buildRow();
        }
        return this;
    }

    private void buildRow() {
        // The grid is hidden explicitly because an earlier build() may have shown it.
        mButtonsGrid.setVisibility(View.GONE);
        mButtonContainer.setVisibility(View.VISIBLE);
        // Clears the buttons of an earlier build(); without this, a second call would show every
        // button twice.
        mButtonContainer.removeAllViews();
        mButtonContainer.setBackgroundColor(mBackgroundColor);
        for (ButtonBean buttonBean : mButtonBeans) {
            // The normal and selected title colours are both mTitleColor, so a selected tab keeps
            // the same title colour.
            FunctionButton functionButton = new FunctionButton(mContext)
                    .setTitleText(buttonBean.getTitle(mContext))
                    .setTitleTextSize(HomeDimenResources.s)
                    .setTitleTextNormalColor(mTitleColor)
                    .setTitleTextSelectedColor(mTitleColor)
                    .setNormalImage(buttonBean.getImage().getNormalResId(mContext))
                    .setOnclickListener(view -> {
                        if (mClickListener != null) {
                            mClickListener.onButtonClick(buttonBean);
                        }
                    });
            // Width 0 with weight 1 gives each button an equal share of the bar. For example, five
            // buttons each take a fifth of the width.
            mButtonContainer.addView(functionButton.getView(),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void buildGrid() {
        mButtonContainer.setVisibility(View.GONE);
        mButtonsGrid.setVisibility(View.VISIBLE);
        // Uses the values from setMultiRowGridLayoutPadding, or zeros.
        mButtonsGrid.setPadding(mGridPadding[0], mGridPadding[1], mGridPadding[2], mGridPadding[3]);
        // The corner radius resource is converted to whole pixels, and the adapter uses it for
        // each button.
        int cornerRadius = mContext.getResources().getDimensionPixelSize(HomeDimenResources.common_padding_6);
        // A new adapter on every build, so the grid never keeps the buttons of an earlier build.
        ButtonAdapter adapter = new ButtonAdapter(mContext, mBackgroundColor, mTitleColor, cornerRadius);
        adapter.setOnButtonClickListener(buttonBean -> {
            if (mClickListener != null) {
                mClickListener.onButtonClick(buttonBean);
            }
        });
        // Buttons fill rows of mItemNumberPerRow. For example, 9 buttons with 4 per row give three
        // rows, the last holding one button.
        mButtonsGrid.setLayoutManager(new GridLayoutManager(mContext, mItemNumberPerRow));
        // The grid takes no part in nested scrolling, so it scrolls along with its enclosing
        // scrolling parent.
        mButtonsGrid.setNestedScrollingEnabled(false);
        mButtonsGrid.setAdapter(adapter);
        // The buttons are added after the adapter is attached, in the order of mButtonBeans.
        adapter.addAll(mButtonBeans);
    }

    @Override
    public String getErrorMsg() {
        // There is no user input to check, so there is never an error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        // This layout must hold both bottom_button_container and main_buttons_grid, because the
        // constructor looks up both.
        return HomeLayoutResources.home_view_main_buttons;
    }

    /**
     * Gets the tapped bean in both the row mode and the grid mode.
     */
    public interface OnButtonClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }
}
