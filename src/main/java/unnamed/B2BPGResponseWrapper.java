/*
 * Immutable holder that pairs a B2BPGResponse with ScreenData and a ResponseError, any of which
 * may be null. Equality, hashing and the string form all use the same three fields, so two
 * wrappers with equal contents behave as the same map key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import payment.B2BPGResponse;

public final class B2BPGResponseWrapper {
    public final B2BPGResponse b2BPGResponse;
    public final ResponseError error;
    public final ScreenData screenData;

    public B2BPGResponseWrapper() {
        // Mask 7 sets all three bits, so the no-argument wrapper has every field null.
        this((B2BPGResponse) null, (ScreenData) null, (ResponseError) null, 7);
    }

    public B2BPGResponseWrapper(B2BPGResponse response, ScreenData screenData, ResponseError error) {
        this.b2BPGResponse = response;
        this.screenData = screenData;
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof B2BPGResponseWrapper)) {
            return false;
        }
        B2BPGResponseWrapper b2BPGResponseWrapper = (B2BPGResponseWrapper) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to the field's own
        // equals.
        if (!Intrinsics.areEqual(this.b2BPGResponse, b2BPGResponseWrapper.b2BPGResponse) || !Intrinsics.areEqual(this.screenData, b2BPGResponseWrapper.screenData) || !Intrinsics.areEqual(this.error, b2BPGResponseWrapper.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        B2BPGResponse response = this.b2BPGResponse;
        int i = 0;
        // The hash is ((r*31)+s)*31+e, with null fields counting as 0; an all-null wrapper hashes
        // to 0, which keeps it consistent with equals.
        int hashCode = (response == null ? 0 : response.hashCode()) * 31;
        ScreenData screenData = this.screenData;
        int hashCode2 = (hashCode + (screenData == null ? 0 : screenData.hashCode())) * 31;
        ResponseError error = this.error;
        if (error != null) {
            i = error.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder p = new StringBuilder("B2BPGResponseWrapper(b2BPGResponse=");
        p.append(this.b2BPGResponse);
        p.append(", screenData=");
        p.append(this.screenData);
        p.append(", error=");
        p.append(this.error);
        p.append(')');
        return p.toString();
    }

    public B2BPGResponseWrapper(B2BPGResponse response, ScreenData screenData, ResponseError error, int mask) {
        // Each set bit drops its argument: bit 1 drops the response, bit 2 the screen data and bit
        // 4 the error. Mask 5 keeps only screenData.
        this((mask & 1) != 0 ? null : response, (mask & 2) != 0 ? null : screenData, (mask & 4) != 0 ? null : error);
    }
}
