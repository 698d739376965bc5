package dagger.hilt.android.internal.managers;

/** Service-component builder entry point of the app component; no service of this app takes a component. */
public interface j_2 {
}
