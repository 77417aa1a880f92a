/*
 * Binds the brand title and summary layout: inflate builds the tree and passes its root to bind,
 * which checks three child views by id and exposes the summary and title text views as final
 * fields.
 */
package com.ixvovo.mmrmbrand.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvovo.mmrmbrand.LayoutResources;
import com.ixvovo.mmrmbrand.ResourceIds;

public final class BrandTitleSummaryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandSummary;

  @NonNull
  public final TextView brandTitle;

  private BrandTitleSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout brandInfoLayout, @NonNull TextView brandSummary,
      @NonNull TextView brandTitle) {
    this.rootView = rootView;
    this.brandSummary = brandSummary;
    this.brandTitle = brandTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandTitleSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is added to it afterwards when
    // attachToParent is true.
    View root = inflater.inflate(LayoutResources.brand_view_brand_title_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandTitleSummaryBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // brandInfoLayout is required, so binding fails if it is missing, even though the holder
      // exposes only the two text views.
      missingId = "brandInfoLayout";
      RelativeLayout brandInfoLayout = rootView.findViewById(ResourceIds.brand_info_layout);
      if (brandInfoLayout == null) {
        break missingId;
      }

      missingId = "brandSummary";
      TextView brandSummary = rootView.findViewById(ResourceIds.brand_summary);
      if (brandSummary == null) {
        break missingId;
      }

      missingId = "brandTitle";
      TextView brandTitle = rootView.findViewById(ResourceIds.brand_title);
      if (brandTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new BrandTitleSummaryBinding((RelativeLayout) rootView, brandInfoLayout, brandSummary,
          brandTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
