/*
 * Binds each MyRewardListBean to a card with title, subtitle, a key-value form built from the
 * bean's meta, and an action button chosen by the bean's status string. Clicks call the detail or
 * redeem listener that the owning screen sets. The base adapter keeps the data and the footer row,
 * and loadComplete decides how the footer is drawn. The state only takes effect when the footer is
 * next bound.
 */
package com.ixvovo.mmrmreward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

public class MyRewardListAdapter extends RecyclerViewBaseAdapter<MyRewardListBean> {
    private OnDetailClickListener detailListener;
    private OnRedeemClickListener redeemListener;
    /**
     * False shows the progress bar in the footer; true shows the end text.
     */
    private boolean loadComplete;

    public interface OnDetailClickListener {
        void onDetailClick(MyRewardListBean bean);
    }

    public interface OnRedeemClickListener {
        void onRedeemClick(MyRewardListBean bean);
    }

    /**
     * Looks up the child views once per inflated item so that binding only sets values.
     */
    public static class RewardItemViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView titleText;
        TextView subtitleText;
        FormView formView;
        TextView redeemButton;

        public RewardItemViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.root_layout);
            titleText = view.findViewById(R.id.reward_title);
            subtitleText = view.findViewById(R.id.reward_subtitle);
            formView = view.findViewById(R.id.reward_form);
            redeemButton = view.findViewById(R.id.btn_redeem);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.reward_view_my_reward_list_item, parent, false);
        RewardItemViewHolder holder = new RewardItemViewHolder(view);
        holder.cardView.setCardBackgroundColor(AppManager.getInstance().getColor("common_list_background"));
        holder.titleText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        holder.subtitleText.setTextColor(AppManager.getInstance().getColor("common_list_main_text"));
        ViewStyler.applyAccentStyle(holder.redeemButton);
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, MyRewardListBean bean, int viewType) {
        RewardItemViewHolder itemViewHolder = (RewardItemViewHolder) holder;
        itemViewHolder.titleText.setText(bean.getTitle());
        itemViewHolder.subtitleText.setText(bean.getSubtitle());
        // A new FormAdapter on each bind replaces whatever a recycled holder showed for an earlier
        // bean.
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(new KeyValueView(mContext)
                .setKeyValueTextSize(RewardDimenResources.xs)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")))
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(bean.getMeta())
                .setKeyTextWidthByTextLength(0)
                .build());
        itemViewHolder.formView.setAdapter(adapter);
        // A card click always opens detail, whatever the status; the null check lets clicks do
        // nothing until a listener is set.
        itemViewHolder.cardView.setOnClickListener(view -> {
            if (detailListener != null)
                detailListener.onDetailClick(bean);
        });
        // The button's listener is set or cleared in every status because holders are
        // recycled. The redeemed case clears a listener left behind by an available reward.
        switch (bean.getStatus()) {
            // "available" enables the button and hands the bean to the redeem listener.
            case "available":
                itemViewHolder.redeemButton.setText(AppManager.getInstance().getStringId("myrewardlist_b_redeem"));
                itemViewHolder.redeemButton.setEnabled(true);
                itemViewHolder.redeemButton.setOnClickListener(view -> {
                    if (redeemListener != null)
                        redeemListener.onRedeemClick(bean);
                });
                break;
            case "redeemed":
                itemViewHolder.redeemButton.setOnClickListener(null);
                itemViewHolder.redeemButton.setText(AppManager.getInstance().getStringId("myrewardlist_b_redeemed"));
                itemViewHolder.redeemButton.setEnabled(false);
                break;
            // "refund" reuses the button as a detail link that goes to the same listener as the
            // card.
            case "refund":
                itemViewHolder.redeemButton.setText(AppManager.getInstance().getStringId("myrewardlist_b_detail"));
                itemViewHolder.redeemButton.setEnabled(true);
                itemViewHolder.redeemButton.setOnClickListener(view -> {
                    if (detailListener != null)
                        detailListener.onDetailClick(bean);
                });
                break;
            // Any other status, including an unknown one, shows a blank, disabled button with no
            // listener.
            default:
                itemViewHolder.redeemButton.setOnClickListener(null);
                itemViewHolder.redeemButton.setText("");
                itemViewHolder.redeemButton.setEnabled(false);
        }
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.detailListener = listener;
    }

    public void setOnRedeemClickListener(OnRedeemClickListener listener) {
        this.redeemListener = listener;
    }

    public MyRewardListAdapter(Context context) {
        super(context);
    }

    /**
     * isComplete true shows the end text instead of the progress bar the next time the footer is
     * bound.
     */
    public void setLoadComplete(boolean isComplete) {
        loadComplete = isComplete;
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on the base adapter creating its FooterViewHolder for the footer
        // position.
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        if (loadComplete) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }
}
