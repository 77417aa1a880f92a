/*
 * A divider row for a form: two line images with an "or" image between them. All images are
 * supplied by the caller through setters, and the row takes no input.
 */
package com.ixvovo.mmrmmember.thirdpartylogin;

import android.content.Context;
import android.widget.ImageView;

import com.ixvovo.mmrmmember.ResourceIds;
import com.ixvovo.mmrmmember.MemberLayouts;
import com.ixvovo.wmaformview.items.BaseItem;

public class ThirdPartyDividerFormItem extends BaseItem {

    private ImageView leftLineView;
    private ImageView orView;
    private ImageView rightLineView;

    /**
     * Unlike the input rows, nothing is styled here; the lines and the "or" image stay empty until
     * the setters are called.
     */
    public ThirdPartyDividerFormItem(Context context) {
        super(context);
        defineView();
    }

    private void defineView() {
        leftLineView = getView().findViewById(ResourceIds.divider_left_line_view);
        orView = getView().findViewById(ResourceIds.divider_or_view);
        rightLineView = getView().findViewById(ResourceIds.divider_right_line_view);
    }


    @Override
    public int getLayoutId() {
        return MemberLayouts.member_formview_item_third_party_divider;
    }

    /**
     * The one resource is applied as the background of both lines, so they always look the same.
     */
    public ThirdPartyDividerFormItem setLineResource(int lineResource) {
        this.leftLineView.setBackgroundResource(lineResource);
        this.rightLineView.setBackgroundResource(lineResource);
        return this;
    }

    public ThirdPartyDividerFormItem setOrImageResource(int orImageResource) {
        this.orView.setImageResource(orImageResource);
        return this;
    }

    /**
     * A null result means this row never reports a validation error.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }
}
