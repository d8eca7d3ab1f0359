package app.common;

/**
 * Type helpers.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The wrapper class of a primitive type (int.class gives Integer.class); any other class is
     * returned as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrap(Class<T> type) {
        if (type == int.class) return (Class<T>) Integer.class;
        if (type == long.class) return (Class<T>) Long.class;
        if (type == boolean.class) return (Class<T>) Boolean.class;
        if (type == float.class) return (Class<T>) Float.class;
        if (type == double.class) return (Class<T>) Double.class;
        if (type == short.class) return (Class<T>) Short.class;
        if (type == byte.class) return (Class<T>) Byte.class;
        if (type == char.class) return (Class<T>) Character.class;
        if (type == void.class) return (Class<T>) Void.class;
        return type;
    }
}
