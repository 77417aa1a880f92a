package com.ixvovo.mmrmbase.common;

import timber.log.Timber;

public class DefaultTimberReleaseTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable throwable) {
        // Release builds drop all log output.
    }
}
