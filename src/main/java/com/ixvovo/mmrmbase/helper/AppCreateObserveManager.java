/*
 * Runs start-up hooks for the app's modules. Eighteen observer class names are read from string
 * resources. Each non-empty name is instantiated by reflection and its onAppCreate is called, in
 * the order the names are added. Failures are caught per class, so one bad entry is logged and the
 * rest still run.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.StringResourceIds;

import com.annimon.stream.Stream;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class AppCreateObserveManager {
  /**
   * Nothing is cached, so each call reads the names again, creates new observer instances and
   * notifies every one of them.
   */
  public static void appCreate(Context context) {
    ArrayList<String> arrayList = new ArrayList();
    arrayList.add(context.getString(StringResourceIds.brand_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.store_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.cms_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.coupon_activity_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.config_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.term_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.third_login_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.level_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.point_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.transaction_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.mycoupon_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.member_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.message_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.mission_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.point_activity_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.menu_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.push_app_create_observer_reflect));
    arrayList.add(context.getString(StringResourceIds.reward_app_create_observer_reflect));
    // Each module names its observer class in a string resource; empty entries are skipped.
    Stream.of(arrayList).filter(className -> !TextUtils.isEmpty(className))
        .forEach(className -> {
            try {
              // The named class needs a public no-arg constructor and must extend
              // BaseAppCreateObserver; otherwise newInstance or the cast throws, and the catch
              // below logs it.
              Class clazz = Class.forName(className);
              Object object = clazz.newInstance();
              ((BaseAppCreateObserver)object).onAppCreate();
            } catch (Exception e) {
              // Catching inside the lambda keeps one failing observer from stopping the remaining
              // ones.
              Timber.e(e);
            } 
          });
  }
}
