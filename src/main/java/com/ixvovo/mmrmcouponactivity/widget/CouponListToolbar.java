/*
 * Toolbar that shows point balances in its centre slot: one point as a static highlighted label,
 * several as an auto-starting vertical carousel. initView creates the carousel view once and reads
 * its repeat count from XML attributes. setPointList rebuilds the centre on every call. The click
 * listener has to be set before setPointList, because the carousel adapter receives it at that
 * moment.
 */
package com.ixvovo.mmrmcouponactivity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import switcher.builder.CarouselStrategyBuilder;
import switcher.builder.DirectionMode;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmcouponactivity.LayoutIds;
import com.ixvovo.mmrmcouponactivity.StyleableIds;
import com.ixvovo.mmrmcouponactivity.ViewIds;
import com.ixvovo.mmrmcouponactivity.pointswitcher.PointSwitcherAdapter;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;

import app.helper.AndroidUtils;
import switcher.SwitcherView;

import java.util.ArrayList;
import java.util.List;

public class CouponListToolbar extends BasicListToolbar {

    private SwitcherView pointTextSwitcher;
    private PointSwitcherAdapter.OnItemClickListener pointSwitcherClickListener;

    private List<PointSwitcherDataBean> pointList = new ArrayList<>();
    /**
     * -1 stays in place when no attributes are given or the attribute is absent; it is passed
     * straight to the switcher.
     */
    private int repeatCount = -1;

    public CouponListToolbar(Context context) {
        super(context);
    }

    public CouponListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);

        // Centred, wrap-content params so the carousel sits in the middle of the centre slot.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        pointTextSwitcher = new SwitcherView(getContext());

        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CouponListToolbar, defStyleAttr, 0);
            repeatCount = typedArray.getInt(StyleableIds.CouponListToolbar_repeatCount, -1);
            typedArray.recycle();
        }

        // Auto start lets the carousel begin switching once it has an adapter, without a separate
        // start call.
        pointTextSwitcher.setAutoStart(true);
        pointTextSwitcher.setRepeatCount(repeatCount);
        pointTextSwitcher.setLayoutParams(params);
    }

    public void setPointList(List<PointSwitcherDataBean> pointList) {
        // The old centre view is removed first, so an empty list leaves the slot blank.
        mCenterItem.removeAllViews();
        this.pointList.clear();

        if (!pointList.isEmpty()) {
            this.pointList.addAll(pointList);

            View centerView;
            // A single point gets a static view because there is nothing to rotate through.
            if (this.pointList.size() == 1) {
                centerView = getSinglePointView();
            } else {
                // The adapter takes the listener current at this call; a later
                // setPointSwitcherClickListener does not reach it until setPointList runs again.
                PointSwitcherAdapter adapter = new PointSwitcherAdapter(getContext(), pointList);
                adapter.setOnItemClickListener(pointSwitcherClickListener);
                pointTextSwitcher.setAdapter(adapter);

                // Each switch animates for 500 ms, moving bottom to top and slowing towards the
                // end.
                CarouselStrategyBuilder switchStrategyBuilder = new CarouselStrategyBuilder();
                switchStrategyBuilder.setAnimDuration(500L);
                switchStrategyBuilder.setInterpolator(new DecelerateInterpolator());
                switchStrategyBuilder.setMode(DirectionMode.bottom2Top);
                pointTextSwitcher.setSwitchStrategy(switchStrategyBuilder.build());

                centerView = pointTextSwitcher;
            }

            mCenterItem.addView(centerView);
        }
    }

    public SwitcherView getPointTextSwitcher() {
        return pointTextSwitcher;
    }
    
    /**
     * Inflated without a parent, so the layout params come from the centre slot when it is added.
     * The first point's name and text are formatted into the unit string, and the point text is
     * passed to highlightText with the emphasize colour.
     */
    private View getSinglePointView() {
        final View view = LayoutInflater.from(getContext()).inflate(LayoutIds.couponactivity_view_point, null, false);
        final TextView pointTextView = view.findViewById(ViewIds.title);

        pointTextView.setTextColor(AppManager.getInstance().getColor("common_filter_bar_text_mid_entry_description"));
        pointTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"), 0);

        final PointSwitcherDataBean pointSwitcherDataBean = pointList.get(0);
        final String pointUnitText = String.format(getResources().getString(AppManager.getInstance().getStringId("couponactivitylist_pointunit")), pointSwitcherDataBean.getPointName(), pointSwitcherDataBean.getPointText());
        final CharSequence fullText = AndroidUtils.highlightText(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_filter_bar_text_mid_entry_emphasize")), pointSwitcherDataBean.getPointText(), pointUnitText, true);
        pointTextView.setText(fullText);
        // The lambda reads the listener field at click time, so a listener set after this view was
        // built still takes effect here.
        view.setOnClickListener(v -> pointSwitcherClickListener.onItemClick(pointSwitcherDataBean.getId()));
        return view;
    }

    public void setPointSwitcherClickListener(PointSwitcherAdapter.OnItemClickListener pointSwitcherClickListener) {
        this.pointSwitcherClickListener = pointSwitcherClickListener;
    }
}
