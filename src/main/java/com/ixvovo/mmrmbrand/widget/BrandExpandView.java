/*
 * Builds its two children in code rather than from a layout: every constructor calls initView,
 * which adds a centred ImageView and a TextView pinned to the end edge and centred vertically. The
 * caller sets the image's animation, then starts and stops it. Both calls do nothing when the
 * drawable is not an AnimationDrawable, including when none was set. The label starts hidden, and
 * the remaining setters only style it.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * The strip at the foot of the brand photo: an animated "more" image in the centre, which invites
 * the user to scroll on, and a label on the right (the distance to the nearest store).
 */
public class BrandExpandView extends FrameLayout {

    private ImageView centerImage;
    private TextView rightText;

    public BrandExpandView(Context context) {
        super(context);
        initView(context);
    }

    public BrandExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BrandExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        centerImage = new ImageView(context);
        addView(centerImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER);
        // 6dp is converted to pixels for the screen density. At density 2.0 that is 12 px, giving
        // 24 px at the sides and 6 px at top and bottom; at 1.5 it is 9 px, and 9 / 2 truncates to
        // 4.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        rightText.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        // The label stays hidden until setRightText gives it a text, so a styled but empty label
        // never shows.
        rightText.setVisibility(GONE);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setCenterImageAnimation(AnimationDrawable animation) {
        centerImage.setImageDrawable(animation);
    }

    public void startCenterImageAnimation() {
        // The instanceof check also rejects a null drawable, so calling this before
        // setCenterImageAnimation is harmless.
        if (centerImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) centerImage.getDrawable()).start();
        }
    }

    public void stopCenterImageAnimation() {
        if (centerImage.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) centerImage.getDrawable()).stop();
        }
    }

    /**
     * The label shows once it has a text.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        // Any text, even an empty one, makes the label visible, and nothing in this class hides it
        // again.
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextColor(@ColorInt int color) {
        rightText.setTextColor(color);
    }

    public void setRightTextSize(@DimenRes int textSizeDimenRes) {
        // The resource resolves to whole pixels and is applied in px, so it is not scaled a second
        // time as sp.
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSizeDimenRes));
    }

    public void setRightTextBackground(@DrawableRes int backgroundRes) {
        rightText.setBackgroundResource(backgroundRes);
    }
}
