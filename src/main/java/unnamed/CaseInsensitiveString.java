/*
 * Wraps a string so that equality and hashing ignore letter case. equals uses Kotlin's ignore-case
 * comparison, while hashCode returns a hash computed once in the constructor from a case-folded
 * copy, so equal values also hash alike. toString and getContent return the text unchanged. The
 * constructor needs a non-null string, because folding reads its length.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class CaseInsensitiveString {
    public final String content;

    /**
     * Fixed at construction. Since content is final, the hash stays valid for the object's
     * lifetime.
     */
    public final int lowerCaseHash;

    public final String getContent() {
        return this.content;
    }

    public CaseInsensitiveString(String str) {
        this.content = str;
        String str2 = str;
        String str3 = str2;
        // Each code point is case-folded the same way equals compares it, independent of the
        // default locale.
        String lowerCase = foldCase(str3);
        this.lowerCaseHash = lowerCase.hashCode();
    }

    public final boolean equals(Object obj) {
        boolean z;
        CaseInsensitiveString other;
        if (obj instanceof CaseInsensitiveString) {
            other = (CaseInsensitiveString) obj;
        } else {
            other = null;
        }
        if (other != null) {
            String str = other.content;

            String str2 = str;
            // Two wrappers are equal only when both contents are non-null and match ignoring case,
            // for example "Key" and "KEY".
            if (str2 != null && StringsKt.equals(str2, this.content, true)) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    public final int hashCode() {
        return this.lowerCaseHash;
    }

    private static String foldCase(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i += Character.charCount(s.codePointAt(i))) {
            // Upper-casing then lower-casing maps case variants to one form, so 'Q' and 'q' both
            // become 'q' and produce the same hash.
            sb.appendCodePoint(Character.toLowerCase(Character.toUpperCase(s.codePointAt(i))));
        }
        return sb.toString();
    }

    public final String toString() {
        return this.content;
    }
}
