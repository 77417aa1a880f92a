/*
 * Renders a recommended store as a themed list card with a title row, icon, label, name, address
 * and distance. The constructor applies the rounded themed background and fixes the content
 * container's height. getContentView inflates the content layout, caches its child views in fields
 * and colors them from the app theme. The chained setters write to those cached views, so they
 * work only after getContentView has run. Each call to getContentView replaces the cached views
 * with a freshly inflated set, and each setter returns this so calls can be chained.
 */
package com.ixvovo.mmrmstore.storelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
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

public class RecommendStoreItem extends ImageContentView {
	/**
	 * Cached children of the most recently inflated content layout; they stay null until
	 * getContentView runs.
	 */
	private TextView labelView, addressView, distanceView, nameView;
	private ImageView iconView;
	private LinearLayout titleLayout, contentLayout;

	public RecommendStoreItem(Context context) {
		super(context);
		getRootLayout().setBackground(ThemeDrawables.getInstance().getRoundedBackground());
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getContentViewContainer().getLayoutParams();
		// -1 leaves these constraints unset
		params.topToTop = -1;
		params.bottomToBottom = -1;
		// The height comes from the store list image width dimension, converted to whole pixels by
		// getDimensionPixelSize.
		params.height = mContext.getResources().getDimensionPixelSize(StoreDimenIds.store_list_image_width);
		getContentViewContainer().setLayoutParams(params);
	}

	@Override
	public LinearLayout getContentView() {
		// Each call inflates a new content layout and reassigns the cached fields, so the setters
		// then affect only the layout returned by the latest call.
		return setContentView();
	}

	@Override
	public View getLeftImageView() {
		return null;
	}

	@Override
	public RecommendStoreItem setImageResource(int resource) {
		return null;
	}

	@Override
	public RecommendStoreItem setImageBitmap(Bitmap bm) {
		return null;
	}

	private LinearLayout setContentView() {
		// Inflated with attachToParent false: the container supplies only layout params, and the
		// returned layout goes back to the caller to place.
		contentLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(LayoutRes.store_view_recommend_store_view_content, getContentViewContainer(), false);
		titleLayout = contentLayout.findViewById(ResourceIds.store_view_title);
		iconView = contentLayout.findViewById(ResourceIds.icon);
		labelView = contentLayout.findViewById(ResourceIds.label);
		nameView = contentLayout.findViewById(ResourceIds.store_name);
		addressView = contentLayout.findViewById(ResourceIds.store_view_address);
		distanceView = contentLayout.findViewById(ResourceIds.store_view_distance);
		// getColor results are passed straight to setBackgroundColor and setTextColor as color
		// ints. The label color goes through ContextCompat.getColor, so getColorId must yield a
		// color resource id.
		contentLayout.setBackgroundColor(AppManager.getInstance().getColor("common_list_background"));
		nameView.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
		distanceView.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
		addressView.setTextColor(AppManager.getInstance().getColor("common_list_second_text"));
		labelView.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_brand_small_text")));
		return contentLayout;
	}

	public RecommendStoreItem setImageUrl(String url) {
		ImageHelper.loadImage(mContext, iconView, url);
		return this;
	}

	public RecommendStoreItem setTitleVisible(boolean visible) {
		// GONE, unlike INVISIBLE, also frees the title row's space in the layout.
		if (visible) {
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}
		return this;
	}

	public RecommendStoreItem setLabel(String label) {
		labelView.setText(label);
		return this;
	}

	public RecommendStoreItem setIconVisible(boolean visible) {
		if (visible) {
			iconView.setVisibility(View.VISIBLE);
		} else {
			iconView.setVisibility(View.GONE);
		}
		return this;
	}

	public RecommendStoreItem setAddress(String address) {
		addressView.setText(address);
		return this;
	}

	public RecommendStoreItem setDistance(String distance) {
		distanceView.setText(distance);
		return this;
	}

	public RecommendStoreItem setName(String name) {
		nameView.setText(name);
		return this;
	}
}
