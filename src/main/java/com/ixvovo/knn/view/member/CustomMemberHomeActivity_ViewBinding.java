/*
 * Connects CustomMemberHomeActivity's annotated fields to the views in its layout and routes taps
 * on the level information text to levelInformationTextViewClick. unbind reverses all of this and
 * may be called once.
 */
package com.ixvovo.knn.view.member;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.knn.app.R;
import com.ixvovo.wmaformview.FormView;

public class CustomMemberHomeActivity_ViewBinding implements Unbinder {

    private CustomMemberHomeActivity target;

    /**
     * Kept so unbind can remove the click listener it set on the level text.
     */
    private View clickView;

    public CustomMemberHomeActivity_ViewBinding(CustomMemberHomeActivity target, View source) {
        this.target = target;
        target.mMemberInfoFormView = Utils.findRequiredViewAsType(source, R.id.member_info_form_view, "field 'mMemberInfoFormView'", FormView.class);
        target.mMainButtonFormView = Utils.findRequiredViewAsType(source, R.id.main_button_form_view, "field 'mMainButtonFormView'", FormView.class);
        // The level text is looked up once and serves both as a field and as the click source.
        View view = Utils.findRequiredView(source, R.id.level_information_text, "field 'mLevelInformationTextView' and method 'levelInformationTextViewClick'");
        target.mLevelInformationTextView = Utils.castView(view, R.id.level_information_text, "field 'mLevelInformationTextView'", TextView.class);
        clickView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap does not
        // post two navigate events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.levelInformationTextViewClick();
            }
        });
        target.mGreetingTextView = Utils.findRequiredViewAsType(source, R.id.greeting_text, "field 'mGreetingTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomMemberHomeActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws here instead of
        // running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMemberInfoFormView = null;
        target.mMainButtonFormView = null;
        target.mLevelInformationTextView = null;
        target.mGreetingTextView = null;

        // The anonymous listener holds the activity, so removing it stops the view from keeping
        // the activity reachable.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
