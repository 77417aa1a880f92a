package app.helper;

import android.content.Context;
import android.view.View;

import e.d.a.g.a;
import e.d.a.h.d_2;
import e.d.a.j.b;

public class ConfigBuilder {
    private a config;

    /**
     * Context and data source are set here, so every built instance has both. The setters below
     * are optional.
     */
    public ConfigBuilder(Context context, d_2 dataSource) {
        config = new a(1);
        config.t = context;
        config.a = dataSource;
    }

    /**
     * Every call builds from the same config object that this builder holds.
     */
    public <T> b<T> build() {
        return new b<>(config);
    }

    /**
     * Each setter returns this so calls can chain. Calling the same setter twice keeps the last
     * value.
     */
    public ConfigBuilder setText(String text) {
        config.v = text;
        return this;
    }

    public ConfigBuilder setTag(String tag) {
        config.w = tag;
        return this;
    }

    public ConfigBuilder setSubtitle(String subtitle) {
        config.u = subtitle;
        return this;
    }

    public ConfigBuilder setIconRes(int iconRes) {
        config.x = iconRes;
        return this;
    }

    public ConfigBuilder setOnClickListener(View.OnClickListener onClickListener) {
        config.b = onClickListener;
        return this;
    }

    public ConfigBuilder setPadding(int padding) {
        config.y = padding;
        return this;
    }

    public ConfigBuilder setElevation(int elevation) {
        config.z = elevation;
        return this;
    }

    public ConfigBuilder setRadius(int radius) {
        config.B = radius;
        return this;
    }

    public ConfigBuilder setBackgroundColor(int backgroundColor) {
        config.C = backgroundColor;
        return this;
    }

    public ConfigBuilder setMinHeight(int minHeight) {
        config.D = minHeight;
        return this;
    }

    public ConfigBuilder setGravity(int gravity) {
        config.E = gravity;
        return this;
    }

    public ConfigBuilder setScale(float scale) {
        config.J = scale;
        return this;
    }
}
