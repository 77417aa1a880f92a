/*
 * An index at or past min+count wraps to min, and one below min wraps to the last slot. For
 * example, with min 0 and count 3, 3 gives 0 and -1 gives 2.
 */
package switcher.callback;

public class IndexUtils {

    public static int wrapIndex(int index, int min, int count) {
        int max = min + count;
        if (index >= max) {
            return min;
        } else if (index < min) {
            return max - 1;
        } else {
            return index;
        }
    }
}
