/*
 * Concrete class adding no members; everything comes from its superclass.
 */
package unnamed;

public class DefaultConnection extends xt0 {}
