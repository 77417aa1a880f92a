/*
 * Builds themed form rows for a FormAdapter from a list of configured sections, and leaves clicks,
 * edit-type checks and data exchange to subclasses through abstract hooks. getFormAdapter walks
 * each section and keeps only visible items whose item_id FormItemIdHandler maps to a type code.
 * It picks a factory method by that code, then adds an optional header, the built rows with
 * separators, and either a footer or a padding line. Each built row is recorded in a map keyed by
 * item_id, which getItemView, getItemViewList and resetFormItemEditType read, so those only see
 * rows after an adapter has been built. The callback form of getFormAdapter first loads header and
 * footer copy through CopywritingCacheHelper and writes it into the sections, then builds the
 * adapter. The getDefaultSetting factories apply the shared colors, text sizes and padding, then
 * pass the item to FormItemEditHelper as their last step.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigData;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.BaseItem;
import com.ixvovo.wmaformview.items.CheckItem;
import com.ixvovo.wmaformview.items.EditTextItem;
import com.ixvovo.wmaformview.items.LineItem;
import com.ixvovo.wmaformview.items.SimplePickerItem;
import com.ixvovo.wmaformview.items.TextFormItem;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * 表單輔助的抽象類別，宣告可使用的方法與實作通用方法
 * */
public abstract class BaseFormKitHelper<T> {
    /**
     * Used for every resource lookup, color, string and view constructed here. The constructor
     * dereferences it at once, so it cannot be null.
     */
    private Context mContext;
    /**
     * Built rows keyed by item_id, filled by getFormAdapter and never cleared.
     * SparseArrayCompat.append falls back to put when the key is not larger than the last key, so
     * each item_id holds the most recently built row, and a second item with the same id replaces
     * the first.
     */
    private SparseArrayCompat<BaseItem> mItemViewMap;
    /**
     * A private list that holds the caller's section objects themselves, not copies of them.
     * Header and footer text written by the callback form of getFormAdapter therefore also shows
     * up in the caller's sections.
     */
    private List<FormSettingDataSection> mDataList;
    /**
     * Both paddings come from common_padding_14 and are applied to nearly every row. The
     * horizontal value is also the left inset of the separator lines.
     */
    private int mPaddingVertical;
    private int mPaddingHorizontal;
    /**
     * Hook called as the last step inside most getDefaultSetting factories, so anything it changes
     * sits on top of the defaults set there.
     */
    private FormItemEditHelper mItemEditHelper;
    /**
     * Applied in getFormAdapter to every non-null row, after its tag is set, together with the
     * configured item that produced it.
     */
    private FormIdItemEditHelper mSpecificIdItemEditHelper;

