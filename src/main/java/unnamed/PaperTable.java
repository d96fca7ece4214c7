/*
 * Maps a static set of paper ids to printer paper ids and builds paper entries at 1200 dots per
 * inch on demand. The static map is filled once when the class loads and is shared by every
 * instance. Each instance copies the map keys into a short array and keeps a DuplexMode that sets
 * the top and bottom margins. createPaperEntry never reads the map, so it builds an entry for any
 * id that MediaRegistry knows.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class PaperTable extends PaperSizeCatalog {
   private static final HashMap PAPER_MAP = new HashMap();
   private final DuplexMode mediaType;
   private final short[] supportedIds;

   static {
      addPaper(7, 1);
      addPaper(1, 2);
      addPaper(5, 3);
      addPaper(4, 6);
      addPaper(11, 25);
      addPaper(9, 26);
      addPaper(8, 27);
      addPaper(13, 44);
      addPaper(12, 45);
      addPaper(43, 71);
      addPaper(69, 72);
      addPaper(37, 80);
      addPaper(20, 81);
      addPaper(27, 90);
      addPaper(28, 91);
      addPaper(34, 100);
      addPaper(124, 121);
      addPaper(121, 74);
      addPaper(122, 122);
      addPaper(123, 7);
   }

   /**
    * A second call with the same paperId replaces the earlier printer id.
    */
   private static void addPaper(int paperId, int printerPaperId) {
      PAPER_MAP.put(paperId, printerPaperId);
   }

   public static Set getPaperIdSet() {
      return PAPER_MAP.keySet();
   }

   /**
    * Returns null for any id that has no mapping.
    */
   public static Integer getMappedPaperId(int paperId) {
      return (Integer)PAPER_MAP.get(paperId);
   }

   public PaperTable(DuplexMode mediaType) {
      Set paperIds = PAPER_MAP.keySet();
      this.mediaType = mediaType;
      this.supportedIds = new short[paperIds.size()];
      Iterator iterator = paperIds.iterator();

      for(int index = 0; iterator.hasNext(); ++index) {
         // Id order follows HashMap key iteration, not the order of the addPaper calls.
         this.supportedIds[index] = ((Integer)iterator.next()).shortValue();
      }

   }

   @Override
   public final PaperEntry createPaperEntry(short paperId) {
      PaperEntry entry = null;
      MediaDimensions dimensions = MediaRegistry.find(paperId);
      if (dimensions != null) {
         double widthInches = dimensions.getWidth(0);
         double heightInches = dimensions.getHeight(0);
         // The name comes from the size in 72-per-inch units: an 8.5 by 11 inch sheet is passed as
         // 612 by 792.
         String name = this.paperName((int)Math.round(72.0D * widthInches), (int)Math.round(72.0D * heightInches));
         int width = (int)Math.round(1200.0D * widthInches);
         int height = (int)Math.round(1200.0D * heightInches);
         int topMargin;
         int bottomMargin;
         // A non-null mode other than Alternative gives 310 at top and bottom. Null or Alternative
         // gives 834 at both for the special ids, and otherwise 310 top and 834 bottom. The other
         // two margins are always 310.
         if (this.mediaType != null && this.mediaType != DuplexMode.Alternative) {
            topMargin = 310;
            bottomMargin = 310;
         } else if (isSpecialPaper(paperId)) {
            topMargin = 834;
            bottomMargin = 834;
         } else {
            topMargin = 310;
            bottomMargin = 834;
         }

         // The second box swaps width and height and moves the chosen top and bottom margins into
         // the slots that held the fixed 310 values in the first box.
         entry = new PaperEntry(paperId, name, 1200, createBoxWithMargins(width, height, 310, topMargin, 310, bottomMargin), createBoxWithMargins(height, width, topMargin, 310, bottomMargin, 310));
      }

      return entry;
   }

   /**
    * Only ids 20, 27, 28, 34 and 37 count as special, and each of them is also a key of the static
    * map.
    */
   private static boolean isSpecialPaper(short paperId) {
      boolean special;
      switch(paperId) {
      case 20:
      case 27:
      case 28:
      case 34:
      case 37:
         special = true;
         break;
      default:
         special = false;
      }

      return special;
   }

   @Override
   protected final short[] getSupportedPaperIds() {
      return this.supportedIds;
   }
}
