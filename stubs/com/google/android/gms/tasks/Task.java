// Stand-in for Play services' Task: a result or an exception, with completion listeners on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // Play services throws its RuntimeExecutionException here, whereas this stub wraps the
        // failure in a plain RuntimeException.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** A listener added after completion is still called, as with Play services. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        notifyListener(listener);
        return this;
    }

    void complete(TResult value, Exception error) {
        List<OnCompleteListener<TResult>> toCall;
        synchronized (this) {
            // Play services throws DuplicateTaskCompletionException here, a subclass of
            // IllegalStateException.
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = error;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (OnCompleteListener<TResult> listener : toCall) notifyListener(listener);
    }

    public synchronized void awaitCompletion() throws InterruptedException {
        while (!complete) wait();
    }

    private void notifyListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
