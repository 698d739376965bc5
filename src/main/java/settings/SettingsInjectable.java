package settings;

/** Entry-point marker of a component of the app graph; it declares no members. */
public interface SettingsInjectable {
}
