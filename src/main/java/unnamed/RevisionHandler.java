/*
 * Routes the parse events of one revision. Node 3 appends the revision to the shared PartContext,
 * and its end closes the block. Node 4 opens a run, which RunHandler fills and which is appended
 * when it ends. Node 8 collects elements through NodeListHandler into the revision's children.
 * While a sub-handler is open it gets every start, and the list handler is checked before the run
 * handler.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RevisionHandler implements XmlHandler {
   Revision revision;

   RunHandler runHandler;

   NodeListHandler listHandler;

   PartContext playback;


   RevisionHandler(PartContext playback) {
      this.revision = new Revision();
      this.playback = playback;
   }


   @Override
   public final void onStartElement(int nodeId, String name, String namespaceUri, Attributes attributes) {
      if (this.listHandler != null) {
         this.listHandler.onStartElement(nodeId, name, namespaceUri, attributes);
      } else if (this.runHandler != null) {
         this.runHandler.onStartElement(nodeId, name, namespaceUri, attributes);
      } else {
         switch (nodeId) {
            case 3 :
               // The author comes from the name passed in. The revision is appended at start, so
               // children set later still appear on the same appended object.
               this.revision.author = name;
               this.playback.append(this.revision);
               break;
            case 4 :
               this.runHandler = new RunHandler();
               // The run handler also sees the run's own start event, so it can record the author.
               this.runHandler.onStartElement(nodeId, name, namespaceUri, attributes);
               break;
            case 8 :
               // Node 8 is not passed on; only the elements inside it become list entries.
               this.listHandler = new NodeListHandler();
               break;
         }
      }
   }


   @Override
   public final void onEndElement(int nodeId, String name, String namespaceUri) {
      // Node 3's end is checked before any sub-handler, so it closes the block even while a run or
      // list is open.
      if (nodeId == 3) {
         this.playback.endBlock();
      } else if (this.listHandler != null) {
         if (nodeId == 8) {
            this.revision.children = this.listHandler.elements;
            this.listHandler = null;
         } else {
            this.listHandler.onEndElement(nodeId, name, namespaceUri);
         }
      } else if (this.runHandler != null) {
         if (nodeId == 4) {
            TextRun run = this.runHandler.run;
            this.playback.append(run);
            this.runHandler = null;
         } else {
            this.runHandler.onEndElement(nodeId, name, namespaceUri);
         }
      }
   }


   @Override
   public final void characters(char[] ch, int start, int length) {
      // Text outside a run is dropped, and list elements never receive text.
      if (this.runHandler != null) {
         this.runHandler.characters(ch, start, length);
      }
   }


   @Override
   public final void onEntity(String name, String value) {
      if (this.runHandler != null) {
         this.runHandler.onEntity(name, value);
      }
   }
}
