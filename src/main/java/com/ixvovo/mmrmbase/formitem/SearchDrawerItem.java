/*
 * Builds one row of a search filter drawer from a form layout and configures it into one of five
 * modes. Each mode method (setSingleSelection, setMultipleSelection, setPickerData,
 * setDataPickerData, setViewMode) records its mode in mItemViewType and wires the row. The modes
 * give a plain click, a SearchOptionDrawer of checkable options, one or two linked NumberPickers,
 * a DatePicker, or a strip of selectable icons. The picker modes place their pickers in an
 * ExpandableLayout that starts collapsed and opens or closes when the whole row is clicked. The
 * constructors bind and theme every child view before any setter can run.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.SearchOptionDrawer;
import com.ixvovo.wmaformview.items.BaseItem;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SearchDrawerItem extends BaseItem {

    /**
     * Values stored in mItemViewType by the matching mode methods and returned by getItemViewType;
     * it stays 0 until a mode method has run.
     */
    public static final int SINGLE_SELECTION = 1;
    public static final int MULTIPLE_SELECTION = 2;
    public static final int PICKER = 3;
    public static final int DATE_PICKER = 4;
    public static final int VIEW_MODE = 5;
    /**
     * Pattern for the content text in date mode: four-digit year, then two-digit month and day,
     * separated by slashes.
     */
    private static final String TOPIC_DATE_FORMAT = "yyyy/MM/dd";

    protected ConstraintLayout mWholeLayout;

    protected TextView mTitle;

    protected LinearLayout mViewModeContainer;

    protected TextView mContent;

    protected TextView mBadge;

    protected View mBottomLine;

    protected ImageView mNextIcon;

    protected ExpandableLayout mPickerExpandableLayout;

    protected NumberPicker mOption1Picker;

    protected NumberPicker mOption2Picker;

    protected LinearLayout mOptionPickerContainer;

    protected DatePicker mDatePicker;

    private Context mContext;

    /**
     * Second-column labels, one array per first-column entry, indexed by the first picker's value;
     * filled by setPickerData.
     */
    private String[][] optionArrays;

    /**
     * Current picker positions passed to OnPickerSelectListener; option2Index goes back to 0
     * whenever the first column changes.
     */
    private int option1Index = 0;
    private int option2Index = 0;
    /**
     * Option id of the view-mode icon now shown as selected, used as the key into mViewModeMap.
     */
    private int mViewModeSelectedId = 0;
    /**
     * Maps each view-mode option id to its icon, so setViewModeSelection can flip selected states
     * without scanning the container.
     */
    private SparseArrayCompat<ImageView> mViewModeMap = new SparseArrayCompat<>();

    private int mItemViewType;

    private SearchOptionDrawer mSearchOptionDrawer;

    /**
     * Both constructors bind the child views before styling them, because initView dereferences
     * the fields that defineView fills.
     */
    public SearchDrawerItem(Context context){
        super(context);
        this.mContext = context;
        defineView();
        initView();
    }

    public SearchDrawerItem(Context context, String formName) {
        super(context, formName);
        this.mContext = context;
        defineView();
        initView();
    }

    /**
     * Copies the list into a new array of exact size; a null list throws.
     */
    private String[] convertListToArray(List<String> list) {
        String[] array = new String[list.size()];
        return list.toArray(array);
    }

    /**
     * Looks up each child view in the inflated layout by id; an id missing from the layout leaves
     * its field null, and later calls on it fail.
     */
    private void defineView() {
        mTitle = getView().findViewById(IdResources.title);
        mViewModeContainer = getView().findViewById(IdResources.view_mode);
        mContent = getView().findViewById(IdResources.content);
        mBadge = getView().findViewById(IdResources.badge);
        mNextIcon = getView().findViewById(IdResources.next_icon);
        mBottomLine = getView().findViewById(IdResources.bottom_line);
        mWholeLayout = getView().findViewById(IdResources.whole_layout);
        mPickerExpandableLayout = getView().findViewById(IdResources.picker_layout);
        mDatePicker = getView().findViewById(IdResources.date_picker);
        mOptionPickerContainer = getView().findViewById(IdResources.picker);
        mOption1Picker = getView().findViewById(IdResources.option1_picker);
        mOption2Picker = getView().findViewById(IdResources.option2_picker);
    }

    private void initView() {
        // The picker modes depend on this collapsed start, so the first row click expands the
        // picker.
        mPickerExpandableLayout.collapse();
        // getColor results are passed straight in as colour values. setPickerData instead
        // resolves getColorId through ContextCompat.getColor.
        mBottomLine.setBackgroundColor(AppManager.getInstance().getColor("common_filter_field_separate_line"));
        mWholeLayout.setBackgroundColor(AppManager.getInstance().getColor("common_filter_field_background"));
        mTitle.setTextColor(AppManager.getInstance().getColor("common_filter_field_main_text"));
        mContent.setTextColor(AppManager.getInstance().getColor("common_filter_field_second_text"));
        ViewStyler.applySubtitleStyle(mBadge);
        mNextIcon.setImageResource(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public int getItemViewType() {
        return mItemViewType;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.formview_item_search_drawer;
    }

    public SearchOptionDrawer getSearchOptionDrawer() {
        return mSearchOptionDrawer;
    }

    public SearchDrawerItem setBackgroundColor(int color) {
        mWholeLayout.setBackgroundColor(color);
        return this;
    }

    public SearchDrawerItem setBadgeNumber(int number) {
        mBadge.setText(String.valueOf(number));
        return this;
    }

    public SearchDrawerItem setBadgeTextColor(int color) {
        mBadge.setTextColor(color);
        return this;
    }

    /**
     * dimenId is a dimension resource, and 0 leaves the size unchanged. The value is resolved to
     * whole pixels and applied in px units, so font scaling is not applied on top of it.
     */
    public SearchDrawerItem setBadgeTextSize(int dimenId) {
        if (dimenId != 0) {
            mBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }

    public SearchDrawerItem setBadgeVisibility(boolean isVisibility) {
        if (isVisibility) {
            mBadge.setVisibility(View.VISIBLE);
        } else {
            mBadge.setVisibility(View.GONE);
        }
        return this;
    }

    public SearchDrawerItem setContent(int dimenId) {
        mContent.setText(dimenId);
        return this;
    }

    public SearchDrawerItem setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public SearchDrawerItem setContentTextColor(int color) {
        mContent.setTextColor(color);
        return this;
    }

    /**
     * Same rule as the badge: 0 keeps the current size, and any other dimension id is applied in
     * pixels.
     */
    public SearchDrawerItem setContentTextSize(int dimenId) {
        if (dimenId != 0) {
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }

    /**
     * Switches the row to date mode. currentDate must be non-null, since it sets both the first
     * content text and the picker's starting day; minDate and maxDate are optional bounds.
     * Calendar months are zero-based and are passed that way to the DatePicker and to the
     * listener.
     */
    public void setDataPickerData(Calendar minDate, Calendar maxDate, Calendar currentDate,
                                  final OnDatePickerSelectListener listener) {
        mItemViewType = DATE_PICKER;
        mDatePicker.setVisibility(View.VISIBLE);
        SimpleDateFormat sdf = new SimpleDateFormat(TOPIC_DATE_FORMAT);
        mContent.setText(sdf.format(currentDate.getTime()));
        if (minDate != null) {
            mDatePicker.setMinDate(minDate.getTime().getTime());
        }
        if (maxDate != null) {
            mDatePicker.setMaxDate(maxDate.getTime().getTime());
        }
        // The change callback rebuilds a midnight Calendar from the picked fields only to format
        // it with the same pattern, so the content text keeps matching the picker.
        mDatePicker.init(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar pickedDate = Calendar.getInstance();
            pickedDate.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
            mContent.setText(sdf.format(pickedDate.getTime()));
            if (listener != null) {
                listener.onDatePickerChange(year, monthOfYear, dayOfMonth);
            }
        });
        // Replaces any earlier row click listener; each click toggles the picker open or closed.
        // Unlike picker mode, the next icon's selected state is not changed here.
        mWholeLayout.setOnClickListener(v->{
            if (mPickerExpandableLayout.isExpanded()) {
                mPickerExpandableLayout.collapse();
            } else {
                mPickerExpandableLayout.expand();
            }
        });
    }

    public SearchDrawerItem setExpandableLayoutUpdateListener(ExpandableLayout.OnExpansionUpdateListener listener) {
        mPickerExpandableLayout.setOnExpansionUpdateListener(listener);
        return this;
    }

    /**
     * Switches to multiple-selection mode by building a SearchOptionDrawer with localized cancel,
     * OK, deselect-all and select-all labels, then preselecting selectedOptionList.
     * getSearchOptionDrawer returns null until this has run.
     */
    public void setMultipleSelection(String subtitle, List<SearchOption> optionList,
                                     List<SearchOption> selectedOptionList,
                                     SearchOptionDrawer.SearchOptionDrawerButtonClickListener listener) {
        mItemViewType = MULTIPLE_SELECTION;
        mSearchOptionDrawer = new SearchOptionDrawer(mContext, subtitle, mContext.getString(AppManager.getInstance().getStringId("g_cancel")),
                mContext.getString(AppManager.getInstance().getStringId("g_ok")), mContext.getString(AppManager.getInstance().getStringId("g_deselectall")),
                mContext.getString(AppManager.getInstance().getStringId("g_selectall")))
                .setOptionInfoList(optionList, selectedOptionList)
                .setSearchOptionDrawerButtonClickListener(listener);
        // The drawer is preselected by option ids, so each selected option is mapped to its id
        // first.
        mSearchOptionDrawer.select(Stream.of(selectedOptionList).map(SearchOption::getOption_id).toList());
    }

    public SearchDrawerItem setNextIconDrawable(int dimenId) {
        mNextIcon.setImageResource(dimenId);
        return this;
    }

    public SearchDrawerItem setNextIconVisibility(boolean isVisibility) {
        if (isVisibility) {
            mNextIcon.setVisibility(View.VISIBLE);
        } else {
            mNextIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public SearchDrawerItem setOnClickListener(View.OnClickListener listener) {
        mWholeLayout.setOnClickListener(listener);
        return this;
    }

    /**
     * Has no effect before setMultipleSelection, because the drawer does not exist yet.
     */
    public void setOptionDrawerButtonWatcher(SearchOptionDrawer.SearchOptionDrawerButtonWatcher searchOptionDrawerButtonWatcher) {
        if (mSearchOptionDrawer != null) {
            mSearchOptionDrawer.setButtonWatcher(searchOptionDrawerButtonWatcher);
        }
    }

    /**
     * Switches to a one- or two-column picker. list holds the first-column labels and list2 the
     * second-column labels for each of them, so list2 needs at least list.size() entries. For
     * example, list [A, B] with list2 [[a1, a2], [b1]] gives optionArrays [[a1, a2], [b1]];
     * turning the first wheel to B shows only b1 and reports (1, 0).
     */
    public void setPickerData(List<String> list, List<List<String>> list2, OnPickerSelectListener listener) {
        mItemViewType = PICKER;
        mOptionPickerContainer.setVisibility(View.VISIBLE);
        // Counts every string across all inner lists, so it is true only when none of them has an
        // entry, and then the second picker is hidden.
        boolean emptyOption2List = Stream.of(list2).flatMap(Stream::of).count() == 0;

        // With an empty first list no picker data is set, but a row click still toggles the picker
        // area.
        if (!list.isEmpty()) {
            optionArrays = new String[list.size()][];
            for (int i = 0; i < list.size(); i++) {
                optionArrays[i] = convertListToArray(list2.get(i));
            }
            Utility.setNumberPickerTextColor(mOption1Picker, ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_field_main_text")));
            Utility.setNumberPickerDividerColor(mOption1Picker, ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_field_separate_line")));
            Utility.setNumberPickerTextColor(mOption2Picker, ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_field_main_text")));
            Utility.setNumberPickerDividerColor(mOption2Picker, ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_filter_field_separate_line")));

            mOption1Picker.setDisplayedValues(convertListToArray(list));
            // The range 0..size-1 matches the displayed labels one to one; the minimum stays at
            // the NumberPicker default of 0.
            mOption1Picker.setMaxValue(list.size() - 1);
            mOption1Picker.setWrapSelectorWheel(false);            //回圈選單控制
            mOption1Picker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> {
                option1Index = newValue;
                // A new first-column choice always restarts the second column at its first entry.
                option2Index = 0;
                // Skips rebuilding the second wheel when the chosen entry has no sub-options or
                // its first label is null; the old labels then stay shown while option2Index is
                // reported as 0.
                if (!emptyOption2List && optionArrays[newValue].length > 0 && optionArrays[newValue][0] != null) {
                    mOption2Picker.setWrapSelectorWheel(false);
                    // Clearing the labels first lets setMaxValue change the range without indexing
                    // into the previous array, which may be shorter than the new range.
                    mOption2Picker.setDisplayedValues(null);
                    mOption2Picker.setMaxValue(optionArrays[option1Index].length - 1);
                    mOption2Picker.setDisplayedValues(optionArrays[option1Index]);
                    mOption2Picker.setValue(0);
                }
                // listener must be non-null; it is called on every first-column change, even when
                // the second wheel was not rebuilt.
                listener.onPickerSelect(option1Index, option2Index);
            });

            if (!emptyOption2List) {
                // The second column starts with the entries for the current option1Index, which is
                // 0 on a fresh item.
                mOption2Picker.setMaxValue(optionArrays[option1Index].length - 1);
                mOption2Picker.setDisplayedValues(optionArrays[option1Index]);
                mOption2Picker.setWrapSelectorWheel(false);
                mOption2Picker.setOnValueChangedListener((numberPicker, oldValue, newValue) -> {
                            option2Index = newValue;
                            listener.onPickerSelect(option1Index, option2Index);
                        }
                );
            } else {
                mOption2Picker.setVisibility(View.GONE);
            }
        }
        // Toggles the picker and keeps the next icon's selected state in step with it, so a
        // state-based icon can show open or closed.
        mWholeLayout.setOnClickListener(v -> {
            if (mPickerExpandableLayout.isExpanded()) {
                mNextIcon.setSelected(false);
                mPickerExpandableLayout.collapse();
            } else {
                mPickerExpandableLayout.expand();
                mNextIcon.setSelected(true);
            }
        });
    }

    /**
     * Records the mode and hands clicks on the whole row to listener.
     */
    public void setSingleSelection(View.OnClickListener listener) {
        mItemViewType = SINGLE_SELECTION;
        setOnClickListener(listener);
    }

    public SearchDrawerItem setTitle(int dimenId) {
        mTitle.setText(dimenId);
        return this;
    }

    public SearchDrawerItem setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public SearchDrawerItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public SearchDrawerItem setTitleTextSize(int dimenId) {
        if (dimenId != 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(dimenId));
        }
        return this;
    }

    /**
     * Switches to view mode. It builds one fixed-size icon per option, each with its own selected
     * and normal images, and selects the one whose id equals currentMode's, so currentMode must be
     * non-null. Clicking an icon moves the selection and reports the icon's position in
     * optionList, not its option id.
     */
    public void setViewMode(List<SearchOption> optionList, SearchOption currentMode, OnSwitchClickListener listener) {
        mItemViewType = VIEW_MODE;
        setNextIconVisibility(false);
        Stream.of(optionList).forEachIndexed((index, item) -> {
            int viewModeImageSize = mContext.getResources().getDimensionPixelSize(DimenRes.view_mode_image_size);
            int marginSize = mContent.getResources().getDimensionPixelSize(DimenRes.common_margin_size_24);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewModeImageSize, viewModeImageSize);
            params.setMargins(0, 0, marginSize, 0);
            final ImageView view = new ImageView(mContext);
            view.setLayoutParams(params);
            // With duplicate option ids, the later icon replaces the earlier one in the map,
            // though both stay in the container.
            mViewModeMap.put(item.getOption_id(), view);
            mViewModeContainer.addView(view);

            StateListDrawable stateListDrawable = new StateListDrawable();
            // The selected state is added first because StateListDrawable uses the first matching
            // entry, and the empty state set matches every state.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(mContext, optionList.get(index).getImage().getSelectedResId(mContext)));
            stateListDrawable.addState(new int[]{}, ContextCompat.getDrawable(mContext, optionList.get(index).getImage().getNormalResId(mContext)));
            view.setImageDrawable(stateListDrawable);

            view.setOnClickListener(v -> {
                setViewModeSelection(item.getOption_id());
                if (listener != null) {
                    listener.onClick(index);
                }
            });

            if (item.getOption_id() == currentMode.getOption_id()) {
                view.setSelected(true);
                mViewModeSelectedId = item.getOption_id();
            }
        });
    }

    /**
     * Deselects the icon of the previous id, then selects the icon for option_id. An id with no
     * icon still becomes the selected id, and no icon is highlighted.
     */
    public void setViewModeSelection(int option_id) {
        ImageView view = mViewModeMap.get(mViewModeSelectedId);
        if (view != null) {
            view.setSelected(false);
        }
        mViewModeSelectedId = option_id;
        view = mViewModeMap.get(option_id);
        if (view != null) {
            view.setSelected(true);
        }
    }

    public interface OnDatePickerSelectListener {
        /**
         * monthOfYear is zero-based, as DatePicker reports it.
         */
        void onDatePickerChange(int year, int monthOfYear, int dayOfMonth);
    }

    public interface OnPickerSelectListener {
        void onPickerSelect(int optionOneIndex, int optionTwoIndex);
    }

    public interface OnSwitchClickListener {
        void onClick(int index);
    }
}
