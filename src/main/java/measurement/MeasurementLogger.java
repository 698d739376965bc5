/*
 * Logging hook that takes error messages and reports the current log level.
 */
package measurement;

public interface MeasurementLogger {
    void error(String message);

    int getLogLevel();
}
