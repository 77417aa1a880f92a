/*
 * Customizes the generic configured form for member registration and profile screens. It builds
 * special items such as term check boxes, the invite code and recommend store fields, and the
 * password confirmation. It routes touch and picker events through itemClick to listeners the
 * caller registers. It also moves values between the on-screen items and a MemberProfileDataBean:
 * setData fills each item from the bean's map by the item's tag, and getData reads the items back
 * into that map, adding the city and district chosen in the area picker. setTerm must run before
 * term check items are built, because getCheckItem consumes the term list in order.
 */
package com.ixvovo.mmrmmember;

import com.annimon.stream.Stream;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.CustomFormItemIdHelper;
import com.ixvovo.mmrmbase.helper.FormItemIdHandler;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmmember.helper.GenderHelper;
import com.ixvovo.mmrmmember.helper.MemberSecurityQuestionHelper;
import com.ixvovo.mmrmmember.thirdpartylogin.InviteCodeFormItem;
import com.ixvovo.mmrmmember.thirdpartylogin.RecommendStoreFormItem;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaformview.items.BaseItem;
import com.ixvovo.wmaformview.items.CheckItem;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.SimplePickerItem;
import com.ixvovo.wmaformview.items.TextFormItem;

import app.helper.AndroidUtils;

import timber.log.Timber;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 會員資訊及註冊表單份製化
 */
public class MemberFormKit extends BaseFormKitHelper<MemberProfileDataBean> {
    /**
     * Used for resources and pickers, and cast to Activity in itemClick to hide the keyboard, so
     * it must be an Activity whenever a picker item is clicked.
     */
    private Context mContext;
    /**
     * Supplies the city list with each city's districts; both the area picker in itemClick and
     * setCityDistrict read it.
     */
    private AreaHelper mAreaHelper;
    /**
     * City and district are kept here rather than in the area picker item, which only shows them
     * joined. Both start empty, so getData leaves the bean's city and district alone until a
     * picker choice or setCityDistrict sets them.
     */
    private String mCity = "";
    private String mDistrict = "";
    private ItemClickListener mItemClickListener;
    private TermItemClickListener mTermItemClickListener;
    private RecommendStoreClickListener mRecommendStoreClickListener;
    private RecommendBrandClickListener mRecommendBrandClickListener;
    /**
     * Term beans consumed one by one, in creation order, by getCheckItem for item id 8.
     */
    private List<TermBean> mTermBean;
    /**
     * Index of the next term bean to hand out; it only grows, so building term items again
     * continues from where the last build stopped.
     */
    private int mTermItemPosition;
    private FacebookClickListener mFacebookClickListener;
    /**
     * Holds a copy of the bean from the last setData, or one created lazily by getData. getData
     * writes item values over it, so map entries without a matching item survive from setData.
     */
    private MemberProfileDataBean mProfileDataBean;

    /**
     * 表單項目點擊事件監聽介面
     */
    public interface ItemClickListener {
        /**
         * The third argument is false when itemClick was given a false flag, and true for the text
         * and check items itemClick forwards itself.
         */
        void onItemClick(BaseItem item, FormSettingDataItem dataItem, boolean isClickBirthday);
    }

    /**
     * 會員註冊條款項目點擊事件監聽介面
     */
    public interface TermItemClickListener {
        /**
         * isRequired arrives as true whenever the item's edit_type is non-zero and false when it
         * is 0.
         */
        void onTermItemClick(BaseItem item, TermBean term, boolean isRequired);
    }

    /**
     * 推薦店家項目點擊事件監聽介面
     */
    public interface RecommendStoreClickListener {
        /**
         * Called from itemClick for item id 21, always with false as the last argument.
         */
        void onRecommendStoreClick(BaseItem item, FormSettingDataItem dataItem, boolean isClickBirthday);
    }

    /**
     * 推薦品牌項目點擊事件監聽介面
     */
    public interface RecommendBrandClickListener {
        /**
         * Called from itemClick for item id 20, always with false as the last argument.
         */
        void onRecommendBrandClick(BaseItem item, FormSettingDataItem dataItem, boolean isClickBirthday);
    }

