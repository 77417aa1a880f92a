/*
 * Shows each ButtonBean as a row that is built in code rather than inflated from XML.
 * setViewHolder creates a FunctionButton styled with the background colour, text colour and corner
 * radius passed to the constructor, and wraps its root layout in a ButtonViewHolder. onBindData
 * then fills that holder's image and title from the bean and wires the row's click to the
 * registered listener. Styling is fixed once per holder, while the content and click target change
 * on every bind.
 */
package com.ixvovo.mmrmhome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmhome.HomeDimenResources;
import com.ixvovo.mmrmhome.ViewIds;

public class ButtonAdapter extends RecyclerViewBaseAdapter<ButtonBean> {
    private OnButtonClickListener listener;

    private int backgroundColor;
    private int textColor;
    private int cornerRadius;

    public ButtonAdapter(Context context, int backgroundColor, int textColor, int cornerRadius) {
        super(context);
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // The same 12-unit padding goes on all four sides of the image, so the icon sits inside an
        // equal inset within the button.
        int padding = mContext.getResources().getDimensionPixelSize(HomeDimenResources.common_padding_12);
        FunctionButton functionButton = new FunctionButton(mContext)
                .setTitleTextSize(HomeDimenResources.m)
                .setTitleTextNormalColor(textColor)
                .setImagePadding(padding, padding, padding, padding)
                .setBackgroundColor(backgroundColor)
                .setBackgroundCornerRadius(cornerRadius);
        // Each row fills the parent's width and wraps its content's height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        functionButton.getRootLayout().setLayoutParams(layoutParams);
        // The holder looks up its views by ViewIds inside this root, so FunctionButton's root must
        // contain views with those ids; otherwise findViewById leaves the fields null.
        return new ButtonAdapter.ButtonViewHolder(functionButton.getRootLayout());
    }


    @Override
    public void onBindData(RecyclerView.ViewHolder holder, ButtonBean bean, int viewType) {
        // Holders of any other type are left unbound.
        if (holder instanceof ButtonAdapter.ButtonViewHolder) {
            ButtonAdapter.ButtonViewHolder viewHolder = (ButtonAdapter.ButtonViewHolder) holder;
            viewHolder.image.setImageResource(bean.getImage().getNormalResId(mContext));
            viewHolder.title.setText(bean.getTitle(mContext));
            // Each bind replaces the previous click handler, so a recycled row always reports the
            // bean it was last bound to.
            viewHolder.rootLayout.setOnClickListener(view -> {
                // The listener is read at click time, so setting it after rows are bound still
                // takes effect. Clicks before any listener is set do nothing.
                if (listener != null) {
                    listener.onButtonClick(bean);
                }
            });
        }
    }


    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private ImageView image;
        private TextView title;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ViewIds.root_layout);
            image = itemView.findViewById(ViewIds.image);
            TextView badge = itemView.findViewById(ViewIds.badge);
            title = itemView.findViewById(ViewIds.title);
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(ButtonBean bean);
    }
}
