/*
 * Form item that lays out buttons, one per ButtonBean, inside a nested FormView. The Builder
 * collects the context, colours, style, data and a click listener. The constructor copies these
 * and, as its last step, turns each bean into a FunctionButton that it adds to a fresh
 * FormAdapter. Style "text" produces text-only buttons with vertical padding; any other value,
 * null included, produces icon buttons. Each button passes its own bean to the shared click
 * listener when tapped.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class BottomButtonsBar extends BaseItem {
    private BottomButtonClickListener mButtonClickListener;
    /**
     * Holds the buttons in the same order as mDataList. getFunctionButtonList returns this list
     * itself, not a copy.
     */
    private List<FunctionButton> mFunctionButtonList = new ArrayList<>();
    private List<ButtonBean> mDataList = new ArrayList<>();
    private Context mContext;
    private FormView mFormView;
    private int mItemTitleColor;
    private RelativeLayout mRootLayout;

    public BottomButtonsBar(Builder builder) {
        super(builder.mContext);
        this.mContext = builder.mContext;
        defineView();
        // defineView must come first because this call and transDataToView use the views it finds.
        // The title colour must also be set before transDataToView, because the button builders
        // read mItemTitleColor when they create each button.
        this.setBackgroundColor(builder.mItemBackgroundColor);
        this.setItemTitleTextColor(builder.mItemTitleColor);
        this.setClickListener(builder.mButtonClickListener);
        // The builder's list is copied here, so later changes to that list add no buttons.
        // setDataList must not be given null, because addAll throws on a null collection.
        this.mDataList.addAll(builder.mDataList);
        this.transDataToView(builder.mButtonStyle);
    }

    private void defineView() {
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mFormView = getView().findViewById(IdResources.form);
    }

    private FunctionButton generateFunctionButton(ButtonBean buttonBean) {

        // The bar-wide colour is used only when the bean's colour has neither a name nor a hex
        // value. If either is set, the bean's colour wins; for example, a name with an empty hex
        // still uses the bean colour. getTitle_color() must not return null.
        int itemTitleColor = this.mItemTitleColor;
        if (!(TextUtils.isEmpty(buttonBean.getTitle_color().getName()) && TextUtils
                .isEmpty(buttonBean.getTitle_color().getHex()))) {
            itemTitleColor = buttonBean.getTitle_color().getColor(mContext);
        }

        // Icon style uses the title size DimenRes.xxs and the bean's normal image, with one colour
        // for both the normal and selected states.
        FunctionButton functionButton = new FunctionButton(mContext).setHorizonPacked()
                .setTitleText(buttonBean.getTitle(mContext)).setTitleTextSize(DimenRes.xxs)
                .setTitleTextNormalColor(itemTitleColor).setTitleTextSelectedColor(itemTitleColor)
                .setNormalImage(buttonBean.getImage().getNormalResId(mContext)).setOnclickListener(view -> {

                    // The listener is read at tap time, not when the button is built. While it is
                    // null, a tap does nothing.
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onButtonClick(buttonBean);
                    }
                });

        return functionButton;
    }

    private FunctionButton generateTextButton(ButtonBean buttonBean) {

        // Vertical padding for text buttons, in pixels.
        int marginSpace = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_14);


        int itemTitleColor = this.mItemTitleColor;
        if (!(TextUtils.isEmpty(buttonBean.getTitle_color().getName()) && TextUtils
                .isEmpty(buttonBean.getTitle_color().getHex()))) {
            itemTitleColor = buttonBean.getTitle_color().getColor(mContext);
        }

        // Text style sets no image, zeroes the image padding and uses the title size DimenRes.m.
        FunctionButton functionButton = new FunctionButton(mContext).setHorizonPacked()
                .setTitleText(buttonBean.getTitle(mContext)).setTitleTextSize(DimenRes.m)
                .setTitleTextNormalColor(itemTitleColor).setTitleTextSelectedColor(itemTitleColor)
                .setPadding(0, marginSpace, 0, marginSpace).setImagePadding(0, 0, 0, 0)
                .setOnclickListener(view -> {

                    if (mButtonClickListener != null) {
                        mButtonClickListener.onButtonClick(buttonBean);
                    }
                });

        return functionButton;
    }

    private void setBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
    }

    private void setClickListener(BottomButtonClickListener btnClickListener) {
        mButtonClickListener = btnClickListener;
    }

    private void setItemTitleTextColor(int color) {
        mItemTitleColor = color;
    }

    private void transDataToView(String buttonStyle) {
        // A fresh adapter is built on each call, so the FormView shows only these buttons.
        FormAdapter formAdapter = new FormAdapter();
        Stream.of(mDataList).forEach(buttonBean -> {
            FunctionButton functionButton;
            if (TextUtils.equals(buttonStyle, "text")) {
                functionButton = generateTextButton(buttonBean);
            } else if (TextUtils.equals(buttonStyle, "icon")) {
                functionButton = generateFunctionButton(buttonBean);
            } else {
                functionButton = generateFunctionButton(buttonBean);
            }
            formAdapter.addItem(functionButton);
            // Kept in step with the adapter, so index i in both refers to the same bean.
            mFunctionButtonList.add(functionButton);
        });
        mFormView.setAdapter(formAdapter);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public List<FunctionButton> getFunctionButtonList() {
        return mFunctionButtonList;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_bottom_buttons_bar;
    }

    public interface BottomButtonClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    public static class Builder {
        private BottomButtonClickListener mButtonClickListener;
        private List<ButtonBean> mDataList = new ArrayList<>();
        private Context mContext;
        private int mItemBackgroundColor;
        private int mItemTitleColor;
        private String mButtonStyle; // text/icon

        public Builder(Context context) {
            this.mContext = context;
            // The default title color comes from a colour id and the default style is "icon".
            // Background stays 0, which is transparent, unless it is set.
            this.mItemTitleColor = ContextCompat.getColor(context, AppManager.getInstance().getColorId("common_btn_background_tabbar_text"));
            this.mButtonStyle = "icon";
        }

        public BottomButtonsBar build() {
            return new BottomButtonsBar(this);
        }

        public Builder setBackgroundColor(int color) {
            mItemBackgroundColor = color;
            return this;
        }

        public Builder setClickListener(BottomButtonClickListener btnClickListener) {
            mButtonClickListener = btnClickListener;
            return this;
        }

        public Builder setDataList(List<ButtonBean> dataList) {
            // Stores the caller's list by reference. It is copied only when build() runs, so
            // changes made before then are included.
            mDataList = dataList;
            return this;
        }

        public Builder setItemTitleTextColor(int color) {
            mItemTitleColor = color;
            return this;
        }

        /**
         * Only "text" changes the result; every other value builds icon buttons.
         */
        public Builder setStyle(String buttonStyle) {
            mButtonStyle = buttonStyle;
            return this;
        }
    }
}
