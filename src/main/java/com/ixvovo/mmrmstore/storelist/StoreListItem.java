/*
 * Renders a store as a themed list row with a left image, an icon, a label, address, telephone,
 * distance and a divider, plus a right-pointing indicator image. getContentView inflates the
 * content layout, caches its views and colors them from the theme. getLeftImageView builds a
 * fixed-size image view. The image and text setters write to these cached views, so the matching
 * getter must have run first. The color setters override the theme colors applied during inflation
 * until the content layout is inflated again, and all setters return this for chaining.
 */
package com.ixvovo.mmrmstore.storelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmstore.StoreDimenIds;
import com.ixvovo.mmrmstore.ResourceIds;
import com.ixvovo.mmrmstore.LayoutRes;

public class StoreListItem extends ImageContentView {
	private ImageView leftImageView, iconView;
	private TextView addressView, distanceView, labelView, telView;
	private LinearLayout contentLayout;
	private View dividerView;

	public StoreListItem(Context context) {
		super(context);
		getRootLayout().setBackground(ThemeDrawables.getInstance().getRoundedBackground());
		// The indicator drawable is looked up by name through the app theme, so the mipmap id is
		// resolved by AppManager rather than fixed at compile time.
		setIndicatorImage(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
	}

	@Override
	public LinearLayout getContentView() {
		return setContentView();
	}

	@Override
	public ImageView getLeftImageView() {
		return setLeftImageView();
	}

	@Override
	public StoreListItem setImageResource(int resource) {
		// Writes to the view made by the last getLeftImageView call; before any such call
		// leftImageView is null and this throws NullPointerException.
		leftImageView.setImageResource(resource);
		return this;
	}

	@Override
	public StoreListItem setImageBitmap(Bitmap bm) {
		leftImageView.setImageBitmap(bm);
		return this;
	}

	private LinearLayout setContentView() {
		contentLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(LayoutRes.store_view_store_view_content, getContentViewContainer(), false);
		iconView = contentLayout.findViewById(ResourceIds.icon);
		labelView = contentLayout.findViewById(ResourceIds.label);
		addressView = contentLayout.findViewById(ResourceIds.store_view_address);
		telView = contentLayout.findViewById(ResourceIds.store_view_tel);
		distanceView = contentLayout.findViewById(ResourceIds.store_view_distance);
		dividerView = contentLayout.findViewById(ResourceIds.divider);
		// The background uses getColor directly as a color int. The other colors go through
		// ContextCompat.getColor, so getColorId must yield color resource ids.
		contentLayout.setBackgroundColor(AppManager.getInstance().getColor("foreground_main"));
		labelView.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")));
		addressView.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
		telView.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
		distanceView.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")));
		dividerView.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_separate_line")));
		return contentLayout;
	}

	private ImageView setLeftImageView() {
		// Width and height come from two separate dimensions, so the image keeps a fixed box.
		// CENTER_CROP fills that box and crops whichever side overflows.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(StoreDimenIds.store_list_image_width), mContext.getResources().getDimensionPixelSize(StoreDimenIds.store_list_image_height));
		// A new ImageView is made on every call and replaces the cached one, so later setters only
		// reach the latest instance.
		leftImageView = new ImageView(mContext);
		leftImageView.setId(ResourceIds.store_store_view_image);
		leftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		leftImageView.setLayoutParams(params);
		return leftImageView;
	}

	public StoreListItem setAddress(String address) {
		addressView.setText(address);
		return this;
	}

	public StoreListItem setLeftImageVisible(boolean visible) {
		if (visible) {
			// Showing the container again leaves the content container's layout params untouched,
			// so a height set by an earlier hide stays in place.
			getLeftImageContainer().setVisibility(View.VISIBLE);
		} else {
			getLeftImageContainer().setVisibility(View.GONE);
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getContentViewContainer().getLayoutParams();
			// -1 leaves these constraints unset
			params.topToTop = -1;
			params.bottomToBottom = -1;
			// With the image hidden, the content container's own height is set to the image height
			// dimension.
			params.height = mContext.getResources().getDimensionPixelSize(StoreDimenIds.store_list_image_height);
			getContentViewContainer().setLayoutParams(params);
		}
		return this;
	}

	public StoreListItem setDistance(String distance) {
		distanceView.setText(distance);
		return this;
	}

	public StoreListItem setIconVisible(boolean visible) {
		if (visible) {
			iconView.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.GONE);
		}
		return this;
	}

	public StoreListItem setLeftImageUrl(String url) {
		ImageHelper.loadImage(mContext, leftImageView, url);
		return this;
	}

	public StoreListItem setAddressColor(int color) {
		// Replaces the theme color applied during inflation; a later getContentView call puts the
		// theme color back.
		addressView.setTextColor(color);
		return this;
	}

	public StoreListItem setDistanceColor(int color) {
		distanceView.setTextColor(color);
		return this;
	}

	public StoreListItem setTel(String tel) {
		telView.setText(tel);
		return this;
	}

	public StoreListItem setTelColor(int color) {
		telView.setTextColor(color);
		return this;
	}

	public StoreListItem setIconUrl(String url) {
		ImageHelper.loadImage(mContext, iconView, url);
		return this;
	}

	public StoreListItem setLabelColor(int color) {
		labelView.setTextColor(color);
		return this;
	}

	public StoreListItem setLabel(String label) {
		labelView.setText(label);
		return this;
	}
}
