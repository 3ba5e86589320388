package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Describes the shape of a serializable class.
 */
public interface TypeDescriptor {

    /**
     * Name of the descriptor.
     */
    String getSerialName();

    /**
     * The kind of element being described.
     */
    ResultBase2 getKind();

    /**
     * The number of elements in this descriptor.
     */
    int getElementsCount();

    /**
     * Retrieves name of an element from its index.
     */
    String getElementName(int index);

    /**
     * Retrieves index of an element from its name.
     */
    int getElementIndex(String name);

    /**
     * Retrieves annotations associated with an element, given its index.
     */
    List<Annotation> getElementAnnotations(int index);

    /**
     * Retrieves descriptor of an element, given its index.
     */
    TypeDescriptor getElementDescriptor(int index);

    /**
     * Checks whether an element is optional.
     */
    boolean isElementOptional(int index);

    /**
     * List of annotations applied to the described class.
     */
    List<Annotation> getAnnotations();

    /**
     * Whether the described type accepts null. isNullableDefault returns false.
     */
    boolean isNullable();

    /**
     * Whether the described type is inline. isInlineDefault returns false.
     */
    boolean isInline();

    /**
     * Default implementations of some interface members.
     */
    final class TypeDescriptorDefaults {

        /**
         * Returns the list from Ranges.emptyList() for any descriptor, meaning the class carries
         * no annotations.
         */
        public static List<Annotation> getDefaultAnnotations(@NotNull TypeDescriptor descriptor) {
            return CollectionsKt.emptyList();
        }

        public static boolean isNullableDefault(@NotNull TypeDescriptor descriptor) {
            return false;
        }

        public static boolean isInlineDefault(@NotNull TypeDescriptor descriptor) {
            return false;
        }
    }

}
