/*
 * Binds the brand home screen layout: inflate builds the tree and passes the root to bind, which
 * finds nine child views by id and returns a holder exposing the root and seven of them as final
 * fields. The nav bar is an included layout, so the holder keeps a nested NavBarBinding for it
 * rather than a plain view. A missing view stops binding with a NullPointerException naming it, so
 * bind either returns a complete holder or none.
 */
package com.ixvovo.mmrmbrand.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ixvovo.mmrmbase.databinding.NavBarBinding;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbrand.LayoutResources;
import com.ixvovo.mmrmbrand.ResourceIds;
import com.ixvovo.mmrmbrand.widget.BrandExpandView;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.wmaformview.FormView;

public final class BrandHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentView activityContentView;

  @NonNull
  public final FormView bottomButtonsBar;

  @NonNull
  public final BrandExpandView brandExpandView;

  @NonNull
  public final ImageView brandPhoto;

  @NonNull
  public final BrandSlideMenu brandSlideMenu;

  @NonNull
  public final NavBarBinding navBar;

  @NonNull
  public final NestedScrollView scrollView;

  private BrandHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentView activityContentView, @NonNull ConstraintLayout backgroundRootView,
      @NonNull FormView bottomButtonsBar, @NonNull BrandExpandView brandExpandView,
      @NonNull ImageView brandPhoto, @NonNull BrandSlideMenu brandSlideMenu,
      @NonNull ConstraintLayout infoLayout, @NonNull NavBarBinding navBar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.activityContentView = activityContentView;
    this.bottomButtonsBar = bottomButtonsBar;
    this.brandExpandView = brandExpandView;
    this.brandPhoto = brandPhoto;
    this.brandSlideMenu = brandSlideMenu;
    this.navBar = navBar;
    this.scrollView = scrollView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree with no parent, so nothing is attached and no parent layout parameters
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when attachToParent is true the root is added with
    // addView after inflation, and the returned binding is the same in both cases.
    View root = inflater.inflate(LayoutResources.brand_activity_brand_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandHomeBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so the exception names the first absent view in the
    // order written; backgroundRootView and infoLayout must also be present for binding to
    // succeed.
    missingId: {
      missingId = "activityContentView";
      ContentView activityContentView = rootView.findViewById(ResourceIds.activity_content_view);
      if (activityContentView == null) {
        break missingId;
      }

      missingId = "backgroundRootView";
      ConstraintLayout backgroundRootView = rootView.findViewById(ResourceIds.background_root_view);
      if (backgroundRootView == null) {
        break missingId;
      }

      missingId = "bottomButtonsBar";
      FormView bottomButtonsBar = rootView.findViewById(ResourceIds.bottom_buttons_bar);
      if (bottomButtonsBar == null) {
        break missingId;
      }

      missingId = "brandExpandView";
      BrandExpandView brandExpandView = rootView.findViewById(ResourceIds.brand_expand_view);
      if (brandExpandView == null) {
        break missingId;
      }

      missingId = "brandPhoto";
      ImageView brandPhoto = rootView.findViewById(ResourceIds.brand_photo);
      if (brandPhoto == null) {
        break missingId;
      }

      missingId = "brandSlideMenu";
      BrandSlideMenu brandSlideMenu = rootView.findViewById(ResourceIds.brand_slide_menu);
      if (brandSlideMenu == null) {
        break missingId;
      }

      missingId = "infoLayout";
      ConstraintLayout infoLayout = rootView.findViewById(ResourceIds.info_layout);
      if (infoLayout == null) {
        break missingId;
      }

      missingId = "navBar";
      // Found as a plain View because it is the root of an included layout; it is checked for null
      // first, and the binding built from it by NavBarBinding.bind is what the holder stores as
      // navBar.
      View navBar = rootView.findViewById(ResourceIds.nav_bar);
      if (navBar == null) {
        break missingId;
      }
      NavBarBinding binding_navBar = NavBarBinding.bind(navBar);

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(ResourceIds.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BrandHomeBinding((ConstraintLayout) rootView, activityContentView,
          backgroundRootView, bottomButtonsBar, brandExpandView, brandPhoto, brandSlideMenu,
          infoLayout, binding_navBar, scrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
