// Stand-in for Play Core's task (see ReviewManager): listeners run once it completes, at once when
// it already has.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private T result;

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            // Runs the listener at once on the calling thread; Play Core delivers it on the main
            // thread.
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public void complete(boolean successful, T result) {
        this.complete = true;
        this.successful = successful;
        this.result = result;
        for (OnCompleteListener<T> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
