package com.ixvovo.mmrmnetwork;

import android.os.Looper;

import com.knn.app.AppStart;

import net.rentarex.*;

import backend.*;

/**
 * The answer of one request sent through an API kit: the response bean or the failure, and
 * whether it came on the main thread.
 */
public class Answer<T> implements RequestCallback<T> {
    public T body;
    public Boolean isServer;
    public String code;
    public String message;
    public boolean done;
    public boolean onMainThread = true;

    public RequestObserver<T> observer() {
        return new RequestObserver<>(AppStart.application(), this);
    }

    /** Runs the main looper until the answer came (at most 10 s) and returns it. */
    public Answer<T> await() {
        AppStart.waitUntil(() -> done, 10);
        if (!done) {
            throw new AssertionError("no answer");
        }
        return this;
    }

    @Override
    public void onRequestDone(String tag) {
        onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        done = true;
    }

    @Override
    public void onRequestSuccess(T body) {
        onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        this.body = body;
    }

    @Override
    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
        onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        this.isServer = isServer;
        this.code = statusCode;
        this.message = errorMessage;
    }
}
