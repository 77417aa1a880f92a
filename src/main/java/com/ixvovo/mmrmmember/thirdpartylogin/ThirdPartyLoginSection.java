/*
 * Builds a form item that fills a FlexboxLayout from its layout with one clickable view per
 * ButtonBean, in list order, styled by a layout-type string. "icon" gives padded image tiles,
 * "two_column" gives rounded title buttons two to a row, and "full_width" gives ImageButtonItems
 * that each take a whole row. The constructor looks up the flexbox, stores the context and then
 * dispatches to one layout method. A null or unrecognised layout type leaves the flexbox empty.
 * Every click handler reads the listener field when the click happens, so a listener set after
 * construction still receives clicks.
 */
package com.ixvovo.mmrmmember.thirdpartylogin;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.DimenRes;
import com.ixvovo.mmrmmember.MemberColors;
import com.ixvovo.mmrmmember.MemberLayouts;
import com.ixvovo.mmrmmember.ResourceIds;
import com.ixvovo.wmaformview.items.BaseItem;
import com.ixvovo.wmaformview.items.ImageButtonItem;


import java.util.List;

public class ThirdPartyLoginSection extends BaseItem {
    /**
     * Container that every layout method adds its views to; it is set by defineView before any
     * layout runs.
     */
    private FlexboxLayout        flexboxLayout;
    /**
     * Stays null until setOnButtonClickListener is called; clicks made while it is null are
     * dropped.
     */
    private ButtonClickListener  listener;
    private Context              context;

    /**
     * Receives the bean of the button that was tapped, so callers can tell which provider was
     * chosen.
     */
    public interface ButtonClickListener {
        void onButtonClick(ButtonBean bean);
    }

    public ThirdPartyLoginSection(Context context, List<ButtonBean> third_party_buttons, String layout_type) {
        super(context);
        defineView();
        // Must be assigned before the switch below, because every layout helper reads context for
        // dimensions, colours and drawables.
        this.context = context;
        if (layout_type != null) {
            switch (layout_type) {
                case "icon":
                    layoutIconsOnly(third_party_buttons);
                    break;
                case "two_column":
                    layoutTwoColumn(third_party_buttons);
                    break;
                case "full_width":
                    layoutFullWidth(third_party_buttons);
                    break;
            }
        }
    }

    /**
     * The drawable is transparent, so only its size has an effect: the width and height act as the
     * horizontal and vertical gap that the flexbox leaves between items.
     */
    private GradientDrawable createDividerDrawable(int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(width, height);
        drawable.setColor(ContextCompat.getColor(context, MemberColors.common_transparent));
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    private void layoutFullWidth(List<ButtonBean> third_party_buttons) {
        // Starts with a square gap; for a non-empty list it is replaced inside the loop.
        flexboxLayout.setDividerDrawable(createDividerDrawable(context.getResources().getDimensionPixelSize(DimenRes.common_padding_10), context.getResources().getDimensionPixelSize(DimenRes.common_padding_10)));
        Stream.of(third_party_buttons).forEach(bean -> {
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A basis of 1f is 100% of the line, so each button fills its own row.
            params.setFlexBasisPercent(1f);
            ImageButtonItem buttonItem = createButtonView(bean);
            buttonItem.setOnClickListener(view -> {
                if (null != listener) {
                    listener.onButtonClick(bean);
                }
            });
            buttonItem.getView().setLayoutParams(params);
            flexboxLayout.addView(buttonItem.getView());
            // Swaps in a zero-width divider, which keeps only the vertical gap between rows. It is
            // reset on every pass, but only the last one set takes effect.
            flexboxLayout.setDividerDrawable(createDividerDrawable(0,
                context.getResources().getDimensionPixelSize(DimenRes.common_padding_10)));
        });
    }

    /**
     * Each button is a LinearLayout that wraps a title view with a leading icon over a rounded
     * background in the bean's colour.
     */
    private void layoutTwoColumn(List<ButtonBean> third_party_buttons) {
        flexboxLayout.setDividerDrawable(createDividerDrawable(context.getResources().getDimensionPixelSize(DimenRes.common_padding_10), context.getResources().getDimensionPixelSize(DimenRes.common_padding_10)));
        IntStream.range(0, third_party_buttons.size()).forEach(index -> {
            int padding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_10);
            ButtonBean bean = third_party_buttons.get(index);
            LinearLayout button = new LinearLayout(context);
            button.setBackground(createRoundedBackground(bean.getBackground_color().getColor(context)));
            button.setPadding(padding, padding, padding, padding);
            button.setGravity(Gravity.CENTER);
            button.addView(createTitleView(bean));
            button.setOnClickListener(view -> {
                if (null != listener) {
                    listener.onButtonClick(bean);
                }
            });
            // Zero width with a flex grow of 1 makes the buttons in one row split its width
            // equally.
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFlexGrow(1f);
            // With an odd count the first button gets a row of its own, the rest go two per row
            if ((index > 0) && (third_party_buttons.size() % 2 == index % 2)) {
                params.setWrapBefore(true);
            }
            flexboxLayout.addView(button, params);
        });
    }

