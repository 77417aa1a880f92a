/*
 * Builds a read-only form item that lays out a list of key/value rows inside a nested FormView,
 * one KeyValueItem per KeyValueBean. Callers queue data with addKeyValueData or
 * addKeyValueDataList, set styling through the chainable setters, then call build, which reads
 * every setting at that moment and creates the rows. The key column width comes from one of two
 * sources. A fixed or text-length-based width is applied directly. Auto-alignment instead waits
 * for each key to be laid out, keeps the widest measured key, and applies that width to every row
 * once all keys have reported.
 */
package com.ixvovo.mmrmbase.formitem;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;

import com.annimon.stream.Stream;

import app.helper.ScreenUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class KeyValueView extends BaseItem {

    /**
     * Kept for resource lookups and screen-width queries; the screen-width path casts it to
     * Activity, so an auto-aligned or clamped row needs an Activity context.
     */
    Context mContext;
    protected FormView mKeyValueContainer;
    protected FrameLayout mRootLayout;
    /**
     * Holds the key texts whose layout pass is still pending; the shared width is applied only
     * when this list is empty again.
     */
    List<String> mKeyWidthWorkingList = new ArrayList<>();
    private boolean mAutoAlignKey;
    private int mIconResourceId;
    private int mIconSpacingResourceId;
    private boolean mIsItemSingleLine;
    /**
     * Chooses the fixed-width branch in build over auto-alignment. It starts true because initData
     * calls setKeyTextWidthByTextLength(5).
     */
    boolean mIsWidthFromSetting;
    private int mIconWidth;
    private int mKeyTextColor;
    private int mKeyTextLength;
    private int mKeyTextSizeRes;
    /**
     * Shared key column width in pixels. When it is 0, build fills it once from the text length
     * and text size; auto-alignment only ever raises it.
     */
    int mKeyWidth;
    private String mSeparatorText;
    private int mSeparatorTextColor;
    private int mSeparatorTextSizeRes;
    private int mValueTextColor;
    private int mValueTextGravity;
    private int mValueTextSizeRes;
    private List<KeyValueBean> mKeyValueDataList = new ArrayList<>();
    private List<KeyValueItem> mKeyValueItemList = new ArrayList<>();

    public KeyValueView(Context context) {
        super(context);
        this.mContext = context;

        defineView();
        initData();
    }

    private void defineView() {
        mRootLayout = getView().findViewById(IdResources.root_layout);
        mKeyValueContainer = getView().findViewById(IdResources.key_value_container);
    }

    private void initData() {
        mKeyTextSizeRes = DimenRes.defaultTextSize;
        mValueTextSizeRes = DimenRes.defaultTextSize;
        // Defaults the key column to five characters of the key text size, which also turns
        // auto-alignment off until setKeyTextWidthByTextLength(0) is called.
        setKeyTextWidthByTextLength(5);
    }


    /**
     * Called by each key's layout listener. It resizes every built key only after the last pending
     * key has reported, so rows never show a partial maximum.
     */
    final void updateViewWidth() {
        if (mKeyWidthWorkingList.isEmpty()) {
            Stream.of(mKeyValueItemList).forEach(item -> {
                item.getKey().setWidth(mKeyWidth);
            });
        }
    }

    public KeyValueView addKeyValueData(KeyValueBean keyValueBean) {
        mKeyValueDataList.add(keyValueBean);
        return this;
    }

    public KeyValueView addKeyValueDataList(List<KeyValueBean> keyValueDataList) {
        mKeyValueDataList.addAll(keyValueDataList);
        return this;
    }

    /**
     * Settings changed after this call do not reach rows that were already built, and each call
     * appends a new set of items to mKeyValueItemList.
     */
    public KeyValueView build() {
        FormAdapter formAdapter = new FormAdapter();
        Stream.of(mKeyValueDataList).forEach( bean -> {

            KeyValueItem item = new KeyValueItem(mContext).setKeyText(bean.getKey())
                .setKeyTextColor(mKeyTextColor)
                .setKeyTextSize(mKeyTextSizeRes)
                .setSeparatorTextColor(mSeparatorTextColor)
                .setSeparatorTextSize(mSeparatorTextSizeRes)
                .setValueText(bean.getValue())
                .setValueTextColor(mValueTextColor)
                .setValueTextSize(mValueTextSizeRes)
                .setValueTextGravity(mValueTextGravity)
                .setPaddingBottom(mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_4));

            if (mIconResourceId != 0) {
                item.setIcon(mIconResourceId, mIconSpacingResourceId);
            }
            if (!TextUtils.isEmpty(mSeparatorText)) {
                item.setSeparatorText(mSeparatorText);
            }

            if (mIsItemSingleLine) {
                TextView tvKey = item.getKey();
                tvKey.setMaxLines(1);
                tvKey.setEllipsize(TextUtils.TruncateAt.END);
                TextView tvValue = item.getValue();
                tvValue.setMaxLines(1);
                tvValue.setEllipsize(TextUtils.TruncateAt.END);
            }

            TextView key = item.getKey();
            if (mIsWidthFromSetting) {
                int iconWidth = mIconResourceId != 0 ? mIconWidth : 0;
                // The extra width is the icon's intrinsic width plus the icon spacing dimension.
                if (mIconSpacingResourceId != 0) {
                    iconWidth += mContext.getResources()
                        .getDimensionPixelSize(mIconSpacingResourceId);
                }
                // The width is computed only while it is still 0. For example, length 5 with a
                // 14px text size gives 70px, clamped to the screen width. Later beans reuse that
                // 70px plus the icon allowance.
                if (mKeyWidth == 0) {
                    int keyTextLength = mKeyTextLength != 0 ? mKeyTextLength : 5;
                    mKeyWidth = keyTextLength * mContext.getResources()
                        .getDimensionPixelSize(mKeyTextSizeRes);
                    if (mKeyWidth > ScreenUtils.getScreenWidth((Activity) mContext)) {
                        mKeyWidth = ScreenUtils.getScreenWidth((Activity) mContext);
                    }
                }
                key.getLayoutParams().width = mKeyWidth + iconWidth;
            } else if (mAutoAlignKey) {

                // Each bean adds one entry and its listener removes one, so duplicate key texts
                // still balance out to an empty list.
                mKeyWidthWorkingList.add(bean.getKey());
                key.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Re-checks the flag because setKeyTextViewWidth may have been called
                        // after build but before layout; in that case the explicit width is kept.
                        if (!mIsWidthFromSetting) {
                            if (key.getWidth() > mKeyWidth) {
                                try {
                                    mKeyWidth = key.getWidth();
                                } catch (Exception ex) {
                                    mKeyWidth = (int) (ScreenUtils.getScreenWidth((Activity) mContext)
                                        * 0.2F);
                                    Timber.e(ex);
                                }
                            }
                        }
                        // Removing the listener makes each key report only once, so later layout
                        // passes cannot keep reapplying widths.
                        item.getKey().getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                        mKeyWidthWorkingList.remove(bean.getKey());
                        updateViewWidth();
                    }
                });
            }

            mKeyValueItemList.add(item);
            formAdapter.addItem(item);
        });

        mKeyValueContainer.setAdapter(formAdapter);
        return this;
    }

    /**
     * Empties only the queued data; items already created by build stay in the adapter and in
     * mKeyValueItemList.
     */
    public KeyValueView clear() {
        mKeyValueDataList.clear();
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_key_value;
    }

    public KeyValueView setAutoAlignKey(boolean isAuto) {
        mAutoAlignKey = isAuto;
        return this;
    }

    /**
     * The icon's intrinsic width is captured here for build's width allowance. If the drawable
     * cannot be loaded, the previously captured width is kept.
     */
    public KeyValueView setIconResource(int resId) {
        mIconResourceId = resId;
        if (mIconResourceId != 0) {
            Drawable drawable = ContextCompat.getDrawable(mContext, mIconResourceId);
            if (drawable != null) {
                mIconWidth = drawable.getIntrinsicWidth();
            }
        }
        return this;
    }

    public KeyValueView setIconSpacing(int resId) {
        mIconSpacingResourceId = resId;
        return this;
    }

    public KeyValueView setIsItemSingleLine(boolean isSingleLine) {
        mIsItemSingleLine = isSingleLine;
        return this;
    }

    public KeyValueView setKeyTextColor(int color) {
        mKeyTextColor = color;
        return this;
    }

    public KeyValueView setKeyTextSize(int resId) {
        mKeyTextSizeRes = resId;
        return this;
    }

    /**
     * Forces the fixed-width branch with this exact pixel width, skipping the text-length
     * calculation because the width is no longer 0.
     */
    public KeyValueView setKeyTextViewWidth(int width) {
        mIsWidthFromSetting = true;
        mKeyWidth = width;
        return this;
    }

    /**
     * A length of 0 switches to measured auto-alignment and leaves the stored length untouched;
     * any other value turns on the fixed branch.
     */
    public KeyValueView setKeyTextWidthByTextLength(int textLength) {
        if (textLength == 0) {
            mIsWidthFromSetting = false;
        } else {
            mIsWidthFromSetting = true;
            mKeyTextLength = textLength;
        }
        return this;
    }

    /**
     * Applies one color to key, separator and value alike; the individual setters can override any
     * of them afterwards.
     */
    public KeyValueView setKeyValueTextColor(int color) {
        mKeyTextColor = color;
        mSeparatorTextColor = mKeyTextColor;
        mValueTextColor = mKeyTextColor;
        return this;
    }

    public KeyValueView setKeyValueTextSize(int resId) {
        mKeyTextSizeRes = resId;
        mSeparatorTextSizeRes = mKeyTextSizeRes;
        mValueTextSizeRes = mKeyTextSizeRes;
        return this;
    }

    public KeyValueView setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * A 0 id is ignored and keeps the current separator. An empty separator string is never
     * applied in build.
     */
    public KeyValueView setSeparator(int resId) {
        if (resId != 0) {
            mSeparatorText = mContext.getString(resId);
        }
        return this;
    }

    public KeyValueView setSeparator(String text) {
        mSeparatorText = text;
        return this;
    }

    public KeyValueView setSeparatorTextColor(int color) {
        mSeparatorTextColor = color;
        return this;
    }

    public KeyValueView setSeparatorTextSize(int resId) {
        mSeparatorTextSizeRes = resId;
        return this;
    }

    public KeyValueView setValueTextColor(int color) {
        mValueTextColor = color;
        return this;
    }

    public KeyValueView setValueTextGravity(int gravity) {
        mValueTextGravity = gravity;
        return this;
    }

    public KeyValueView setValueTextSize(int resId) {
        mValueTextSizeRes = resId;
        return this;
    }
}
