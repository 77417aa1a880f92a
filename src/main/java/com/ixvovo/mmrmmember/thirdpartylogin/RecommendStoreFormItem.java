/*
 * A themed form row for entering a recommending store, with an optional banner image, a note, a
 * title and a text field. The constructor inflates the layout from getLayoutId, finds the views in
 * defineView, and styles them from AppManager theme keys in initView. Chained setters set the
 * text, the hint and which parts are visible. The form framework validates the row through
 * getErrorMsg, which checks for blank input first and then checks the regex pattern.
 */
package com.ixvovo.mmrmmember.thirdpartylogin;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.ResourceIds;
import com.ixvovo.mmrmmember.MemberLayouts;
import com.ixvovo.mmrmmember.drawable.MemberDrawables;
import com.ixvovo.wmaformview.items.BaseItem;

import java.util.regex.Pattern;

public class RecommendStoreFormItem extends BaseItem {

    private ImageView image;
    private TextView note;
    private TextView title;
    private EditText editText;
    private LinearLayout inputContainer;

    private String emptyErrorMessage;
    private String errorMessage;

    /**
     * defineView fills the view fields that initView then dereferences, so the two calls must stay
     * in this order.
     */
    public RecommendStoreFormItem(Context context) {
        super(context);

        defineView();
        initView();
    }

    private void defineView() {
        image = getView().findViewById(ResourceIds.recommend_store_image);
        note = getView().findViewById(ResourceIds.recommend_store_note);
        title = getView().findViewById(ResourceIds.recommend_store_title);
        editText = getView().findViewById(ResourceIds.recommend_store_text);
        inputContainer = getView().findViewById(ResourceIds.recommend_store_input_container);
    }

    /**
     * The card background, image, text colours and input background all come from the theme, so a
     * theme change restyles the row without any layout edits.
     */
    private void initView() {
        ((CardView) getView()).setCardBackgroundColor(AppManager.getInstance().getColor("common_form_input_background"));

        image.setImageResource(AppManager.getInstance().getMipmapId("img_register_storerecommend_bg_n"));
        note.setTextColor(AppManager.getInstance().getColor("common_form_input_second_text"));
        inputContainer.setBackground(MemberDrawables.getInstance().getRoundedDrawable());
        title.setTextColor(AppManager.getInstance().getColor("common_form_input_main_text"));
        editText.setTextColor(AppManager.getInstance().getColor("common_form_input_entered_text"));
        editText.setHintTextColor(AppManager.getInstance().getColor("common_form_input_placeholder_text"));
    }

    public EditText getEditText() {
        return editText;
    }

    public RecommendStoreFormItem setHint(String hint) {
        this.editText.setHint(hint);
        return this;
    }

    public RecommendStoreFormItem setImageVisible(boolean isVisible) {
        this.image.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecommendStoreFormItem setText(String text) {
        this.editText.setText(text);
        return this;
    }

    /**
     * GONE removes the note from the layout entirely, so the rows below move up.
     */
    public RecommendStoreFormItem setNoteVisible(boolean isVisible) {
        this.note.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecommendStoreFormItem setNote(String note) {
        this.note.setText(note);
        return this;
    }

    public RecommendStoreFormItem setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    /**
     * Blank input gives emptyErrorMessage (null unless it was set), input that passes gives "",
     * and input that fails the pattern gives errorMessage.
     */
    @Override
    public String getErrorMsg() {
        if (TextUtils.isEmpty(getInputString())) {
            return emptyErrorMessage;
        } else {
            if (validateRegexPattern()) {
                return "";
            } else {
                return errorMessage;
            }
        }
    }

    public String getInputString() {
        return editText.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return MemberLayouts.member_formview_item_recommend_store;
    }

    public RecommendStoreFormItem setEmptyErrorMessage(String emptyErrorMessage) {
        this.emptyErrorMessage = emptyErrorMessage;
        return this;
    }

    public RecommendStoreFormItem setInputType(int inputType) {
        editText.setInputType(inputType);
        return this;
    }

    /**
     * With a pattern set, the whole input must match it; for example, "[0-9]+" accepts "123" but
     * rejects "12a". With no pattern, any input passes.
     */
    @Override
    public boolean validateRegexPattern() {
        if (!TextUtils.isEmpty(getRegexPattern())) {
            return Pattern.matches(getRegexPattern(), getInputString());
        } else {
            return true;
        }
    }
}
