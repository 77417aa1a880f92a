/*
 * Wraps the host activity's content in a DrawerLayout and shows a filter panel on the end side,
 * built from a SearchModel whose items become rows. Each row kind (multiple selection, single
 * selection, picker, date picker, view mode) writes its current value into one shared JsonObject,
 * keyed by search or option request keys, and the title bar's right button sends it as a string to
 * the listener. Call setData, and optionally setDataFormatPattern and addDrawerItem, before build,
 * since build reads the model and the pattern. Two flags record whether an option sub-drawer is
 * showing and whether it was opened alone through openOptionDrawer; these change how its buttons
 * and the title buttons behave.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.formitem.SearchDrawerItem;
import com.ixvovo.mmrmbase.helper.BaseModuleEventHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.drawer.DrawerTitleItem;

import com.annimon.stream.Stream;

import app.format.NumberDateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchDrawer {

    /**
     * Callbacks raised by the title bar buttons, single-selection rows and view-mode changes.
     */
    public interface SearchDrawerButtonClickListener {
        void onCancelClick();

        void onOkClick(String data);

        void onItemClick(SearchItemBean searchItemBean);

        void onViewModeChange(int selectViewModeId);
    }

    private Context mContext;
    private SearchModel mSearchModel;
    private RelativeLayout drawerView;
    private DrawerLayout mDrawerLayout;
    private ViewGroup mRootView;
    private View contentView;
    private FormView mItemFormView;
    private FormAdapter mItemAdapter;
    private List<SearchDrawerItem> mItemViewList = new ArrayList<>();
    /**
     * Collected filter values, written by the row callbacks and initial values; serialized as a
     * whole on the right title button, or only one key in option-only mode.
     */
    private JsonObject mResultData = new JsonObject();
    private DrawerTitleItem mDrawerTitleItem;
    private SearchDrawerButtonClickListener mClickListener;
    /**
     * True while a multiple-selection option drawer was opened by tapping its row; the title
     * buttons then only close the drawer and skip the cancel and OK callbacks.
     */
    private boolean mIsSearchOptionDrawerVisible;
    /**
     * Pattern for formatting dates; when null or empty the context's default date format from
     * NumberDateFormats is used.
     */
    private String mDataFormatPattern;
    /**
     * Selected view mode option id, seeded by the view-mode row or setViewMode and reported on the
     * right title button.
     */
    private int mViewModeId;
    /**
     * True only when the drawer was opened through openOptionDrawer to show a single option
     * drawer; openDrawer resets it.
     */
    private boolean mIsOnlySearchOptionDrawer;
    /**
     * Item id last opened through openOptionDrawer; it is not reset when the drawer closes.
     */
    private int mSearchOptionDrawerItemId;
    /**
     * Number of rows added with addDrawerItem before build; model rows follow them in
     * mItemViewList, so a model index plus this offset gives the row.
     */
    private int mModelItemOffset;

    /**
     * The context must be an Activity whose content view is already set, because initDrawerView
     * casts it and moves the first child of android.R.id.content.
     */
    public SearchDrawer(Context context) {
        mContext = context;
        // Passing -1 inflates the default formview_drawer layout; initDrawerView then attaches
        // whichever layout is held at that moment.
        withDrawerLayout(-1);
        initDrawerView();
    }

    public SearchDrawer addDrawerListener(DrawerLayout.DrawerListener drawerListener) {
        if (drawerListener != null && mDrawerLayout != null) {
            mDrawerLayout.addDrawerListener(drawerListener);
        }
        return this;
    }

    public SearchDrawer addDrawerItem(SearchDrawerItem item) {
        mItemViewList.add(item);
        return this;
    }

    /**
     * Order matters: the title row goes to adapter position 0, the offset is taken before initItem
     * appends the model rows, then every row is added in list order. Rebuilding needs clearData
     * first, otherwise the rows would be added a second time.
     */
    public SearchDrawer build() {
        mDrawerTitleItem = new DrawerTitleItem(mContext, mSearchModel.getTitle(mContext), mSearchModel.getCancelButtonTitle(mContext), mSearchModel.getOkButtonTitle(mContext));
        mDrawerTitleItem.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_header_background")));

        mDrawerTitleItem.setTitleTextSize(DimenRes.textSizeLarge);
        mDrawerTitleItem.setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_header_title_text")));

        mDrawerTitleItem.setLeftTextSize(DimenRes.textSizeSmall);
        mDrawerTitleItem.setLeftTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_header_btn_text")));

        mDrawerTitleItem.setRightTextSize(DimenRes.textSizeSmall);
        mDrawerTitleItem.setRightTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_header_btn_text")));

        // Both title buttons always close the drawer; the listener is only told when no option
        // sub-drawer is showing.
        mDrawerTitleItem.setLeftClickListener(view -> {
            closeDrawer();
            if (mClickListener != null && !mIsSearchOptionDrawerVisible) {
                mClickListener.onCancelClick();
            }
        });
        mDrawerTitleItem.setRightClickListener(view -> {
            closeDrawer();
            if (mClickListener != null && !mIsSearchOptionDrawerVisible) {
                // The JSON holds every value gathered so far, including initial dates and
                // preselected options written during initItem.
                mClickListener.onOkClick(mResultData.toString());
                mClickListener.onViewModeChange(mViewModeId);
            }
        });
        mItemAdapter.insertItem(0, mDrawerTitleItem);

        mModelItemOffset = mItemViewList.size();
        initItem();

        for (SearchDrawerItem searchDrawerItem : mItemViewList) {
            // multiple-selection items carry their own option drawer view
            if (searchDrawerItem.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                drawerView.addView(searchDrawerItem.getSearchOptionDrawer().getView(), params);
            }
            mItemAdapter.addItem(searchDrawerItem);
        }
        mItemAdapter.notifyChanged();
        return this;
    }

    /**
     * Removes the option drawer views from the panel and empties the row list and adapter, title
     * row included; values already in mResultData stay.
     */
    public SearchDrawer clearData() {
        Stream.of(mItemViewList)
                .forEach(searchDrawerItem -> {
                    if (searchDrawerItem.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                        drawerView.removeView(searchDrawerItem.getSearchOptionDrawer().getView());
                    }
                });
        mItemViewList.clear();
        mItemAdapter.clear();
        return this;
    }

    public void closeDrawer() {
        closeDrawerFromEnd();
    }

    public int getVisibleSearchOptionDrawerItemId() {
        return mSearchOptionDrawerItemId;
    }

    /**
     * Returns false when no drawer layout exists.
     */
    public boolean isDrawerOpen() {
        if (mDrawerLayout != null) {
            return mDrawerLayout.isDrawerOpen(Gravity.END);
        }
        return false;
    }

    public boolean isOnlySearchOptionDrawer() {
        return mIsOnlySearchOptionDrawer;
    }

    /**
     * Clearing the flag makes the option drawers' buttons behave as sub-panels of the full filter
     * drawer instead of closing it and sending data.
     */
    public void openDrawer() {
        mIsOnlySearchOptionDrawer = false;
        openDrawerFromEnd();
    }

    /**
     * Looks up model items by item id and opens only the option drawer of a matching
     * multiple-selection row; other row kinds and unknown ids do nothing. Setting the option-only
     * flag makes that drawer's OK send just its own key and its cancel close everything.
     */
    public void openOptionDrawer(int itemId) {
        Stream.of(mSearchModel.getItems())
                .indexed()
                .filter(indexedValue -> indexedValue.getSecond().getItem_id() == itemId)
                .forEach(indexedValue -> {
                    int index = indexedValue.getFirst() + mModelItemOffset;
                    // Items added through addDrawerItem before build come first in mItemViewList,
                    // so model indexes are shifted by their count.
                    SearchDrawerItem searchDrawerItem = mItemViewList.get(index);
                    if (searchDrawerItem.getItemViewType() == SearchDrawerItem.MULTIPLE_SELECTION) {
                        mIsOnlySearchOptionDrawer = true;
                        mSearchOptionDrawerItemId = itemId;
                        searchDrawerItem.getSearchOptionDrawer().show();
                        openDrawerFromEnd();
                    }
                });
    }

    public SearchDrawer setData(SearchModel searchModel) {
        mSearchModel = searchModel;
        return this;
    }

    public SearchDrawer setDataFormatPattern(String formatPattern) {
        mDataFormatPattern = formatPattern;
        return this;
    }

    public SearchDrawer setDrawerButtonClickListener(SearchDrawerButtonClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public SearchDrawer setViewMode(int viewModeId) {
        mViewModeId = viewModeId;
        Stream.of(mItemViewList)
                .filter(item -> item.getItemViewType() == SearchDrawerItem.VIEW_MODE)
                .findFirst()
                .ifPresent(item -> item.setViewModeSelection(viewModeId));
        return this;
    }

    /**
     * Inflates the DrawerLayout without attaching it; -1 selects the default layout.
     */
    public SearchDrawer withDrawerLayout(int layoutResId) {
        if (layoutResId != -1) {
            mDrawerLayout = (DrawerLayout) ((Activity) mContext).getLayoutInflater().inflate(layoutResId, mRootView, false);
        } else {
            mDrawerLayout = (DrawerLayout) ((Activity) mContext).getLayoutInflater().inflate(LayoutRes.formview_drawer, mRootView, false);
        }
        return this;
    }

    private void closeDrawerFromEnd() {
        // Both open and close check the current state first, so repeated calls are no-ops.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        }
    }

    private void initDrawerView() {
        drawerView = new RelativeLayout(mContext);
        // A clickable panel consumes touches on its empty areas, so they don't reach the content
        // underneath.
        drawerView.setClickable(true);
        drawerView.setFocusable(true);
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.END;
        drawerView.setLayoutParams(params);
        drawerView.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_background_background")));

        mItemFormView = new FormView(mContext);
        mItemFormView.setOrientation(LinearLayout.VERTICAL);
        mItemAdapter = new FormAdapter();
        mItemFormView.setAdapter(mItemAdapter);
        drawerView.addView(mItemFormView);

        // Locked closed: the drawer can't be opened by swiping, only through openDrawer and
        // openOptionDrawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setFocusableInTouchMode(false);

        // move the activity's content into the drawer layout
        mRootView = ((Activity) mContext).findViewById(android.R.id.content);
        // Assumes the content frame has a child. DrawerLayout treats the view at index 0 as main
        // content and the end-gravity view at index 1 as the drawer.
        contentView = mRootView.getChildAt(0);
        mRootView.removeView(contentView);
        mRootView.addView(mDrawerLayout);
        mDrawerLayout.addView(contentView, 0);
        mDrawerLayout.addView(drawerView, 1);
    }

    /**
     * Chooses each row's behaviour from the model item id: 1 to 3 multiple selection, 4 single
     * selection, 5 picker, 6, 8 and 9 date picker, 7 view mode. Any other id gives a row with only
     * title and text.
     */
    private void initItem() {
        Stream.of(mSearchModel.getItems()).forEachIndexed((index, value) -> {
            SearchDrawerItem searchDrawerItem = new SearchDrawerItem(mContext)
                    .setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_field_background")))
                    .setTitle(value.getTitle(mContext))
                    .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_field_main_text")))
                    .setTitleTextSize(DimenRes.textSizeSmall)
                    .setContent(value.getText(mContext))
                    .setContentTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_field_second_text")))
                    .setContentTextSize(DimenRes.textSizeSmall);
            switch (value.getItem_id()) {
                case 1:
                case 2:
                case 3:
                    setMultipleSelectionItem(mSearchModel.getTitle(mContext), searchDrawerItem, value);
                    break;
                case 4:
                    // A single-selection tap closes the drawer and reports the item right away,
                    // without waiting for the OK button.
                    searchDrawerItem.setSingleSelection(view -> {
                        closeDrawer();
                        BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, value);
                        if (mClickListener != null) {
                            mClickListener.onItemClick(value);
                        }
                    });
                    break;
                case 5:
                    setPickerItem(searchDrawerItem, value);
                    break;
                case 6:
                case 8:
                case 9:
                    setDatePickerItem(searchDrawerItem, value);
                    break;
                case 7:
                    setViewModeItem(searchDrawerItem, value);
                    break;
                default:
                    break;
            }
            addDrawerItem(searchDrawerItem);
        });
    }

    private void openDrawerFromEnd() {
        if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Writes the item's starting date into mResultData at once, so OK sends it even when the user
     * never changes it.
     */
    private void setDatePickerItem(SearchDrawerItem searchDrawerItem, SearchItemBean searchItemBean) {
        String dateStr;
        if (TextUtils.isEmpty(mDataFormatPattern)) {
            dateStr = NumberDateFormats.createDateFormat(mContext).format(searchItemBean.getDate().getCalendar().getTime());
        } else {
            // An invalid pattern makes SimpleDateFormat throw, in which case the default date
            // format is used instead.
            try {
                dateStr = new SimpleDateFormat(mDataFormatPattern).format(searchItemBean.getDate().getCalendar().getTime());
            } catch (Exception e) {
                dateStr = NumberDateFormats.createDateFormat(mContext).format(searchItemBean.getDate().getCalendar().getTime());
            }
        }
        mResultData.addProperty(searchItemBean.getSearch_key(), dateStr);
        // Missing min or max dates are passed as null, giving the picker no bound on that side.
        Calendar minCalendar = searchItemBean.getMin_date() != null ? searchItemBean.getMin_date().getCalendar() : null;
        Calendar maxCalendar = searchItemBean.getMax_date() != null ? searchItemBean.getMax_date().getCalendar() : null;
        searchDrawerItem.setDataPickerData(minCalendar, maxCalendar, searchItemBean.getDate().getCalendar(), (year, month, dayOfMonth) -> {
            // Calendar.getInstance starts from now, so only the fields set below are replaced.
            Calendar calendar = Calendar.getInstance();
            int hour;
            int minute;
            int second;
            // item 9 takes the end of the selected day
            if (searchItemBean.getItem_id() == 9) {
                hour = 23;
                minute = 59;
                second = 59;
            } else {
                hour = 0;
                minute = 0;
                second = 0;
            }
            calendar.set(year, month, dayOfMonth, hour, minute, second);
            String time;
            if (TextUtils.isEmpty(mDataFormatPattern)) {
                time = NumberDateFormats.createDateFormat(mContext).format(calendar.getTime());
            } else {
                try {
                    time = new SimpleDateFormat(mDataFormatPattern).format(calendar.getTime());
                } catch (Exception e) {
                    time = NumberDateFormats.createDateFormat(mContext).format(calendar.getTime());
                }
            }
            mResultData.addProperty(searchItemBean.getSearch_key(), time);
        });
        searchDrawerItem.setExpandableLayoutUpdateListener((expandableLayout, state) -> {
            // Only state value 3 reports the click to BaseModuleEventHelper.
            if (state == 3) {
                BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            }
        });
    }

    private void setMultipleSelectionItem(String searchTitle, SearchDrawerItem searchDrawerItem, SearchItemBean searchItemBean) {
        // Default row text, kept so it can be restored when every option is selected.
        String content = searchItemBean.getText(mContext);
        if (!searchItemBean.getSelected_options().isEmpty()) {
            List<SearchOption> searchOptionList = searchItemBean.getSelected_options();
            // A partial preselection shows a badge with the count and blanks the text; selecting
            // every option, or none, keeps the default text.
            if (searchOptionList.size() != searchItemBean.getOptions().size()) {
                searchDrawerItem.setBadgeVisibility(true);
                searchDrawerItem.setBadgeNumber(searchOptionList.size());
                searchDrawerItem.setContent("");
            }
            // Options with their own request key are grouped by it and stored under that key; the
            // rest go under the item's search key. For example, selected A and B with key "x" plus
            // C without a key give "x": [A, B] and search_key: [C].
            Stream.of(searchOptionList)
                    .filter(data -> !TextUtils.isEmpty(data.getOption_request_key()))
                    .groupBy(SearchOption::getOption_request_key)
                    .forEach(stringListIndexedValue -> setMultipleSelectionResultData(stringListIndexedValue.getValue(), stringListIndexedValue.getKey()));
            List<SearchOption> mySearchOptionList = Stream.of(searchOptionList)
                    .filter(data -> TextUtils.isEmpty(data.getOption_request_key()))
                    .toList();
            setMultipleSelectionResultData(mySearchOptionList, searchItemBean.getSearch_key());
        }

        searchDrawerItem.setOnClickListener(view -> {
            BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            // Marks the sub-drawer as showing, so the title buttons won't fire callbacks until it
            // is dismissed.
            mIsSearchOptionDrawerVisible = true;
            searchDrawerItem.getSearchOptionDrawer().show();
        });
        searchDrawerItem.setMultipleSelection(searchTitle, searchItemBean.getOptions(), searchItemBean.getSelected_options(), new SearchOptionDrawer.SearchOptionDrawerButtonClickListener() {
            @Override
            public void onNegativeClick() {
                mIsSearchOptionDrawerVisible = false;
                // In option-only mode there is no filter panel to return to, so cancel closes the
                // whole drawer.
                if (mIsOnlySearchOptionDrawer) {
                    closeDrawer();
                }
            }

            @Override
            public void onPositiveClick(List<Integer> selectedIntegerList) {
                // For example, with 5 options and 2 selected the badge shows 2; with all 5 the
                // badge hides and the default text returns.
                if (selectedIntegerList.size() == searchItemBean.getOptions().size()) {
                    searchDrawerItem.setBadgeVisibility(false);
                    searchDrawerItem.setContent(content);
                } else {
                    searchDrawerItem.setBadgeVisibility(true);
                    searchDrawerItem.setBadgeNumber(selectedIntegerList.size());
                    searchDrawerItem.setContent("");
                }
                mIsSearchOptionDrawerVisible = false;
                // Clears the search key and every option request key this item can write before
                // rebuilding them, so deselected values don't linger.
                mResultData.remove(searchItemBean.getSearch_key());
                Stream.of(searchItemBean.getOptions())
                        .map(SearchOption::getOption_request_key)
                        .distinct()
                        .forEach(optionRequestKey -> mResultData.remove(optionRequestKey));
                // Each selected id must match an option id; findFirst().get() throws if none
                // matches.
                Stream.of(selectedIntegerList)
                        .map(selectedSearchOptionId -> Stream.of(searchItemBean.getOptions())
                                .filter(searchOption -> searchOption.getOption_id() == selectedSearchOptionId)
                                .findFirst()
                                .get())
                        .filter(data -> !TextUtils.isEmpty(data.getOption_request_key()))
                        .groupBy(SearchOption::getOption_request_key)
                        .forEach(stringListIndexedValue -> setMultipleSelectionResultData(stringListIndexedValue.getValue(), stringListIndexedValue.getKey()));
                List<SearchOption> selectedOptionList = Stream.of(selectedIntegerList)
                        .map(selectedSearchOptionId -> Stream.of(searchItemBean.getOptions())
                                .filter(searchOption -> searchOption.getOption_id() == selectedSearchOptionId)
                                .findFirst()
                                .get())
                        .filter(data -> TextUtils.isEmpty(data.getOption_request_key()))
                        .toList();
                setMultipleSelectionResultData(selectedOptionList, searchItemBean.getSearch_key());
                // In option-only mode just the value under the item's search key is sent, wrapped
                // in a new object; values stored under option request keys are not included.
                if (mIsOnlySearchOptionDrawer) {
                    JsonObject data = new JsonObject();
                    data.add(searchItemBean.getSearch_key(), mResultData.get(searchItemBean.getSearch_key()));
                    mClickListener.onOkClick(new Gson().toJson(data));
                    closeDrawer();
                }
            }
        });
        // These callbacks only report selection events to BaseModuleEventHelper and don't change
        // mResultData; the result is written in onPositiveClick.
        searchDrawerItem.setOptionDrawerButtonWatcher(new SearchOptionDrawer.SearchOptionDrawerButtonWatcher() {
            @Override
            public void onDeselectAll() {
                BaseModuleEventHelper.getInstance().searchDrawerDeselectAllOptions(mContext, searchItemBean);
            }

            @Override
            public void onOptionSelect(int optionId) {
                Stream.of(searchItemBean.getOptions())
                        .filter(searchOption -> searchOption.getOption_id() == optionId)
                        .findFirst()
                        .ifPresent(searchOption -> BaseModuleEventHelper.getInstance().searchDrawerSelectOption(mContext, searchItemBean, searchOption));
            }

            @Override
            public void onSelectAllClick() {
                BaseModuleEventHelper.getInstance().searchDrawerSelectAllOptions(mContext, searchItemBean);
            }
        });
    }

    /**
     * The first option's type decides the format for the whole list: type 1 gives an array of
     * option ids such as [3, 7], any other type an array of option keys such as ["a", "b"]. An
     * empty list writes nothing, so the key stays absent. The list is serialized with Gson and
     * parsed back to get a JsonElement; add replaces any earlier value under the key.
     */
    private void setMultipleSelectionResultData(List<SearchOption> searchOptionList, String key) {
        if (!searchOptionList.isEmpty()) {
            int optionType = searchOptionList.get(0).getOption_type();
            JsonElement selectedOptionIdJson;
            if (optionType == 1) { // int
                List<Integer> selectedIntegerList = Stream.of(searchOptionList)
                        .map(SearchOption::getOption_id)
                        .toList();
                selectedOptionIdJson = new JsonParser().parse(new Gson().toJson(selectedIntegerList));
            } else {
                List<String> selectedStringList = Stream.of(searchOptionList)
                        .map(SearchOption::getOption_key)
                        .toList();
                selectedOptionIdJson = new JsonParser().parse(new Gson().toJson(selectedStringList));
            }
            mResultData.add(key, selectedOptionIdJson);
        }
    }

    private void setPickerItem(SearchDrawerItem searchDrawerItem, SearchItemBean searchItemBean) {
        String defaultContent = searchItemBean.getText(mContext);
        searchDrawerItem.setNextIconDrawable(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
        // One title list for the first column and, per option, a list of its sub-option titles for
        // the second column, both in option order so picker indexes map straight back to options.
        List<String> itemTitleList = Stream.of(searchItemBean.getOptions()).map(SearchOption::getOption_title).toList();
        List<List<String>> subItemTitleList = Stream.of(searchItemBean.getOptions())
                .map(data -> Stream.of(data.getSub_options())
                        .map(SearchOption::getOption_title)
                        .toList()
                ).toList();
        // True only when no option has any sub-option; then the second picker index is ignored.
        boolean isSubItemEmpty = Stream.of(subItemTitleList).flatMap(Stream::of).count() == 0;
        searchDrawerItem.setPickerData(itemTitleList, subItemTitleList, (first, second) -> {
            SearchOption selectSearchOption = searchItemBean.getOptions().get(first);
            String requestKey;
            // An option without its own request key stores its value under the item's search key.
            if (TextUtils.isEmpty(selectSearchOption.getOption_request_key())) {
                requestKey = searchItemBean.getSearch_key();
            } else {
                requestKey = selectSearchOption.getOption_request_key();
            }

            int optionType = selectSearchOption.getOption_type();
            String content = "";
            if (optionType == 1) { // int
                content += itemTitleList.get(first);
                mResultData.addProperty(requestKey, selectSearchOption.getOption_id());
            } else {
                String selectedOptionKey = selectSearchOption.getOption_key();
                // A string option with an empty key clears the stored value and adds no title,
                // acting as a "no filter" choice.
                if (TextUtils.isEmpty(selectedOptionKey)) {
                    mResultData.remove(requestKey);
                } else {
                    content += itemTitleList.get(first);
                    mResultData.addProperty(requestKey, selectedOptionKey);
                }
            }
            if (!isSubItemEmpty) {
                SearchOption selectedSubOption = selectSearchOption.getSub_options().get(second);
                // Sub-options use their own request key directly, with no fallback to the search
                // key.
                String subRequestKey = selectedSubOption.getOption_request_key();
                if (selectedSubOption.getOption_type() == 1) { // int
                    // Titles are joined with no separator, so "A" and then "B" show as "AB".
                    content += subItemTitleList.get(first).get(second);
                    mResultData.addProperty(subRequestKey, selectedSubOption.getOption_id());
                } else {
                    String selectedSubOptionKey = selectedSubOption.getOption_key();
                    if (TextUtils.isEmpty(selectedSubOptionKey)) {
                        mResultData.remove(subRequestKey);
                    } else {
                        content += subItemTitleList.get(first).get(second);
                        mResultData.addProperty(subRequestKey, selectedSubOptionKey);
                    }
                }
            }
            // When neither choice added a title, the row goes back to its default text.
            if (TextUtils.isEmpty(content)) {
                searchDrawerItem.setContent(defaultContent);
            } else {
                searchDrawerItem.setContent(content);
            }
        });
        searchDrawerItem.setExpandableLayoutUpdateListener((expandableLayout, state) -> {
            if (state == 3) {
                BaseModuleEventHelper.getInstance().searchDrawerClickItem(mContext, searchItemBean);
            }
        });
    }

    /**
     * Seeds mViewModeId from the model's selected option; later picks only update the field, and
     * it reaches the listener through onViewModeChange when the right title button is pressed.
     */
    private void setViewModeItem(SearchDrawerItem searchDrawerItem, SearchItemBean searchItemBean) {
        mViewModeId = searchItemBean.getSelected_option().getOption_id();
        searchDrawerItem.setViewMode(searchItemBean.getOptions(), searchItemBean.getSelected_option(), position -> mViewModeId = searchItemBean.getOptions().get(position).getOption_id());
    }
}
