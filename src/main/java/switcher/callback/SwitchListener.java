/*
 * Receives the view and its switcher; AutoSwitcher calls it on start, on a shown reveal and on
 * stop.
 */
package switcher.callback;

import switcher.SwitcherView;

public interface SwitchListener {

    void onSwitched(SwitcherView view, Switchable switchable);
}
