package com.ixvovo.mmrmbase.model.local;

import android.os.Bundle;

/**
 * A login check a view model asks its screen to run: the route to open once the member is
 * logged in (none for a plain check), with its extras and intent flags.
 */
public class LoginCheckData {
    private String route;
    private Bundle bundle;
    private Integer flags;

    public LoginCheckData(String route, Bundle bundle, Integer flags) {
        this.route = route;
        this.bundle = bundle;
        this.flags = flags;
    }

    public String getRoute() {
        return route;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Integer getFlags() {
        return flags;
    }
}
