package switcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import switcher.callback.IndexUtils;
import switcher.callback.adapter.SwitcherAdapter;

/**
 * View that cycles through an adapter's items, two item views at a time: the one shown now and
 * the one shown before it. An AutoSwitcher decides when and how it moves on. With autoStart the
 * cycle begins once both an adapter and a switcher are set; repeatCount -1 cycles forever,
 * otherwise the view stops after that many extra rounds.
 */
public class SwitcherView extends FrameLayout {

    private SwitcherAdapter adapter;
    private AutoSwitcher switcher;
    private boolean autoStart;
    private int repeatCount = -1;

    private int index;
    private int advancedCount;
    private View currentView;
    private View previousView;

    public SwitcherView(Context context) {
        super(context);
    }

    public SwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AutoSwitchViewStyleable.AutoSwitchView);
            autoStart = typedArray.getBoolean(AutoSwitchViewStyleable.AutoSwitchView_switcher_autoStart, false);
            repeatCount = typedArray.getInt(AutoSwitchViewStyleable.AutoSwitchView_switcher_repeatCount, -1);
            typedArray.recycle();
        }
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setAdapter(SwitcherAdapter adapter) {
        stopSwitcher();
        this.adapter = adapter;
        removeAllViews();
        currentView = null;
        previousView = null;
        if (autoStart) {
            startSwitcher();
        }
    }

    public void setSwitchStrategy(AutoSwitcher switcher) {
        stopSwitcher();
        this.switcher = switcher;
        switcher.setView(this);
        if (autoStart) {
            startSwitcher();
        }
    }

    public void startSwitcher() {
        if (switcher != null && adapter != null && adapter.getItemCount() > 0) {
            switcher.start();
        }
    }

    public void stopSwitcher() {
        if (switcher != null) {
            switcher.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSwitcher();
        super.onDetachedFromWindow();
    }

    public View getCurrentView() {
        return currentView;
    }

    public View getPreviousView() {
        return previousView;
    }

    /**
     * Starts a new cycle at the first item.
     */
    void reset() {
        index = 0;
        advancedCount = 0;
    }

    /**
     * Creates the two item views on first use and shows the current item alone.
     */
    void prepareViews() {
        if (currentView == null) {
            currentView = adapter.createView(getContext());
            previousView = adapter.createView(getContext());
            addView(previousView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(currentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        adapter.bindView(currentView, index);
        currentView.setVisibility(View.VISIBLE);
        previousView.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves to the next item: the shown view becomes the previous one and the other view is bound
     * to the next item.
     */
    void advance() {
        index = IndexUtils.wrapIndex(index + 1, 0, adapter.getItemCount());
        advancedCount++;
        View shown = currentView;
        currentView = previousView;
        previousView = shown;
        adapter.bindView(currentView, index);
    }

    /**
     * One item never moves; otherwise the view is done after repeatCount + 1 full rounds.
     */
    boolean isFinished() {
        int count = adapter.getItemCount();
        return count <= 1 || (repeatCount >= 0 && advancedCount >= count * (repeatCount + 1));
    }

    /**
     * Stops the cycle on the item it has just moved to, without sliding.
     */
    void finish() {
        currentView.setVisibility(View.VISIBLE);
        previousView.setVisibility(View.INVISIBLE);
        stopSwitcher();
    }

    /**
     * Puts the new item on top with no offset left from an earlier slide.
     */
    void startSwitch() {
        previousView.setTranslationX(0f);
        previousView.setTranslationY(0f);
        currentView.setTranslationX(0f);
        currentView.setTranslationY(0f);
        currentView.bringToFront();
    }
}
