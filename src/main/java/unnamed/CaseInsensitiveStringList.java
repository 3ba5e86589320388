/*
 * Holds a path of string segments, inherited from SegmentPath, whose segment comparisons ignore
 * letter case. equals, commonPrefixLength and commonSuffixLength walk the segments index by index
 * through sameIgnoreCase and stop at the first mismatch. hashCode combines the per-segment hashes
 * with XOR.
 */
package unnamed;

import java.util.List;

/**
 * This path is used when strings should be compared in a case insensitive manner.
 *
 */
public class CaseInsensitiveStringList extends SegmentPath {

    public CaseInsensitiveStringList() {
        super();
    }

    public CaseInsensitiveStringList(List<String> segments) {
        super(segments);
    }

    public CaseInsensitiveStringList(String path) {
        super(path);
    }

    /**
     * Compares two {@link CaseInsensitiveStringList} objects, returns true if all the
     * string segments are the same (ignoring case)
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null || !(obj instanceof CaseInsensitiveStringList)) {
            return false;
        }
        // The cast to SegmentPath is enough because the instanceof test has already limited obj to
        // this class. A size mismatch returns false before any segment is compared.
        final SegmentPath other = (SegmentPath) obj;
        if (other.size() != this.size()) {
            return false;
        }
        for (int i = 0, s = this.size(); i < s; i++) {
            if (!sameIgnoreCase(this.getSegment(i), other.getSegment(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The hashcode of the {@link CaseInsensitiveStringList} object is defined as the XOR
     * of the case-insensitive hashcode of all of it's elements.
     */
    @Override
    public int hashCode() {
        int code = 0;
        for (int i = 0, s = this.size(); i < s; i++) {
            // XOR makes the hash independent of segment order and lets equal segments cancel each
            // other: ["a","b"] and ["b","a"] hash alike, and ["x","x"] hashes to 0, the same as an
            // empty list.
            code ^= new CaseInsensitiveString(this.getSegment(i)).hashCode();
        }
        return code;
    }

    public boolean sameElements(final SegmentPath path) {
        if (path.size() != this.size()) {
            return false;
        }

        for (int i = 0, s = this.size(); i < s; i++) {
            if (!sameIgnoreCase(this.getSegment(i), path.getSegment(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Counts the leading segments that match ignoring case, up to the shorter length. For example,
     * [usr, Lib] against [USR, lib, bin] gives 2, and a null or empty path gives 0.
     */
    public int commonPrefixLength(final SegmentPath path) {
        if (path == null) return 0;

        final int len1 = segments.size();
        final int len2 = path.segments.size();
        if (len1 == 0 || len2 == 0) return 0;

        final int maxLength = (len1 > len2) ? len2 : len1;
        int last = 0;
        for (int i = 0; i < maxLength; i++) {
            if (sameIgnoreCase(segments.get(i), path.segments.get(i))) {
                ++last;
            } else {
                break;
            }
        }
        return last;
    }

    /**
     * Walks both lists from their ends, with i as the distance from the end. For example, [a, B,
     * c] against [x, b, C] matches c/C and B/b, then stops at a/x, giving 2.
     */
    public int commonSuffixLength(final SegmentPath path) {
        if (path == null) return 0;

        final int len1 = segments.size();
        final int len2 = path.segments.size();
        if (len1 == 0 || len2 == 0) return 0;

        final int maxLength = (len1 > len2) ? len2 : len1;
        int commonLength = 0;
        for (int i = 1; i <= maxLength; i++) {
            if (sameIgnoreCase(segments.get(len1 - i), path.segments.get(len2 - i))) {
                ++commonLength;
            } else {
                break;
            }
        }
        return commonLength;
    }

    /**
     * A null str2 yields false, but a null str1 throws NullPointerException, so the segments held
     * here must not be null.
     */
    private boolean sameIgnoreCase(final String str1, final String str2) {
        return str1.equalsIgnoreCase(str2);
    }

    public boolean containsSelfIn(SegmentPath path) {
        if (path == null) {
            return false;
        }
        return path.formatSegments().contains(this.formatSegments());
    }

}