    /**
     * A null list is treated as empty. Sections are copied into a fresh list here, so sections the
     * caller adds to its own list later are not seen, while changes inside the shared section
     * objects are.
     */
    public BaseFormKitHelper(Context context, List<? extends FormSettingDataSection> dataList) {
        mItemViewMap = new SparseArrayCompat<>();
        mDataList = new ArrayList<>();
        mContext = context;
        if(dataList != null) {
            mDataList.addAll(dataList);
        }
        // Resolved once at construction; every row built later reuses these pixel values.
        mPaddingVertical = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_14);
        mPaddingHorizontal = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_14);
        mItemEditHelper = new FormItemEditHelper();
        mSpecificIdItemEditHelper = new FormIdItemEditHelper();
    }

    /**
     * 依據該 item 排序位置與總數，給予不同的背景 Drawable
     * */
    private Drawable getBackground(int position, int totalCount) {
        // Chooses a shape from the row's index among the section's filtered items. With totalCount
        // 1, index 0 is both first and last and gets the fully rounded shape. With totalCount 4,
        // index 0 gets top-rounded, indexes 1 and 2 plain, and index 3 bottom-rounded.
        if (position == 0) {
            if (position == totalCount - 1) {
                return ThemeDrawables.getInstance().getRoundedBackground();
            } else {
                return ThemeDrawables.getInstance().getTopRoundedBackground();
            }
        } else if (position == totalCount - 1) {
            return ThemeDrawables.getInstance().getBottomRoundedBackground();
        } else {
            return ThemeDrawables.getInstance().getPlainBackground();
        }
    }

    /**
     * 取得一般帳號的表單項目
     * 除了 getDefaultAccountItem(Drawable drawable) 所能對於原本帳號項目取得的設定外，再加上表單設定項目的設定。
     * */
    private AccountItem getDefaultAccountItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Builds the phone-typed account row first, then overlays the configured settings.
        // setEditTextItemSetting runs after the account defaults and the edit hook, so the
        // configured title, hint and input type replace what those set, including
        // TYPE_CLASS_PHONE.
        AccountItem accountItem = getDefaultAccountItem(drawable);
        setEditTextItemSetting(formSettingDataItem, accountItem);
        return accountItem;
    }

    /**
     * 針對 FormSettingDataItem 給入的設定
     * 設定 EditTextItem 的 title, hint, edit type, initial string, error hint
     * */
    private void setEditTextItemSetting(FormSettingDataItem formSettingDataItem, EditTextItem editTextItem) {
        // Shared by getEditTextItem and the account overload. It runs after the factory, so the
        // configured values win over the factory defaults.
        editTextItem.setTitleText(formSettingDataItem.getTitle(mContext))
                .setHint(formSettingDataItem.getPlaceholder(mContext));
        // Edit type 0 makes the row read-only and click-driven. Any other value makes the field
        // typeable with the configured input type.
        if(formSettingDataItem.getEdit_type() == 0) {
            // 不可編輯類型：設定為無法輸入，並在點擊時呼叫 itemClick
            editTextItem.setInputType(InputType.TYPE_NULL);
            // The listener returns false so the touch still reaches the EditText's own handling.
            // itemClick fires only on ACTION_UP, once per tap, with needCheckPrecedingItem false.
            editTextItem.getEditText().setOnTouchListener((v, event) -> {
                if(MotionEvent.ACTION_UP == event.getAction()){
                    itemClick(editTextItem, formSettingDataItem, false);
                }
                return false;
            });
        } else {
            // 設定可編輯型別
            int inputType = formSettingDataItem.getEditTextInputType();
            // Capitalization flags are OR-ed into the configured class bits. For example,
            // TYPE_CLASS_TEXT (0x1) with TYPE_TEXT_FLAG_CAP_WORDS (0x2000) gives 0x2001.
            int additionalInputType = formSettingDataItem.getCapitalizationType();
            // 大寫設定為 Integer.MIN_VALUE 時表示未設定，不合併進輸入型別
            if(additionalInputType != Integer.MIN_VALUE) {
                inputType = inputType | additionalInputType;
            }
            editTextItem.setInputType(inputType);
        }
        // An empty or null default leaves the field's current content untouched.
        if(!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            editTextItem.setInputString(formSettingDataItem.getDefault_value());
        }
        // Only required items get an empty-error message, and its text is built from the item's
        // title.
        if(formSettingDataItem.isRequired()) {
            editTextItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
    }

    /**
     * 表單項目被點擊時的回呼，由子類別實作
     * */
    public abstract void itemClick(BaseItem targetItem, FormSettingDataItem formSettingDataItem, boolean needCheckPrecedingItem);

    /**
     * 檢查項目的編輯類型，由子類別實作
     * */
    public abstract void checkItemEditType(BaseItem targetItem, FormSettingDataItem formSettingDataItem);

    /**
     * 取得勾選項目，並設定錯誤訊息與點擊行為
     * */
    public CheckItem getCheckItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Starts from the shared check row, which has the right-arrow icon and themed checkmark,
        // then adds the configured title, error text and click routing.
        CheckItem checkItem = getDefaultSettingCheckItem(drawable);
        checkItem.setTitleText(formSettingDataItem.getTitle(mContext));
        if(formSettingDataItem.isRequired()) {
            String errorMessage;
            // 同意條款不使用 emptyError
            if(formSettingDataItem.getItem_id() == 8) {
                errorMessage = Utility.getTermUncheckErrorText(mContext, formSettingDataItem.getTitle(mContext));
            } else {
                errorMessage = Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext));
            }
            checkItem.setErrorMessage(errorMessage);
        }
        // For item_id 8 the box always starts unchecked, whatever default the item carries. The
        // checkbox listener copies each toggle back into the item, so its checked state follows
        // the box.
        if(formSettingDataItem.getItem_id() == 8) {
            checkItem.setChecked(false);
            checkItem.getCheckBox().setOnCheckedChangeListener((compoundButton, isChecked) -> {
                checkItem.setChecked(isChecked);
            });
        }
        // A tap anywhere on the row goes to itemClick. needCheckPrecedingItem is true for every
        // edit type except 0.
        checkItem.getWholeLayout().setOnClickListener(view -> {
            itemClick(checkItem, formSettingDataItem, formSettingDataItem.getEdit_type() != 0);
        });
        return checkItem;
    }

    /**
     * 抽象回傳表單資料，由子類別實作
     * */
    public abstract T getData();

    /**
     * 為日期樣貌
     * */
    public SimplePickerItem getDatePickerItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Starts from the shared picker look. Title, hint and click handling come from the
        // configured item.
        SimplePickerItem simplePickerItem = getDefaultSettingPickerItem(drawable);
        simplePickerItem.setTitleText(formSettingDataItem.getTitle(mContext));
        simplePickerItem.setHint(formSettingDataItem.getPlaceholder(mContext));
        // The picker click is only routed to itemClick, which the subclass implements.
        // needCheckPrecedingItem is false only for edit type 0.
        simplePickerItem.setOnPickerClickListener(item -> {
            itemClick(item, formSettingDataItem, formSettingDataItem.getEdit_type() != 0);
        });
        // 生日類項目套用本地設定的日期範圍與預設日期
        if(formSettingDataItem.getItem_id() == 7 || formSettingDataItem.getItem_id() == 24) {
            // Item ids 7 and 24 share these birthday settings. Each bound and the default date is
            // applied only when LocalConfigHelper returns non-null, so a missing value leaves the
            // picker's own setting in place.
            LocalConfigHelper localConfigHelper = AppManager.getInstance().getLocalConfigHelper();
            if(localConfigHelper.getBirthdayMinDate() != null) {
                simplePickerItem.setMinDate(localConfigHelper.getBirthdayMinDate());
            }
            if(localConfigHelper.getBirthdayMaxDate() != null) {
                simplePickerItem.setMaxDate(localConfigHelper.getBirthdayMaxDate());
            }
            if(localConfigHelper.getBirthdayDefaultDate() != null) {
                simplePickerItem.setSelectedDate(localConfigHelper.getBirthdayDefaultDate());
            }
        }
        // A non-empty default becomes both the shown text and the stored value, so the two are the
        // same string. This runs after the birthday default date, so a birthday item can get both
        // a selected date and this content.
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            simplePickerItem.setContentText(formSettingDataItem.getDefault_value());
            simplePickerItem.setContentValue(formSettingDataItem.getDefault_value());
        }
        if (formSettingDataItem.isRequired()) {
            // The message is built from the title, the same way as for edit-text and check rows.
            simplePickerItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        return simplePickerItem;
    }

    /**
     * 以 Drawable 資源 id 取得背景後建立項目
     * */
    public AccountItem getDefaultAccountItem(int backgroundRes) {
        // ContextCompat.getDrawable resolves the id against the helper's context, then the
        // Drawable overload does the work.
        return getDefaultAccountItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 參照 getDefaultSettingEditTextItem 方法，額外設定輸入類型與 autofill 提示
     * */
    public AccountItem getDefaultAccountItem(Drawable drawable) {
        // Same shared look as getDefaultSettingEditTextItem, repeated here on an AccountItem
        // rather than built through that method.
        AccountItem accountItem = new AccountItem(mContext);
        accountItem.setTitleTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_main_text")))
                .setTitleTextSize(DimenRes.m)
                .setEditTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setEditTextSize(DimenRes.m)
                .setHintTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_placeholder_text")))
                .setBackground(drawable)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        // Phone input is the account default. When the row comes from a configured item,
        // setEditTextItemSetting replaces it afterwards.
        accountItem.setInputType(InputType.TYPE_CLASS_PHONE);
        // setAutofillHints exists only from API 26, so older devices get the row without a hint.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            accountItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_USERNAME);
        }
        // Runs after all defaults, so the hook can change any of them before the row is returned.
        mItemEditHelper.editDefaultAccountItemBeforeGetter(mContext, accountItem);
        return accountItem;
    }

    /**
     * 以 Drawable 資源 id 取得背景後建立項目
     * */
    public CheckItem getDefaultSettingCheckItem(int backgroundDrawable) {
        return getDefaultSettingCheckItem(ContextCompat.getDrawable(mContext,backgroundDrawable));
    }

    /**
     * 取得檢查按鈕 Item
     * */
    public CheckItem getDefaultSettingCheckItem(Drawable backgroundDrawable) {
        // The title auto-sizes between the xs and m sizes. The same drawable is used as the normal
        // and the error background, so an error does not swap the background.
        CheckItem checkItem = new CheckItem(mContext);
        checkItem.setTitleTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_entry_second_text")));
        checkItem.setTitleAutoSize(DimenRes.xs, DimenRes.m);
        checkItem.setBackground(backgroundDrawable);
        checkItem.setErrorBackground(backgroundDrawable);
        checkItem.setRightIconVisibility(View.VISIBLE);
        checkItem.setRightIconDrawable(ContextCompat.getDrawable(mContext, AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n")));
        // The checkmark selector comes from the theme object, not from a resource id.
        checkItem.setCheckBoxDrawable(ThemeDrawables.getInstance().getCheckmarkSelector());
        checkItem.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        return checkItem;
    }

    /**
     * 以 Drawable 資源 id 取得背景後建立項目
     * */
    public EditTextItem getDefaultSettingEditTextItem(int backgroundRes) {
        return getDefaultSettingEditTextItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 用來取得表單一般編輯選項
     * 包含 背景、標題與內容文字顏色、錯誤文字顏色、提示文字顏色、標題與內容文字大小與間距
     * */
    public EditTextItem getDefaultSettingEditTextItem(Drawable backgroundDrawable) {
        // Base for the name, mobile, email, invoice-carrier and verify-code rows and for the
        // default case of getEditTextItem. It sets no title, hint or input type and leaves those
        // to its callers. Error text reuses the entered-text color.
        EditTextItem editTextItem = new EditTextItem(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_main_text")))
                .setTitleTextSize(DimenRes.m)
                .setEditTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setEditTextSize(DimenRes.m)
                .setHintTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_placeholder_text")))
                .setBackground(backgroundDrawable)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        return editTextItem;
    }

    /**
     * 以 Drawable 資源 id 取得背景後建立項目
     * */
    public EditTextItem getDefaultSettingEmailItem(int backgroundRes) {
        return getDefaultSettingEmailItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 於 getDefaultSettingEditTextItem(Drawable drawable) 的基礎上，更進一步加上自訂項目內容的修改
     * 參照 Android 的 autofill 機制，輔助使用者填入表單資訊 (email)
     * */
    public EditTextItem getDefaultSettingEmailItem(Drawable drawable) {
        // Adds only the email autofill hint and the email hook on top of the base row.
        EditTextItem editTextItem = getDefaultSettingEditTextItem(drawable);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editTextItem.getEditText().setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
        }
        mItemEditHelper.editDefaultEmailItemBeforeGetter(mContext, editTextItem);
        return editTextItem;
    }

    /**
     * 以 Drawable 資源 id 取得背景後建立項目
     * */
    public EditTextItem getDefaultSettingInvoiceCarrierItem(int backgroundRes) {
        return getDefaultSettingInvoiceCarrierItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 手機載具
     * */
    public EditTextItem getDefaultSettingInvoiceCarrierItem(Drawable drawable) {
        // The invoice-carrier hook is the only thing added to the base row; no autofill hint is
        // set.
        EditTextItem editTextItem = getDefaultSettingEditTextItem(drawable);
        mItemEditHelper.editDefaultInvoiceCarrierBeforeGetter(mContext, editTextItem);
        return editTextItem;
    }

    /**
     * 以 Drawable 資源 id 取得背景後建立項目
     * */
    public EditTextItem getDefaultSettingMobileItem(int backgroundRes) {
        return getDefaultSettingMobileItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 手機號碼
     * */
    public EditTextItem getDefaultSettingMobileItem(Drawable drawable) {
        // Only the mobile hook is applied here. getEditTextItem adds the autofill hints for
        // item_id 2 after this returns.
        EditTextItem editTextItem = getDefaultSettingEditTextItem(drawable);
        mItemEditHelper.editDefaultMobileItemBeforeGetter(mContext, editTextItem);
        return editTextItem;
    }

    /**
     * 取得一般名字的表單項目
     * 除了 getDefaultSettingEditTextItem(Drawable drawable) 所能對於原本會員編輯選項取得的設定外，
     * 再加上 AutofillHints 的設定。
     * */
    public EditTextItem getDefaultSettingNameItem(int backgroundRes) {
        return getDefaultSettingNameItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 取得一般姓名的表單項目
     * 除了 getDefaultSettingEditTextItem(Drawable drawable) 的設定外，
     * 參照 Android 的 autofill 機制，輔助使用者填入表單資訊 (name)
     * */
    public EditTextItem getDefaultSettingNameItem(Drawable drawable) {
        // The hint is set before the name hook runs, so the hook sees it and can replace it.
        EditTextItem editTextItem = getDefaultSettingEditTextItem(drawable);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editTextItem.getEditText().setAutofillHints("personName");
        }
        mItemEditHelper.editDefaultNameItemBeforeGetter(mContext, editTextItem);
        return editTextItem;
    }

    /**
     * 取得表單項目的資源，補上 PasswordItem 點擊密碼顯示所設定的預設顯示圖樣過程。
     * */
    public PasswordItem getDefaultSettingPasswordItem(Drawable drawable) {
        // The cast is needed because the chained setters return a wider type. Normal and error
        // backgrounds share one drawable.
        PasswordItem passwordItem = (PasswordItem) new PasswordItem(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_main_text")))
                .setTitleTextSize(DimenRes.m)
                .setEditTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setEditTextSize(DimenRes.m)
                .setHintTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_placeholder_text")))
                .setBackground(drawable)
                .setErrorBackground(drawable)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        // The two images for the visibility toggle are looked up by name through AppManager.
        passwordItem.setPasswordVisibilityButtonImage(AppManager.getInstance().getMipmapId("btn_common_password_visible_n"), AppManager.getInstance().getMipmapId("btn_common_password_visible_h"));
        mItemEditHelper.editDefaultPasswordItemBeforeGetter(mContext, passwordItem);
        return passwordItem;
    }

    /**
     * 以 Drawable 資源 id 取得背景後建立項目
     * */
    public EditTextItem getDefaultSettingPasswordItem(int backgroundRes) {
        // Declared as EditTextItem though it builds a PasswordItem. Callers that need PasswordItem
        // methods must cast or use the Drawable overload.
        return getDefaultSettingPasswordItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 取得表單項目的資源，補上 PasswordItem 點擊密碼顯示所設定的預設顯示圖樣過程。
     * */
    public PasswordItem getDefaultSettingPaymentPasswordItem(int backgroundRes) {
        return getDefaultSettingPaymentPasswordItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 取得表單項目的資源，補上 PasswordItem 點擊密碼顯示所設定的預設顯示圖樣過程。
     * */
    public PasswordItem getDefaultSettingPaymentPasswordItem(Drawable drawable) {
        // Digit-only masked input: TYPE_CLASS_NUMBER (0x2) OR TYPE_NUMBER_VARIATION_PASSWORD
        // (0x10) gives 0x12. The backgrounds are set after the padding here, in the reverse order
        // of getDefaultSettingPasswordItem.
        PasswordItem passwordItem = (PasswordItem) new PasswordItem(mContext, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                .setTitleTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_main_text")))
                .setTitleTextSize(DimenRes.m)
                .setEditTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setEditTextSize(DimenRes.m)
                .setHintTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_placeholder_text")))
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical)
                .setBackground(drawable)
                .setErrorBackground(drawable);
        passwordItem.setPasswordVisibilityButtonImage(AppManager.getInstance().getMipmapId("btn_common_password_visible_n"), AppManager.getInstance().getMipmapId("btn_common_password_visible_h"));
        // Uses the payment-password hook, not the one used by the ordinary password row.
        mItemEditHelper.editDefaultPaymentPasswordItemBeforeGetter(mContext, passwordItem);
        return passwordItem;
    }

    /**
     * 用來取得表單點擊選項，參考 getDefaultSettingEditTextItem
     * */
    public SimplePickerItem getDefaultSettingPickerItem(int backgroundRes) {
        return getDefaultSettingPickerItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 用來取得表單點擊選項，參考 getDefaultSettingEditTextItem
     * 除此之外，補上 Picker 標題列的相關顏色、文字大小等配置。
     * */
    public SimplePickerItem getDefaultSettingPickerItem(Drawable drawable) {
        // Uses the same row colors as the edit-text base, plus styling for the picker's header bar
        // with its title, ok and cancel texts.
        SimplePickerItem simplePickerItem = new SimplePickerItem(mContext);
        simplePickerItem.setBackground(drawable);
        simplePickerItem.setErrorBackground(drawable);
        simplePickerItem.setTitleTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_main_text")));
        simplePickerItem.setTitleTextSize(DimenRes.m);
        simplePickerItem.setContentTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_entered_text")));
        simplePickerItem.setContentTextSize(DimenRes.m);
        simplePickerItem.setHintTextColor(ContextCompat.getColor(mContext,  AppManager.getInstance().getColorId("common_form_input_placeholder_text")));
        simplePickerItem.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        // The down-arrow icon, resolved by name, marks the row as a picker.
        simplePickerItem.setRightIcon(AppManager.getInstance().getMipmapId("btn_listcore_indicatordown_std_n"));
        simplePickerItem.setRightIconVisibility(true);
        simplePickerItem.setPickerTitleTextSize(DimenRes.l);
        simplePickerItem.setPickerCancelTextSize(DimenRes.m);
        simplePickerItem.setPickerOkTextSize(DimenRes.m);
        simplePickerItem.setPickerHeaderBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_picker_header_background")));
        simplePickerItem.setPickerTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_picker_header_title_text")));
        simplePickerItem.setPickerOkTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_picker_header_ok_text")));
        simplePickerItem.setPickerCancelTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_picker_header_cancel_text")));
        return simplePickerItem;
    }

    /**
     * 一般驗證碼
     * */
    public EditTextItem getDefaultSettingVerifyCodeItem(int backgroundRes) {
        return getDefaultSettingVerifyCodeItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 一般驗證碼
     * */
    public EditTextItem getDefaultSettingVerifyCodeItem(Drawable drawable) {
        // The one-time-code hint is set before the verify-code hook, so the hook can replace it.
        EditTextItem editTextItem = getDefaultSettingEditTextItem(drawable);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editTextItem.getEditText().setAutofillHints("smsOTPCode");
        }
        mItemEditHelper.editDefaultVerifyCodeItemBeforeGetter(mContext, editTextItem);
        return editTextItem;
    }

    /**
     * 根據表單 id 取得一般輸入框
     * */
    public EditTextItem getEditTextItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Chooses a factory by item_id, then setEditTextItemSetting overlays the configured title,
        // hint, input type, default and error text on whichever row was built. For example,
        // item_id 11 gives the email row, and item_id 5 falls to the default base row.
        EditTextItem editTextItem;
        switch (formSettingDataItem.getItem_id()) {
            case 1:
                editTextItem = getDefaultSettingNameItem(drawable);
                break;
            case 2:
                editTextItem = getDefaultSettingMobileItem(drawable);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // setAutofillHints replaces any hints set earlier, leaving the mobile row with
                    // exactly these two.
                    editTextItem.getEditText().setAutofillHints("newUsername", "phoneNumber");
                }
                break;
            case 11:
                editTextItem = getDefaultSettingEmailItem(drawable);
                break;
            case 17:
                // SecurityQuestionAnswerItem is assignable to EditTextItem, so it goes through the
                // same configured settings below.
                editTextItem = getSecurityQuestionAnswerItem(drawable);
                break;
            default:
                editTextItem = getDefaultSettingEditTextItem(drawable);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Among default-case rows only item_id 13 gets a hint, and only on API 26 and
                    // later.
                    if(formSettingDataItem.getItem_id() == 13) {
                        editTextItem.getEditText().setAutofillHints("streetAddress");
                    }
                }
                break;
        }
        // Runs for every case, after the factory and its hook.
        setEditTextItemSetting(formSettingDataItem, editTextItem);
        return editTextItem;
    }

    /**
     * 透過項目 List 取得
     * */
    public FormAdapter getFormAdapter() {
        // Each call creates a new adapter and new row views and adds them to the shared item map
        // without clearing it, so rows from an earlier call are replaced per item_id.
        FormAdapter formAdapter = new FormAdapter();
        Stream.of(mDataList)
                .forEach(formSettingDataSection -> {
                    // 拿到每個 section 的 items，並排除定義外的項目後延遲做最後判斷是否為第一個、最後一個或中間項目，用來切換背景
                    List<BaseItem> item2DList = new ArrayList<>();
                    // Parallel to item2DList. Entry k here is the configured item for row k there,
                    // which lets the layout pass read item_id by index.
                    List<FormSettingDataItem> builtItemList = new ArrayList<>();
                    // Only visible items whose item_id has a handler in FormItemIdHandler pass
                    // this predicate. Each item's index in itemList is the position given to
                    // getBackground. For example, with three items, index 0 gets the top-rounded
                    // background, index 1 the solid one and index 2 the bottom-rounded one.
                    List<FormSettingDataItem> itemList = Stream.of(formSettingDataSection.getItems())
                            .filter(item -> FormItemIdHandler.getItemIdHandler(item.getItem_id()) != null && !item.isHidden())
                            .toList();
                    for (int i = 0; i < itemList.size(); i++) {
                        FormSettingDataItem formSettingDataItem = itemList.get(i);
                        BaseItem targetItem = null;
                        if (!formSettingDataItem.isHidden()) {
                            // Computed from the filtered list's index and size, before it is known
                            // whether a row gets built for this item.
                            Drawable background = getBackground(i, itemList.size());
                            // 同意條款項目使用特別的背景
                            if (formSettingDataItem.getItem_id() == 8) {
                                // The terms row (item_id 8) skips the type lookup and uses the
                                // button background, whatever its position in the section.
                                background = ThemeDrawables.getInstance().getButtonBackground();
                                targetItem = getCheckItem(formSettingDataItem, background);
                            } else {
                                // Non-null for every item that passed the filter above.
                                Integer itemIdType = FormItemIdHandler.getItemIdHandler(formSettingDataItem.getItem_id());
                                if (itemIdType != null) {
                                    // Type codes: 1 text row, 2 edit text, 3 password, 4 check, 5
                                    // picker, 6 date, 7 invite code, 8 recommend store, 9 security
                                    // question, 10 account. Any other code goes to
                                    // CustomFormItemIdHelper.
                                    switch (itemIdType) {
                                        case 2:
                                            targetItem = getEditTextItem(formSettingDataItem, background);
                                            break;
                                        case 1:
                                            targetItem = getTextItem(formSettingDataItem, background);
                                            break;
                                        case 3:
                                            targetItem = getPasswordItem(formSettingDataItem, background);
                                            break;
                                        case 7:
                                            targetItem = getInviteCodeItem(formSettingDataItem, background);
                                            break;
                                        case 6:
                                            targetItem = getDatePickerItem(formSettingDataItem, background);
                                            break;
                                        case 5:
                                            targetItem = getSimplePickerItem(formSettingDataItem, background);
                                            break;
                                        case 4:
                                            targetItem = getCheckItem(formSettingDataItem, background);
                                            break;
                                        case 8:
                                            targetItem = getRecommendStoreItem(formSettingDataItem, background);
                                            break;
                                        case 10:
                                            targetItem = getDefaultAccountItem(formSettingDataItem, background);
                                            break;
                                        case 9:
                                            targetItem = getSecurityQuestionItem(formSettingDataItem, background);
                                            break;
                                        default:
                                            // Custom rows get the same click routing as built-in
                                            // pickers, and their result passes through the same
                                            // null check below.
                                            targetItem = CustomFormItemIdHelper.getInstance().getCustomItemIdFormItem(mContext, formSettingDataItem, item -> {
                                                itemClick(item, formSettingDataItem, formSettingDataItem.getEdit_type() != 0);
                                            });
                                            break;
                                    }
                                }
                            }
                        }
                        // A null item is skipped. That covers type codes with no
                        // handler, and the invite-code and recommend-store types while
                        // getInviteCodeItem and getRecommendStoreItem return null as they do in
                        // this class. A skipped item gets no tag and no divider.
                        if (targetItem != null) {
                            // The tag is the item's configured key, so a view can be matched back
                            // to its key. The map below is keyed by item_id instead.
                            targetItem.setTag(formSettingDataItem.getKey());
                            mSpecificIdItemEditHelper.editSpecificItemIdItem(mContext, formSettingDataItem, targetItem);
                            item2DList.add(targetItem);
                            builtItemList.add(formSettingDataItem);
                            mItemViewMap.append(formSettingDataItem.getItem_id(), targetItem);
                        }
                    }
                    // Empty or null header text adds no row for the section's top.
                    if (!TextUtils.isEmpty(formSettingDataSection.getHeader(mContext))) {
                        formAdapter.addItem(getHeaderOrFooter(formSettingDataSection.getHeader(mContext), formSettingDataSection.getHeader_alignment()));
                    }
                    // Order per section: the header, then each row followed by its separator, then
                    // the footer or a padding line.
                    Stream.of(item2DList)
                            .forEachIndexed((index, item) -> {
                                FormSettingDataItem formSettingDataItem = builtItemList.get(index);
                                formAdapter.addItem(item);
                                // The terms row is always followed by a padding line, even when it
                                // is last, and never by a divider.
                                if (formSettingDataItem.getItem_id() == 8) {
                                    int padding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_4);
                                    LineItem paddingLine = new LineItem(mContext);
                                    paddingLine.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_main")));
                                    paddingLine.setPadding(padding, padding, padding, padding);
                                    formAdapter.addItem(paddingLine);
                                } else {
                                    // 當項目本身不為最後一個要放加入分隔線
                                    if (index != item2DList.size() - 1) {
                                        // A divider is inset on the left only, by the horizontal
                                        // padding. The last row gets none, because the footer or
                                        // padding line follows it.
                                        LineItem lineItem = new LineItem(mContext);
                                        lineItem.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_background")));
                                        lineItem.setDividerColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_separate_line")));
                                        lineItem.setDividerVisible(true);
                                        lineItem.setPadding(mPaddingHorizontal, 0, 0, 0);
                                        formAdapter.addItem(lineItem);
                                    }
                                }
                            });
                    // Without footer text, a padding line of common_padding_4 on all sides
                    // separates this section from the next one.
                    if (!TextUtils.isEmpty(formSettingDataSection.getFooter(mContext))) {
                        formAdapter.addItem(getHeaderOrFooter(formSettingDataSection.getFooter(mContext), formSettingDataSection.getFooter_alignment()));
                    } else {
                        int padding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_4);
                        LineItem paddingLine = new LineItem(mContext);
                        paddingLine.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_main")));
                        paddingLine.setPadding(padding, padding, padding, padding);
                        formAdapter.addItem(paddingLine);
                    }
                });
        return formAdapter;
    }

    /**
     * 額外取得各區塊的標題與頁尾文案，並且在完成時回傳表單
     * */
    public void getFormAdapter(BaseFormKitHelperAdapterCallback callback) {
        // 收集需要的 key 進入
        List<String> reqKeyList = Stream.concat(
                Stream.of(mDataList)
                        .map(FormSettingDataSection::getHeader_config_key),
                Stream.of(mDataList)
                        .map(FormSettingDataSection::getFooter_config_key)
        ).filter(s -> !TextUtils.isEmpty(s)).distinct().toList();
        // 表單含有 item_id 18 的項目時，一併取得 friend_recommend 文案
        if(Stream.of(mDataList)
                .flatMap(section -> Stream.of(section.getItems()))
                .anyMatch(item -> item.getItem_id() == 18)) {
            // Added even when every item with id 18 is hidden, because this scan does not apply
            // the hidden filter.
            reqKeyList.add("friend_recommend");
        }
        // 表單含有 item_id 22 的項目時，一併取得 store_recommend 文案
        if(Stream.of(mDataList)
                .flatMap(section -> Stream.of(section.getItems()))
                .anyMatch(item -> item.getItem_id() == 22)) {
            // Same rule as the id 18 check, for item_id 22.
            reqKeyList.add("store_recommend");
        }
        // All keys are requested in one load. The adapter is built only inside this callback, so a
        // caller gets it through onAdapterReady, not as a return value.
        CopywritingCacheHelper.getInstance().loadCopywriting(mContext, reqKeyList, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigData configData) {
                // A key missing from the loaded map gives null, which is stored as is.
                // getFormAdapter treats null as empty, so no header row appears and a missing
                // footer becomes a padding line. A value that is not a String fails the cast with
                // ClassCastException.
                Stream.of(mDataList)
                        .forEach(section -> {
                            if(!TextUtils.isEmpty(section.getHeader_config_key())) {
                                section.setHeader((String) configData.getDataMap().get(section.getHeader_config_key()));
                            }
                            if(!TextUtils.isEmpty(section.getFooter_config_key())) {
                                section.setFooter((String) configData.getDataMap().get(section.getFooter_config_key()));
                            }
                        });
                // With a null callback the copy is still written into the sections, but no adapter
                // is built.
                if(callback != null) {
                    callback.onAdapterReady(getFormAdapter());
                }
            }

            @Override
            public void onLoadFail(boolean code, String name, String message) {
                if(callback != null) {
                    // Failure arguments are passed on unchanged. The sections keep their previous
                    // header and footer text.
                    callback.onFailure(code, name, message);
                }
            }
        });
    }

    /**
     * 取得表單區塊的 Header/Footer 項目
     * */
    public TextFormItem getHeaderOrFooter(String headerFooterText) {
        // Puts the text in the title view with default alignment. getFormAdapter uses the
        // two-argument form instead.
        int padding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_8);
        TextFormItem textFormItem = new TextFormItem(mContext);
        textFormItem.setBackground(0);
        textFormItem.setTitleText(headerFooterText);
        textFormItem.setTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));
        textFormItem.setTitleSize(DimenRes.m);
        textFormItem.setPadding(mPaddingHorizontal, padding, mPaddingHorizontal, padding);
        textFormItem.setNextIconVisible(false);
        textFormItem.setNotificationVisible(false);
        return textFormItem;
    }

    /**
     * Puts the text in the content view, lets it wrap over several lines, and aligns it by the
     * configured code.
     */
    public TextFormItem getHeaderOrFooter(String headerFooterText, int headerFooterAlignment) {
        int padding = mContext.getResources().getDimensionPixelSize(DimenRes.common_padding_8);
        TextFormItem textFormItem = new TextFormItem(mContext);
        textFormItem.setBackground(0);
        textFormItem.setContentText(headerFooterText);
        textFormItem.setContentColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("background_text_second")));
        textFormItem.setTitleTextSize(DimenRes.m);
        textFormItem.setPadding(mPaddingHorizontal, padding, mPaddingHorizontal, padding);
        textFormItem.setNextIconVisible(false);
        textFormItem.setNotificationVisible(false);
        textFormItem.getContentView().setSingleLine(false);
        // 0：靠左、1：置中、2：靠右
        switch (headerFooterAlignment) {
            // Any value outside 0 to 2 matches no case and leaves the content view's gravity as
            // TextFormItem set it.
            case 1:
                textFormItem.getContentView().setGravity(Gravity.CENTER);
                break;
            case 0:
                textFormItem.getContentView().setGravity(Gravity.START);
                break;
            case 2:
                textFormItem.getContentView().setGravity(Gravity.END);
                break;
        }
        return textFormItem;
    }

    /**
     * 邀請碼項目，預設不提供，由子類別覆寫
     * */
    public BaseItem getInviteCodeItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // With this default, type 7 rows come back null. getFormAdapter drops them, so they get no
        // map entry and no separator.
        return null;
    }

    /**
     * 取得特定 itemId 的 Item View
     * */
    public BaseItem getItemView(int itemId) {
        // Returns null when no row with that item_id has been built. That includes calls before
        // getFormAdapter and items that were filtered out or skipped.
        return mItemViewMap.get(itemId);
    }

    /**
     * 取得所有已建立的表單項目 View
     * */
    public List<BaseItem> getItemViewList() {
        // Returns a fresh list on each call. SparseArrayCompat keeps its keys sorted, so rows come
        // in ascending item_id order rather than form order, one row per item_id.
        List<BaseItem> baseItemList = new ArrayList<>();
        for (int i = 0; i < mItemViewMap.size(); i++) {
            baseItemList.add(mItemViewMap.valueAt(i));
        }
        return baseItemList;
    }

    /**
     * 用來取得密碼選項，參考 getDefaultSettingEditTextItem
     * */
    public PasswordItem getPasswordItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Starts from the password factory, so the password hook runs before the configured title
        // and hint are applied over it.
        PasswordItem passwordItem = (PasswordItem) getDefaultSettingPasswordItem(drawable)
                .setTitleText(formSettingDataItem.getTitle(mContext))
                .setHint(formSettingDataItem.getPlaceholder(mContext));
        // Unlike setEditTextItemSetting, editable items keep the factory's password input type. No
        // configured input type or capitalization is merged in.
        if (formSettingDataItem.getEdit_type() == 0) {
            // 不可編輯類型：設定為無法輸入，並在點擊時呼叫 itemClick
            passwordItem.setInputType(InputType.TYPE_NULL);
            passwordItem.getEditText().setOnTouchListener((v, event) -> {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    itemClick(passwordItem, formSettingDataItem, false);
                }
                return false;
            });
        }
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            passwordItem.setInputString(formSettingDataItem.getDefault_value());
        }
        if (formSettingDataItem.isRequired()) {
            passwordItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        // Set after the hook, replacing any autofill hint the hook gave.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            passwordItem.getEditText().setAutofillHints("newPassword");
        }
        return passwordItem;
    }

    /**
     * 本身重新設計的項目，由採用此表單的 FormKitHelper 來實作
     * */
    public BaseItem getRecommendStoreItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Like getInviteCodeItem, this default returns null, so type 8 rows are dropped unless a
        // subclass overrides it.
        return null;
    }

    public SecurityQuestionAnswerItem getSecurityQuestionAnswerItem(int backgroundRes) {
        // Resolves the resource id, then delegates to the Drawable overload.
        return getSecurityQuestionAnswerItem(ContextCompat.getDrawable(mContext, backgroundRes));
    }

    /**
     * 用來取得表單一般編輯選項，此類 item 比起 getEditTextItem() 多了表情符號的錯誤訊息設定。
     * */
    public SecurityQuestionAnswerItem getSecurityQuestionAnswerItem(Drawable backgroundDrawable) {
        // Same shared look as the edit-text base, built on SecurityQuestionAnswerItem so the emoji
        // error message can be set.
        SecurityQuestionAnswerItem securityQuestionAnswerItem = (SecurityQuestionAnswerItem) new SecurityQuestionAnswerItem(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_main_text")))
                .setTitleTextSize(DimenRes.m)
                .setEditTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setErrorTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_entered_text")))
                .setEditTextSize(DimenRes.m)
                .setHintTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_placeholder_text")))
                .setBackground(backgroundDrawable)
                .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        // The message string is looked up by name through AppManager and then resolved from the
        // context.
        securityQuestionAnswerItem.setContainsEmojiMessage(mContext.getString(AppManager.getInstance().getStringId("membersecurityquestion_e_emoji")));
        mItemEditHelper.editDefaultSecurityQuestionAnswerItemBeforeGetter(mContext, securityQuestionAnswerItem);
        return securityQuestionAnswerItem;
    }

    /**
     * 用來取得表單點擊選項，參考 getDefaultSettingEditTextItem
     * */
    public SimplePickerItem getSecurityQuestionItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        SimplePickerItem simplePickerItem = getDefaultSettingPickerItem(drawable);
        simplePickerItem.setTitleText(formSettingDataItem.getTitle(mContext));
        simplePickerItem.setHint(formSettingDataItem.getPlaceholder(mContext));
        simplePickerItem.setOnPickerClickListener(item -> {
            itemClick(item, formSettingDataItem, formSettingDataItem.getEdit_type() != 0);
        });
        // The preset question comes from local config, and the item's default_value is not read in
        // this method.
        String defaultSecurityQuestionId = AppManager.getInstance().getLocalConfigHelper().getMemberDefaultSecurityQuestion();
        // 當取得的預設選項值並非空值，進行預設文字與值的設定
        if (!TextUtils.isEmpty(defaultSecurityQuestionId)) {
            simplePickerItem.setContentValue(defaultSecurityQuestionId);
            // The id becomes the stored value, and MemberReflectHelper turns it into the label the
            // user sees.
            simplePickerItem.setContentText(MemberReflectHelper.getInstance().getSecurityQuestionDisplayText(mContext, defaultSecurityQuestionId));
        }
        if (formSettingDataItem.isRequired()) {
            simplePickerItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        return simplePickerItem;
    }

    /**
     * 用來取得表單點擊選項，參考 getDefaultSettingEditTextItem
     * */
    public SimplePickerItem getSimplePickerItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Generic picker built from the shared picker base. Choices are handled by the subclass
        // through itemClick.
        SimplePickerItem simplePickerItem = getDefaultSettingPickerItem(drawable);
        simplePickerItem.setTitleText(formSettingDataItem.getTitle(mContext));
        simplePickerItem.setHint(formSettingDataItem.getPlaceholder(mContext));
        simplePickerItem.setOnPickerClickListener(item -> {
            itemClick(item, formSettingDataItem, formSettingDataItem.getEdit_type() != 0);
        });
        // Unlike the security-question picker, the default value is shown unchanged as both label
        // and value.
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            simplePickerItem.setContentText(formSettingDataItem.getDefault_value());
            simplePickerItem.setContentValue(formSettingDataItem.getDefault_value());
        }
        if (formSettingDataItem.isRequired()) {
            simplePickerItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, formSettingDataItem.getTitle(mContext)));
        }
        return simplePickerItem;
    }

    /**
     * 參考 getDefaultSettingEditTextItem 的方式，產生一個一般沒有輸入匡的 title 及下一頁 Icon。
     */
    public TextFormItem getTextItem(FormSettingDataItem formSettingDataItem, Drawable drawable) {
        // Text row with no input field and a right-arrow icon. The default value, if any, is shown
        // as content, and no required-error text is set.
        TextFormItem textFormItem = new TextFormItem(mContext);
        textFormItem.setTitleText(formSettingDataItem.getTitle(mContext));
        textFormItem.setTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_main_text")));
        textFormItem.setTitleSize(DimenRes.m);
        textFormItem.setContentColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_entered_text")));
        textFormItem.setContentHintColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_form_input_placeholder_text")));
        textFormItem.setTitleTextSize(DimenRes.m);
        textFormItem.setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
        textFormItem.setBackground(drawable);
        textFormItem.setNextIconVisible(true);
        textFormItem.setNextIconResource(AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"));
        textFormItem.setNotificationVisible(false);
        if (!TextUtils.isEmpty(formSettingDataItem.getDefault_value())) {
            textFormItem.setContentText(formSettingDataItem.getDefault_value());
        }
        // A tap on the row goes to itemClick, with needCheckPrecedingItem false only for edit type
        // 0.
        textFormItem.setOnItemClickListener(() -> {
            itemClick(textFormItem, formSettingDataItem, formSettingDataItem.getEdit_type() != 0);
        });
        return textFormItem;
    }

    /**
     * 針對 edit type 為 2 的項目，重新檢查其編輯類型
     * */
    public void resetFormItemEditType() {
        // Scans every configured item with edit type 2, including hidden ones and ones with no
        // built row. For those, mItemViewMap.get returns null and checkItemEditType receives null
        // as the target. Before getFormAdapter has run, every target is null.
        Stream.of(mDataList)
                .flatMap(section -> Stream.of(section.getItems()))
                .filter(item -> item.getEdit_type() == 2)
                .forEach(item -> {
                    checkItemEditType(mItemViewMap.get(item.getItem_id()), item);
                });
    }

    /**
     * 設定表單資料，由子類別實作
     * */
    public abstract void setData(T inputData);

    /**
     * Result channel for the callback form of getFormAdapter. onAdapterReady receives the adapter
     * built after the copy loads, and onFailure receives the load's failure arguments unchanged.
     */
    public interface BaseFormKitHelperAdapterCallback {
        void onAdapterReady(FormAdapter formAdapter);

        void onFailure(boolean code, String name, String message);
    }
}
