/*
 * List item for one mission task: a masked ticket image on the left and a card on the right with a
 * title, a description and a progress view. Both parts are inflated lazily, the first time
 * getContentView or getLeftImageView is called, so setters that touch their fields work only after
 * those calls. The image setters inherited from ImageContentView are redirected to the ticket
 * image view. setProgress sets both the bar values and a formatted label.
 */
package com.ixvovo.mmrmmission.milestone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmmission.MissionLayouts;
import com.ixvovo.mmrmmission.ViewIds;
import com.ixvovo.mmrmmission.drawable.MissionDrawables;
import com.ixvovo.mmrmmission.widget.MissionProgressView;

public class MissionTaskView extends ImageContentView {
    private TextView titleView, descriptionView;
    private LinearLayout contentLayout;
    private MissionProgressView progressView;
    private TicketImageView ticketImageView;
    private MaskableFrameLayout ticketContainer;

    public MissionTaskView(Context context) {
        super(context);
        // Hides the base item's indicator; the content and image views are not built here.
        setIndicatorVisibility(false);
    }

    private void setContentView() {
        // Inflated against the content container so it gets that container's layout params, but
        // not attached; the returned view is left for the caller of getContentView to place.
        contentLayout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(MissionLayouts.mission_view_mission_detail_task_content, getContentViewContainer(), false);
        titleView = contentLayout.findViewById(ViewIds.task_title);
        descriptionView = contentLayout.findViewById(ViewIds.task_description);
        progressView = contentLayout.findViewById(ViewIds.task_progress);

        titleView.setTextColor(AppManager.getInstance()
                .getColor("common_list_main_text"));

        descriptionView.setTextColor(AppManager.getInstance()
                .getColor("common_list_second_text"));

        // Here the label is supplied explicitly by setProgress and setProgressText.
        progressView.setTextChangeWithProgress(false);
        contentLayout.setBackground(MissionDrawables.getInstance().getCardBackground());
    }

    private void setLeftLayout() {
        ticketContainer = (MaskableFrameLayout) LayoutInflater.from(mContext)
                .inflate(MissionLayouts.formview_item_ticket_view_image, getLeftImageContainer(), false);
        ticketContainer.setId(ViewIds.ticket_view_image_container);
        ticketImageView = ticketContainer.findViewById(ViewIds.ticket_image_view);
        ticketImageView.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public MissionTaskView setProgress(int progress, int max) {
        progressView.setProgress(progress, max);
        // The label is formatted from a string resource looked up by name, with progress and max
        // as arguments; a later setProgressText call replaces it.
        progressView.setProgressText(mContext
                .getString(AppManager.getInstance().getStringId("g_mission_progressformat"),
                        progress, max));
        return this;
    }

    public MissionTaskView setProgressText(String text) {
        progressView.setProgressText(text);
        return this;
    }

    @Override
    public View getContentView() {
        if (contentLayout == null)
            setContentView();

        return contentLayout;
    }

    @Override
    public View getLeftImageView() {
        // setLeftLayout assigns both fields together, so testing ticketImageView is enough to
        // inflate only once.
        if (ticketImageView == null) {
            setLeftLayout();
        }
        return ticketContainer;
    }

    /**
     * 回傳 ticket image view 實例.
     */
    public TicketImageView getTicketImageView() {
        return ticketImageView;
    }

    public MissionTaskView setDescriptionText(String description) {
        descriptionView.setText(description);
        return this;
    }

    /**
     * 將 bitmap 設定給 ticket image view
     */
    @Override
    public ImageContentView setImageBitmap(Bitmap bitmap) {
        // Sends the base class's image setter to the ticket view, so callers working through
        // ImageContentView paint the ticket; setImageResource does the same for resource ids.
        setTicketBitmap(bitmap);
        return this;
    }

    /**
     * 將 bitmap 設定給 ticket image view
     */
    public MissionTaskView setTicketBitmap(Bitmap bitmap) {
        ticketImageView.setImageBitmap(bitmap);
        return this;
    }

    @Override
    public ImageContentView setImageResource(int resId) {
        setTicketImageResource(resId);
        return this;
    }

    /**
     * 將 resId 設定給 ticket image view
     */
    public MissionTaskView setTicketImageResource(int resId) {
        ticketImageView.setImageResource(resId);
        return this;
    }

    /**
     * 設定圖片大小
     *
     * @param width  mask width
     * @param height mask height
     */
    public MissionTaskView setLeftLayoutSize(int width, int height) {
        // Changes the container's existing layout params in place, so getLeftImageView must have
        // run first; the new size applies on the next layout pass.
        ViewGroup.LayoutParams params = ticketContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        return this;
    }

    /**
     * 設定 progress bar 的 drawable
     */
    public MissionTaskView setProgressDrawable(Drawable drawable) {
        progressView.setProgressDrawable(drawable);
        return this;
    }

    /**
     * 設定 title 的文字
     */
    public MissionTaskView setTitleText(String text) {
        titleView.setText(text);
        return this;
    }
}
