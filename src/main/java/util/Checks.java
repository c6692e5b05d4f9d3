package util;

/**
 * Null checks that throw as Kotlin's own parameter and expression checks do.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * These messages match Kotlin's own, so Java callers fail the same way Kotlin code would.
     */
    public static void requireNotNullParam(Object value, String name) {
        if (value == null)
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }

    public static void requireNotNullValue(Object value, String expression) {
        if (value == null)
            throw new NullPointerException(expression + " must not be null");
    }
}
