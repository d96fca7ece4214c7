/*
 * Plain data for one run, filled by RunHandler. The copy constructor is shallow: the lists and the
 * File are shared between copies.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class TextRun {
   /**
    * 0 when unset; RunHandler sets 1, 2 or 3 for begin, separate or end.
    */
   public byte fieldCharType;

   public String author;

   public List children;

   public String text;

   public String resultText;

   public int kind;

   public File file;

   public boolean isBreak;

   public List shapes;

   public String instruction;


   public TextRun() {
      this.fieldCharType = 0;
   }

   public TextRun(TextRun run) {
      this.fieldCharType = run.fieldCharType;
      this.author = run.author;
      this.children = run.children;
      this.text = run.text;
      this.resultText = run.resultText;
      this.kind = run.kind;
      this.file = run.file;
      this.isBreak = run.isBreak;
      this.shapes = run.shapes;
      this.children = run.children;
      this.instruction = run.instruction;
   }
}
