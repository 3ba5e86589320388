/*
 * Extends KClassifier with a name and a list of upper-bound KType values.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;

public interface TypeParameterInfo extends KClassifier {

    String getName();

    List<KType> getUpperBounds();

}
