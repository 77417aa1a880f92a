/*
 * Builds a rounded record card with an optional icon, a title, an amount and an embedded list of
 * key/value rows. The icon, title and amount setters change their views at once, while the
 * key/value data and its styling are only stored in fields. build() passes those fields to a new
 * KeyValueView, wraps it in a new FormAdapter and installs that on the nested FormView. So build()
 * must come after all key/value setters, and must run again after any later change to them.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class RecordView extends BaseItem {

    private RelativeLayout mRootLayout;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mAmount;
    private FormView mKeyValueForm;

    /**
     * Grows with each call to setKeyValueData, and nothing here clears it.
     */
    private List<KeyValueBean> mKeyValueBeanList = new ArrayList<>();

    /**
     * The key, separator and value styling defaults come from initView and are read only by
     * build().
     */
    private int mKeyTextColor;
    private int mKeyTextSizeRes;
    private int mSeparatorTextColor;
    private int mSeparatorTextSizeRes;
    private int mValueTextColor;
    private int mValueTextSizeRes;
    private int mKeyWidth;
    private String mSeparatorText;

    private Context mContext;

    public RecordView(Context context) {
        super(context);
        mContext = context;
        defineView(getView());
        initView();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_record_view;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    private void defineView(View view) {
        // The inflated root itself is used as the root layout, so the layout's top-level view must
        // be a RelativeLayout or this cast throws.
        mRootLayout = (RelativeLayout) view;
        mIcon = view.findViewById(IdResources.icon);
        mTitle = view.findViewById(IdResources.label);
        mAmount = view.findViewById(IdResources.amount);
        mKeyValueForm = view.findViewById(IdResources.key_value_form);
    }

    private void initView() {
        mRootLayout.setBackground(ThemeDrawables.getInstance().getRoundedBackground());

        // All three text roles start with the same theme color and the same dimension resource, so
        // they look identical until a setter overrides one.
        mKeyTextColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));
        mKeyTextSizeRes = DimenRes.listSecondTextSize;
        mSeparatorTextColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));
        mSeparatorTextSizeRes = DimenRes.listSecondTextSize;
        mValueTextColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));
        mValueTextSizeRes = DimenRes.listSecondTextSize;
    }

    public RecordView setIcon(int resId) {
        // A zero resId is ignored, and the icon is never hidden again, so an earlier icon stays
        // visible.
        if (resId != 0) {
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(resId);
        }
        return this;
    }

    public RecordView setIcon(String iconUrl) {
        // Null or empty URLs are skipped; any other URL is handed to ImageHelper for loading.
        if (!TextUtils.isEmpty(iconUrl)) {
            mIcon.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(mContext, mIcon, iconUrl);
        }
        return this;
    }

    public RecordView setTitleText(int resId) {
        if (resId != 0) {
            mTitle.setText(resId);
        }
        return this;
    }

    public RecordView setTitleText(String text) {
        // Unlike the int overload, this sets the text without any check, so null or empty text
        // clears the title.
        mTitle.setText(text);
        return this;
    }

    public RecordView setTitleTextSize(int resId) {
        if (resId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public RecordView setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public RecordView setAmountText(int resId) {
        if (resId != 0) {
            mAmount.setText(resId);
        }
        return this;
    }

    public RecordView setAmountText(String text) {
        mAmount.setText(text);
        return this;
    }

    public RecordView setAmountTextSize(int resId) {
        if (resId != 0) {
            mAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(resId));
        }
        return this;
    }

    public RecordView setAmountTextColor(int color) {
        mAmount.setTextColor(color);
        return this;
    }

    public RecordView setKeyValueData(List<KeyValueBean> keyValueBeanList) {
        // Appends rather than replaces, so two calls with two rows each give four rows at the next
        // build(). A null list makes addAll throw NullPointerException.
        mKeyValueBeanList.addAll(keyValueBeanList);
        return this;
    }

    public RecordView setKeyTextSize(int resId) {
        // Stored as a resource id and forwarded by build() without a check; unlike
        // setTitleTextSize, there is no zero test here.
        mKeyTextSizeRes = resId;
        return this;
    }

    public RecordView setKeyTextColor(int color) {
        mKeyTextColor = color;
        return this;
    }

    public RecordView setSeparatorTextSize(int resId) {
        mSeparatorTextSizeRes = resId;
        return this;
    }

    public RecordView setSeparatorTextColor(int color) {
        mSeparatorTextColor = color;
        return this;
    }

    public RecordView setValueTextSize(int resId) {
        mValueTextSizeRes = resId;
        return this;
    }

    public RecordView setValueTextColor(int color) {
        mValueTextColor = color;
        return this;
    }

    public RecordView setKeyTextViewWidth(int width) {
        mKeyWidth = width;
        return this;
    }

    public RecordView setSeparator(int resId) {
        // A zero resId keeps whatever separator was set before, and that starts as null.
        if (resId != 0) {
            mSeparatorText = mContext.getString(resId);
        }
        return this;
    }

    public RecordView setSeparator(String separatorText) {
        mSeparatorText = separatorText;
        return this;
    }

    public RecordView build() {
        // Each call creates a fresh adapter and KeyValueView from the current fields and replaces
        // the form's adapter. Repeated builds therefore do not stack views, but the whole
        // accumulated list is rendered each time.
        FormAdapter formAdapter = new FormAdapter();
        KeyValueView keyValueView = new KeyValueView(mContext).setKeyTextSize(mKeyTextSizeRes).setKeyTextColor(mKeyTextColor)
                .setSeparator(mSeparatorText).setSeparatorTextSize(mSeparatorTextSizeRes).setSeparatorTextColor(mSeparatorTextColor)
                .setValueTextSize(mValueTextSizeRes).setValueTextColor(mValueTextColor).setKeyTextViewWidth(mKeyWidth)
                .addKeyValueDataList(mKeyValueBeanList).build();

        formAdapter.addItem(keyValueView);
        mKeyValueForm.setAdapter(formAdapter);
        return this;
    }

}
