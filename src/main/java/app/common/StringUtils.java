/*
 * Gives small builder and list helpers. All the builder variants start from newBuilder and chain
 * appends, so each returns a fresh StringBuilder that the caller keeps extending, while join and
 * appendAndBuild finish a builder into a string.
 */
package app.common;

import android.content.Context;

import java.util.ArrayList;

/**
 * String building helpers shared by the whole app: builders started from one or more parts, plain
 * concatenation and new lists.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * A builder holding the given text.
     */
    public static StringBuilder newBuilder(String text) {
        // StringBuilder.append of a null String adds the text "null", and every builder helper
        // below inherits this.
        return new StringBuilder().append(text);
    }

    /**
     * A builder holding the given text; callers append further parts to it.
     */
    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    /**
     * A builder holding the text followed by the separator, ready for the next part.
     */
    public static StringBuilder builderOf(String text, String separator) {
        // For example, ("a", ", ") holds "a, ", so the next append reads "a, b".
        return newBuilder(text).append(separator);
    }

    /**
     * A builder holding the joined text followed by the separator, ready for the next entry.
     */
    public static StringBuilder newJoinBuilder(String joined, String separator) {
        return builderOf(joined, separator);
    }

    /**
     * A builder holding both parts, one after the other.
     */
    public static StringBuilder builderOfPair(String first, String second) {
        return newBuilder(first).append(second);
    }

    /**
     * A builder holding the three parts, one after the other.
     */
    public static StringBuilder builderOfTriple(String first, String second, String third) {
        return builderOfPair(first, second).append(third);
    }

    /**
     * A builder holding prefix, text and suffix, one after the other.
     */
    public static StringBuilder joinPrefix(String prefix, String text, String suffix) {
        return builderOfTriple(prefix, text, suffix);
    }

    /**
     * All parts joined without separator into one string.
     */
    public static String concat(Object... parts) {
        // Each part goes through append(Object), so a null part becomes "null"; with no parts the
        // result is an empty string.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Appends the separator and the part to the builder and returns the whole text.
     */
    public static String join(StringBuilder builder, String separator, String part) {
        // The builder itself is changed, so later calls on it keep appending; for example, builder
        // "a" with separator "," and part "b" gives "a,b".
        return builder.append(separator).append(part).toString();
    }

    /**
     * Same as {@link #join}: appends the separator and the part and returns the whole text.
     */
    public static String appendAndBuild(StringBuilder builder, String separator, String part) {
        return join(builder, separator, part);
    }

    /**
     * Appends the app's private files directory to the builder.
     */
    public static void appendContext(Context context, StringBuilder builder) {
        // The path is appended with no trailing separator, so the caller adds one before any file
        // name.
        builder.append(context.getFilesDir().getAbsolutePath());
    }

    /**
     * Appends the text's length modulo width (one digit for width 10) to the builder.
     */
    public static void appendLengthMod(String text, int width, StringBuilder builder) {
        // For example, "hello" with width 10 appends "5", and a 12-character text appends "2";
        // width 0 throws ArithmeticException.
        builder.append(text.length() % width);
    }

    /**
     * A new empty list that callers may fill.
     */
    public static <T> ArrayList<T> emptyList() {
        // Each call returns a new list, so callers never share one.
        return new ArrayList<>();
    }

    /**
     * A new empty list that callers may fill.
     */
    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }
}
