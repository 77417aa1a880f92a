/*
 * Builds a horizontally paged strip of information cells from a list of InformationModel objects.
 * setData and the chained setters only store values. build turns them into InformationItem views,
 * puts mItemPerPage of them on each FormView page, and hands the pages to the pager and its
 * CircleIndicator through a GeneralPagerAdapter. Indicator visibility depends on the page count
 * found in build and on the login cover set by setLoginCoverVisibility; mPagerIndicatorShouldHide
 * carries the first to the second. mInformationItemList keeps the built cells in model order, so
 * setTitleSourceData and getInformationItem can reach them later by index.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;
import com.ixvovo.wmaformview.items.LineItem;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public class InformationBar extends BaseItem {
  protected RelativeLayout mRootLayout;
  protected WrapContentHeightViewPager mPager;
  protected CircleIndicator mIndicator;
  protected TextView mNeedLoginCover;
  private Context mContext;
  // Models appended by setData; build reads this list but never clears it.
  private List<InformationModel> mInformationModelList = new ArrayList<>();
  // Cells from the last build, each at the same index as the model it came from; build clears it
  // first.
  private List<InformationItem> mInformationItemList = new ArrayList<>();
  private int mTopPrefixColor;
  private int mTopSuffixColor;
  private int mTopTitleColor;
  private int mBottomPrefixColor;
  private int mBottomSuffixColor;
  private int mBottomTitleColor;
  // Cells per page; build treats 0 or a negative value as 2.
  private int mItemPerPage;
  private int mTopBottomMargin;
  private boolean mItemTopIndicatorVisible;
  private boolean mItemBottomIndicatorVisible;
  private boolean mHideInformationItemDivider;
  // Set by build when there are fewer than two pages, so that hiding the login cover does not
  // bring back the indicator for a single page.
  private boolean mPagerIndicatorShouldHide;
  // The pager's bottom margin from the layout, saved before build can set it to 0 so that a later
  // build with several pages can restore it.
  private int mPagerBottomMargin;
  private OnInformationItemClickListener mItemClickListener;
  private OnInformationLoginCoverClickListener mLoginCoverClickListener;

  // defineView must run before the margin is read because it assigns mPager. All six text colours
  // start from the same theme colour, and the setters may override them before build.
  public InformationBar(Context context) {
    super(context);
    defineView();
    mPagerBottomMargin = ((RelativeLayout.LayoutParams) mPager.getLayoutParams()).bottomMargin;
    ButterKnife.bind(this, getView());

    // 初始化顏色
    mContext = context;
    mItemPerPage = 2;
    mTopPrefixColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));
    mTopSuffixColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));
    mTopTitleColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));
    mBottomPrefixColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));
    mBottomSuffixColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));
    mBottomTitleColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text"));

    // 初始化登入遮罩
    // 設定點擊事件
    mNeedLoginCover.setOnClickListener(v -> {
      if (mLoginCoverClickListener != null) {
        mLoginCoverClickListener.onClick();
      }
    });

    // 設定文字
    mNeedLoginCover.setText(AppManager.getInstance().getStringId("g_info_b_login"));

    // 設定文字色
    mNeedLoginCover.setTextColor(AppManager.getInstance().getColor("foreground_text_main"));

    // 設定背景顏色
    mNeedLoginCover.setBackgroundColor(AppManager.getInstance().getColor("home_top_information_background"));
  }

  private void defineView() {
    mRootLayout = getView().findViewById(IdResources.root_layout);
    mPager = getView().findViewById(IdResources.pager);
    mIndicator = getView().findViewById(IdResources.indicator);
    mNeedLoginCover = getView().findViewById(IdResources.login_cover);
  }

  // A model counts as empty only if both the top and the bottom have neither a title source nor a
  // title, and its button id is 0. build uses this to skip the divider and blank the placeholder
  // titles.
  private boolean isModelEmpty(InformationModel model) {
    return (TextUtils.isEmpty(model.getTop().getTitle_source()) &&
        TextUtils.isEmpty(model.getTop().getTitle(mContext))) &&
        (TextUtils.isEmpty(model.getBottom().getTitle_source()) &&
        TextUtils.isEmpty(model.getBottom().getTitle(mContext))) &&
        (model.getButton().getButton_id() == 0);
  }

  // Rebuilds every page from the models on each call. A new page starts at each index divisible by
  // the per-page count, and later cells join that page's adapter. For example, five models at two
  // per page start pages at indexes 0, 2 and 4, which gives three pages with the last holding one
  // cell. Styling setters must be called before this, because their values are read only here.
  public void build() {
    // 清除 item list
    if (!mInformationItemList.isEmpty()) {
      mInformationItemList.clear();
    }

    // 按照每頁幾則產生對應數量的 FormView 跟 FormAdapter
    FormAdapter currentFormAdapter = new FormAdapter();
    List<View> viewList = new ArrayList<>();
    int maxItemCount = mItemPerPage > 0 ? mItemPerPage : 2;

    for (int i = 0; i < mInformationModelList.size(); i++) {
      InformationModel model = mInformationModelList.get(i);
      InformationItem informationItem = new InformationItem(mContext)
          .setTopPrefixText(model.getTop().getPrefix(mContext))
          .setTopPrefixTextColor(mTopPrefixColor)
          .setTopPrefixTextSize(DimenRes.s)
          .setTopSuffixText(model.getTop().getSuffix(mContext))
          .setTopSuffixTextColor(mTopSuffixColor)
          .setTopSuffixTextSize(DimenRes.s)
          .setBottomPrefixText(model.getBottom().getPrefix(mContext))
          .setBottomPrefixTextColor(mBottomPrefixColor)
          .setBottomPrefixTextSize(DimenRes.s)
          .setBottomSuffixText(model.getBottom().getSuffix(mContext))
          .setBottomSuffixTextColor(mBottomSuffixColor)
          .setBottomSuffixTextSize(DimenRes.s)
          .setTopTitleTextColor(mTopTitleColor)
          .setTopTitleTextSize(DimenRes.s)
          .setBottomTitleTextSize(DimenRes.xl)
          .setBottomTitleTextColor(mBottomTitleColor)
          .setTopBottomMargin(mTopBottomMargin)
          .setOnClickListener(view -> {
            if(mItemClickListener != null) {
              mItemClickListener.onClick(model);
            }
          });

      // A missing title leaves the placeholder text that InformationItem sets in its constructor.
      if (!TextUtils.isEmpty(model.getTop().getTitle(mContext))) {
        informationItem.setTopTitleText(model.getTop().getTitle(mContext));
      }

      if (!TextUtils.isEmpty(model.getBottom().getTitle(mContext))) {
        informationItem.setBottomTitleText(model.getBottom().getTitle(mContext));
      }

      // 設定箭頭圖案
      if (model.getTop().isIndicator_visible()) {
        informationItem.setTopIndicatorImage(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
      }
      if (model.getBottom().isIndicator_visible()) {
        informationItem.setBottomIndicatorImage(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
      }

      // 因為要塞在一起，所以要等份寬度
      informationItem.getRootLayout()
          .setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

      // First cell of a page: a fresh FormView and adapter are made, and currentFormAdapter then
      // collects the page's other cells until the next multiple of maxItemCount.
      if (i % maxItemCount == 0) {
        FormView currentFormView = new FormView(mContext);
        currentFormAdapter = new FormAdapter();
        currentFormView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // ViewPager 內的 itemPerPage 必須是水平排列
        currentFormView.setOrientation(LinearLayout.HORIZONTAL);

        currentFormAdapter.addItem(informationItem);
        currentFormView.setAdapter(currentFormAdapter);
        viewList.add(currentFormView);
      } else {
        // A divider goes before each non-empty cell that is not first on its page. An empty model
        // gets no divider and has its placeholder titles blanked, but an empty model that opens a
        // page keeps its placeholders.
        if (!isModelEmpty(model)) {
          if (!mHideInformationItemDivider) {
            // 在 item 之間加入分隔線
            int height = mContext.getResources().getDimensionPixelSize(DimenRes.common_margin_size_10);
            // With zero width and weight 0.01, the line takes a thin slice of the row next to
            // cells of weight 1. The vertical margins keep it shorter than the cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.01f);
            params.setMargins(0, height, 0, height);
            LineItem lineItem = new LineItem(mContext);
            lineItem.setBackgroundColor(ContextCompat
                .getColor(mContext, AppManager.getInstance().getColorId("common_list_separate_line")));
            lineItem.getView().setLayoutParams(params);
            currentFormAdapter.addItem(lineItem);
          }
        } else {
          informationItem.setTopTitleText("")
              .setBottomTitleText("");
        }

        currentFormAdapter.addItem(informationItem);
        // The page's FormView has held this adapter since its first cell, so it is told about the
        // added items.
        currentFormAdapter.notifyChanged();
      }

      // A cell is added for every model, so index i here matches index i in mInformationModelList.
      mInformationItemList.add(informationItem);
    }

    // 若不到兩頁，將 mPager 的 bottomMargin 設為 0，隱藏 indicator 並記錄於 mPagerIndicatorShouldHide
    if (viewList.size() < 2) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
      params.bottomMargin = 0;
      mIndicator.setVisibility(View.GONE);
      mPagerIndicatorShouldHide = true;
    } else {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPager.getLayoutParams();
      params.bottomMargin = mPagerBottomMargin;
      mPagerIndicatorShouldHide = false;
      // The login cover takes precedence: while it is shown, the indicator stays hidden even when
      // there are several pages.
      if (mNeedLoginCover.getVisibility() != View.VISIBLE) {
        mIndicator.setVisibility(View.VISIBLE);
      }
    }

    // 建立 pager adapter;
    GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(viewList);
    mPager.setAdapter(pagerAdapter);
    mIndicator.setViewPager(mPager);
  }

  @Override
  public String getErrorMsg() {
    return null;
  }

  // The index follows model order. It is valid only after build, and an index outside the built
  // list throws.
  public InformationItem getInformationItem(int index) {
    return mInformationItemList.get(index);
  }

  @Override
  public int getLayoutId() {
    return LayoutRes.formview_item_information_bar;
  }

  public InformationBar setBackgroundColor(int color) {
    mRootLayout.setBackgroundColor(color);
    return this;
  }

  // Appends to the models already held rather than replacing them; build must run afterwards for
  // them to appear.
  public InformationBar setData(List<InformationModel> infoModelList) {
    mInformationModelList.addAll(infoModelList);
    return this;
  }

  public InformationBar setHideInformationItemDivider(boolean hideInformationItemDivider) {
    mHideInformationItemDivider = hideInformationItemDivider;

    return this;
  }

  public InformationBar setItemBottomIndicatorVisibility(boolean itemBottomIndicatorVisible) {
    mItemBottomIndicatorVisible = itemBottomIndicatorVisible;

    return this;
  }

  public InformationBar setItemBottomPrefixColor(int itemBottomPrefixColor) {
    mBottomPrefixColor = itemBottomPrefixColor;

    return this;
  }

  public InformationBar setItemBottomSuffixColor(int itemBottomSuffixColor) {
    mBottomSuffixColor = itemBottomSuffixColor;

    return this;
  }

  public InformationBar setItemBottomTitleColor(int itemBottomTitleColor) {
    mBottomTitleColor = itemBottomTitleColor;

    return this;
  }

  public InformationBar setItemClickListener(OnInformationItemClickListener itemClickListener) {
    mItemClickListener = itemClickListener;

    return this;
  }

  // Values below 1 are replaced by 2 when build runs.
  public InformationBar setItemPerPage(int itemPerPage) {
    mItemPerPage = itemPerPage;

    return this;
  }

  public InformationBar setItemTopIndicatorVisibility(boolean itemTopIndicatorVisible) {
    mItemTopIndicatorVisible = itemTopIndicatorVisible;

    return this;
  }

  public InformationBar setItemTopPrefixColor(int itemTopPrefixColor) {
    mTopPrefixColor = itemTopPrefixColor;

    return this;
  }

  public InformationBar setItemTopSuffixColor(int itemTopSuffixColor) {
    mTopSuffixColor = itemTopSuffixColor;

    return this;
  }

  public InformationBar setItemTopTitleColor(int itemTopTitleColor) {
    mTopTitleColor = itemTopTitleColor;

    return this;
  }

  public InformationBar setLoginCoverClickListener(OnInformationLoginCoverClickListener loginCoverClickListener) {
    mLoginCoverClickListener = loginCoverClickListener;

    return this;
  }

  // Showing the cover always hides the indicator. Hiding the cover shows the indicator again only
  // if the last build found two or more pages.
  public InformationBar setLoginCoverVisibility(boolean visible) {
    if (visible) {
      mNeedLoginCover.setVisibility(View.VISIBLE);
      mIndicator.setVisibility(View.GONE);
    } else {
      mNeedLoginCover.setVisibility(View.GONE);

      if (!mPagerIndicatorShouldHide) {
        mIndicator.setVisibility(View.VISIBLE);
      }
    }

    return this;
  }

  public InformationBar setNeedLoginTextColor(int color) {
    mNeedLoginCover.setTextColor(color);

    return this;
  }

  // Takes a dimension resource id, not a size; 0 is ignored. The pixel size is applied in
  // COMPLEX_UNIT_PX so it is not scaled a second time.
  public InformationBar setNeedLoginTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mNeedLoginCover.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }
    return this;
  }

  // The value goes to View.setPadding unchanged, as pixels.
  public InformationBar setPadding(int padding) {
    mRootLayout.setPadding(padding, padding, padding, padding);

    return this;
  }

  // The values go to the root layout as pixels, with start and end passed as left and right.
  public InformationBar setPadding(int start, int top, int end, int bottom) {
    mRootLayout.setPadding(start, top, end, bottom);

    return this;
  }

  // Updates, in place, each built cell whose model has the given top or bottom title source, so
  // build must have run for the current models to keep indexes aligned. A non-empty title replaces
  // that half's title. A null or empty title clears its title, prefix and suffix. Nothing changes
  // when there are no models or no built cells.
  public InformationBar setTitleSourceData(String source, String title) {
    if (mInformationModelList.isEmpty() || mInformationItemList.isEmpty()) {
      return this;
    }

    Stream.of(mInformationModelList)
        .forEachIndexed((idx, model) -> {
          InformationItem informationItem = mInformationItemList.get(idx);

          if (TextUtils.equals(model.getTop().getTitle_source(), source)) {
            if (!TextUtils.isEmpty(title)) {
              informationItem.setTopTitleText(title);
            } else {
              informationItem.setTopTitleText("");
              informationItem.setTopSuffixText("");
              informationItem.setTopPrefixText("");
            }
          }

          if (TextUtils.equals(model.getBottom().getTitle_source(), source)) {
            if (!TextUtils.isEmpty(title)) {
              informationItem.setBottomTitleText(title);
            } else {
              informationItem.setBottomTitleText("");
              informationItem.setBottomSuffixText("");
              informationItem.setBottomPrefixText("");
            }
          }
        });

    return this;
  }

  // Pixels, passed to each cell at the next build as the top margin of its bottom title.
  public InformationBar setTopBottomMargin(int topBottomMargin) {
    mTopBottomMargin = topBottomMargin;

    return this;
  }

  // Receives the model behind the clicked cell.
  public interface OnInformationItemClickListener {
    void onClick(InformationModel informationModel);
  }

  public interface OnInformationLoginCoverClickListener {
    void onClick();
  }
}
