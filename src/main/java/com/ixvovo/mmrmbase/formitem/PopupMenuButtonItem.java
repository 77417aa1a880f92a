/*
 * Shows one tappable popup menu entry made of an image and a title in a LinearLayout, as a form
 * item with no validation. The constructor gives the row a themed background and clears the
 * title's own background so the row color shows through. The chainable setters change the views
 * immediately, and clicks are handled on the whole root layout.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.wmaformview.items.BaseItem;

public class PopupMenuButtonItem extends BaseItem{

  private Context mContext;
  protected LinearLayout mRootLayout;
  protected ImageView mImage;
  protected TextView mTitle;

  /**
   * defineView must run before the background calls below, because those calls need the views it
   * looks up.
   */
  public PopupMenuButtonItem(Context context) {
    super(context);
    defineView();
    mContext = context;
    mRootLayout.setBackgroundColor(AppManager.getInstance().getColor("common_popup_select_background"));
    mTitle.setBackgroundColor(Color.TRANSPARENT);
  }

  private void defineView() {
    mRootLayout = getView().findViewById(IdResources.root_layout);
    mImage = getView().findViewById(IdResources.image);
    mTitle = getView().findViewById(IdResources.title);
  }

  /**
   * Always reports no error, since a menu button has no input to validate.
   */
  @Override
  public String getErrorMsg() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return LayoutRes.formview_item_popup_menu_button;
  }

  public LinearLayout getRootLayout() {
    return this.mRootLayout;
  }

  public PopupMenuButtonItem setBackgroundColor(int color){
    mRootLayout.setBackgroundColor(color);
    return this;
  }

  public PopupMenuButtonItem setButtonImage(int resId){
    mImage.setImageResource(resId);
    return this;
  }

  /**
   * Loading is passed to ImageHelper with the stored context; the URL is not checked here, unlike
   * PointView's URL setter.
   */
  public PopupMenuButtonItem setButtonImage(String url){
    ImageHelper.loadImage(mContext, mImage, url);
    return this;
  }

  /**
   * A 0 id keeps the current title, while the String overload always overwrites it.
   */
  public PopupMenuButtonItem setButtonText(int resId) {
    if (resId != 0) {
      mTitle.setText(resId);
    }
    return this;
  }

  public PopupMenuButtonItem setButtonText(String text) {
    mTitle.setText(text);
    return this;
  }

  public PopupMenuButtonItem setButtonTextColor(int color) {
    mTitle.setTextColor(color);
    return this;
  }

  public PopupMenuButtonItem setButtonTextSize(int dimenId) {
    if (dimenId != 0) {
      mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          mContext.getResources().getDimensionPixelSize(dimenId));
    }
    return this;
  }

  /**
   * The image's parent must be a LinearLayout for this cast to succeed. The sizes are in pixels
   * and are written into the existing layout params.
   */
  public PopupMenuButtonItem setImageHeightAndWidth(int Height, int Width){
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImage.getLayoutParams();
    layoutParams.height = Height;
    layoutParams.width = Width;
    return this;
  }

  public PopupMenuButtonItem setImagePadding(int left, int top, int right, int bottom){
    mImage.setPadding(left, top, right, bottom);
    return this;
  }

  /**
   * The listener sits on the root layout, so a tap anywhere on the row triggers it, not only on
   * the image or text.
   */
  public PopupMenuButtonItem setOnclickListener(View.OnClickListener onClickListener){
    mRootLayout.setOnClickListener(onClickListener);
    return this;
  }

  public PopupMenuButtonItem setPadding(int left, int top, int right, int bottom) {
    mRootLayout.setPadding(left, top, right, bottom);
    return this;
  }
}
