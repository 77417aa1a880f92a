/*
 * Builds a themed option picker inside a form item. setOptionInfoList turns each SearchOption into
 * a SearchOptionDrawerItem in a FormView adapter and records the preselected ids in
 * mSelectedIdList. Item taps, select-all and deselect-all all edit that list, and
 * updateBtnMultiSelectLayout keeps the two bulk buttons in step with it. show copies the list into
 * tempSelectedIds. The right button keeps the edits and reports them, while the left button
 * restores the copy and reapplies it to the items; both buttons hide the panel.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.formitem.SearchOptionDrawerItem;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class SearchOptionDrawer extends BaseItem {

    protected FormView mFormView;
    protected LinearLayout mSearchOptionDrawerRootLayout;
    protected TextView mBtnDeselectAll;
    protected TextView mBtnSelectAll;
    protected TextView mTvTitle;
    protected TextView mBtnRight;
    protected TextView mBtnLeft;
    protected RelativeLayout mSearchDrawerOptionTitleLayout;
    protected RelativeLayout mBtnMultiselectLayout;
    private Context mContext;
    private FormAdapter mAdapter;
    /**
     * Items keyed by option id, so a select callback can check that the id belongs to this drawer.
     */
    private SparseArrayCompat<SearchOptionDrawerItem> mItemMap = new SparseArrayCompat<>();
    /**
     * Copy of the selection taken by show. The left button restores it, and both header buttons
     * clear it afterwards.
     */
    private List<Integer> tempSelectedIds = new ArrayList<>();
    /**
     * Live selection, in the order the ids were added. getSelectedIds and the positive callback
     * hand out this same list object.
     */
    private List<Integer> mSelectedIdList = new ArrayList<>();
    private List<SearchOption> mOptionInfoList;
    private SearchOptionDrawerButtonWatcher mButtonWatcher;

    public SearchOptionDrawer(Context context, String title, String leftBtnText, String rightBtnText, String deselectAll, String selectAll) {
        super(context);
        mContext = context;
        // Must run before the styling below, because every view field used there is assigned by
        // defineView.
        defineView();
        mAdapter = new FormAdapter();
        // Root and bulk buttons take a colour value straight from AppManager, while the header
        // pieces resolve a colour resource id through ContextCompat.
        mSearchOptionDrawerRootLayout.setBackgroundColor(AppManager.getInstance().getColor("common_filter_background_background"));
        mSearchDrawerOptionTitleLayout.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_header_background")));
        mTvTitle.setText(title);
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_header_title_text")));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(DimenRes.filter_title_text_size));
        mBtnLeft.setText(leftBtnText);
        mBtnLeft.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_header_btn_text")));
        mBtnLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(DimenRes.filter_button_text_size));
        mBtnRight.setText(rightBtnText);
        mBtnRight.setTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_header_btn_text")));
        mBtnRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(DimenRes.filter_button_text_size));
        mBtnDeselectAll.setText(deselectAll);
        mBtnDeselectAll.setTextColor(AppManager.getInstance().getColor("common_filter_btn_btn_text"));
        mBtnSelectAll.setText(selectAll);
        mBtnSelectAll.setTextColor(AppManager.getInstance().getColor("common_filter_btn_btn_text"));
        mBtnSelectAll.setOnClickListener(view -> {
            selectAll();
        });
        mBtnDeselectAll.setOnClickListener(view -> {
            deselectAll();
        });
        // The panel starts hidden; callers reveal it with show.
        hide();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_search_option_drawer;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public SearchOptionDrawer setOptionInfoList(List<SearchOption> optionInfoList, List<SearchOption> selectedOptionList) {
        // Stored before items are built, because updateBtnMultiSelectLayout compares its size with
        // the selection count.
        mOptionInfoList = optionInfoList;
        createSelectItem(optionInfoList, selectedOptionList);
        mFormView.setAdapter(mAdapter);
        updateBtnMultiSelectLayout();
        return this;
    }

    public SearchOptionDrawer setSearchOptionDrawerButtonClickListener(SearchOptionDrawerButtonClickListener listener) {
        // Positive: keeps the current selection, drops the snapshot and passes the live selection
        // list to the listener.
        mBtnRight.setOnClickListener((view) -> {
            hide();
            tempSelectedIds.clear();
            listener.onPositiveClick(mSelectedIdList);
        });
        // Negative: rolls the selection back to the snapshot from show. For example, with snapshot
        // [2] and the user adding 5 to get [2, 5], this leaves [2] with only item 2 checked. The
        // list is refilled before select so that the button layout select computes matches the
        // restored ids.
        mBtnLeft.setOnClickListener((view) -> {
            hide();
            mSelectedIdList.clear();
            mSelectedIdList.addAll(tempSelectedIds);
            tempSelectedIds.clear();
            select(mSelectedIdList);
            listener.onNegativeClick();
        });
        return this;
    }

    public List<Integer> getSelectedIds() {
        // Returns the field itself, not a copy, so changes made by the caller alter the drawer's
        // selection.
        return mSelectedIdList;
    }

    /**
     * The watcher is told before the list is cleared. With nothing selected, select-all is shown
     * and deselect-all hidden.
     */
    private void deselectAll() {
        if (mButtonWatcher != null) mButtonWatcher.onDeselectAll();
        showBtnSelectAll(true);
        showBtnDeselectAll(false);
        mSelectedIdList.clear();
        // The casts rely on every adapter item being a SearchOptionDrawerItem, which holds while
        // createSelectItem is the only code adding to mAdapter.
        IntStream.range(0, mAdapter.getItemCount()).forEach((i -> {
            ((SearchOptionDrawerItem) mAdapter.getItem(i)).setIsSelected(false);
        }));
    }

    private void defineView() {
        mSearchOptionDrawerRootLayout = getView().findViewById(IdResources.root_layout);
        mSearchDrawerOptionTitleLayout = getView().findViewById(IdResources.whole_layout);
        mBtnLeft = getView().findViewById(IdResources.btn_left);
        mTvTitle = getView().findViewById(IdResources.tv_title);
        mBtnRight = getView().findViewById(IdResources.btn_right);
        mBtnDeselectAll = getView().findViewById(IdResources.btn_deselect_all);
        mBtnSelectAll = getView().findViewById(IdResources.btn_select_all);
        mBtnMultiselectLayout = getView().findViewById(IdResources.btn_multiselect_layout);
        mFormView = getView().findViewById(IdResources.form_view);
    }

    /**
     * Builds one item per option: gives it an icon, wires it to the selection handlers, checks it
     * if it is preselected, then registers it in mItemMap and the adapter.
     */
    private void createSelectItem(List<SearchOption> optionInfoList, List<SearchOption> selectedOptionList) {
        Stream.of(optionInfoList).forEach(optionInfo -> {
            SearchOptionDrawerItem item = new SearchOptionDrawerItem(mContext, optionInfo.getOption_id(), optionInfo.getOption_title());
            // Icon choice: none when the normal image name is empty, a bundled drawable when that
            // name resolves to a non-zero resource id, otherwise the name is loaded as an image
            // URL.
            if (!TextUtils.isEmpty(optionInfo.getImage().getNormal())) {
                if (optionInfo.getImage().getNormalResId(mContext) != 0) {
                    item.setIconDrawable(optionInfo.getImage().getNormalResId(mContext));
                } else {
                    item.setIconImageUrl(optionInfo.getImage().getNormal());
                }
            }
            // The watcher hears only selections, not deselections, and it hears them before the
            // list and the bulk buttons are updated.
            item.setOnSelectListener((id, isSelected) -> {
                if (isSelected && mButtonWatcher != null) {
                    mButtonWatcher.onOptionSelect(id);
                }
                handleSelect(id, isSelected);
                updateBtnMultiSelectLayout();
            });
            // mark the item as selected when it is in the preselected list
            Stream.of(selectedOptionList).filter(option -> option.getOption_id() == item.getId()).findFirst().ifPresent(option -> {
                item.setIsSelected(true);
                mSelectedIdList.add(item.getId());
            });
            mItemMap.put(optionInfo.getOption_id(), item);
            mAdapter.addItem(item);
        });
    }

    /**
     * id is an Integer, so remove resolves to List.remove(Object) and drops the matching value,
     * not the entry at that index. For example, removing 3 from [7, 3] leaves [7]. On select, only
     * ids present in mItemMap are added.
     */
    private void handleSelect(Integer id, boolean isSelect) {
        if (isSelect) {
            SearchOptionDrawerItem selectItem = mItemMap.get(id);
            if (selectItem != null) {
                mSelectedIdList.add(id);
            }
        } else {
            mSelectedIdList.remove(id);
        }
    }

    private void selectAll() {
        if (mButtonWatcher != null) mButtonWatcher.onSelectAllClick();
        // Cleared first so that already-selected ids are not added twice. Afterwards the list
        // holds every item id in adapter order.
        mSelectedIdList.clear();
        IntStream.range(0, mAdapter.getItemCount()).forEach((i -> {
            ((SearchOptionDrawerItem) mAdapter.getItem(i)).setIsSelected(true);
            mSelectedIdList.add(((SearchOptionDrawerItem) mAdapter.getItem(i)).getId());
        }));
        updateBtnMultiSelectLayout();
    }

    /**
     * Three states. All selected: select-all hidden, deselect-all shown. None selected: select-all
     * shown, deselect-all hidden. Some selected: both shown. For example, 4 options with 4
     * selected hides select-all, and with 1 selected shows both. With 0 options and 0 selected the
     * sizes match, so the all-selected state applies. Needs setOptionInfoList to have run, because
     * it reads mOptionInfoList.
     */
    private void updateBtnMultiSelectLayout() {
        if (mOptionInfoList.size() == mSelectedIdList.size()) {
            showBtnSelectAll(false);
        } else {
            int selectCount = mSelectedIdList.size();
            showBtnSelectAll(true);
            if (selectCount == 0) {
                showBtnDeselectAll(false);
                return;
            }
        }
        showBtnDeselectAll(true);
    }

    public void show() {
        // The snapshot is retaken on every show, so the left button returns to the state at the
        // most recent opening.
        getView().setVisibility(View.VISIBLE);
        tempSelectedIds.clear();
        tempSelectedIds.addAll(mSelectedIdList);
    }

    public void hide() {
        getView().setVisibility(View.GONE);
    }

    /**
     * Checks the items whose id is in the list and unchecks all others. It leaves mSelectedIdList
     * unchanged, and updateBtnMultiSelectLayout still reads that list.
     */
    public void select(List<Integer> selectOptionIdList) {
        IntStream.range(0, mAdapter.getItemCount()).forEach((i -> {
            ((SearchOptionDrawerItem) mAdapter.getItem(i)).setIsSelected(false);
            for (Integer id : selectOptionIdList) {
                if (id.equals(((SearchOptionDrawerItem) mAdapter.getItem(i)).getId())) {
                    ((SearchOptionDrawerItem) mAdapter.getItem(i)).setIsSelected(true);
                    break;
                }
            }
        }));
        updateBtnMultiSelectLayout();
    }

    public void showBtnSelectAll(boolean show) {
        mBtnSelectAll.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showBtnDeselectAll(boolean show) {
        mBtnDeselectAll.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public List<SearchOption> getOptionInfoList() {
        return mOptionInfoList;
    }

    public void setButtonWatcher(SearchOptionDrawerButtonWatcher watcher) {
        mButtonWatcher = watcher;
    }

    /**
     * Side callbacks for bulk actions and single selections, fired before the selection list is
     * changed.
     */
    public interface SearchOptionDrawerButtonWatcher {
        void onDeselectAll();

        void onSelectAllClick();

        void onOptionSelect(int id);
    }

    /**
     * Outcome of the header buttons: positive receives the kept selection list, and negative
     * follows the rollback.
     */
    public interface SearchOptionDrawerButtonClickListener {
        void onPositiveClick(List<Integer> selectOptionIdList);

        void onNegativeClick();
    }
}