    /**
     * 社群登入狀態點擊監聽介面
     */
    public interface FacebookClickListener {
        /**
         * isLink is the binding state passed to the most recent setFacebookBindingStatus call,
         * captured when that call set the click listener.
         */
        void onFacebookClick(boolean isLink);
    }

    /**
     * The base class receives the section list; the area helper is created once here and reused
     * for every area picker opening.
     */
    public MemberFormKit(Context context, List<? extends FormSettingDataSection> dataSectionList) {
        super(context, dataSectionList);
        mContext = context;
        mAreaHelper = new AreaHelper(mContext);
    }

    /**
     * 將 pattern 格式 yyyy/MM/dd 轉換成 yyyy/MM
     *
     * @param birthday 日期字串
     * @return pattern 格式轉換過後的日期字串
     */
    private String getSimpleBirthday(String birthday) {
        // Parses with the full-date pattern and re-formats without the day, e.g. "1990/05/21"
        // becomes "1990/05". A string that fails to parse is logged and returned unchanged.
        DateFormat oldFormat = new SimpleDateFormat("yyyy/MM/dd");
        DateFormat newFormat = new SimpleDateFormat("yyyy/MM");
        try {
            Date date = oldFormat.parse(birthday);
            birthday = newFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return birthday;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void checkItemEditType(final BaseItem item, final FormSettingDataItem dataItem) {
        if (item == null) {
            return;
        }
        if (item instanceof SimplePickerItem) {
            final SimplePickerItem customItem = (SimplePickerItem) item;
            // The flag is computed once, when the listener is set. A picker that already has a
            // value at that time sends every later click to the listener with false, and its
            // picker is never opened by itemClick.
            final boolean isClickBirthday = TextUtils.isEmpty(customItem.getInputString()) && TextUtils.isEmpty(customItem.getContentValue());
            customItem.setOnPickerClickListener(v -> itemClick(customItem, dataItem, isClickBirthday));
        }

        if (item instanceof EditTextItem) {
            final EditTextItem customItem = (EditTextItem) item;
            // 如果 editText 已有值就讓編輯功能失效
            if (!TextUtils.isEmpty(customItem.getInputString())) {
                customItem.getEditText().setInputType(InputType.TYPE_NULL);
            } else {
                int inputType = dataItem.getEditTextInputType();
                int capitalizationType = dataItem.getCapitalizationType();
                // Integer.MIN_VALUE means no capitalization flag is configured; any other value is
                // OR-ed into the input type bits, e.g. a text class plus a cap-words flag.
                if (capitalizationType != Integer.MIN_VALUE) {
                    inputType |= capitalizationType;
                }
                customItem.setInputType(inputType);
            }
            // On finger-up the flag is re-evaluated from the current text, so an empty field
            // reports true. Returning false lets the EditText still handle the event for focus and
            // the cursor.
            customItem.getEditText().setOnTouchListener((v, event) -> {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    itemClick(customItem, dataItem, TextUtils.isEmpty(customItem.getInputString()));
                }
                return false;
            });
        }
    }

    /**
     * 回傳 CheckItem
     *
     * @param dataItem        介面設定檔的項目細項
     * @param defaultBoldFont 項目的 Drawable
     * @return 目前的 BaseItem
     */
    @Override
    public CheckItem getCheckItem(FormSettingDataItem dataItem, Drawable defaultBoldFont) {
        // Only item id 8 is changed; every other check item is returned exactly as the base class
        // built it.
        CheckItem customItem = super.getCheckItem(dataItem, defaultBoldFont);
        // 會員條款、隱私權創建 VIEW 方式特別
        switch (dataItem.getItem_id()) {
            case 8:
                // Precondition: setTerm has been called with at least one bean per term item. Each
                // term item takes the next bean, so the list order must match the order the items
                // are created in.
                final TermBean bean = mTermBean.get(mTermItemPosition++);
                // The title comes from a resource format string with the configured item title as
                // its argument.
                customItem.setTitleText(mContext.getString(AppManager.getInstance().getStringId("memberregister_privacy"), dataItem.getTitle(mContext)));
                customItem.getWholeLayout().setOnClickListener(v -> {
                    if (mTermItemClickListener != null) {
                        // Read at click time from dataItem: edit_type 0 reports the term as not
                        // required, any other value as required.
                        boolean clickable = dataItem.getEdit_type() != 0;
                        mTermItemClickListener.onTermItemClick(customItem, bean, clickable);
                    }
                });
                break;
        }
        return customItem;
    }

    @Override
    public MemberProfileDataBean getData() {
        if (mProfileDataBean == null) {
            mProfileDataBean = new MemberProfileDataBean();
        }

        try {
            // The instanceof checks run in order and the first match wins, so a type that extends
            // one of the earlier classes is read the way that class is.
            Stream.of(getItemViewList()).forEach(item -> {
                if (item instanceof EditTextItem) {
                    EditTextItem customItem = (EditTextItem) item;
                    mProfileDataBean.setCustomKeyParameter(item.getTag(), customItem.getInputString());
                } else if (item instanceof CheckItem) {
                    CheckItem customItem = (CheckItem) item;
                    mProfileDataBean.setCustomKeyParameter(item.getTag(), customItem.isChecked());
                } else if (item instanceof SimplePickerItem) {
                    SimplePickerItem customItem = (SimplePickerItem) item;
                    // An empty picker value is skipped, so a value loaded by setData is not
                    // overwritten. The area picker only sets text, so its data reaches the bean
                    // through mCity and mDistrict instead.
                    if (!TextUtils.isEmpty(customItem.getContentValue())) {
                        mProfileDataBean.setCustomKeyParameter(item.getTag(), customItem.getContentValue());
                    }
                } else if (item instanceof TextFormItem) {
                    TextFormItem customItem = (TextFormItem) item;
                    mProfileDataBean.setCustomKeyParameter(item.getTag(), customItem.getContentText());
                } else if (item instanceof InviteCodeFormItem) {
                    // 此兩個不為預設型態的 Item 需要特殊處理
                    InviteCodeFormItem customItem = (InviteCodeFormItem) item;
                    mProfileDataBean.setCustomKeyParameter(item.getTag(), customItem.getInputString());
                } else if (item instanceof RecommendStoreFormItem) {
                    RecommendStoreFormItem customItem = (RecommendStoreFormItem) item;
                    mProfileDataBean.setCustomKeyParameter(item.getTag(), customItem.getInputString());
                } else {
                    // 其他客製化 view
                    mProfileDataBean.setCustomKeyParameter(item.getTag(), CustomFormItemIdHelper.getInstance().getCustomItemContent(item));
                }
            });
            // City and district are written to the new bean, not to mProfileDataBean, and only
            // when non-empty.
            MemberProfileDataBean memberProfileDataBean = new MemberProfileDataBean(mProfileDataBean.getMemberProfileMap());
            if (!TextUtils.isEmpty(mCity)) {
                memberProfileDataBean.setCity(mCity);
            }
            if (!TextUtils.isEmpty(mDistrict)) {
                memberProfileDataBean.setDistrict(mDistrict);
            }
            return memberProfileDataBean;
        } catch (JsonSyntaxException exception) {
            Timber.e(exception);
            return new MemberProfileDataBean();
        }
    }

    /**
     * 回傳推薦碼 FormItem 的 View
     *
     * @param dataItem    介面設定檔的項目細項
     * @param defaultFont 項目的 Drawable
     * @return 目前的 View
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public BaseItem getInviteCodeItem(FormSettingDataItem dataItem, Drawable defaultFont) {
        // Builds the invite code field by hand instead of using the base class, adding reward
        // links, edit rules, a default value, an empty-field error and an optional note.
        final InviteCodeFormItem inviteCodeFormItem = new InviteCodeFormItem(mContext);

        inviteCodeFormItem.setTitle(dataItem.getTitle(mContext));
        inviteCodeFormItem.setHint(dataItem.getPlaceholder(mContext));

        inviteCodeFormItem.setListener(new InviteCodeFormItem.InviteCodeListener() {
            @Override
            public void onTxAwardClick() {
                // Both reward handlers open the same routed task-reward screen. They differ only
                // in the title and in a one-element type list that Gson turns into a JSON array,
                // here ["referee_first_purchase"].
                List<String> list = new ArrayList<>();
                list.add("referee_first_purchase");
                Postcard builder = ARouter.getInstance().build(mContext.getString(AppStringIds.router_mission_taskreward));
                builder.withString("task_reward_title", mContext.getString(AppManager.getInstance().getStringId("memberregister_txnrewardtitle")));
                builder.withString("task_reward_type_list", new Gson().toJson(list));
                builder.navigation(mContext);
            }

            @Override
            public void onRegisterAwardClick() {
                List<String> list = new ArrayList<>();
                list.add("referee");
                Postcard builder = ARouter.getInstance().build(mContext.getString(AppStringIds.router_mission_taskreward));
                builder.withString("task_reward_title", mContext.getString(AppManager.getInstance().getStringId("memberregister_registerrewardtitle")));
                builder.withString("task_reward_type_list", new Gson().toJson(list));
                builder.navigation(mContext);
            }
        });

        // With edit_type 0 the field is read-only, and a tap is sent through itemClick with false,
        // so it always reaches the item click listener.
        if (dataItem.getEdit_type() == 0) {
            // 不可編輯設定為 TYPE_NULL
            inviteCodeFormItem.setInputType(InputType.TYPE_NULL);
            inviteCodeFormItem.getEditText().setOnTouchListener((v, event) -> {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    itemClick(inviteCodeFormItem, dataItem, false);
                }
                return false;
            });
        } else {
            // Editable fields get the configured input type, with the capitalization flag merged
            // in unless it is Integer.MIN_VALUE.
            int inputType = dataItem.getEditTextInputType();
            int capitalizationType = dataItem.getCapitalizationType();
            if (capitalizationType != Integer.MIN_VALUE) {
                inputType |= capitalizationType;
            }
            inviteCodeFormItem.setInputType(inputType);
        }
        // The default value is only applied when it is non-empty.
        if (!TextUtils.isEmpty(dataItem.getDefault_value())) {
            inviteCodeFormItem.setText(dataItem.getDefault_value());
        }
        if (dataItem.isRequired()) {
            // Only required fields get an empty-field error message, built from the item title.
            inviteCodeFormItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, dataItem.getTitle(mContext)));
        }

        // Hides the item's image when the themed background mipmap cannot be found.
        if (!Utility.checkResourceImageExist(mContext, AppManager.getInstance().getMipmapId("img_friend_register_bg_n"))) {
            inviteCodeFormItem.setImageVisible(false);
        }

        // The note text is loaded asynchronously from the copywriting cache. It is shown only when
        // non-empty and hidden when empty; on failure nothing is changed.
        CopywritingCacheHelper.getInstance().getSingleValue(mContext, "friend_recommend", new ConfigSingleValueCallback() {
            @Override
            public void onLoadFail(boolean b, String s, String s1) {

            }

            @Override
            public void onDataLoad(String copywriting) {
                if (!TextUtils.isEmpty(copywriting)) {
                    inviteCodeFormItem.setNoteVisible(true);
                    inviteCodeFormItem.setNote(copywriting);
                } else {
                    inviteCodeFormItem.setNoteVisible(false);
                }
            }
        });

        return inviteCodeFormItem;
    }

    /**
     * 回傳密碼 PasswordItem
     *
     * @param dataItem         介面設定檔的項目細項
     * @param rightDefaultFont 項目的 Drawable
     * @return 目前的 PasswordItem
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public PasswordItem getPasswordItem(FormSettingDataItem dataItem, Drawable rightDefaultFont) {
        // For item id 5 the base password item must equal item id 4. If getItemView(4) is not an
        // EditTextItem at that moment, including when item 4 has not been built yet, no equality
        // check is attached.
        PasswordItem customItem = super.getPasswordItem(dataItem, rightDefaultFont);
        if (dataItem.getItem_id() == 5) {
            BaseItem baseItem = getItemView(4);
            if (baseItem instanceof EditTextItem) {
                EditTextItem passwordItem = (EditTextItem) baseItem;
                customItem.setValidateEqualItem(passwordItem);
                customItem.setValidateNotEqualMessage(mContext.getString(AppManager.getInstance().getStringId("memberformkit_e_inconsistpwd")));
            }
        }
        return customItem;
    }

    /**
     * 回傳推薦店家 FormItem 的 View
     *
     * @param dataItem    介面設定檔的項目細項
     * @param defaultFont 項目的 Drawable
     * @return 目前的 View
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public BaseItem getRecommendStoreItem(FormSettingDataItem dataItem, Drawable defaultFont) {
        // Built like the invite code field but without reward links, using its own background
        // image key and copywriting key.
        final RecommendStoreFormItem recommendStoreFormItem = new RecommendStoreFormItem(mContext);

        recommendStoreFormItem.setTitle(dataItem.getTitle(mContext));
        recommendStoreFormItem.setHint(dataItem.getPlaceholder(mContext));

        // With edit_type 0 the field is read-only and taps go to itemClick with false; otherwise
        // the configured input type and capitalization flag apply.
        if (dataItem.getEdit_type() == 0) {
            // 不可編輯設定為 TYPE_NULL
            recommendStoreFormItem.setInputType(InputType.TYPE_NULL);
            recommendStoreFormItem.getEditText().setOnTouchListener((v, event) -> {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    itemClick(recommendStoreFormItem, dataItem, false);
                }
                return false;
            });
        } else {
            int inputType = dataItem.getEditTextInputType();
            int capitalizationType = dataItem.getCapitalizationType();
            if (capitalizationType != Integer.MIN_VALUE) {
                inputType |= capitalizationType;
            }
            recommendStoreFormItem.setInputType(inputType);
        }
        if (!TextUtils.isEmpty(dataItem.getDefault_value())) {
            recommendStoreFormItem.setText(dataItem.getDefault_value());
        }
        if (dataItem.isRequired()) {
            recommendStoreFormItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, dataItem.getTitle(mContext)));
        }

        // Hides the item's image when the themed store-recommend background mipmap cannot be
        // found.
        if (!Utility.checkResourceImageExist(mContext, AppManager.getInstance().getMipmapId("img_register_storerecommend_bg_n"))) {
            recommendStoreFormItem.setImageVisible(false);
        }

        // The note is filled asynchronously from the "store_recommend" copywriting; an empty text
        // hides it and a failed load changes nothing.
        CopywritingCacheHelper.getInstance().getSingleValue(mContext, "store_recommend", new ConfigSingleValueCallback() {
            @Override
            public void onLoadFail(boolean b, String s, String s1) {

            }

            @Override
            public void onDataLoad(String copywriting) {
                if (!TextUtils.isEmpty(copywriting)) {
                    recommendStoreFormItem.setNoteVisible(true);
                    recommendStoreFormItem.setNote(copywriting);
                } else {
                    recommendStoreFormItem.setNoteVisible(false);
                }
            }
        });

        return recommendStoreFormItem;
    }

    /**
     * 發票載具號碼，是否為空值
     *
     * @return true 空 false 不為空
     */
    public boolean isEinvoiceCarrierItemValueEmpty() {
        // Returns true both when item 15 has no input and when the item is absent or is not an
        // EditTextItem.
        BaseItem item = getItemView(15);
        if (item != null && item instanceof EditTextItem) {
            EditTextItem editTextItem = (EditTextItem) item;
            return TextUtils.isEmpty(editTextItem.getInputString());
        }
        return true;
    }

    /**
     * 表單項目點擊的處理事件
     *
     * @param tempItem 點擊到的 base item
     */
    @Override
    public void itemClick(BaseItem tempItem, FormSettingDataItem dataItem, boolean isClickBirthday) {
        if (!isClickBirthday) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(tempItem, dataItem, false);
            }
            return;
        }

