/*
 * Gives a locale list as an untyped object and the locale at an index.
 */
package unnamed;

import java.util.Locale;

public interface LocaleListAccess {
    Object getLocaleList();

    Locale get(int index);
}