    /**
     * Fills the background with the given colour and rounds the corners by the common_padding_5
     * dimension; no border is drawn.
     */
    private GradientDrawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(DimenRes.common_padding_5));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Configures an ImageButtonItem from the bean: icon, title and its colour, and background
     * colour. It uses corner radius common_padding_5, horizontal padding common_padding_20 and
     * vertical padding common_padding_14.
     */
    private ImageButtonItem createButtonView(ButtonBean bean) {
        int button_radius = context.getResources().getDimensionPixelSize(DimenRes.common_padding_5);
        int button_vertical_padding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_14);
        int button_horizontal_padding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_20);
        ImageButtonItem buttonItem = new ImageButtonItem(context);
        buttonItem.setIconImage(bean.getImage().getNormalResId(context));
        buttonItem.setTitleText(bean.getTitle(context));
        buttonItem.setTitleTextColor(bean.getTitle_color().getColor(context));
        buttonItem.setTitleTextSize(DimenRes.m);
        buttonItem.setBackgroundColor(bean.getBackground_color().getColor(context));
        buttonItem.setBackgroundCornerRadius(button_radius);
        buttonItem.setPadding(button_horizontal_padding, button_vertical_padding, button_horizontal_padding, button_vertical_padding);
        return buttonItem;
    }

    /**
     * Icon-only tiles carry no title text, and a 20-by-20 transparent divider spaces them in both
     * directions.
     */
    private void layoutIconsOnly(List<ButtonBean> third_party_buttons) {
        flexboxLayout.setJustifyContent(2);
        flexboxLayout.setDividerDrawable(createDividerDrawable(context.getResources().getDimensionPixelSize(DimenRes.common_padding_20), context.getResources().getDimensionPixelSize(DimenRes.common_padding_20)));
        Stream.of(third_party_buttons).forEach(bean -> {
            int padding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_10);
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(bean.getImage().getNormalResId(context));
            LinearLayout button = new LinearLayout(context);
            button.setBackground(createRoundedBackground(bean.getBackground_color().getColor(context)));
            button.setPadding(padding, padding, padding, padding);
            button.addView(imageView);
            button.setOnClickListener(view -> {
                if (null != listener) {
                    listener.onButtonClick(bean);
                }
            });
            flexboxLayout.addView(button);
        });
    }

    /**
     * The icon is set as the left compound drawable at its intrinsic size, with common_padding_5
     * between it and the text. The text size is applied in raw pixels taken from the dimension.
     */
    private TextView createTitleView(ButtonBean bean) {
        TextView titleView = new TextView(context);
        titleView.setText(bean.getTitle(context));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes.m));
        titleView.setTextColor(bean.getTitle_color().getColor(context));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(DimenRes.common_padding_5));
        titleView.setCompoundDrawablesWithIntrinsicBounds(bean.getImage().getNormalResId(context), 0, 0, 0);
        return titleView;
    }

    /**
     * Reads the item's own view, so it needs the view that BaseItem provides after super(context).
     */
    private void defineView() {
        this.flexboxLayout = getView().findViewById(ResourceIds.root_layout);
    }

    /**
     * Always null; the section holds no input value of its own.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * The layout must contain a FlexboxLayout with the id root_layout, because defineView assigns
     * that view to a FlexboxLayout field.
     */
    @Override
    public int getLayoutId() {
        return MemberLayouts.member_formview_item_third_party_login_section;
    }

    /**
     * Replaces any earlier listener and returns this so the call can be chained after the
     * constructor.
     */
    public ThirdPartyLoginSection setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }
}
