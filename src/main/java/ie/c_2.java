package ie;

/**
 * A Firebase component that App starts with a() once Crashlytics is set up. The Firebase stand-in
 * has no work for it.
 */
public final class c_2 {
    public c_2() {
    }

    public void a() {
    }
}
