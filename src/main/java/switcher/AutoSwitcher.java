/*
 * Drives a SwitcherView through a timed reveal. start resets and prepares the view and fires the
 * start listener. startDelayed prepares the views and posts reveal on a main-thread handler.
 * reveal advances the view, then either finishes it or shows the current and previous views and
 * starts the switch. stop cancels pending posts and fires the stop listener once until start runs
 * again. setView must be called first, since all these methods use view directly.
 */
package switcher;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import switcher.callback.SwitchListener;
import switcher.callback.Switchable;

public class AutoSwitcher implements Switchable {
    /**
     * Bound to the main looper, so a posted reveal runs on the UI thread whichever thread called
     * startDelayed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SwitcherView view;

    private SwitchListener startListener;
    private SwitchListener shownListener;
    private SwitchListener stopListener;
    private Object[] data;
    private boolean stopped;

    private AutoSwitcher(Builder builder) {
        this.startListener = builder.startListener;
        this.shownListener = builder.shownListener;
        this.stopListener = builder.stopListener;
    }

    @Override
    public void startDelayed(long millis) {
        view.prepareViews();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reveal();
            }
        }, millis);
    }

    void setView(SwitcherView view) {
        this.view = view;
    }

    @Override
    public void setData(Object... data) {
        this.data = data;
    }

    @Override
    public Object[] getData() {
        return this.data;
    }

    void start() {
        stopped = false;
        view.reset();
        view.prepareViews();
        if (startListener != null) {
            startListener.onSwitched(view, this);
        }
    }

    public void stop() {
        if (!stopped) {
            // Passing null removes every callback and message on this handler, including any
            // reveal still waiting.
            handler.removeCallbacksAndMessages(null);
            if (stopListener != null) {
                stopListener.onSwitched(view, this);
            }
        }
        stopped = true;
    }

    public void reveal() {
        // The view advances before the stopped check, so a direct call after stop still moves it
        // forward but shows nothing and calls no listener.
        view.advance();
        if (stopped) {
            return;
        }

        if (view.isFinished()) {
            view.finish();
        } else {
            view.getCurrentView().setVisibility(View.VISIBLE);
            view.getPreviousView().setVisibility(View.VISIBLE);
            view.startSwitch();
            if (shownListener != null) {
                shownListener.onSwitched(view, this);
            }
        }
    }

    public static final class Builder {
        private SwitchListener startListener;
        private SwitchListener shownListener;
        private SwitchListener stopListener;

        public Builder setStartListener(SwitchListener listener) {
            this.startListener = listener;
            return this;
        }

        public AutoSwitcher build() {
            return new AutoSwitcher(this);
        }

        public Builder setShownListener(SwitchListener listener) {
            this.shownListener = listener;
            return this;
        }

        public Builder setStopListener(SwitchListener listener) {
            this.stopListener = listener;
            return this;
        }
    }
}
