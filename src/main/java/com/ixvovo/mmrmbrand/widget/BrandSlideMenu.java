/*
 * Builds a horizontal carousel of brand images with previous and next buttons, and keeps one item
 * selected in full colour while the item it replaces turns grey. setSlideMenuDataList creates the
 * layout manager and adapter, so it must run before any button tap, scroll or call that touches
 * mCarouselLayoutManager. A selection change can come from a button tap, an item tap or a scroll
 * that settles. Each of these ends in setItemChange, which updates button clickability, the colour
 * filters and mCurrentSelectedPosition, then tells the change listener. Theme colours and button
 * images are looked up by key from AppManager.
 */
package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbrand.LayoutResources;
import com.ixvovo.mmrmbrand.ResourceIds;
import com.ixvovo.mmrmbrand.helper.CustomCarouselLayoutManager;
import com.ixvovo.mmrmbrand.helper.CustomZoomPostLayoutListener;

import java.util.List;

public class BrandSlideMenu extends RelativeLayout {

    private LayoutInflater mInflater;
    private RecyclerView mBrandSlideMenu;
    private CarouselLayoutManager mCarouselLayoutManager;
    private BrandAdapter mBrandAdapter;
    private FrameLayout mBtnPrevious;
    private FrameLayout mBtnNext;
    private ItemClickListener mItemClickListener;
    private ItemChangeListener mItemChangeListener;
    /**
     * Item count of the last list given to setSlideMenuDataList; the button handlers use it to
     * wrap between the first and last items.
     */
    private int mDataListSize;
    /**
     * Position last passed to setSelectedItemColorFilter: it is the item shown in colour, and the
     * one that is greyed out on the next change.
     */
    private int mCurrentSelectedPosition;
    /**
     * When true, setItemChange makes the previous button unclickable on the first item and the
     * next button unclickable on the last, and the layout manager is built with false as its
     * second argument.
     */
    private boolean mTsInfiniteScrollDisable;
    private ImageView mPreviousImage, mNextImage;

    public BrandSlideMenu(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        initView();
    }
    
