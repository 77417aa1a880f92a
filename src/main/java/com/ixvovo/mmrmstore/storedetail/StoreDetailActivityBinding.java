/*
 * Binds the store detail screen layout to typed view references. inflate loads the layout and
 * hands its root to bind. bind looks up each required child by id and stops at the first one that
 * is missing. Only when every lookup succeeds does bind build an instance whose public fields
 * expose the found views, with the nav bar wrapped in its own NavBarBinding. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.ixvovo.mmrmstore.storedetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.databinding.NavBarBinding;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.SlideDotCircleIndicator;
import com.ixvovo.mmrmstore.LayoutRes;
import com.ixvovo.mmrmstore.ResourceIds;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

public final class StoreDetailActivityBinding {
	/**
	 * Root view that bind received, cast to RelativeLayout; getRoot returns it.
	 */
	private final RelativeLayout rootView;

	public final FormView bottomButtonsBar;

	public final MaskableFrameLayout brandImageContainer;

	public final SlideDotCircleIndicator indicator;

	/**
	 * Child binding built from the included nav bar view, so its inner views are reached through
	 * this field rather than as direct fields here.
	 */
	public final NavBarBinding navBar;

	public final ImageView secondBack;

	public final ImageView storeBrandImage;

	public final ContentView storeContentView;

	public final ViewPager storeImageViewPager;

	public final RelativeLayout storeNavContainer;

	public final ImageScrollView storeScrollView;

	/**
	 * Private so that instances only come from bind, which passes every argument only after its
	 * null check has passed.
	 */
	private StoreDetailActivityBinding(RelativeLayout rootView,
			RelativeLayout backgroundRootView, View blackView,
			FormView bottomButtonsBar, MaskableFrameLayout brandImageContainer,
			SlideDotCircleIndicator indicator, NavBarBinding navBar,
			ImageView secondBack, ImageView shadowImageDown, ImageView shadowImageUp,
			ImageView storeBrandImage, ContentView storeContentView,
			ViewPager storeImageViewPager, RelativeLayout storeNavContainer,
			ImageScrollView storeScrollView) {
		this.rootView = rootView;
		this.bottomButtonsBar = bottomButtonsBar;
		this.brandImageContainer = brandImageContainer;
		this.indicator = indicator;
		this.navBar = navBar;
		this.secondBack = secondBack;
		this.storeBrandImage = storeBrandImage;
		this.storeContentView = storeContentView;
		this.storeImageViewPager = storeImageViewPager;
		this.storeNavContainer = storeNavContainer;
		this.storeScrollView = storeScrollView;
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates without a parent, so the root gets no parent layout params and is not attached
	 * anywhere; the caller must place it.
	 */
	public static StoreDetailActivityBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static StoreDetailActivityBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the root, and
		// attaching is left to the explicit addView below. With attachToParent true and a null
		// parent, addView throws NullPointerException.
		View root = inflater.inflate(LayoutRes.store_activity_std_style_store_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static StoreDetailActivityBinding bind(View rootView) {
		String missingId;
		// missingId is set to the next expected name before each lookup. A break out of this
		// labeled block therefore leaves it naming the view that was not found, and control falls
		// through to the throw.
		missingId: {
			missingId = "backgroundRootView";
			RelativeLayout backgroundRootView = rootView.findViewById(ResourceIds.background_root_view);
			if (backgroundRootView == null) {
				break missingId;
			}

			missingId = "blackView";
			View blackView = rootView.findViewById(ResourceIds.black_view);
			if (blackView == null) {
				break missingId;
			}

			missingId = "bottomButtonsBar";
			FormView bottomButtonsBar = rootView.findViewById(ResourceIds.bottom_buttons_bar);
			if (bottomButtonsBar == null) {
				break missingId;
			}

			missingId = "brandImageContainer";
			MaskableFrameLayout brandImageContainer = rootView.findViewById(ResourceIds.brand_image_container);
			if (brandImageContainer == null) {
				break missingId;
			}

			missingId = "indicator";
			SlideDotCircleIndicator indicator = rootView.findViewById(ResourceIds.indicator);
			if (indicator == null) {
				break missingId;
			}

			missingId = "navBar";
			View navBar = rootView.findViewById(ResourceIds.nav_bar);
			if (navBar == null) {
				break missingId;
			}
			// The nav bar is an included layout, so its root is wrapped by NavBarBinding.bind
			// rather than kept as a plain View; this runs only after the null check above.
			NavBarBinding binding_navBar = NavBarBinding.bind(navBar);

			missingId = "secondBack";
			ImageView secondBack = rootView.findViewById(ResourceIds.second_back);
			if (secondBack == null) {
				break missingId;
			}

			missingId = "shadowImageDown";
			ImageView shadowImageDown = rootView.findViewById(ResourceIds.shadow_image_down);
			if (shadowImageDown == null) {
				break missingId;
			}

			missingId = "shadowImageUp";
			ImageView shadowImageUp = rootView.findViewById(ResourceIds.shadow_image_up);
			if (shadowImageUp == null) {
				break missingId;
			}

			missingId = "storeBrandImage";
			ImageView storeBrandImage = rootView.findViewById(ResourceIds.store_brand_image);
			if (storeBrandImage == null) {
				break missingId;
			}

			missingId = "storeContentView";
			ContentView storeContentView = rootView.findViewById(ResourceIds.store_content_view);
			if (storeContentView == null) {
				break missingId;
			}

			missingId = "storeImageViewpager";
			ViewPager storeImageViewPager = rootView.findViewById(ResourceIds.store_image_viewpager);
			if (storeImageViewPager == null) {
				break missingId;
			}

			missingId = "storeNavContainer";
			RelativeLayout storeNavContainer = rootView.findViewById(ResourceIds.store_nav_container);
			if (storeNavContainer == null) {
				break missingId;
			}

			missingId = "storeScrollView";
			ImageScrollView storeScrollView = rootView.findViewById(ResourceIds.store_scroll_view);
			if (storeScrollView == null) {
				break missingId;
			}

			// Reached only when every lookup found its view. The cast throws ClassCastException if
			// the given root is not a RelativeLayout.
			return new StoreDetailActivityBinding((RelativeLayout) rootView, backgroundRootView, blackView,
					bottomButtonsBar, brandImageContainer, indicator, binding_navBar, secondBack, shadowImageDown,
					shadowImageUp, storeBrandImage, storeContentView, storeImageViewPager, storeNavContainer,
					storeScrollView);
		}
		// For example, a layout without the indicator id ends the block at that check and throws
		// with the message "Missing required view with ID: indicator".
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
