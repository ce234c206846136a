/*
 * Stand-in for the app's servers (see NewsServer): a small reader of the GraphQL queries the app
 * sends ({ root(arg: value, ...) { field sub { field } } ...}), and the selection of the requested
 * fields from a result.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GraphQl {

    /** One requested field: its name, arguments and sub-selection (empty for a leaf). */
    static final class Field {
        final String name;
        final Map<String, Object> args = new LinkedHashMap<>();
        final List<Field> selection = new ArrayList<>();

        Field(String name) {
            this.name = name;
        }
    }

    private final String text;
    private int pos;

    private GraphQl(String text) {
        this.text = text;
    }

    /** The root fields of a query; throws IllegalArgumentException on a malformed query. */
    static List<Field> parse(String query) {
        GraphQl p = new GraphQl(query == null ? "" : query);
        p.skipSpace();
        // Unlike GraphQL, no operation name or variables may follow query: "query Feed {" fails at
        // the expected brace.
        if (p.text.startsWith("query", p.pos)) {
            p.pos += 5;
            p.skipSpace();
        }
        List<Field> roots = p.selection();
        p.skipSpace();
        if (p.pos != p.text.length() || roots.isEmpty()) {
            throw new IllegalArgumentException("Syntax error at " + p.pos);
        }
        return roots;
    }

    private List<Field> selection() {
        expect('{');
        List<Field> fields = new ArrayList<>();
        skipSpace();
        while (peek() != '}') {
            // Aliases, fragment spreads and directives, which GraphQL allows here, end in a syntax
            // error.
            Field f = new Field(name());
            skipSpace();
            if (peek() == '(') {
                pos++;
                skipSpace();
                while (peek() != ')') {
                    String key = name();
                    skipSpace();
                    expect(':');
                    skipSpace();
                    f.args.put(key, value());
                    skipSpace();
                    if (peek() == ',') {
                        pos++;
                        skipSpace();
                    }
                }
                pos++;
                skipSpace();
            }
            if (peek() == '{') {
                f.selection.addAll(selection());
            }
            fields.add(f);
            skipSpace();
        }
        pos++;
        return fields;
    }

    private Object value() {
        if (peek() == '"') {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (peek() != '"') {
                char c = text.charAt(pos++);
                // Unlike GraphQL, an escape keeps its next character as is: \n gives n.
                if (c == '\\') {
                    c = text.charAt(pos++);
                }
                sb.append(c);
            }
            pos++;
            return sb.toString();
        }
        // Unlike GraphQL, variables, floats, lists and objects fail; true, false and null stay
        // strings.
        String word = name();
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            return word;
        }
    }

    private String name() {
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'
                || text.charAt(pos) == '-')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("Syntax error at " + pos);
        }
        return text.substring(start, pos);
    }

    private void expect(char c) {
        if (peek() != c) {
            throw new IllegalArgumentException("Expected '" + c + "' at " + pos);
        }
        pos++;
    }

    private char peek() {
        if (pos >= text.length()) {
            throw new IllegalArgumentException("Unexpected end of query");
        }
        return text.charAt(pos);
    }

    private void skipSpace() {
        while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || text.charAt(pos) == ',')) {
            pos++;
        }
    }

    /** Keeps only the selected fields of a result (a map, a list of maps, or a plain value). */
    @SuppressWarnings("unchecked")
    static Object select(Object value, List<Field> selection) {
        if (selection.isEmpty() || value == null) {
            return value;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                out.add(select(o, selection));
            }
            return out;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Field f : selection) {
            // A field the result lacks gives null, where GraphQL rejects an unknown field.
            out.put(f.name, select(map.get(f.name), f.selection));
        }
        return out;
    }
}