    public BrandSlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    public BrandSlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this widget itself, so the background and
        // the lookups below apply to the whole widget.
        View view = mInflater.inflate(LayoutResources.brand_view_brand_slide_menu, this, true);
        view.setBackgroundColor(AppManager.getInstance().getColor("bar_background"));
        mBtnPrevious = view.findViewById(ResourceIds.btn_previous);
        mBtnNext = view.findViewById(ResourceIds.btn_next);
        mBrandSlideMenu = view.findViewById(ResourceIds.slide_menu);
        mPreviousImage = view.findViewById(ResourceIds.btn_previous_image);
        mNextImage = view.findViewById(ResourceIds.btn_next_image);
        mBtnPrevious.setBackgroundColor(AppManager.getInstance().getColor("bar_background"));
        mBtnNext.setBackgroundColor(AppManager.getInstance().getColor("bar_background"));
        mPreviousImage.setImageResource(AppManager.getInstance().getMipmapId("btn_listcore_indicatorleft_std_n"));
        mNextImage.setImageResource(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
        mBrandSlideMenu.setHasFixedSize(true);
        // This listener comes from the carousel library and works with its layout manager to
        // settle a scroll on an item; the listener below reads the centre item only once the state
        // returns to idle.
        mBrandSlideMenu.addOnScrollListener(new CenterScrollListener());
        mBrandSlideMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    // Previous scroll state; a stop is counted only on the change into idle, not
                    // on repeated idle reports.
                    private int mLatestState;
                    private int mLatestCenterPosition;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        final boolean stopScroll = (newState == RecyclerView.SCROLL_STATE_IDLE && mLatestState != RecyclerView.SCROLL_STATE_IDLE);
                        if (stopScroll) {
                            // Reports only when the settled centre differs from the selected
                            // position. mCurrentSelectedPosition starts at 0, so a first scroll that
                            // settles on item 0 reports nothing.
                            if (mCurrentSelectedPosition != mCarouselLayoutManager.getCenterItemPosition()) {
                                mLatestCenterPosition = mCarouselLayoutManager.getCenterItemPosition();
                                setItemChange(mLatestCenterPosition);
                            }
                        }
                        mLatestState = newState;
                    }
         });
        setClipChildren(false);
        mBtnPrevious.setOnClickListener(view1 -> {
            int originPosition;
            int nextPosition;
            // Wraps backward: at position 0 the origin becomes the list size, so the target is the
            // last item (with 5 items, 0 goes to 4); otherwise the target is one less than the
            // centre.
            if (mCarouselLayoutManager.getCenterItemPosition() == 0) {
                originPosition = mDataListSize;
            } else {
                originPosition = mCarouselLayoutManager.getCenterItemPosition();
            }
            nextPosition = originPosition - 1;
            setScrollToPosition(nextPosition);
        });
        mBtnNext.setOnClickListener(view1 -> {
            int nextPosition;
            // Wraps forward: with 5 items, centre 4 goes to 0, and any other centre goes up by
            // one.
            if (mCarouselLayoutManager.getCenterItemPosition() == (mDataListSize - 1)) {
                nextPosition = 0;
            } else {
                nextPosition = mCarouselLayoutManager.getCenterItemPosition() + 1;
            }
            setScrollToPosition(nextPosition);
        });
    }

    /**
     * 自行處理對應小圖
     */
    private void setSelectedItemColorFilter(int position) {
        // 重置前一張圖
        View view = mCarouselLayoutManager.findViewByPosition(mCurrentSelectedPosition);
        // findViewByPosition returns null for an item that is not currently laid out, so an
        // off-screen item is skipped here.
        if (view != null) {
            BrandAdapter.ViewHolder viewHolder = (BrandAdapter.ViewHolder) mBrandSlideMenu.getChildViewHolder(view);
            if (viewHolder != null) {
                ColorMatrix colorMatrix = new ColorMatrix();
                // 去色
                colorMatrix.setSaturation(0);
                viewHolder.setImageViewColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
        }
        // 設定現在圖
        View centerView = mCarouselLayoutManager.findViewByPosition(position);
        // This runs after the grey step, so when position equals mCurrentSelectedPosition the same
        // item ends up in colour, not grey.
        if (centerView != null) {
            BrandAdapter.ViewHolder centerViewHolder = (BrandAdapter.ViewHolder) mBrandSlideMenu.getChildViewHolder(centerView);
            if (centerViewHolder != null) {
                centerViewHolder.setImageViewColorFilter(null);
            }
        }
        // Stored last, so the next call greys out this item.
        mCurrentSelectedPosition = position;
    }

    public int getAdapterCount() {
        // Returns 0 until setSlideMenuDataList has set an adapter.
        return mBrandAdapter != null ? mBrandAdapter.getItemCount() : 0;
    }

    public int getCurrentAdapterPosition() {
        // The centre item can differ from the selected position while a smooth scroll is still
        // running.
        return mCarouselLayoutManager.getCenterItemPosition();
    }

    public BrandAdapter.ViewHolder getViewHolder(int position) {
        // Returns null when the item at position is not laid out.
        View view = mCarouselLayoutManager.findViewByPosition(position);
        if (view != null) {
            return (BrandAdapter.ViewHolder) mBrandSlideMenu.getChildViewHolder(view);
        }
        return null;
    }

    public void setItemChange(int position) {
        // Example with 5 items and the flag set: position 0 makes previous unclickable, position 4
        // makes next unclickable, and any other position turns back on whichever button was off.
        // With 1 item, both buttons are off.
        if (position == 0 && mTsInfiniteScrollDisable) {
            mBtnPrevious.setClickable(false);
        } else if (!mBtnPrevious.isClickable()) {
            mBtnPrevious.setClickable(true);
        }
        if (position == getAdapterCount() - 1 && mTsInfiniteScrollDisable) {
            mBtnNext.setClickable(false);
        } else if (!mBtnNext.isClickable()) {
            mBtnNext.setClickable(true);
        }
        setSelectedItemColorFilter(position);
        if (mItemChangeListener != null) {
            mItemChangeListener.onItemChange(position);
        }
    }

    public void setItemChangeListener(ItemChangeListener listener) {
        mItemChangeListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setScrollToPosition(int index) {
        // smoothScrollToPosition only starts the animation, so setItemChange runs at once with the
        // target. When the scroll later settles on that item, the idle check finds it already
        // selected and does not report it again.
        mBrandSlideMenu.smoothScrollToPosition(index);
        setItemChange(index);
    }

    public void setSlideMenuDataList(List<String> imageUrls, boolean tsInfiniteScrollDisable) {
        mTsInfiniteScrollDisable = tsInfiniteScrollDisable;
        mDataListSize = imageUrls.size();
        // Each call builds a new layout manager and adapter that replace the old ones; the second
        // argument is the inverse of tsInfiniteScrollDisable.
        mCarouselLayoutManager = new CustomCarouselLayoutManager(CustomCarouselLayoutManager.HORIZONTAL, !tsInfiniteScrollDisable);
        mCarouselLayoutManager.setPostLayoutListener(new CustomZoomPostLayoutListener());
        mCarouselLayoutManager.setMaxVisibleItems(2);
        mBrandAdapter = new BrandAdapter(getContext(), imageUrls);
        // An item tap first scrolls to and selects that item, then passes the same position to the
        // outside click listener.
        mBrandAdapter.setItemClickListener(position -> {
            setScrollToPosition(position);
            if (mItemClickListener != null) {
                mItemClickListener.onClick(position);
            }
        });
        mBrandSlideMenu.setAdapter(mBrandAdapter);
        mBrandSlideMenu.setLayoutManager(mCarouselLayoutManager);
        // Posted because findViewByPosition finds nothing until the new adapter's views are laid
        // out; it colours item 0 and sets mCurrentSelectedPosition to 0 without calling the change
        // listener.
        mBrandSlideMenu.post(() -> setSelectedItemColorFilter(0));
    }

    public interface ItemClickListener {
        void onClick(int position);
    }

    public interface ItemChangeListener {
        void onItemChange(int position);
    }
}
