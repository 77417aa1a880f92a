/*
 * Draws a vertical milestone track centred horizontally in the view. One dot is drawn per
 * milestone, spaced evenly from paddingTop down to the height minus paddingBottom, with a bar
 * joining each pair of neighbouring dots. onDraw first paints the whole track in light grey with
 * hollow rings, then paints the achieved part over it in the project's main colour with solid
 * dots. setMilestoneProgress stores the counts and requests a redraw. The two padding setters do
 * not redraw, so they should be called before it.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmission.MissionDimens;

import com.annimon.stream.IntStream;

import timber.log.Timber;

public class MissionDetailMilestoneProgressView extends View {

    private int milestoneCount;
    private int achievedCount;
    /**
     * These insets are separate from the View's own padding, start at 0 and are applied only by
     * the drawing code here.
     */
    private int paddingTop;
    private int paddingBottom;

    /**
     * both dot and line
     */
    private int lineWidth;
    /**
     * Dot diameter in pixels. Dots are drawn with radius circleWidth / 2, and bars stop this far
     * short of each dot's centre.
     */
    private int circleWidth;

    public MissionDetailMilestoneProgressView(Context context) {
        super(context);
        initDimens();
    }

    public MissionDetailMilestoneProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public MissionDetailMilestoneProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
    }

    private void initDimens() {
        lineWidth = getResources().getDimensionPixelSize(MissionDimens.milestone_reward_progress_view_line_width);
        circleWidth = getResources().getDimensionPixelSize(MissionDimens.milestone_reward_progress_view_circle_width);
    }

    /**
     * The fill paint is used for the bars. The stroke-only paint draws the dots as rings outlined
     * lineWidth thick.
     */
    private void drawTrack(Canvas canvas) {
        Paint fillPaint = new Paint();
        fillPaint.setColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("fixed_light_gray")));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("fixed_light_gray")));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(lineWidth);

        drawLines(canvas, fillPaint, milestoneCount);
        drawDots(canvas, strokePaint, milestoneCount);

    }

    /**
     * Draws the first count dots. When count exceeds milestoneCount, nothing is drawn.
     */
    private void drawDots(Canvas canvas, Paint strokePaint, int count) {
        if (milestoneCount >= count) {
            float x = canvas.getWidth() / 2f;
            float lineHeight = canvas.getHeight() - paddingBottom - paddingTop;
            IntStream.range(0, count)
                    .forEach(index -> {
                        float y;

                        // With only one milestone the divisor milestoneCount - 1 would be zero, so
                        // that single dot is placed at paddingTop.
                        if (milestoneCount == 1) {
                            y = paddingTop;
                        } else {
                            // Example: with 3 milestones, a height of 200 and no insets, the dots
                            // sit at y = 0, 100 and 200.
                            y = paddingTop + lineHeight * (index / (milestoneCount - 1f));
                        }

                        Timber.d("x %f y %f", x, y);

                        canvas.drawCircle(x, y, circleWidth / 2f, strokePaint);
                    });
        }
    }

    private void drawProgressTrack(Canvas canvas) {
        Paint fillPaint = new Paint();
        fillPaint.setColor(AppManager.getInstance().getColorResources().getProjectMain());
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint strokePaint = new Paint();
        strokePaint.setColor(AppManager.getInstance().getColorResources().getProjectMain());
        // Unlike the grey track, this paint fills the dots, so achieved milestones show as solid
        // dots over the grey rings.
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(lineWidth);

        drawLines(canvas, fillPaint, achievedCount);
        drawDots(canvas, strokePaint, achievedCount);
    }

    /**
     * Draws one bar for each gap between neighbouring dots up to count. Fewer than two dots means
     * there are no gaps, so nothing is drawn.
     */
    private void drawLines(Canvas canvas, Paint fillPaint, int count) {
        if (milestoneCount >= count) {
            if (count > 1) {
                float left = canvas.getWidth() / 2f - (lineWidth / 2f);
                float right = canvas.getWidth() / 2f + (lineWidth / 2f);
                // Here lineHeight is the spacing between neighbouring dots, not the full track
                // length.
                float lineHeight = (canvas.getHeight() - paddingBottom - paddingTop) / (milestoneCount - 1f);

                IntStream.range(1, count).forEach(index -> {
                    float gap = index * lineHeight;
                    float top = paddingTop + gap;
                    float bottom = top - (circleWidth / 2f);

                    // Each bar runs from the edge of the previous dot to the edge of this one. For
                    // example, with a spacing of 100, a circleWidth of 20 and paddingTop 0, index
                    // 1 draws from y = 10 to y = 90.
                    canvas.drawRect(left, bottom - lineHeight + circleWidth, right, bottom, fillPaint);
                });
            }
        }
    }

    /**
     * The achieved count comes first and the total second. invalidate() queues a redraw with the
     * new counts.
     */
    public void setMilestoneProgress(int achieved, int milestones) {
        this.milestoneCount = milestones;
        this.achievedCount = achieved;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        // The progress is painted after the grey track so it covers the track's dots and bars.
        drawProgressTrack(canvas);
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }
}
