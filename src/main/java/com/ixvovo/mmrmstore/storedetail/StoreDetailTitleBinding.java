/*
 * Binds the store detail title layout and exposes its single title text view. inflate loads the
 * layout, adds it to the parent if asked, and passes the root to bind. bind throws a
 * NullPointerException naming storeDetailTitle when the view is absent.
 */
package com.ixvovo.mmrmstore.storedetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmstore.ResourceIds;
import com.ixvovo.mmrmstore.LayoutRes;

public final class StoreDetailTitleBinding {
	private final RelativeLayout rootView;

	public final TextView title;

	private StoreDetailTitleBinding(RelativeLayout rootView, TextView title) {
		this.rootView = rootView;
		this.title = title;
	}

	public RelativeLayout getRoot() {
		return rootView;
	}

	public static StoreDetailTitleBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutRes.store_view_store_detail_title, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static StoreDetailTitleBinding bind(View rootView) {
		String missingId;
		missingId: {
			missingId = "storeDetailTitle";
			TextView title = rootView.findViewById(ResourceIds.store_detail_title);
			if (title == null) {
				break missingId;
			}

			// The root must be a RelativeLayout for this cast to succeed; otherwise a
			// ClassCastException is thrown.
			return new StoreDetailTitleBinding((RelativeLayout) rootView, title);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
