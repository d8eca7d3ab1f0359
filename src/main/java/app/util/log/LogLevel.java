package app.util.log;

import java.security.InvalidParameterException;

/**
 * A log level.
 *
 */
public abstract class LogLevel {

    /**
     * A fixed log level.
     */
    public static class FixedLevel extends LogLevel {
        /**
         * Creates a fixed log level.
         *
         * @param minLogLevel The log level; 0 is rejected as invalid.
         */
        public FixedLevel(int minLogLevel) {
            // Only 0 is rejected. The value is not stored, so every other int is accepted.
            if (minLogLevel == 0) {
                throw new InvalidParameterException("level is null or not valid.");
            }
        }
    }
}
