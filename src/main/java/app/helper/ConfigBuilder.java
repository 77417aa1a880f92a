package app.helper;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class ConfigBuilder {
    private PickerOptions config;

    /**
     * Context and data source are set here, so every built instance has both. The setters below
     * are optional.
     */
    public ConfigBuilder(Context context, OnOptionsSelectListener dataSource) {
        config = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        config.context = context;
        config.optionsSelectListener = dataSource;
    }

    /**
     * Every call builds from the same config object that this builder holds.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(config);
    }

    /**
     * Each setter returns this so calls can chain. Calling the same setter twice keeps the last
     * value.
     */
    public ConfigBuilder setText(String text) {
        config.textContentCancel = text;
        return this;
    }

    public ConfigBuilder setTag(String tag) {
        config.textContentTitle = tag;
        return this;
    }

    public ConfigBuilder setSubtitle(String subtitle) {
        config.textContentConfirm = subtitle;
        return this;
    }

    public ConfigBuilder setIconRes(int iconRes) {
        config.textColorConfirm = iconRes;
        return this;
    }

    public ConfigBuilder setOnClickListener(View.OnClickListener onClickListener) {
        config.cancelListener = onClickListener;
        return this;
    }

    public ConfigBuilder setPadding(int padding) {
        config.textColorCancel = padding;
        return this;
    }

    public ConfigBuilder setElevation(int elevation) {
        config.textColorTitle = elevation;
        return this;
    }

    public ConfigBuilder setRadius(int radius) {
        config.bgColorTitle = radius;
        return this;
    }

    public ConfigBuilder setBackgroundColor(int backgroundColor) {
        config.textSizeSubmitCancel = backgroundColor;
        return this;
    }

    public ConfigBuilder setMinHeight(int minHeight) {
        config.textSizeTitle = minHeight;
        return this;
    }

    public ConfigBuilder setGravity(int gravity) {
        config.textSizeContent = gravity;
        return this;
    }

    public ConfigBuilder setScale(float scale) {
        config.lineSpacingMultiplier = scale;
        return this;
    }
}
