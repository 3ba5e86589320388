/*
 * Abstract base that gives each subclass one public, mutable name field.
 */
package unnamed;

public abstract class AbstractNamedItem {
   public String name;
}
