package unnamed;

import org.xml.sax.Locator;

public class LocatedValue extends ParseNode {

   public LocatedValue(Context2 context, SourceNode node) {
      super(context, node);
   }

   // Describes the node by its position in the source, or NA:NA when unknown.
   @Override
   public Object describe() {
      // The base describe result must be a SourceNode, or the cast throws. Line and column come
      // from its SAX locator.
      Locator locator = ((SourceNode) super.describe()).locator;
      if (locator != null) {
         return SourceNode.class.getName() + "@" + locator.getLineNumber() + ":" + locator.getColumnNumber();
      }
      return SourceNode.class.getName() + "@NA:NA";
   }
}
