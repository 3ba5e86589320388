package unnamed;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Parse tokens from a string. Tokens are split by white space characters,
 * or could be quoted. Everything between quotation marks is put into one
 * token. Escaping character inside quoted token is \ (backslash).
 * Characters in singles are returned as one-character tokens outside of quotes.
 */
public class QuotedTokenizer {
    private static final String singles = "=";
    public int position = 0;
    public int length;
    public String input;
    /**
     * Tokens here are returned before any further input is read, last pushed first.
     */
    public Vector pushedBack = new Vector();

    /**
     * Constructs a tokenizer for the specified string.
     *
     * @param str a string to be parsed into tokens
     */
    public QuotedTokenizer(String str) {
        this.input = str;
        this.length = str.length();
    }

    /**
     * Pending pushed-back tokens count as tokens. Otherwise this skips whitespace and advances
     * position, so the call has a side effect.
     */
    public boolean hasMoreTokens() {
        if (this.pushedBack.size() > 0)
            return true;

        skipWhitespace();

        return (this.position < this.length);
    }

    /**
     * Throws NoSuchElementException when nothing but whitespace is left. Quotes only open a token
     * at its first character.
     */
    public String nextToken() {
        int np = this.pushedBack.size();

        if (np > 0) {
            Object t = pushedBack.elementAt(np - 1);
            pushedBack.removeElementAt(np - 1);
            return (String) t;
        }

        skipWhitespace();

        int start = this.position;
        String token;

        if (start >= this.length) {
            throw new NoSuchElementException();
        }

        char c = input.charAt(start);

        if (c == '"') {
            boolean escaped = false;
            position++;

            while (position < length) {
                c = input.charAt(position++);

                // Skips the character after a backslash, so an escaped quote does not end the
                // token.
                if (c == '\\') {
                    if (position < length)
                        position++;
                    escaped = true;
                } else if (c == '"') {
                    // Every backslash is removed, including escaped ones: "a\"b" gives a"b and
                    // "a\\b" gives ab.
                    if (escaped) {
                        StringBuffer sb = new StringBuffer();

                        for (int i = start + 1; i < position - 1; i++) {
                            c = input.charAt(i);

                            if (c != '\\')
                                sb.append(c);
                        }

                        return sb.toString();
                    }

                    // No escape character inside the quotes
                    return input.substring(start + 1, position - 1);
                }
            }

            // Unterminated quote: return everything read so far, including the opening quote
            token = input.substring(start, position);
        } else if (singles.indexOf(c) >= 0) {
            // '=' always forms a token of its own, so a=b yields a, =, b.
            position++;
            token = input.substring(start, position);
        } else {
            // An unquoted token runs until whitespace or '='. A quote inside it is an ordinary
            // character.
            while (position < length) {
                if ((singles.indexOf(input.charAt(position)) >= 0) ||  // stop at a single
                        Character.isWhitespace(input.charAt(position))) {  // break at whitespace
                    break;
                }

                position++;
            }

            token = input.substring(start, position); // we'll hit EOS or a delim
        }

        return token;
    }

    public final void skipWhitespace() {
        while (position < length) {
            if (!Character.isWhitespace(input.charAt(position))) {
                break;  // we hit something
            }

            position++;
        }
    }
}
