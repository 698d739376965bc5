package sb;

/** A task that completes once (the role of Play services' TaskCompletionSource): d(result) completes it. */
public final class j_2 {
    private boolean complete;
    private Object result;

    public synchronized boolean d(Object result) {
        if (complete) {
            return false;
        }
        this.result = result;
        complete = true;
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }
}
