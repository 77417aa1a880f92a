/*
 * Holds the views of the nearest-store layout: inflate builds the tree and passes its root to
 * bind, which finds the next icon, store address, store telephone and title by id. The holder
 * exposes them as final fields and the root through getRoot.
 */
package com.ixvovo.mmrmbrand.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvovo.mmrmbrand.LayoutResources;
import com.ixvovo.mmrmbrand.ResourceIds;

public final class BrandNearestStoreBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeTel;

  @NonNull
  public final TextView title;

  private BrandNearestStoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView nextIcon,
      @NonNull TextView storeAddress, @NonNull TextView storeTel, @NonNull TextView title) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.storeAddress = storeAddress;
    this.storeTel = storeTel;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandNearestStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; the root is added to the parent afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutResources.brand_view_brand_nearest_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandNearestStoreBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order nextIcon, storeAddress, storeTel, title, with missingId set before
    // each, so the NullPointerException names the first view that is absent.
    missingId: {
      missingId = "nextIcon";
      ImageView nextIcon = rootView.findViewById(ResourceIds.next_icon);
      if (nextIcon == null) {
        break missingId;
      }

      missingId = "storeAddress";
      TextView storeAddress = rootView.findViewById(ResourceIds.store_address);
      if (storeAddress == null) {
        break missingId;
      }

      missingId = "storeTel";
      TextView storeTel = rootView.findViewById(ResourceIds.store_tel);
      if (storeTel == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(ResourceIds.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new BrandNearestStoreBinding((RelativeLayout) rootView, nextIcon, storeAddress,
          storeTel, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
