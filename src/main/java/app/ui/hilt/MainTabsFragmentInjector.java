package app.ui.hilt;

/** Entry point of the fragment component for MainTabsFragment (HiltBaseFragment casts to it). */
public interface MainTabsFragmentInjector {
}
