/*
 * Fluent builder for an options picker dialog from the picker library. Each setter writes one
 * field of a single PickerOptions instance, created for the options-picker type, and returns the
 * builder for chaining. build hands that instance to a new OptionsPickerView.
 */
package app.helper;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class ConfigBuilder {
    private PickerOptions config;

    /**
     * Context and select listener are set here, so every built instance has both. The setters below
     * are optional.
     */
    public ConfigBuilder(Context context, OnOptionsSelectListener listener) {
        config = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        config.context = context;
        config.optionsSelectListener = listener;
    }

    /**
     * The element type T is inferred at the call site and is not checked against any data here.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(config);
    }

    public ConfigBuilder setCancelText(String textContentCancel) {
        config.textContentCancel = textContentCancel;
        return this;
    }

    public ConfigBuilder setTitleText(String textContentTitle) {
        config.textContentTitle = textContentTitle;
        return this;
    }

    public ConfigBuilder setSubmitText(String textContentConfirm) {
        config.textContentConfirm = textContentConfirm;
        return this;
    }

    public ConfigBuilder setSubmitColor(int textColorConfirm) {
        config.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * Holds only one cancel listener, so a later call replaces the earlier one.
     */
    public ConfigBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        config.cancelListener = cancelListener;
        return this;
    }

    public ConfigBuilder setCancelColor(int textColorCancel) {
        config.textColorCancel = textColorCancel;
        return this;
    }

    public ConfigBuilder setTitleColor(int textColorTitle) {
        config.textColorTitle = textColorTitle;
        return this;
    }

    public ConfigBuilder setTitleBgColor(int bgColorTitle) {
        config.bgColorTitle = bgColorTitle;
        return this;
    }

    /**
     * One size applies to both the submit and the cancel labels.
     */
    public ConfigBuilder setSubCalSize(int textSizeSubmitCancel) {
        config.textSizeSubmitCancel = textSizeSubmitCancel;
        return this;
    }

    public ConfigBuilder setTitleSize(int textSizeTitle) {
        config.textSizeTitle = textSizeTitle;
        return this;
    }

    public ConfigBuilder setContentTextSize(int textSizeContent) {
        config.textSizeContent = textSizeContent;
        return this;
    }

    public ConfigBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        config.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }
}
