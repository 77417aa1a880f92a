package com.knn.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the app the way Android does, under Robolectric: the backend stand-in listening on this
 * machine, the Application from the manifest (Robolectric creates it), then the launcher activity
 * of the manifest; screens that the app starts are followed from there.
 */
public final class AppStart {

    private AppStart() {
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the backend stand-in and the launcher activity, and lets it run until it idles. */
    public static Activity launch() {
        BackendServer.get();
        routesForThisApplication();
        Intent launcher = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        return start(launcher);
    }

    /**
     * ARouter keeps its state in statics, which outlive one Robolectric test: without a fresh
     * init, providers made for an earlier test's Application answer, and screens that
     * navigation() opens without a context start in that earlier Application. The
     * AndroidViewModelFactory singleton likewise keeps the first Application that asked for it
     * (and with it that test's preferences), so it is made anew too.
     */
    private static void routesForThisApplication() {
        try {
            for (String type : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(type).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(application());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until {@code condition} holds (network answers come from other threads),
     * at most {@code seconds}; returns whether it holds.
     */
    public static boolean waitUntil(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the next activity that the app starts (from any activity) and starts it; null when
     * none comes within {@code seconds}.
     */
    public static Activity followNext(int seconds) {
        Intent[] next = new Intent[1];
        if (!waitUntil(() -> (next[0] = shadowOf(application()).getNextStartedActivity()) != null, seconds)) {
            return null;
        }
        return start(next[0]);
    }

    /** The texts of the visible TextViews (buttons included) of the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
