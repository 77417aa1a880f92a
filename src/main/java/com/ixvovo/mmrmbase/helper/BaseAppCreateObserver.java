package com.ixvovo.mmrmbase.helper;

/**
 * Start-up hook of a module. AppCreateObserveManager creates each one by the class name in its
 * "*_app_create_observer_reflect" string and calls onAppCreate once AppManager is initialised.
 */
public abstract class BaseAppCreateObserver {
    public abstract void onAppCreate();
}
