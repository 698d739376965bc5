// Stand-in for Google Play services' com.google.android.gms.tasks.TaskCompletionSource (play-services-tasks):
// a task that completes once; trySetResult(result) completes it.
package com.google.android.gms.tasks;

public final class TaskCompletionSource<TResult> {
    private boolean complete;
    private TResult result;

    public synchronized boolean trySetResult(TResult result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }
}
