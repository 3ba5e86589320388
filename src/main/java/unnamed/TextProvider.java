/*
 * Supplies a character sequence of text on demand through getText.
 */
package unnamed;

public interface TextProvider {
    CharSequence getText();
}
