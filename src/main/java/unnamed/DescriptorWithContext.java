/*
 * Wraps a TypeDescriptor together with the class it was captured for. Every query is forwarded
 * unchanged to the wrapped descriptor except the serial name, which gains the class's simple name
 * in angle brackets. Two wrappers around the same original but with different classes therefore
 * differ only by name.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.reflect.KClass;

/**
 * A descriptor that remembers the class it was captured for (see DescriptorContextKt). Every
 * member comes from the original except the name, which adds the class: "Name<Class>".
 */
public final class DescriptorWithContext implements TypeDescriptor {
    /**
     * The wrapped descriptor; all kind, element and annotation data comes from it.
     */
    public final TypeDescriptor original;
    public final KClass<?> context;

    public DescriptorWithContext(TypeDescriptor original, KClass<?> context) {
        this.original = original;
        this.context = context;
    }

    @Override
    public String getSerialName() {
        // For example, an original named "Payload" captured for class Box gives "Payload<Box>".
        return this.original.getSerialName() + '<' + this.context.getSimpleName() + '>';
    }

    @Override
    public ResultBase2 getKind() {
        // Kind, element counts, element names, indices and annotations all come from the original,
        // so anything reading this descriptor sees the same shape.
        return this.original.getKind();
    }

    @Override
    public int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override
    public String getElementName(int index) {
        return this.original.getElementName(index);
    }

    @Override
    public int getElementIndex(String name) {
        return this.original.getElementIndex(name);
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return this.original.getElementAnnotations(index);
    }

    @Override
    public TypeDescriptor getElementDescriptor(int index) {
        return this.original.getElementDescriptor(index);
    }

    @Override
    public boolean isElementOptional(int index) {
        return this.original.isElementOptional(index);
    }

    @Override
    public List<Annotation> getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override
    public boolean isNullable() {
        return this.original.isNullable();
    }

    @Override
    public boolean isInline() {
        return this.original.isInline();
    }
}
