/*
 * Home-screen form item for a titled vertical list of news entries with a "view all" button. The
 * constructor binds the views, builds a vertical list with spacing dividers, and connects adapter
 * item clicks and the button to listener fields. Those fields are looked up at click time, so the
 * chained setters can be called in any order. A clicked entry's link block, not the entry itself,
 * is passed on.
 */
package com.ixvovo.knn.view.formItem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.knn.app.R;
import com.ixvovo.knn.view.home.HomeNewsAdapter;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.List;

public class HomeNewsItem extends BaseItem {
    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.btn_view_all)
    TextView mBtnViewAll;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private HomeNewsAdapter newsAdapter;
    private NewsLinkClickListener linkClickListener;
    private NewsViewAllListener viewAllListener;

    public HomeNewsItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());

        // Vertical layout, unlike the horizontal coupon row that shares the same item layout file.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        // Sizes are the reverse of the coupon row's: 0 first and the padding second, which fits
        // dividers stacked between rows.
        Drawable verticalDivider = Utility.generateDividerDrawable(context, 0, context.getResources().getDimensionPixelSize(R.dimen.common_padding_10));
        dividerItemDecoration.setDrawable(verticalDivider);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        newsAdapter = new HomeNewsAdapter(context);
        // Passes on only getLink_block of the clicked bean; the null check ignores clicks until
        // setLinkClickListener is called.
        newsAdapter.setItemClickListener(bean -> {
            if (linkClickListener != null) {
                linkClickListener.onLinkClick(bean.getLink_block());
            }
        });
        mRecyclerView.setAdapter(newsAdapter);

        // No action until setViewAllListener supplies a handler, because of the null check.
        mBtnViewAll.setOnClickListener(v -> {
            if (viewAllListener != null) {
                viewAllListener.onClick();
            }
        });
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // The same layout as HomeCouponActivityItem, so both bindings look up the same four ids.
        return R.layout.view_home_view_all_item;
    }

    public HomeNewsItem setNewsList(List<CMSSearchListItemBean> dataList) {
        // Clears first, so a refresh replaces the list rather than appending to it.
        newsAdapter.clear();
        newsAdapter.addAll(dataList);
        return this;
    }

    public HomeNewsItem setLinkClickListener(NewsLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
        return this;
    }

    public HomeNewsItem setViewAllListener(NewsViewAllListener viewAllListener) {
        this.viewAllListener = viewAllListener;
        return this;
    }

    public HomeNewsItem setTitleText(String title) {
        mTitleText.setText(title);
        return this;
    }

    public HomeNewsItem setViewAllText(String title) {
        mBtnViewAll.setText(title);
        return this;
    }

    public HomeNewsItem setRootVisible(boolean visible) {
        // GONE collapses the whole section, so the form leaves no gap where it was.
        mRootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public interface NewsViewAllListener {
        void onClick();
    }

    public interface NewsLinkClickListener {
        void onLinkClick(LinkBlockBean linkBlockBean);
    }
}
