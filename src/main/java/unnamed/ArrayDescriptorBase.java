/*
 * Describes a list-like serial type: a single element descriptor, element names that are the
 * decimal index, and any non-negative index mapped to that one descriptor. The index-based lookups
 * reject negative indices through checkIndex, and the name-based lookup parses the number back.
 * Subclasses supply only the serial name, which also appears in the index error.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Descriptor of a list-like type: one element descriptor, shared by every index. Subclasses give
 * the serial name.
 */
public abstract class ArrayDescriptorBase implements TypeDescriptor {
    public final TypeDescriptor elementDescriptor;

    public ArrayDescriptorBase(TypeDescriptor elementDescriptor, DefaultConstructorMarker marker) {
        this.elementDescriptor = elementDescriptor;
    }

    @Override
    public ResultBase2 getKind() {
        return CollectionKind.ListKind.INSTANCE;
    }

    @Override
    public int getElementsCount() {
        // One element is reported for the whole list, yet the per-index queries accept any
        // non-negative index, not just 0.
        return 1;
    }

    @Override
    public String getElementName(int index) {
        // Index 3 is named "3", and getElementIndex turns it back into 3.
        return String.valueOf(index);
    }

    @Override
    public int getElementIndex(String name) {
        // A name such as "x" becomes IllegalArgumentException, while a numeral such as "-1" parses
        // without error.
        try {
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a valid list index");
        }
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        checkIndex(index);
        return TypeDescriptor.TypeDescriptorDefaults.getDefaultAnnotations(this);
    }

    @Override
    public TypeDescriptor getElementDescriptor(int index) {
        checkIndex(index);
        return this.elementDescriptor;
    }

    @Override
    public boolean isElementOptional(int index) {
        checkIndex(index);
        // List elements are never optional.
        return false;
    }

    @Override
    public List<Annotation> getAnnotations() {
        return TypeDescriptor.TypeDescriptorDefaults.getDefaultAnnotations(this);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    private void checkIndex(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + getSerialName() + " expects only non-negative indices");
        }
    }
}
