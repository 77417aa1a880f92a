package switcher.builder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import switcher.AutoSwitcher;
import switcher.SwitcherView;

/**
 * Builds an AutoSwitcher that shows each item for a while and then slides the next one in from
 * the chosen side while the shown one slides out.
 */
public class CarouselStrategyBuilder {

    // How long an item stays before the next one slides in
    private static final long SHOW_INTERVAL = 3000L;

    private long animDuration = 500L;
    private Interpolator interpolator = new LinearInterpolator();
    private DirectionMode mode = DirectionMode.bottom2Top;

    public CarouselStrategyBuilder setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
        return this;
    }

    public CarouselStrategyBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public CarouselStrategyBuilder setMode(DirectionMode mode) {
        this.mode = mode;
        return this;
    }

    public AutoSwitcher build() {
        return new AutoSwitcher.Builder()
                .setStartListener((view, switchable) -> switchable.startDelayed(SHOW_INTERVAL))
                .setShownListener((view, switchable) -> {
                    AnimatorSet set = slide(view);
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.getPreviousView().setVisibility(View.INVISIBLE);
                            switchable.setData(null);
                            switchable.startDelayed(SHOW_INTERVAL);
                        }
                    });
                    switchable.setData(set);
                    set.start();
                })
                .setStopListener((view, switchable) -> {
                    Object[] data = switchable.getData();
                    if (data != null && data.length > 0 && data[0] instanceof Animator) {
                        // Without its listener, the cancelled slide does not queue the next one.
                        ((Animator) data[0]).removeAllListeners();
                        ((Animator) data[0]).cancel();
                    }
                })
                .build();
    }

    private AnimatorSet slide(SwitcherView view) {
        boolean horizontal = mode == DirectionMode.left2Right || mode == DirectionMode.right2Left;
        String property = horizontal ? "translationX" : "translationY";
        float distance = horizontal ? view.getWidth() : view.getHeight();
        // The shown item leaves towards the side the mode points to; the next one comes from the
        // opposite side.
        float sign = (mode == DirectionMode.left2Right || mode == DirectionMode.top2Bottom) ? 1f : -1f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view.getPreviousView(), property, 0f, sign * distance),
                ObjectAnimator.ofFloat(view.getCurrentView(), property, -sign * distance, 0f));
        set.setDuration(animDuration);
        set.setInterpolator(interpolator);
        return set;
    }
}
