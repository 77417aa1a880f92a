/*
 * One information cell with a top row and a bottom row, each made of an icon, prefix, title,
 * suffix and indicator that defineView finds in the layout. Both titles start with a theme
 * placeholder string, which stays until a setter replaces it. Every setter returns this so calls
 * can chain. Overloads that take an int resource id skip 0, while the String overloads apply the
 * text as given, including empty text.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.wmaformview.items.BaseItem;

@SuppressWarnings("FieldCanBeLocal")
public class InformationItem extends BaseItem {
  protected ConstraintLayout mRootLayout;
  protected ImageView mTopIcon;
  protected TextView mTopPrefix;
  protected TextView mTopTitle;
  protected TextView mTopSuffix;
  protected ImageView mTopIndicator;
  protected ImageView mBottomIcon;
  protected TextView mBottomPrefix;
  protected TextView mBottomTitle;
  protected TextView mBottomSuffix;
  protected ImageView mBottomIndicator;
  protected Barrier mTopBottomBarrier;
  private Context mContext;

  /**
   * defineView runs first because the placeholder text needs mTopTitle and mBottomTitle.
   */
  public InformationItem(Context context) {
    super(context);

    defineView();
    mContext = context;

    // 內容初始化設定 Placeholder
    mTopTitle.setText(AppManager.getInstance().getStringId("g_info_titleplaceholder"));
    mBottomTitle.setText(AppManager.getInstance().getStringId("g_info_titleplaceholder"));
  }

  private void defineView() {
    mRootLayout = getView().findViewById(IdResources.root_layout);
    mTopIcon = getView().findViewById(IdResources.top_icon);
    mTopPrefix = getView().findViewById(IdResources.top_prefix);
    mTopTitle = getView().findViewById(IdResources.top_title);
    mTopSuffix = getView().findViewById(IdResources.top_suffix);
    mTopIndicator = getView().findViewById(IdResources.top_indicator);
    mBottomIcon = getView().findViewById(IdResources.bottom_icon);
    mBottomPrefix = getView().findViewById(IdResources.bottom_prefix);
    mBottomTitle = getView().findViewById(IdResources.bottom_title);
    mBottomSuffix = getView().findViewById(IdResources.bottom_suffix);
    mBottomIndicator = getView().findViewById(IdResources.bottom_indicator);
    mTopBottomBarrier = getView().findViewById(IdResources.top_bottom_barrier);
  }

  @Override
  public String getErrorMsg() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return LayoutRes.formview_item_information_item;
  }

  /**
   * InformationBar replaces this view's layout params so that each cell gets an equal share of the
   * page width.
   */
  public ConstraintLayout getRootLayout() {
    return mRootLayout;
  }

  public InformationItem setBackgroundColor(int color) {
    mRootLayout.setBackgroundColor(color);

    return this;
  }

  /**
   * Takes a drawable resource id and makes it the root background, replacing any colour set by
   * setBackgroundColor.
   */
  public InformationItem setBackgroundImage(int drawableRes) {
    mRootLayout.setBackgroundResource(drawableRes);

    return this;
  }

  /**
   * An id of 0 leaves the current icon in place rather than clearing it.
   */
  public InformationItem setBottomIconImage(int drawableRes) {
    if (drawableRes != 0) {
      mBottomIcon.setImageResource(drawableRes);
    }

    return this;
  }

  public InformationItem setBottomIndicatorImage(int drawableRes) {
    if (drawableRes != 0) {
      mBottomIndicator.setImageResource(drawableRes);
    }

    return this;
  }

  /**
   * An id of 0 is ignored, so this cannot clear the text. The String overload with an empty string
   * does that, as InformationBar does.
   */
  public InformationItem setBottomPrefixText(int stringRes) {
    if (stringRes != 0) {
      mBottomPrefix.setText(stringRes);
    }

    return this;
  }

  public InformationItem setBottomPrefixText(String text) {
    mBottomPrefix.setText(text);

    return this;
  }

  public InformationItem setBottomPrefixTextColor(int color) {
    mBottomPrefix.setTextColor(color);

    return this;
  }

  /**
   * Takes a dimension resource id. Its pixel size is set in COMPLEX_UNIT_PX so the value is not
   * scaled again, and 0 leaves the size unchanged.
   */
  public InformationItem setBottomPrefixTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mBottomPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }

  public InformationItem setBottomSuffixText(int stringRes) {
    if (stringRes != 0) {
      mBottomSuffix.setText(stringRes);
    }

    return this;
  }

  public InformationItem setBottomSuffixText(String text) {
    mBottomSuffix.setText(text);

    return this;
  }

  public InformationItem setBottomSuffixTextColor(int color) {
    mBottomSuffix.setTextColor(color);

    return this;
  }

  public InformationItem setBottomSuffixTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mBottomSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }

  public InformationItem setBottomTitleText(int stringRes) {
    if (stringRes != 0) {
      mBottomTitle.setText(stringRes);
    }

    return this;
  }

  /**
   * Unlike the int overload, this always sets the text, so an empty string removes the
   * placeholder.
   */
  public InformationItem setBottomTitleText(String text) {
    mBottomTitle.setText(text);

    return this;
  }

  public InformationItem setBottomTitleTextColor(int color) {
    mBottomTitle.setTextColor(color);

    return this;
  }

  public InformationItem setBottomTitleTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mBottomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }

  /**
   * The listener sits on the root layout, so a click anywhere in the cell triggers it.
   */
  public InformationItem setOnClickListener(View.OnClickListener onClickListener) {
    mRootLayout.setOnClickListener(onClickListener);

    return this;
  }

  /**
   * Changes the bottom title's existing ConstraintLayout params in place, setting the gap above it
   * in pixels; no new params object is assigned.
   */
  public InformationItem setTopBottomMargin(int topMarginPx) {
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBottomTitle.getLayoutParams();
    params.topMargin = topMarginPx;

    return this;
  }

  public InformationItem setTopIconImage(int drawableRes) {
    if (drawableRes != 0) {
      mTopIcon.setImageResource(drawableRes);
    }

    return this;
  }

  /**
   * InformationBar passes a theme arrow image here when the model asks for the indicator; 0 leaves
   * the image unchanged.
   */
  public InformationItem setTopIndicatorImage(int drawableRes) {
    if (drawableRes != 0) {
      mTopIndicator.setImageResource(drawableRes);
    }

    return this;
  }

  public InformationItem setTopPrefixText(int stringRes) {
    if (stringRes != 0) {
      mTopPrefix.setText(stringRes);
    }

    return this;
  }

  public InformationItem setTopPrefixText(String text) {
    mTopPrefix.setText(text);

    return this;
  }

  public InformationItem setTopPrefixTextColor(int color) {
    mTopPrefix.setTextColor(color);

    return this;
  }

  public InformationItem setTopPrefixTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mTopPrefix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }

  public InformationItem setTopSuffixText(int stringRes) {
    if (stringRes != 0) {
      mTopSuffix.setText(stringRes);
    }

    return this;
  }

  public InformationItem setTopSuffixText(String text) {
    mTopSuffix.setText(text);

    return this;
  }

  public InformationItem setTopSuffixTextColor(int color) {
    mTopSuffix.setTextColor(color);

    return this;
  }

  public InformationItem setTopSuffixTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mTopSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }

  public InformationItem setTopTitleText(int stringRes) {
    if (stringRes != 0) {
      mTopTitle.setText(stringRes);
    }

    return this;
  }

  public InformationItem setTopTitleText(String text) {
    mTopTitle.setText(text);

    return this;
  }

  public InformationItem setTopTitleTextColor(int color) {
    mTopTitle.setTextColor(color);

    return this;
  }

  public InformationItem setTopTitleTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }
}
