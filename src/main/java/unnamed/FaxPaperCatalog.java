/*
 * Builds a fixed catalog of two paper sizes at 200 dots per inch, keyed by paper id. Each size is
 * passed to createSizeBox with 64-dot horizontal and vertical margins. Ids that MediaRegistry does
 * not know are skipped, so the catalog may hold fewer than two entries. The supported-id array is
 * copied from the map keys once, in the constructor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FaxPaperCatalog extends PaperSizeCatalog {
   private final Map paperMap = new HashMap();
   private final short[] supportedPaperIds;

   public FaxPaperCatalog() {
      this.addPaper(9);
      this.addPaper(1);
      this.supportedPaperIds = new short[this.paperMap.size()];
      int index = 0;

      // Id order follows HashMap key iteration, not the order in which papers were added.
      for(Iterator iterator = this.paperMap.keySet().iterator(); iterator.hasNext(); ++index) {
         this.supportedPaperIds[index] = (short)((Integer)iterator.next()).intValue();
      }

   }

   private void addPaper(int paperId) {
      MediaDimensions dimensions = MediaRegistry.find(paperId);
      if (dimensions != null) {
         double widthInches = dimensions.getWidth(0);
         double heightInches = dimensions.getHeight(0);
         int resolution = 200;
         // Sizes are rounded to whole dots, e.g. 8.5 inches × 200 = 1700.
         int width = (int)Math.round(widthInches * (double)resolution);
         int height = (int)Math.round(heightInches * (double)resolution);
         int horizontalMargin = 64;
         int verticalMargin = 64;
         // The second box is built with width and height swapped.
         PaperEntry entry = new PaperEntry((short)paperId, (String)null, resolution, createSizeBox(width, height, horizontalMargin, verticalMargin), createSizeBox(height, width, horizontalMargin, verticalMargin));
         this.paperMap.put(paperId, entry);
      }

   }

   @Override
   public final PaperEntry createPaperEntry(short paperId) {
      // Returns null for any id that the constructor did not add.
      return (PaperEntry)this.paperMap.get((int)paperId);
   }

   final Set getPaperIds() {
      return this.paperMap.keySet();
   }

   @Override
   protected final short[] getSupportedPaperIds() {
      return this.supportedPaperIds;
   }
}
