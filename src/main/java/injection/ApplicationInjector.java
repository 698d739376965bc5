package injection;

/** The app component's role as injector of App (Hilt_App fills App's fields from it). */
public interface ApplicationInjector {
}
