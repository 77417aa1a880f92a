package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for azoft CarouselLayoutManager (no registry serves the library): lays the items out in
 * one row (or column) with the current item centred and its neighbours beside it, each child
 * transformed by the post-layout listener by its distance from the centre. In circle mode the
 * items repeat endlessly in both directions. Only the members the app calls.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;
    private final boolean mCircleLayout;
    private PostLayoutListener mPostLayoutListener;
    private int mMaxVisibleItems = 2;
    /** Scroll position in pixels: item i is centred when it equals i * item size. */
    private int mScrollOffset;
    private int mItemSize;
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    /** The adapter position of the item nearest the centre. */
    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0 || mItemSize == 0) {
            return 0;
        }
        int position = Math.round((float) mScrollOffset / mItemSize);
        return mCircleLayout ? Math.floorMod(position, count) : Math.max(0, Math.min(count - 1, position));
    }

    /** Pixels to scroll so that the nearest item sits exactly in the centre. */
    int getOffsetCenterView() {
        if (mItemSize == 0) {
            return 0;
        }
        return Math.round((float) mScrollOffset / mItemSize) * mItemSize - mScrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL && getChildCount() > 0;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (mItemSize == 0) {
            scrollToPosition(position);
            return;
        }
        int target = position * mItemSize;
        if (mCircleLayout) {
            // The shortest way round to the copy of that item nearest the current offset.
            int period = getItemCount() * mItemSize;
            target = mScrollOffset + Math.floorMod(target - mScrollOffset + period / 2, period) - period / 2;
        }
        int delta = target - mScrollOffset;
        if (mOrientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = clampOffset(mScrollOffset + delta, state.getItemCount());
        int consumed = newOffset - mScrollOffset;
        mScrollOffset = newOffset;
        fill(recycler, state);
        return consumed;
    }

    private int clampOffset(int offset, int count) {
        if (mCircleLayout || mItemSize == 0) {
            return offset;
        }
        return Math.max(0, Math.min((count - 1) * mItemSize, offset));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (mItemSize == 0) {
            View probe = recycler.getViewForPosition(0);
            measureChildWithMargins(probe, 0, 0);
            mItemSize = mOrientation == HORIZONTAL ? getDecoratedMeasuredWidth(probe) : getDecoratedMeasuredHeight(probe);
            recycler.recycleView(probe);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mScrollOffset = mPendingPosition * mItemSize;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mScrollOffset = clampOffset(mScrollOffset, count);
        fill(recycler, state);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0 || mItemSize == 0) {
            return;
        }
        float center = (float) mScrollOffset / mItemSize;
        int first = (int) Math.floor(center) - mMaxVisibleItems;
        int last = (int) Math.ceil(center) + mMaxVisibleItems;
        int parentCenter = (mOrientation == HORIZONTAL ? getWidth() : getHeight()) / 2;
        boolean[] placed = new boolean[count];
        for (int i = first; i <= last; i++) {
            int position = mCircleLayout ? Math.floorMod(i, count) : i;
            if (position < 0 || position >= count || placed[position]) {
                continue;
            }
            placed[position] = true;
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            float diff = i - center;
            int start = Math.round(parentCenter + diff * mItemSize - mItemSize / 2f);
            if (mOrientation == HORIZONTAL) {
                int top = (getHeight() - height) / 2;
                layoutDecoratedWithMargins(child, start, top, start + width, top + height);
            } else {
                int left = (getWidth() - width) / 2;
                layoutDecoratedWithMargins(child, left, start, left + width, start + height);
            }
            if (mPostLayoutListener != null) {
                ItemTransformation transformation = mPostLayoutListener.transformChild(child, diff, mOrientation);
                child.setScaleX(transformation.mScaleX);
                child.setScaleY(transformation.mScaleY);
                child.setTranslationX(transformation.mTranslationX);
                child.setTranslationY(transformation.mTranslationY);
            }
        }
        // Views scrapped above and not reused leave the layout.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * Transforms each laid-out child by its distance from the centre, in items (0 = centred).
     */
    public abstract static class PostLayoutListener {
        public abstract ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
