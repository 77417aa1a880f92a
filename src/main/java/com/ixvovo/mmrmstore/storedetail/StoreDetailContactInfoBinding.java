/*
 * Binds the store contact info layout and exposes its address, email and telephone text views.
 * inflate loads the layout and delegates to bind. bind checks the three ids in order and throws on
 * the first missing one, naming it in the message.
 */
package com.ixvovo.mmrmstore.storedetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmstore.ResourceIds;
import com.ixvovo.mmrmstore.LayoutRes;

public final class StoreDetailContactInfoBinding {
	private final RelativeLayout rootView;

	public final TextView address;

	public final TextView email;

	public final TextView tel;

	private StoreDetailContactInfoBinding(RelativeLayout rootView, TextView address,
			TextView email, TextView tel) {
		this.rootView = rootView;
		this.address = address;
		this.email = email;
		this.tel = tel;
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	public static StoreDetailContactInfoBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// The parent is used only for layout params; the view is added by addView when requested,
		// which needs a non-null parent.
		View root = inflater.inflate(LayoutRes.store_view_store_detail_contact_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static StoreDetailContactInfoBinding bind(View rootView) {
		String missingId;
		missingId: {
			missingId = "storeDetailAddress";
			TextView address = rootView.findViewById(ResourceIds.store_detail_address);
			if (address == null) {
				break missingId;
			}

			missingId = "storeDetailEmail";
			TextView email = rootView.findViewById(ResourceIds.store_detail_email);
			if (email == null) {
				break missingId;
			}

			missingId = "storeDetailTel";
			TextView tel = rootView.findViewById(ResourceIds.store_detail_tel);
			if (tel == null) {
				break missingId;
			}

			// The root cast requires the layout's top view to be a RelativeLayout, or it throws
			// ClassCastException.
			return new StoreDetailContactInfoBinding((RelativeLayout) rootView, address, email,
					tel);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
