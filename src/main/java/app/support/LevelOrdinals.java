/*
 * Range check that passes levels 0 to 5 through unchanged.
 */
package app.support;

/**
 * Maps a log level to the ordinal that Logger switches on: 0 verbose, 1 debug, 2 info, 3 warn,
 * 4 error, 5 wtf. Other levels map to -1, and Logger drops those messages.
 */
public final class LevelOrdinals {

    private LevelOrdinals() {
    }

    public static int ordinalOf(int level) {
        // Example: 3 gives 3, while 6 and -2 both give -1.
        return level >= 0 && level <= 5 ? level : -1;
    }
}
