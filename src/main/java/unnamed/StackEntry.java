package unnamed;

/**
 * Class used to pair an element identifier with its corresponding handler.
 *
 */
public final class StackEntry {
   /**
    * The handler receives the element's text, children and end. identifier is the element type it
    * was pushed for.
    */
   public ElementHandler handler;
   public ParseContext    identifier;

   /**
    * Default constructor - just stores handler and identifier
    *
    * @param handler Handler for this entry
    * @param identifier Identifier for this entry
    */
   public StackEntry( ElementHandler handler, ParseContext identifier ) {
      this.handler    = handler;
      this.identifier = identifier;
   }
}
