/*
 * Shows a ticket-style form item with two parts: a masked image container on the left, and a
 * masked description panel on the right holding a label, a title, an icon and key-value rows. Each
 * part is inflated and styled the first time getLeftImageView or getContentView is called, and
 * then kept in the fields. The fluent setters pass their values to the inner TicketImageView or
 * TicketDescriptionView and return this for chaining. Image setters work only after
 * getLeftImageView has run, and description setters only after getContentView has run, because
 * until then the inner views are null.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.List;

public class TicketView extends ImageContentView {
  /**
   * setContentView assigns this field and mContentView together, so a null mContentView means
   * neither has been inflated yet.
   */
  private MaskableFrameLayout mContentContainer;
  private TicketDescriptionView mContentView;
  /**
   * setLeftLayout assigns this field and mImageView together, so a null mImageView means neither
   * has been inflated yet.
   */
  private MaskableFrameLayout mImageContainer;
  private TicketImageView mImageView;
  
  public TicketView(Context context) {
    super(context);
    
    // The ticket layout shows no indicator, so it is switched off as soon as the base constructor
    // has run.
    setIndicatorVisibility(false);
  }
  
  private void setContentView() {
    // Inflating with attachToRoot false uses the content container only to build matching layout
    // params; the view is not added to it here.
    this.mContentContainer = (MaskableFrameLayout)LayoutInflater.from(this.mContext).inflate(LayoutRes.formview_item_ticket_view_content, getContentViewContainer(), false);
    this.mContentContainer.setId(IdResources.ticket_view_description_view);
    this.mContentView = this.mContentContainer.findViewById(IdResources.ticket_content_view);
    // The 16 padding dimension is converted to whole pixels and applied on the left and right
    // only; vertical placement comes from CENTER_VERTICAL gravity.
    int value = this.mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_16);
    this.mContentView.setGravity(Gravity.CENTER_VERTICAL);
    this.mContentView.setPadding(value, 0, value, 0);
    // Colours are looked up by theme name through AppManager and resolved once here, at inflate
    // time.
    this.mContentView.setLabelTextColor(ContextCompat.getColor(this.mContext, AppManager.getInstance().getColorId("common_brand_small_text")));
    this.mContentView.setLabelTextSize(DimenRes.s);
    this.mContentView.setTitleTextColor(ContextCompat.getColor(this.mContext,
        AppManager.getInstance().getColorId("common_list_main_text")));
    this.mContentView.setTitleTextSize(DimenRes.s);
    this.mContentView.setKeyValueTextColor(ContextCompat.getColor(this.mContext,
        AppManager.getInstance().getColorId("common_list_second_text")));
    this.mContentView.setKeyValueTextSize(DimenRes.xxs);
    this.mContentView.getKeyValueView().setKeyTextWidthByTextLength(0);
    this.mContentView.setBackgroundResource(AppManager.getInstance().getColorId("common_list_background"));
  }
  
  private void setLeftLayout() {
    // The left container is passed only for layout params, so setLeftLayoutSize has params to
    // change later.
    this.mImageContainer = (MaskableFrameLayout)LayoutInflater.from(this.mContext).inflate(LayoutRes.formview_item_ticket_view_image, getLeftImageContainer(), false);
    this.mImageContainer.setId(IdResources.ticket_view_image_container);
    this.mImageView = this.mImageContainer.findViewById(IdResources.ticket_image_view);
    // CENTER_CROP fills the masked area for any image aspect ratio and crops whatever overflows.
    this.mImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
  }
  
  @Override
  public MaskableFrameLayout getContentView() {
    // The null check makes repeated calls return the same container instead of inflating a new
    // one.
    if (this.mContentView == null)
      setContentView(); 
    return this.mContentContainer;
  }
  
  /**
   * Returns null until getContentView has run.
   */
  public TicketDescriptionView getDescriptionView() {
    return this.mContentView;
  }
  
  @Override
  public MaskableFrameLayout getLeftImageView() {
    // The null check makes repeated calls return the same container instead of inflating a new
    // one.
    if (this.mImageView == null)
      setLeftLayout(); 
    return this.mImageContainer;
  }
  
  /**
   * Returns null until getLeftImageView has run.
   */
  public TicketImageView getTicketImageView() {
    return this.mImageView;
  }
  
  public TicketView setBottomDescriptionText(int resId) {
    this.mImageView.setBottomDescriptionText(resId);
    return this;
  }
  
  public TicketView setBottomDescriptionText(String text) {
    this.mImageView.setBottomDescriptionText(text);
    return this;
  }
  
  public TicketView setBottomDescriptionTextColor(int color) {
    this.mImageView.setBottomDescriptionTextColor(color);
    return this;
  }
  
  public TicketView setBottomDescriptionTextSize(int size) {
    this.mImageView.setBottomDescriptionTextSize(size);
    return this;
  }
  
  public TicketView setBottomDescriptionTextViewBackgroundColor(int color) {
    this.mImageView.setBottomDescriptionTextViewBackgroundColor(color);
    return this;
  }
  
  public TicketView setBottomDescriptionTextViewVisibility(boolean visible) {
    this.mImageView.setBottomDescriptionTextViewVisibility(visible);
    return this;
  }
  
  public TicketView setContentViewBackgroundColor(int color) {
    this.mContentView.setBackgroundColor(color);
    return this;
  }
  
  public TicketView setContentViewMask(int maskResId) {
    this.mContentContainer.setMask(maskResId);
    return this;
  }
  
  public TicketView setIconImage(int resId) {
    this.mContentView.setIconImage(resId);
    return this;
  }
  
  public TicketView setIconImageUrl(String url) {
    // A null or empty url leaves the current icon unchanged; nothing is loaded or cleared.
    if (!TextUtils.isEmpty(url))
      ImageHelper.loadImage(this.mContext, this.mContentView.getIcon(), url); 
    return this;
  }
  
  @Override
  public TicketView setImageBitmap(Bitmap bitmap) {
    this.mImageView.setImageBitmap(bitmap);
    return this;
  }
  
  public TicketView setImageBitmap(Bitmap bitmap, int option) {
    this.mImageView.setImageBitmap(bitmap, option);
    return this;
  }
  
  @Override
  public TicketView setImageResource(int resId) {
    this.mImageView.setImageResource(resId);
    return this;
  }
  
  public TicketView setImageResource(int resId, int option) {
    this.mImageView.setImageResource(resId, option);
    return this;
  }
  
  public TicketView setKeyValueData(List<KeyValueBean> list) {
    // The list is stored first and buildKeyValue runs after it, so the rows are built from this
    // list.
    this.mContentView.setKeyValueDataList(list);
    this.mContentView.buildKeyValue();
    return this;
  }
  
  public TicketView setLabelText(int resId) {
    this.mContentView.setLabelText(resId);
    return this;
  }
  
  public TicketView setLabelText(String text) {
    this.mContentView.setLabelText(text);
    return this;
  }
  
  public TicketView setLeftLayoutMask(int maskResId) {
    this.mImageContainer.setMask(maskResId);
    return this;
  }
  
  public TicketView setLeftLayoutSize(int width, int height) {
    // Changes the params in place. Width and height are in pixels, or the LayoutParams
    // MATCH_PARENT and WRAP_CONTENT constants.
    ViewGroup.LayoutParams layoutParams = this.mImageContainer.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
    return this;
  }
  
  public TicketView setTitleText(int resId) {
    this.mContentView.setTitleText(resId);
    return this;
  }
  
  public TicketView setTitleText(String text) {
    this.mContentView.setTitleText(text);
    return this;
  }
}
