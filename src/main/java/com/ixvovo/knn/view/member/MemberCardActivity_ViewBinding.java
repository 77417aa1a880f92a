/*
 * Connects MemberCardActivity's annotated fields to the views in its layout and routes taps on the
 * view-type text to onViewTypeClick. unbind clears the fields and the listener, and may be called
 * once.
 */
package com.ixvovo.knn.view.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.knn.app.R;
import com.ixvovo.wmaformview.FormView;

public class MemberCardActivity_ViewBinding implements Unbinder {

    private MemberCardActivity target;

    /**
     * Kept so unbind can remove the listener set on the view-type text.
     */
    private View clickView;

    public MemberCardActivity_ViewBinding(MemberCardActivity target, View source) {
        this.target = target;
        // The view-type text is looked up once and used both as the field and as the click source.
        View view = Utils.findRequiredView(source, R.id.view_type, "field 'mViewTypeText' and method 'onViewTypeClick'");
        target.mViewTypeText = Utils.castView(view, R.id.view_type, "field 'mViewTypeText'", TextView.class);
        clickView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap does not
        // toggle the barcode type twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewTypeClick();
            }
        });
        target.mGreetingTextView = Utils.findRequiredViewAsType(source, R.id.greeting_text, "field 'mGreetingTextView'", TextView.class);
        target.mBarcodeFormView = Utils.findRequiredViewAsType(source, R.id.barcode_form_view, "field 'mBarcodeFormView'", FormView.class);
        target.mMemberCardBackground = Utils.findRequiredViewAsType(source, R.id.bg_member_card, "field 'mMemberCardBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        MemberCardActivity target = this.target;
        // Setting target to null first makes a second unbind call throw here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTypeText = null;
        target.mGreetingTextView = null;
        target.mBarcodeFormView = null;
        target.mMemberCardBackground = null;

        // The anonymous listener holds the activity, so it is removed along with the field
        // references.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
