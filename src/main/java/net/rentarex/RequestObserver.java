package net.rentarex;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Forwards Rx events to a RequestCallback, dropping them once the context is gone.
 */
public class RequestObserver<T> implements Observer<T> {
	private Disposable disposable;
	private RequestCallback callback;
	private Context context;
	private String tag;

	public RequestObserver(Context context, RequestCallback callback) {
		this.callback = callback;
		this.context = context;
	}

	/**
	 * A null context counts as gone; contexts that are not Activities never do.
	 */
	private boolean isContextGone(Context context) {
		if (context == null) {
			return true;
		}
		if (context instanceof Activity) {
			int sdkVersion = Build.VERSION.SDK_INT;
			// isDestroyed() exists only from API 17, so older devices check isFinishing() alone.
			if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN) {
				return ((Activity) context).isDestroyed() || ((Activity) context).isFinishing();
			} else {
				return ((Activity) context).isFinishing();
			}
		}
		return false;
	}

	@Override
	public void onComplete() {
		disposeRequest();
		DisposableManager.getInstance().dispose(disposable);
	}

	public void disposeRequest() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	@Override
	public void onError(Throwable e) {

		if (isContextGone(context)) {
			return;
		}

		// An ApiException reports a server-side result, with isServer true and its code. An
		// IgnoreException gets no callback at all, not even onRequestDone.
		if (e instanceof ApiException) {
			String code = ((ApiException) e).getCode();
			String message = e.getMessage();
			if (callback == null)
				return;
			callback.onRequestFailure(true, code, message);
			// Without a tag, the callback's class name is reported as the tag.
			if (TextUtils.isEmpty(tag)) {
				callback.onRequestDone(callback.getClass().getName());
			} else {
				callback.onRequestDone(tag);
			}
		} else if (e instanceof IgnoreException) {
			// do nothing
		} else {
			// Stays empty unless the error is an HTTP error or a socket timeout.
			String statusCode = "";
			if (e instanceof HttpException) {
				statusCode = String.valueOf(((HttpException) e).code());
			}
			// status code reported for socket timeouts
			if (e instanceof SocketTimeoutException) {
				statusCode = "700";
			}
			String errorMessage = e.getMessage();
			if (callback == null)
				return;
			callback.onRequestFailure(false, statusCode, errorMessage);
			if (TextUtils.isEmpty(tag)) {
				callback.onRequestDone(callback.getClass().getName());
			} else {
				callback.onRequestDone(tag);
			}
		}
	}

	@Override
	public void onNext(T t) {

		if (isContextGone(context)) {
			return;
		}

		if (callback == null)
			return;
		callback.onRequestSuccess(t);
		if (TextUtils.isEmpty(tag)) {
			callback.onRequestDone(callback.getClass().getName());
		} else {
			callback.onRequestDone(tag);
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		disposable = d;
		// The subscription is registered under the Disposable's hashCode as key.
		DisposableManager.getInstance().add(disposable.hashCode(), disposable);
	}
}
