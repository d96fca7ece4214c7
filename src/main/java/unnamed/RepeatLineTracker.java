/*
 * Counts how many consecutive scan lines match a stored reference line. setLine copies a line in
 * and resets the count to 1. Each later addLine that matches raises the count, and a line that
 * does not match changes nothing, so the caller decides when to call setLine again. addLine before
 * any setLine throws IllegalStateException.
 */
package unnamed;

import java.util.Arrays;

public final class RepeatLineTracker {
   private final BlankLineMatcher lineComparer;
   private int[] lastLine;
   private int repeatCount;

   RepeatLineTracker(BlankLineMatcher lineComparer) {
      this.lineComparer = lineComparer;
   }

   public final boolean hasLastLine() {
      return this.lastLine != null;
   }

   public final boolean addLine(int[] line) {
      if (line == null) {
         throw new IllegalArgumentException("Null scan line passed");
      } else {
         boolean repeated = false;
         if (this.lastLine == null) {
            throw new IllegalStateException("Repeat counter has not been initialized");
         } else {
            if (this.linesEqual(line, this.lastLine)) {
               repeated = true;
               ++this.repeatCount;
            }

            return repeated;
         }
      }
   }

   public final int getRepeatCount() {
      return this.repeatCount;
   }

   public final int[] getLastLine() {
      return this.lastLine;
   }

   /**
    * Lines of equal length are compared element by element. An empty line matches a non-empty one
    * only if the matcher calls the non-empty one blank. Non-empty lines of different lengths never
    * match.
    */
   private boolean linesEqual(int[] first, int[] second) {
      boolean equal = false;
      if (first.length == second.length) {
         equal = Arrays.equals(first, second);
      } else if (first.length == 0) {
         equal = this.lineComparer.isBlank(second);
      } else if (second.length == 0) {
         equal = this.lineComparer.isBlank(first);
      }

      return equal;
   }

   public final void setLine(int[] line) {
      if (line == null) {
         throw new IllegalArgumentException("Null scan line passed");
      } else {
         // The buffer is kept when the length is unchanged and reallocated otherwise. The caller's
         // array is copied, not stored, and getLastLine returns this internal buffer.
         if (this.lastLine == null || this.lastLine.length != line.length) {
            this.lastLine = new int[line.length];
         }

         System.arraycopy(line, 0, this.lastLine, 0, this.lastLine.length);
         this.repeatCount = 1;
      }
   }
}
