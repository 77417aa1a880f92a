/*
 * The index constants match the positions of the two attributes in the AutoSwitchView array.
 */
package switcher;

public final class AutoSwitchViewStyleable {
    public static final int AutoSwitchView_switcher_autoStart = 0;
    public static final int AutoSwitchView_switcher_repeatCount = 1;
    public static final int[] AutoSwitchView = {R.attr.switcher_autoStart, R.attr.switcher_repeatCount};
}
