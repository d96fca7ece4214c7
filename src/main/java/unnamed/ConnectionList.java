/*
 * Collects the connection children of a list element so they can be read later. Every other child
 * and kind is handed to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the DiagramConnectionElement children from tag 805 in document order. connections is null, not
 * empty, when there are none.
 */
public final class ConnectionList extends XmlElement2 {
   public List connections;
   
   public ConnectionList(int i, ParseContext context) {
      super(i, context);
   }
   
   @Override
   public final void attachChild(int i, ParseContext context, ElementHandler handler) {
      switch (i) {
         case 4:
            // Within kind 4, only tag 805 is kept. Any other tag falls out of this switch into
            // default, as every other kind does.
            switch (context.tagId()) {
               case 805:
                  // The cast throws ClassCastException if the handler is not a
                  // DiagramConnectionElement.
                  DiagramConnectionElement connection = (DiagramConnectionElement) handler;
                  if(this.connections == null) {
                     this.connections = new ArrayList();
                  }
               
                  this.connections.add(connection);
                  return;
            }
         default:
            super.attachChild(i, context, handler);
      }
   }
}
