/*
 * Keeps one process-wide map from caller tags to RxJava Disposables, so a subscription can be
 * cancelled later by its tag.
 */
package net.rentarex;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

public class DisposableManager {
	private static volatile DisposableManager instance = null;
	private ConcurrentHashMap<Object, Disposable> disposables = new ConcurrentHashMap<>();

	public static DisposableManager getInstance() {
		if (instance == null) {
			synchronized (DisposableManager.class) {
				if (instance == null) {
					instance = new DisposableManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Only a live disposable is disposed and removed; an unknown tag does nothing.
	 */
	public void dispose(Object tag) {
		if (disposables.isEmpty()) {
			return;
		}
		if (disposables.get(tag) == null) {
			return;
		}
		if (!disposables.get(tag).isDisposed()) {
			disposables.get(tag).dispose();
			disposables.remove(tag);
		}
	}

	public void add(Object tag, Disposable disposable) {
		// A second add with the same tag replaces the entry without disposing the old one.
		disposables.put(tag, disposable);
	}

}
