/*
 * Builds a list toolbar on top of RootListToolbar, with a view-mode SwitchButton in the left item
 * area and a filter text button in the right one, both created in initView. Clicks from the
 * switch, the filter text and the inherited badge all go to one
 * BasicListToolbarButtonClickListener. That listener can be set at any time, because each handler
 * reads the field when the click happens. Callers choose which view-mode options the switch offers
 * through setSwitchButtonGroupType, and can later change the selection or the filter label and
 * visibility.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.model.local.SwitchButtonBean;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class BasicListToolbar extends RootListToolbar {

    /**
     * Group codes accepted by setSwitchButtonGroupType and checked by SwitchButtonGroupDef; any
     * other value reaches the default branch and adds no options.
     */
    public static final int SWITCH_BUTTON_GROUP_MAP = 201;
    public static final int SWITCH_BUTTON_GROUP_LIST = 202;
    public static final int SWITCH_BUTTON_GROUP_CUSTOM = 203;

    protected SwitchButton mSwitchButton;
    protected TextView mFilterText;

    /**
     * Null until setClickListener is called; while it is null, the click handlers forward nothing.
     */
    private BasicListToolbarButtonClickListener mClickListener;

    public BasicListToolbar(Context context) {
        super(context);
    }

    public BasicListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);

        // The same padding goes above and below the filter text, making the view taller without
        // any horizontal padding.
        int paddingItem = getResources().getDimensionPixelSize(DimenRes.common_padding_10);
        mSwitchButton = new SwitchButton(getContext());
        mSwitchButton.setSwitchButtonClickListener(viewType -> {
            if (mClickListener != null) {
                mClickListener.onSwitchButtonClick(viewType);
            }
        });

        mFilterText = new TextView(getContext());
        mFilterText.setPadding(0, paddingItem, 0, paddingItem);
        mFilterText.setTextColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_filter_bar_btn_text")));
        // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        mFilterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes.m));
        mFilterText.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onFilterButtonClick();
            }
        });

        // The badge shares the filter action, so tapping either one reports onFilterButtonClick.
        mBadge.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onFilterButtonClick();
            }
        });
        mLeftItems.addView(mSwitchButton);
        mRightItems.addView(mFilterText);
    }

    public void setClickListener(BasicListToolbarButtonClickListener l) {
        mClickListener = l;
    }

    public TextView getFilterText() {
        return mFilterText;
    }


    /**
     * 設定 filter 按鈕文字
     *
     * @param resId Int  文字字串 id
     */
    public void setFilterTextTitle(int resId) {
        mFilterText.setText(resId);
    }

    /**
     * 設定 filter 按鈕文字
     *
     * @param string 文字字串
     */
    public void setFilterTextTitle(String string) {
        mFilterText.setText(string);
    }

    /**
     * 設定 filter 按鈕顯示隱藏
     *
     * @param visibility boolean 是否顯示 filter 按鈕 true 顯示 false 隱藏
     */
    public void setFilterTextButtonVisibility(boolean visibility) {
        mFilterText.setVisibility(visibility ? View.VISIBLE : View.GONE);

    }

    public void setSwitchButtonGroupType(@SwitchButtonGroupDef int group) {

        setSwitchButtonGroupType(group, new ArrayList<>());

    }

    /**
     * The list option is built first because both built-in groups use it. MAP shows list then map
     * and selects list; LIST shows big then list and selects big. CUSTOM adds the given beans in
     * order and selects the first, so it needs a non-empty list, because get(0) on an empty list
     * throws IndexOutOfBoundsException. The one-argument overload passes an empty list, so with it
     * only MAP and LIST work.
     */
    public void setSwitchButtonGroupType(@SwitchButtonGroupDef int group, List<SwitchButtonBean> customSwitchButtonList) {

        SwitchButtonBean switchButtonBeanList = new SwitchButtonBean(ViewModeEnum.LIST);
        switchButtonBeanList.setImageSelectedRes(AppManager.getInstance().getMipmapId("btn_filter_view_list_h"));
        switchButtonBeanList.setImageUnselectedRes(AppManager.getInstance().getMipmapId("btn_filter_view_list_n"));

        switch (group) {
            case SWITCH_BUTTON_GROUP_MAP:

                SwitchButtonBean switchButtonBeanMap = new SwitchButtonBean(ViewModeEnum.MAP);
                switchButtonBeanMap.setImageSelectedRes(AppManager.getInstance().getMipmapId("btn_filter_view_map_h"));
                switchButtonBeanMap.setImageUnselectedRes(AppManager.getInstance().getMipmapId("btn_filter_view_map_n"));

                mSwitchButton.addOption(switchButtonBeanList);
                mSwitchButton.addOption(switchButtonBeanMap);
                mSwitchButton.setSelected(switchButtonBeanList.getId());
                break;
            case SWITCH_BUTTON_GROUP_LIST:

                SwitchButtonBean switchButtonBeanBig = new SwitchButtonBean(ViewModeEnum.BIG);
                switchButtonBeanBig.setImageSelectedRes(AppManager.getInstance().getMipmapId("btn_filter_view_big_h"));
                switchButtonBeanBig.setImageUnselectedRes(AppManager.getInstance().getMipmapId("btn_filter_view_big_n"));

                mSwitchButton.addOption(switchButtonBeanBig);
                mSwitchButton.addOption(switchButtonBeanList);
                mSwitchButton.setSelected(switchButtonBeanBig.getId());
                break;
            case SWITCH_BUTTON_GROUP_CUSTOM:

                Stream.of(customSwitchButtonList).forEach(mSwitchButton::addOption);
                mSwitchButton.setSelected(customSwitchButtonList.get(0).getId());
                break;
            default:
                break;

        }

    }

    /**
     * Passes the view mode straight to the switch as the id to select, the same kind of value the
     * group setup selects through getId().
     */
    public void setSwitchButtonSelected(@ViewModeEnum.ViewTypeDef int viewMode) {

        mSwitchButton.setSelected(viewMode);

    }

    @IntDef({SWITCH_BUTTON_GROUP_MAP,
            SWITCH_BUTTON_GROUP_LIST,
            SWITCH_BUTTON_GROUP_CUSTOM,
    })
    public @interface SwitchButtonGroupDef {
    }


    /**
     * onSwitchButtonClick receives the view type reported by the switch; onFilterButtonClick fires
     * for both the filter text and the badge.
     */
    public interface BasicListToolbarButtonClickListener {
        void onSwitchButtonClick(int viewType);

        void onFilterButtonClick();
    }


}
