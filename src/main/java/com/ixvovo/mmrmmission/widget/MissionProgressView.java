/*
 * Wraps an inflated layout holding a horizontal ProgressBar and a label. setProgress stores the
 * value and the total, then updates the bar. Partial progress is drawn as primary progress, while
 * reaching or passing the total is drawn as full secondary progress. The label either follows the
 * numbers as "progress/total" or keeps the fixed text given through setProgressText, depending on
 * textChangeWithProgress.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.drawable.MissionDrawables;

public class MissionProgressView extends FrameLayout {

    private int max;
    private int progress;
    private boolean textChangeWithProgress;
    private ConstraintLayout container;
    private TextView progressText;
    private ProgressBar progressBar;

    public MissionProgressView(Context context) {
        super(context);
        initView();
    }

    public MissionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MissionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added with width MATCH_PARENT (-1) and
        // height WRAP_CONTENT (-2).
        container = (ConstraintLayout) inflate(getContext(), MissionLayouts.mission_view_mission_progress, null);

        progressBar = container.findViewById(ViewIds.progress_bar);
        progressText = container.findViewById(ViewIds.progress_text);

        progressBar.setProgressDrawable(MissionDrawables.getInstance().getProgressViewDrawable());
        progressText.setTextColor(AppManager.getInstance().getColor("mission_progress_progress_text"));

        addView(container, -1, -2);
    }

    /**
     * Below the total, the primary progress shows the value and the secondary layer is cleared. At
     * or above the total, the secondary layer is filled and the primary is zeroed. Examples: 3 of
     * 5 gives primary 3; 7 of 5 gives secondary 5; 0 of 0 gives an empty bar on max 1; 2 of 0
     * gives secondary 1 on max 1.
     */
    private void updateProgressBar() {
        if (progress < max) {
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(0);
        } else {
            if (max == 0) {
                progressBar.setMax(1);
                if (progress == 0) {
                    progressBar.setSecondaryProgress(0);
                } else {
                    progressBar.setSecondaryProgress(1);
                }
            } else {
                progressBar.setSecondaryProgress(max);
            }
            progressBar.setProgress(0);
        }
    }

    private void updateProgressText() {
        // Renders the raw numbers, for example "3/5", with no clamping, so 7 of 5 reads "7/5".
        progressText.setText(String.format("%d/%d", progress, max));
    }

    public void setProgress(int progress, int total) {
        this.progress = progress;
        this.max = total;
        // The max is set before updateProgressBar so a new progress value is not clamped to the
        // old max.
        progressBar.setMax(total);
        updateProgressBar();
        if (textChangeWithProgress) {
            updateProgressText();
        }
    }

    public void setProgressDrawable(Drawable progressDrawable) {
        progressBar.setProgressDrawable(progressDrawable);
    }


    /**
     * Ignored while the label follows progress, and also when textId is 0.
     */
    public void setProgressText(int textId) {
        if (textId != 0 && !textChangeWithProgress) {
            progressText.setText(textId);
        }
    }

    public void setProgressText(String text) {
        if (!textChangeWithProgress) {
            progressText.setText(text);
        }
    }

    public void setProgressTextColor(int textColor) {
        progressText.setTextColor(textColor);
    }

    /**
     * Takes a dimension resource id and applies its pixel size. A value of 0 leaves the size
     * unchanged.
     */
    public void setProgressTextSize(int textSize) {
        if (textSize != 0) {
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSize));
        }
    }

    /**
     * Reapplies the last stored progress and total. Turning the mode on before any setProgress
     * call shows "0/0".
     */
    public void setTextChangeWithProgress(boolean textChangeWithProgress) {
        this.textChangeWithProgress = textChangeWithProgress;
        updateProgressBar();
        if (this.textChangeWithProgress) {
            updateProgressText();
        }
    }

}
