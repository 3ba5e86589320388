/*
 * Supplies a map of header names to values on request.
 */
package unnamed;

import java.util.Map;

public interface HeaderProvider {

    Map<String, String> getHeaders();
}
