/*
 * Builds a form item showing a title, a grid holding at most rowCount entries, and an optional
 * read-more button. The caller chains setters: setRowCount comes first, because each set*List call
 * truncates with the current rowCount and creates a new adapter of the matching kind. build comes
 * last, because it attaches that adapter and a grid sized by rowCount. Item and read-more
 * listeners are read only when a click happens, so they can be set in any order before then.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbrand.LayoutResources;
import com.ixvovo.mmrmbrand.ResourceIds;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.List;

public class BrandMoreInformation extends BaseItem {

    private GenericRecyclerViewAdapter adapter;
    private boolean btnReadMoreVisible = false;
    private Context mContext;
    private OnItemClickListener itemClickListener;
    private OnReadMoreClickListener readMoreClickListener;
    /**
     * Used both as the number of entries kept from a list and as the span count of the
     * GridLayoutManager.
     */
    private int rowCount = 2;
    protected TextView mTitle;
    protected TextView mBtnReadMore;
    protected RecyclerView mRecyclerView;

    public BrandMoreInformation(Context context) {
        super(context);
        mContext = context;
        defineView();
        // defineView must run before this line, because mBtnReadMore is null until it has been
        // looked up.
        mBtnReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"), 0);
    }

    private void defineView() {
        mTitle = getView().findViewById(ResourceIds.title);
        mBtnReadMore = getView().findViewById(ResourceIds.btn_read_more);
        mRecyclerView = getView().findViewById(ResourceIds.more_info_recycler_view);
    }

    public BrandMoreInformation build() {

        // rowCount is the span count, so with the default of 2 the two kept entries sit side by
        // side.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, rowCount);

        mRecyclerView.setLayoutManager(layoutManager);
        // Attaches whatever adapter the last set*List call created, or null if none was called.
        mRecyclerView.setAdapter(adapter);

        // build only ever shows the button and never hides it. When the flag is false, the button
        // keeps the visibility it has from the layout.
        if (btnReadMoreVisible) {
            mBtnReadMore.setVisibility(View.VISIBLE);
            mBtnReadMore.setOnClickListener(v -> {
                if (readMoreClickListener != null) readMoreClickListener.onClick();
            });
        }
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.brand_view_brand_more_information;
    }

    public BrandMoreInformation setCouponActivityItemBeanList(List<CouponActivityInformationBean> couponActivityItemBeanList) {

        // For example, 5 coupons with rowCount 2 set the flag, and only the first 2 coupons are
        // passed to the adapter.
        if (couponActivityItemBeanList != null && couponActivityItemBeanList.size() > rowCount)
            btnReadMoreVisible = true;

        // subList returns a view backed by the caller's list, not a copy.
        List<CouponActivityInformationBean> subList = couponActivityItemBeanList.size() > rowCount ?
                couponActivityItemBeanList.subList(0, rowCount) :
                couponActivityItemBeanList;

        // Each list setter replaces the adapter, so only the last set*List call before build takes
        // effect. The positions reported to the listener index into the truncated list.
        adapter = new CouponActivityAdapter(mContext, position -> {
            if (itemClickListener != null)
                itemClickListener.onItemClick(position);
        });
        adapter.addAll(subList);
        return this;
    }

    public BrandMoreInformation setNewsItemBeanList(List<CMSSearchListItemBean> newsItemBeanList) {

        if (newsItemBeanList != null && newsItemBeanList.size() > rowCount) btnReadMoreVisible = true;

        List<CMSSearchListItemBean> subList = newsItemBeanList.size() > rowCount ?
                newsItemBeanList.subList(0, rowCount) :
                newsItemBeanList;

        // Same truncate-and-replace steps as the coupon setter, using a NewsAdapter.
        adapter = new NewsAdapter(mContext, position -> {
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        });
        adapter.addAll(subList);
        return this;
    }

    public BrandMoreInformation setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public BrandMoreInformation setOnReadMoreClickListener(OnReadMoreClickListener readMoreClickListener) {
        this.readMoreClickListener = readMoreClickListener;
        return this;
    }

    public BrandMoreInformation setPointActivityItemBeanList(List<PointActivityInformationBean> pointActivityItemBeanList) {

        if (pointActivityItemBeanList != null && pointActivityItemBeanList.size() > rowCount)
            btnReadMoreVisible = true;

        List<PointActivityInformationBean> subList = pointActivityItemBeanList.size() > rowCount ?
                pointActivityItemBeanList.subList(0, rowCount) :
                pointActivityItemBeanList;

        // Same truncate-and-replace steps, using a PointActivityAdapter.
        adapter = new PointActivityAdapter(mContext, position -> {
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        });
        adapter.addAll(subList);
        return this;
    }

    public BrandMoreInformation setReadMoreText(String text) {
        mBtnReadMore.setText(text);
        return this;
    }

    public BrandMoreInformation setReadMoreText(@StringRes int readMoreTextStringRes) {
        // A resource id of 0 means no text was given, so the current text is left as it is.
        if (readMoreTextStringRes != 0)
            mBtnReadMore.setText(readMoreTextStringRes);
        return this;
    }

    public BrandMoreInformation setReadMoreTextColor(@ColorInt int color) {
        mBtnReadMore.setTextColor(color);
        return this;
    }

    public BrandMoreInformation setReadMoreTextSize(@DimenRes int textSizeDimenRes) {
        if (textSizeDimenRes != 0)
            mBtnReadMore.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimensionPixelSize(textSizeDimenRes));
        return this;
    }

    public BrandMoreInformation setRowCount(int rowCount) {
        // Affects only later set*List and build calls; an adapter that already exists keeps its
        // earlier truncation.
        this.rowCount = rowCount;
        return this;
    }

    public BrandMoreInformation setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public BrandMoreInformation setTitleText(@StringRes int textStringRes) {
        mTitle.setText(textStringRes);
        return this;
    }

    public BrandMoreInformation setTitleTextColor(@ColorInt int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public BrandMoreInformation setTitleTextSize(@DimenRes int textSizeDimenRes) {
        if (textSizeDimenRes != 0)
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeDimenRes));
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnReadMoreClickListener {
        void onClick();
    }
}
