package app.text;

/**
 * Joins the two parts of a label, tracking action or header value, prefix first.
 */
public final class LabelFormatter {

    private LabelFormatter() {
    }

    public static String format(String prefix, String value) {
        return prefix + value;
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }
}
