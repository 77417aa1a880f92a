/*
 * Lets a listener schedule a delayed start and read or attach arbitrary data on the switcher it
 * receives.
 */
package switcher.callback;

public interface Switchable {

    void startDelayed(long millis);

    void setData(Object... data);

    Object[] getData();
}
