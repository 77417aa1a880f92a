/*
 * Binds the store detail content layout, whose single required child is a WebView exposed as
 * content. bind checks that id and throws a NullPointerException naming storeDetailContent if it
 * is absent. inflate loads the layout first and can add it to a parent.
 */
package com.ixvovo.mmrmstore.storedetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixvovo.mmrmstore.ResourceIds;
import com.ixvovo.mmrmstore.LayoutRes;

public final class StoreDetailContentBinding {
	private final FrameLayout rootView;

	public final WebView content;

	private StoreDetailContentBinding(FrameLayout rootView, WebView content) {
		this.rootView = rootView;
		this.content = content;
	}

	public FrameLayout getRoot() {
		return rootView;
	}

	public static StoreDetailContentBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutRes.store_view_store_detail_content, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static StoreDetailContentBinding bind(View rootView) {
		String missingId;
		missingId: {
			missingId = "storeDetailContent";
			WebView content = rootView.findViewById(ResourceIds.store_detail_content);
			if (content == null) {
				break missingId;
			}

			// Casting the root means this layout's top view must be a FrameLayout; otherwise a
			// ClassCastException is thrown.
			return new StoreDetailContentBinding((FrameLayout) rootView, content);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
