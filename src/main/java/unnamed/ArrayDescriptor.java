package unnamed;

public final class ArrayDescriptor extends ArrayDescriptorBase {
    public ArrayDescriptor(TypeDescriptor typeDescriptor) {

        Preconditions.checkNotNull(typeDescriptor, "elementDesc");

        super(typeDescriptor, null);
    }

    @Override
    public String getSerialName() {
        // The same name for every element type.
        return "kotlin.Array";
    }
}
