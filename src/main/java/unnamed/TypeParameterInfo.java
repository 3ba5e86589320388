package unnamed;

import java.util.List;

public interface TypeParameterInfo extends ClassifierInfo {

    String getName();

    /**
     * Upper bounds declared for this type parameter.
     */
    List<TypeInfo> getUpperBounds();

}
