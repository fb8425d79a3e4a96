/*
 * Stands in for Play services' Task (com.google.android.gms.tasks), used here through the face
 * detection stand-in: a result to come, completed by its TaskCompletionSource. The listeners run
 * on the main thread, also when they are added after completion.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnCompleteListener<TResult>> completeListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (complete) {
            if (exception == null) {
                mainHandler.post(() -> listener.onSuccess(result));
            }
        } else {
            successListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (complete) {
            if (exception != null) {
                mainHandler.post(() -> listener.onFailure(exception));
            }
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) {
            // The task handed to onComplete offers no getResult, isSuccessful or getException in
            // this stub, unlike Play services' Task, which has all three, so a complete listener
            // cannot read the outcome here.
            mainHandler.post(() -> listener.onComplete(this));
        } else {
            completeListeners.add(listener);
        }
        return this;
    }

    synchronized void complete(TResult result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        if (exception == null) {
            for (OnSuccessListener<? super TResult> listener : successListeners) {
                mainHandler.post(() -> listener.onSuccess(result));
            }
        } else {
            for (OnFailureListener listener : failureListeners) {
                mainHandler.post(() -> listener.onFailure(exception));
            }
        }
        for (OnCompleteListener<TResult> listener : completeListeners) {
            mainHandler.post(() -> listener.onComplete(this));
        }
        successListeners.clear();
        failureListeners.clear();
        completeListeners.clear();
    }
}