        //自定義相關的點擊效果
        if (tempItem instanceof SimplePickerItem) {
            // Hides the soft keyboard before a picker opens; this cast requires mContext to be an
            // Activity.
            AndroidUtils.hideKeyboard((Activity) mContext);
            final SimplePickerItem customItem = (SimplePickerItem) tempItem;
            // A null handler id means the item has no mapping; handler id 6 selects the date
            // picker path, and every other item goes to the switch below.
            Integer formItemIdHandler = FormItemIdHandler.getItemIdHandler(dataItem.getItem_id());
            if (formItemIdHandler != null && formItemIdHandler == 6) {
                // Item 24 keeps only year and month. The day is fixed to 1, so choosing 2020 with
                // month index 4 stores "2020/05/01" as the value and shows "2020/05".
                if (dataItem.getItem_id() == 24) {
                    customItem.showDatePicker(false, (view, year, month, dayOfMonth) -> {
                        SimpleDateFormat outputMonthFormat = new SimpleDateFormat("yyyy/MM");
                        SimpleDateFormat outputSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, 1);
                        customItem.setContentValue(outputSimpleDateFormat.format(calendar.getTime()));
                        customItem.setContentText(outputMonthFormat.format(calendar.getTime()));
                        customItem.setRightIconVisibility(false);
                    });
                } else {
                    customItem.showDatePicker(true, (view, year, month, dayOfMonth) -> {
                        SimpleDateFormat outputSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                        Calendar calendar = Calendar.getInstance();
                        // Calendar months are zero-based, so (1990, 0, 15) is stored and shown as
                        // "1990/01/15".
                        calendar.set(year, month, dayOfMonth);
                        customItem.setContentValue(outputSimpleDateFormat.format(calendar.getTime()));
                        customItem.setContentText(outputSimpleDateFormat.format(calendar.getTime()));
                        customItem.setRightIconVisibility(false);
                    });
                }

            } else {
                switch (dataItem.getItem_id()) {
                    case 10:
                        // The displayed text is the full option, and the stored value is the
                        // abbreviation GenderHelper maps it to.
                        final List<String> genderType = MemberReflectHelper.getInstance().getMemberGenderOption();
                        customItem.setPickerData(customItem.getTitleText(),
                                mContext.getString(AppManager.getInstance().getStringId("g_ok")),
                                mContext.getString(AppManager.getInstance().getStringId("g_cancel")),
                                genderType,
                                new ArrayList<>(),
                                (option1, option2, option3, view) -> {
                                    customItem.setContentValue(GenderHelper.getAbbrFromGender(mContext, genderType.get(option1)));
                                    customItem.setContentText(genderType.get(option1));
                                    customItem.setRightIconVisibility(false);
                                });
                        break;
                    case 12:
                        // Built as parallel lists: entry i of districtArrayList holds the
                        // districts of city i, which is how option1 and option2 are resolved
                        // below.
                        final List<String> cityList = new ArrayList<>();
                        final List<List<String>> districtArrayList = new ArrayList<>();
                        Stream.of(mAreaHelper.getCityBeanList()).forEach(item -> {
                            cityList.add(item.getName());
                            districtArrayList.add(item.getDistricts());
                        });
                        customItem.setPickerData(customItem.getTitleText(),
                                mContext.getString(AppManager.getInstance().getStringId("g_ok")),
                                mContext.getString(AppManager.getInstance().getStringId("g_cancel")),
                                cityList,
                                districtArrayList,
                                (option1, option2, option3, view) -> {
                                    // The choice goes into mCity and mDistrict, not the item's
                                    // content value; the item only shows them joined, e.g. "A" and
                                    // "B" display as "AB".
                                    mCity = cityList.get(option1);
                                    mDistrict = districtArrayList.get(option1).get(option2);
                                    customItem.setContentText(String.format("%s%s", mCity, mDistrict));
                                    customItem.setRightIconVisibility(false);
                                });
                        break;
                    case 16:
                        // The question text is shown, and the value stored is the code
                        // MemberSecurityQuestionHelper returns for it.
                        final List<String> securityQuestionList = MemberReflectHelper.getInstance().getMemberSecurityQuestionOptions();
                        customItem.setPickerData(customItem.getTitleText(),
                                mContext.getString(AppManager.getInstance().getStringId("g_ok")),
                                mContext.getString(AppManager.getInstance().getStringId("g_cancel")),
                                securityQuestionList,
                                new ArrayList<>(),
                                (option1, option2, option3, view) -> {
                                    customItem.setContentText(securityQuestionList.get(option1));
                                    customItem.setContentValue(MemberSecurityQuestionHelper.getSecurityQuestionEnum(mContext, securityQuestionList.get(option1)));
                                    customItem.setRightIconVisibility(false);
                                });
                        break;
                    case 21:
                        // Store and brand items open no picker here; they are only forwarded to
                        // their own listeners when one is set.
                        if (mRecommendStoreClickListener != null) {
                            mRecommendStoreClickListener.onRecommendStoreClick(tempItem, dataItem, false);
                        }
                        break;
                    case 20:
                        if (mRecommendBrandClickListener != null) {
                            mRecommendBrandClickListener.onRecommendBrandClick(tempItem, dataItem, false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        if (tempItem instanceof TextFormItem) {
            switch (dataItem.getItem_id()) {
                // Only text items 3 and 6 are forwarded, with true; clicks on other text items are
                // ignored here.
                case 3:
                case 6:
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(tempItem, dataItem, true);
                    }
                    break;
                default:
                    break;
            }
        }

        if (tempItem instanceof CheckItem) {
            // With a listener set, the listener decides what happens; without one, the box simply
            // toggles.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(tempItem, dataItem, true);
            } else {
                CheckItem customItem = (CheckItem) tempItem;
                customItem.setChecked(!customItem.isChecked());
            }
        }
    }

    /**
     * 設定縣市鄉鎮
     *
     * @param city     縣市
     * @param district 鄉鎮
     */
    public void setCityDistrict(String city, String district) {
        // Applies only when the city exists in the area list and the district belongs to that
        // city, using the first match of each. Otherwise mCity, mDistrict and the item stay as
        // they were.
        Stream.of(mAreaHelper.getCityBeanList())
                .filter(item -> TextUtils.equals(item.getName(), city))
                .findFirst()
                .ifPresent(item -> Stream.of(item.getDistricts())
                        .filter(nestItem -> TextUtils.equals(nestItem, district))
                        .findFirst()
                        .ifPresent(nestItem -> {
                            mCity = item.getName();
                            mDistrict = nestItem;
                            // Only the area item's text changes; its content value stays empty,
                            // matching what the area picker does.
                            BaseItem tempItem = getItemView(12);
                            if (tempItem != null && tempItem instanceof SimplePickerItem) {
                                SimplePickerItem customItem = (SimplePickerItem) tempItem;
                                customItem.setContentText(mCity + mDistrict);
                                customItem.setRightIconVisibility(false);
                            }
                        }));
    }

    /**
     * 將 {@link MemberProfileDataBean} 設定到表單上的資訊
     *
     * @param data 會員資料
     */
    @Override
    public void setData(MemberProfileDataBean data) {
        // Keeps a copy of the bean for getData. The map is serialized with Gson and parsed back
        // into a JsonObject so each item's value can be read by tag.
        mProfileDataBean = new MemberProfileDataBean(data.getMemberProfileMap());
        JsonParser jsonParser = new JsonParser();
        try {
            JsonObject jsonObject = jsonParser.parse(new Gson().toJson(mProfileDataBean.getMemberProfileMap())).getAsJsonObject();
            Stream.of(getItemViewList()).forEach(item -> {
                // Items whose tag has no key in the map are left untouched. The type checks that
                // follow are separate ifs, not else-ifs.
                if (jsonObject.get(item.getTag()) != null) {
                    if (item instanceof EditTextItem) {
                        EditTextItem customItem = (EditTextItem) item;
                        customItem.setInputString(jsonObject.get(item.getTag()).getAsString());
                    }
                    if (item instanceof CheckItem) {
                        CheckItem customItem = (CheckItem) item;
                        customItem.setChecked(jsonObject.get(item.getTag()).getAsBoolean());
                    }
                    if (item instanceof SimplePickerItem) {
                        SimplePickerItem customItem = (SimplePickerItem) item;
                        // 真正給server存的值
                        customItem.setContentValue(jsonObject.get(item.getTag()).getAsString());
                        // When the form contains item 24, every picker's text goes through
                        // getSimpleBirthday, not only item 24's. Values that do not parse as
                        // yyyy/MM/dd, such as option names, are shown unchanged.
                        if (getItemView(24) == null) {
                            customItem.setContentText(jsonObject.get(item.getTag()).getAsString());
                        } else {
                            customItem.setContentText(getSimpleBirthday(jsonObject.get(item.getTag()).getAsString()));
                        }
                        // The arrow icon is hidden once a non-empty value is shown; text items
                        // below hide their next icon the same way.
                        if (!TextUtils.isEmpty(jsonObject.get(item.getTag()).getAsString())) {
                            customItem.setRightIconVisibility(false);
                        }
                    }
                    if (item instanceof TextFormItem) {
                        TextFormItem customItem = (TextFormItem) item;
                        customItem.setContentText(jsonObject.get(item.getTag()).getAsString());
                        if (!TextUtils.isEmpty(jsonObject.get(item.getTag()).getAsString())) {
                            customItem.setNextIconVisible(false);
                        }

                    }
                }
            });
        } catch (JsonSyntaxException exception) {
            // On a JSON error the remaining items are not filled, and mProfileDataBean still holds
            // the copy made above.
            Timber.e(exception);
        }
    }

    /**
     * 設定 Facebook 登入狀態
     *
     * @param isLinked Facebook 是否有綁定
     */
    @SuppressWarnings("ConstantConditions")
    public void setFacebookBindingStatus(boolean isLinked) {
        // Sets item 14's text from the linked or unlinked resource. The click listener captures
        // isLinked, so it must be called again whenever the binding changes.
        BaseItem baseItem = getItemView(14);
        if (baseItem != null && baseItem instanceof TextFormItem) {
            TextFormItem textFormItem = (TextFormItem) baseItem;
            int titleId = isLinked ? AppManager.getInstance().getStringId("memberprofile_fbloginbinding") : AppManager.getInstance().getStringId("memberprofile_fbloginnotbinding");
            textFormItem.setContentTextRes(titleId);
            textFormItem.setOnItemClickListener(() -> {
                if (mFacebookClickListener != null) {
                    mFacebookClickListener.onFacebookClick(isLinked);
                }
            });
        }
    }

    /**
     * 設定性別
     *
     * @param gender 性別縮寫
     */
    public void setGender(String gender) {
        // Writes the same pair the gender picker produces: the full gender text for display and
        // the abbreviation as the value.
        BaseItem baseItem = getItemView(10);
        if (baseItem != null && baseItem instanceof SimplePickerItem) {
            SimplePickerItem simplePickerItem = (SimplePickerItem) baseItem;
            simplePickerItem.setContentText(GenderHelper.getGenderFromAbbr(mContext, gender));
            simplePickerItem.setContentValue(gender);
        }
    }

    public void setOnFacebookClickListener(FacebookClickListener facebookClickListener) {
        mFacebookClickListener = facebookClickListener;
    }

    /**
     * Only one listener is kept; a new one replaces the old. With none set, item clicks are not
     * forwarded and check items toggle themselves in itemClick.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnRecommendBrandClickListener(RecommendBrandClickListener recommendBrandClickListener) {
        mRecommendBrandClickListener = recommendBrandClickListener;
    }

    public void setOnRecommendStoreClickListener(RecommendStoreClickListener recommendStoreClickListener) {
        mRecommendStoreClickListener = recommendStoreClickListener;
    }

    public void setOnTermItemClickListener(TermItemClickListener listener) {
        mTermItemClickListener = listener;
    }

    @SuppressWarnings("ConstantConditions")
    public void setSecurityQuestion(String securityQuestion) {
        // Shows the display text for the question code and stores the code as the value, the same
        // pair the security question picker writes.
        BaseItem baseItem = getItemView(16);
        if (baseItem != null && baseItem instanceof SimplePickerItem) {
            SimplePickerItem simplePickerItem = (SimplePickerItem) baseItem;
            simplePickerItem.setContentText(MemberSecurityQuestionHelper.getSecurityQuestionDisplayText(mContext, securityQuestion));
            simplePickerItem.setContentValue(securityQuestion);
        }
    }

    /**
     * Must be called before the form builds its term check items. The list is kept by reference
     * and read in order by getCheckItem.
     */
    public void setTerm(List<TermBean> termBean) {
        mTermBean = termBean;
    }
}
