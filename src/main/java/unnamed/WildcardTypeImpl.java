/*
 * Implements the reflection WildcardType with at most one upper and one lower bound, where null
 * means the bound is absent. getUpperBounds reports a missing upper bound as Object, and
 * getLowerBounds reports a missing lower bound as an empty array. equals and hashCode compare
 * these arrays, so any WildcardType with the same bounds is equal to an instance of this class.
 * STAR, with both bounds null, is the unbounded "?" returned by getStar and
 * Companion.getUnbounded.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WildcardTypeImpl implements WildcardType, Type {
    public static final Companion Companion = new Companion(null);
    public static final WildcardTypeImpl STAR = new WildcardTypeImpl(null, null);
    public final Type lowerBound;
    public final Type upperBound;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final WildcardTypeImpl getUnbounded() {
            return WildcardTypeImpl.getStar();
        }
    }

    /**
     * The first argument is the upper bound and the second is the lower bound.
     */
    public WildcardTypeImpl(Type type, Type type2) {
        this.upperBound = type;
        this.lowerBound = type2;
    }

    public static final WildcardTypeImpl getStar() {
        return STAR;
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type == null) {
            return new Type[0];
        }
        return new Type[]{type};
    }

    @Override // java.lang.reflect.Type
    public String getTypeName() {
        // A lower bound takes precedence: with upper Number and lower Integer the result is "?
        // super java.lang.Integer". An upper bound of Object prints as "?".
        if (this.lowerBound != null) {
            return "? super " + this.lowerBound.getTypeName();
        }
        Type type = this.upperBound;
        if (type == null || Intrinsics.areEqual(type, Object.class)) {
            return "?";
        }
        return "? extends " + this.upperBound.getTypeName();
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getUpperBounds() {
        Type[] typeArr = new Type[1];
        Type type = this.upperBound;
        if (type == null) {
            type = Object.class;
        }
        typeArr[0] = type;
        return typeArr;
    }

    public boolean equals(Object obj) {
        // Because a null upper bound is reported as Object, STAR equals a wildcard whose upper
        // bound is Object.class.
        if ((obj instanceof WildcardType) && Arrays.equals(getUpperBounds(), ((WildcardType) obj).getUpperBounds()) && Arrays.equals(getLowerBounds(), ((WildcardType) obj).getLowerBounds())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is built from the same arrays that equals compares, so equal wildcards hash the
        // same.
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    public String toString() {
        return getTypeName();
    }
}
