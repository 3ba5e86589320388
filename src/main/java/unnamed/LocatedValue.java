package unnamed;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.joran.spi.Interpreter;
import ch.qos.logback.core.spi.ContextAwareImpl;
import org.xml.sax.Locator;

public class LocatedValue extends ContextAwareImpl {

   public LocatedValue(Context context, Interpreter node) {
      super(context, node);
   }

   // Describes the node by its position in the source, or NA:NA when unknown.
   @Override
   public Object getOrigin() {
      // The base origin must be an Interpreter, or the cast throws. Line and column come
      // from its SAX locator.
      Locator locator = ((Interpreter) super.getOrigin()).getLocator();
      if (locator != null) {
         return Interpreter.class.getName() + "@" + locator.getLineNumber() + ":" + locator.getColumnNumber();
      }
      return Interpreter.class.getName() + "@NA:NA";
   }
}
