/*
 * Keeps a MATRIX-scaled background image stretched to the view's width whenever the view's frame
 * is set. It scales uniformly from the top-left corner, so a drawable taller than the scaled width
 * allows is cropped at the bottom. Other scale types, or having no drawable, leave the matrix
 * alone.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class AchievementBackgroundImageView extends AppCompatImageView {

    public AchievementBackgroundImageView(Context context) {
        super(context);
    }

    public AchievementBackgroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AchievementBackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // super.setFrame runs first so that getWidth() below already returns the new frame width
        // rather than the previous one.
        boolean state = super.setFrame(l, t, r, b);

        if (getScaleType() == ImageView.ScaleType.MATRIX && getDrawable() != null) {
            // Scale the image uniformly so that its width fits the view width
            Matrix imageMatrix = getImageMatrix();
            // For example, a 1080 px wide view showing a 540 px wide drawable gives a scale of 2.0
            // on both axes.
            float scale = (float) getWidth() / (float) getDrawable().getIntrinsicWidth();
            imageMatrix.setScale(scale, scale, 0, 0);
            setImageMatrix(imageMatrix);
        }
        return state;
    }

}
