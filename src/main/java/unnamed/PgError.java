/*
 * Immutable pair of an optional error code and an optional message with value equality; either
 * field may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PgError {
    public final Integer errorCode;
    public final String message;

    public PgError() {
        // Goes through the three-argument constructor, which ignores its arguments.
        this(null, null, 3);
    }

    public PgError(Integer num, String str) {
        this.errorCode = num;
        this.message = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PgError)) {
            return false;
        }
        PgError pgError = (PgError) obj;
        return Intrinsics.areEqual(this.errorCode, pgError.errorCode) && Intrinsics.areEqual(this.message, pgError.message);
    }

    public int hashCode() {
        Integer num = this.errorCode;
        // Null fields count as 0, so the hash is 31 times the code's hash plus the message's hash:
        // code 5 with a null message gives 155.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.message;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        // The printed label is B2BPGError, not the class name.
        return "B2BPGError(errorCode=" + this.errorCode + ", message=" + ((Object) this.message) + ')';
    }

    // Both fields always start out null here.
    public PgError(Integer num, String str, int i) {
        this(null, null);
    }
}
