package com.ixvovo.mmrmbase.common;

import i.a.a;

public class DefaultTimberReleaseTree extends a.c_2 {
    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        // Release builds drop all log output.
    }
}
