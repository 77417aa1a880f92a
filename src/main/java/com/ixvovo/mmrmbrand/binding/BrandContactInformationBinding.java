/*
 * Wraps the contact-information layout in a holder: inflate builds the view tree and hands its
 * root to bind, which finds the address, email, next icon, telephone and title views by id.
 * Callers read those views as final fields and use getRoot to place the tree; nothing in the
 * holder changes after construction.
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

public final class BrandContactInformationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView tel;

  @NonNull
  public final TextView title;

  private BrandContactInformationBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView email, @NonNull ImageView nextIcon, @NonNull TextView tel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.email = email;
    this.nextIcon = nextIcon;
    this.tel = tel;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // the root is then added by hand when attachToParent is true.
    View root = inflater.inflate(LayoutResources.brand_view_brand_contact_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandContactInformationBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup stores its field name in missingId before searching, so a break leaves the name
    // of the first absent view in the order address, email, nextIcon, tel, title; a layout lacking
    // only the email id fails with a message ending in email.
    missingId: {
      missingId = "address";
      TextView address = rootView.findViewById(ResourceIds.address);
      if (address == null) {
        break missingId;
      }

      missingId = "email";
      TextView email = rootView.findViewById(ResourceIds.email);
      if (email == null) {
        break missingId;
      }

      missingId = "nextIcon";
      ImageView nextIcon = rootView.findViewById(ResourceIds.next_icon);
      if (nextIcon == null) {
        break missingId;
      }

      missingId = "tel";
      TextView tel = rootView.findViewById(ResourceIds.tel);
      if (tel == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(ResourceIds.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new BrandContactInformationBinding((RelativeLayout) rootView, address, email,
          nextIcon, tel, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
