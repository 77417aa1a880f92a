/*
 * View binding for the forget-password SMS screen. It inflates the layout, then looks up the
 * required child views by ID and wraps them in one object. Callers either call inflate, which runs
 * bind on the new root, or call bind directly on a view that already exists. A missing required
 * view fails at once with an exception naming that view, so it is not discovered later as a null
 * field.
 */
package com.ixvovo.mmrmmember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.databinding.NavBarBinding;
import com.ixvovo.mmrmmember.ResourceIds;
import com.ixvovo.mmrmmember.MemberLayouts;
import com.ixvovo.wmaformview.FormView;

/** View binding for the member_activity_forget_password_sms layout. */
public final class ForgetPasswordSmsBinding {
    private final ConstraintLayout rootView;

    public final FormView formView;

    public final ImageView logoImage;

    /**
     * Only the root, the form and the logo are kept as fields; the other two views are looked up
     * only so that bind checks they exist.
     */
    private ForgetPasswordSmsBinding(ConstraintLayout rootView, ConstraintLayout backgroundRootView, FormView formView, ImageView logoImage, NavBarBinding navBar) {
        this.rootView = rootView;
        this.formView = formView;
        this.logoImage = logoImage;
    }

    public static ForgetPasswordSmsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForgetPasswordSmsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, then added by hand, because inflating
        // with attach set to true returns the parent rather than the new root, and bind needs the
        // new root; attachToParent true with a null parent throws here.
        View root = inflater.inflate(MemberLayouts.member_activity_forget_password_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required view is looked up in turn, and the first one not found sets missingId; later
     * lookups are skipped, so only one missing name is ever reported.
     */
    public static ForgetPasswordSmsBinding bind(View rootView) {
        String missingId;

        ConstraintLayout backgroundRootView = rootView.findViewById(ResourceIds.background_root_view);
        if (backgroundRootView == null) {
            missingId = "backgroundRootView";
        } else {
            FormView formView = rootView.findViewById(ResourceIds.forgetpwd_form);
            if (formView == null) {
                missingId = "forgetpwdForm";
            } else {
                ImageView logoImage = rootView.findViewById(ResourceIds.forgetpwd_logo);
                if (logoImage == null) {
                    missingId = "forgetpwdLogo";
                } else {
                    View navBarView = rootView.findViewById(ResourceIds.nav_bar);
                    if (navBarView == null) {
                        missingId = "navBar";
                    } else {
                        NavBarBinding navBarBinding = NavBarBinding.bind(navBarView);
                        // The cast requires the layout root to be a ConstraintLayout, otherwise a
                        // ClassCastException is thrown.
                        return new ForgetPasswordSmsBinding((ConstraintLayout) rootView, backgroundRootView, formView, logoImage, navBarBinding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without the nav bar ID
        // gives "Missing required view with ID: navBar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
