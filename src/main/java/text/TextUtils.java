package text;

/** String joins used by the page tools. */
public final class TextUtils {
    public static String wrap(String prefix, String text, String suffix) {
        // Java concatenation turns a null argument into "null" in the result.
        return prefix + text + suffix;
    }

    public static String append(String text, String tail) {
        return text + tail;
    }
}
