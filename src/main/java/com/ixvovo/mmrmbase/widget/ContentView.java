/*
 * Stacks the views of a list of ContentViewBean items vertically and puts divider lines between
 * neighbours that share a background color. Callers fill mContentViewList directly or through
 * setContentViewList and then call build. build removes earlier children and lays out the list
 * again; clear empties both the list and the views.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.theme.AppManager;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class ContentView extends LinearLayout {
    /**
     * Public and mutable; changes take effect only on the next build.
     */
    public List<ContentViewBean> mContentViewList = new ArrayList<>();

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContentView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    /**
     * 把 mContentViewList 中的內容全部生出並加到 ContentView
     * add ContentView the last step
     */
    public void build() {

        if (getChildCount() > 0) {
            removeAllViews();
        }

        // Visibility is read when build runs, so views that are INVISIBLE or GONE at that moment
        // are left out, and a later visibility change needs another build.
        List<ContentViewBean> contentList = Stream.of(mContentViewList)
                .filter(item -> (item.getView()).getVisibility() == View.VISIBLE)
                .toList();

        // Backgrounds are filled in a separate pass before any comparison, so the next item's
        // color is already set when the loop below checks it. Only views without a background get
        // a default, and only for types 101 and 102.
        Stream.of(contentList)
                .forEach(item -> {
                    int viewBackgroundType = item.getViewBackgroundType();
                    if (item.getView().getBackground() == null) {
                        if (viewBackgroundType == 101) {
                            item.getView().setBackgroundColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_detail_content_background_background")));
                        }
                        if (viewBackgroundType == 102) {
                            item.getView().setBackgroundColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_detail_content_foreground_main")));
                        }
                    }
                });

        // A divider goes after an item only when that item and the next one both have
        // ColorDrawable backgrounds of the same color. Example: two type-101 items with no
        // background of their own, then one with a red color. The first two get the same default,
        // so one divider follows the first; the second and third differ, so none follows the
        // second. The last item never gets one.
        Stream.of(contentList)
                .forEachIndexed((index, item) -> {
                    int viewBackgroundType = item.getViewBackgroundType();
                    addView(item.getView());
                    if (index != contentList.size() - 1) {
                        Drawable bg = item.getView().getBackground();
                        Drawable nextBg = contentList.get(index + 1).getView().getBackground();
                        if (bg instanceof ColorDrawable && nextBg instanceof ColorDrawable) {
                            int color = ((ColorDrawable) bg).getColor();
                            int nextColor = ((ColorDrawable) nextBg).getColor();
                            if (nextColor == color) {
                                addView(getDividerView(viewBackgroundType));
                            }
                        }
                    }
                });
    }

    /**
     * @param viewBackgroundType 分隔線顏色類型
     * @return divider view
     */
    private View getDividerView(int viewBackgroundType) {
        // Inflated with this view as parent but not attached, so its layout params come from
        // LinearLayout while the caller adds it. Types 101 and 102 recolor both the outer view and
        // the inner line; other types keep the layout's own colors.
        View line = LayoutInflater.from(getContext()).inflate(LayoutRes.view_content_view_divider, this, false);
        View view = line.findViewById(IdResources.divider_line);

        if (viewBackgroundType == 101) {
            line.setBackgroundColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_detail_content_background_background")));
            view.setBackgroundColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_detail_content_background_separate_line")));
        }
        if (viewBackgroundType == 102) {
            line.setBackgroundColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_detail_content_foreground_main")));
            view.setBackgroundColor(ContextCompat.getColor(getContext(), AppManager.getInstance().getColorId("common_detail_content_foreground_separate_line")));
        }

        return line;
    }

    /**
     * 清空所有資料
     */
    public void clear() {
        mContentViewList.clear();
        removeAllViews();
    }

    /**
     * Copies the given elements into the existing list, so later changes to the caller's list do
     * not reach this view.
     */
    public void setContentViewList(List<ContentViewBean> mContentViewList) {
        this.mContentViewList.clear();
        this.mContentViewList.addAll(mContentViewList);
    }
}
