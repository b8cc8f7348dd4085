// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools;

public final class TextHelper {

    private TextHelper() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null or a string of only whitespace.
     */
    public static boolean isEmptyAfterTrim(String s) {
        return s == null || s.trim().isEmpty();
    }
}
