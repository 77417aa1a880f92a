package com.ixvovo.mmrmbase.model.local;

/**
 * A LiveData value that is to be acted on once, e.g. a dialog or a navigation: the first
 * getContentIfNotHandled gets the content, later calls get null.
 */
public class SingleEvent<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public SingleEvent(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
