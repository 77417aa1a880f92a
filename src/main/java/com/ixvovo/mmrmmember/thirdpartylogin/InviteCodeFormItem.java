/*
 * A themed form row for entering an invite code, with an optional banner image, a note, and two
 * tappable reward links. The constructor inflates the layout given by getLayoutId, finds the child
 * views, and then styles them with colours, images and strings looked up by key through
 * AppManager. Callers chain the setters returned as this to set the text, the hint and which parts
 * are visible. The form framework then calls getErrorMsg, which uses validateRegexPattern and the
 * two error-message fields to decide whether the entry is acceptable. Taps on either reward
 * container go to whichever InviteCodeListener is set at the time of the tap.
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

public class InviteCodeFormItem extends BaseItem {

    /**
     * The host screen implements this to react when one of the two reward rows is tapped.
     */
    public interface InviteCodeListener {

        void onRegisterAwardClick();

        void onTxAwardClick();
    }

    private ImageView image;
    private TextView note;
    private TextView title;
    private EditText editText;
    private LinearLayout inputContainer;
    private LinearLayout registerAwardContainer;
    private ImageView registerAwardImage;
    private TextView registerAwardTitle;
    private LinearLayout txAwardContainer;
    private ImageView txAwardImage;
    private TextView txAwardTitle;

    /**
     * Returned by getErrorMsg when the field is blank; it stays null until setEmptyErrorMessage is
     * called.
     */
    private String emptyErrorMessage;
    /**
     * Returned by getErrorMsg when the input is not blank but fails the regex check.
     */
    private String errorMessage;

    private InviteCodeListener listener;

    /**
     * defineView must run before initView, because initView dereferences every view field that
     * defineView fills.
     */
    public InviteCodeFormItem(Context context) {
        super(context);

        defineView();
        initView();
    }

    private void defineView() {
        image = getView().findViewById(ResourceIds.invite_code_image);
        note = getView().findViewById(ResourceIds.invite_code_note);
        title = getView().findViewById(ResourceIds.invite_code_title);
        editText = getView().findViewById(ResourceIds.invite_code_edit_text);
        inputContainer = getView().findViewById(ResourceIds.invite_code_input_container);
        registerAwardContainer = getView().findViewById(ResourceIds.invite_code_register_award_container);
        registerAwardImage = getView().findViewById(ResourceIds.invite_code_register_award_image);
        registerAwardTitle = getView().findViewById(ResourceIds.invite_code_register_award_title);
        txAwardContainer = getView().findViewById(ResourceIds.invite_code_tx_award_container);
        txAwardImage = getView().findViewById(ResourceIds.invite_code_tx_award_image);
        txAwardTitle = getView().findViewById(ResourceIds.invite_code_tx_award_title);
    }

    /**
     * Every colour, image and string here comes from AppManager by key, so the look follows the
     * current theme instead of fixed resources.
     */
    private void initView() {
        ((CardView) getView()).setCardBackgroundColor(AppManager.getInstance().getColor("common_form_input_background"));

        image.setImageResource(AppManager.getInstance().getMipmapId("img_friend_register_bg_n"));
        note.setTextColor(AppManager.getInstance().getColor("common_form_input_second_text"));
        inputContainer.setBackground(MemberDrawables.getInstance().getRoundedDrawable());
        title.setTextColor(AppManager.getInstance().getColor("common_form_input_main_text"));
        editText.setTextColor(AppManager.getInstance().getColor("common_form_input_entered_text"));
        editText.setHintTextColor(AppManager.getInstance().getColor("common_form_input_placeholder_text"));

        registerAwardImage.setImageResource(AppManager.getInstance().getMipmapId("img_friend_register_complete_n"));
        registerAwardTitle.setText(AppManager.getInstance().getStringId("memberregister_b_registerreward"));
        registerAwardTitle.setTextColor(AppManager.getInstance().getColor("common_form_input_second_text"));
        registerAwardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"), 0);

        txAwardImage.setImageResource(AppManager.getInstance().getMipmapId("img_friend_register_complete_n"));
        txAwardTitle.setText(AppManager.getInstance().getStringId("memberregister_b_txnreward"));
        txAwardTitle.setTextColor(AppManager.getInstance().getColor("common_form_input_second_text"));
        txAwardTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppManager.getInstance().getMipmapId("btn_listcore_indicatorright_std_n"), 0);


        // The listener is read when the tap happens, not when the click listener is registered, so
        // setListener may be called after construction; taps while no listener is set do nothing.
        registerAwardContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRegisterAwardClick();
            }
        });

        txAwardContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTxAwardClick();
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public InviteCodeFormItem setListener(InviteCodeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each setter returns this, so a caller can configure the row in one chained expression.
     */
    public InviteCodeFormItem setHint(String hint) {
        this.editText.setHint(hint);
        return this;
    }

    /**
     * GONE, not INVISIBLE, is used, so a hidden image also gives up its space in the layout.
     */
    public InviteCodeFormItem setImageVisible(boolean isVisible) {
        this.image.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public InviteCodeFormItem setText(String text) {
        this.editText.setText(text);
        return this;
    }

    public InviteCodeFormItem setNoteVisible(boolean isVisible) {
        this.note.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public InviteCodeFormItem setNote(String note) {
        this.note.setText(note);
        return this;
    }


    public InviteCodeFormItem setRegisterAwardVisible(boolean isVisible) {
        this.registerAwardContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public InviteCodeFormItem setTitle(String title) {
        this.title.setText(title);
        return this;
    }

    public InviteCodeFormItem setTxAwardVisible(boolean isVisible) {
        this.txAwardContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Returns one of three results: emptyErrorMessage for blank input, an empty string when the
     * input passes the regex, otherwise errorMessage. For example, with the pattern "[A-Z0-9]{6}",
     * the input "AB12" gives errorMessage and "AB12CD" gives "".
     */
    @Override
    public String getErrorMsg() {
        if (TextUtils.isEmpty(getInputString())) {
            return this.emptyErrorMessage;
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
        return MemberLayouts.member_formview_item_invite_code;
    }

    public InviteCodeFormItem setEmptyErrorMessage(String emptyErrorMessage) {
        this.emptyErrorMessage = emptyErrorMessage;
        return this;
    }

    public InviteCodeFormItem setInputType(int inputType) {
        editText.setInputType(inputType);
        return this;
    }

    /**
     * Pattern.matches must match the whole input, not only part of it; when no pattern is set,
     * every non-blank input counts as valid.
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
