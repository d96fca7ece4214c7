/*
 * Walks an element stream once and turns each entry into a DocumentHandler callback. Integers
 * select break and structure callbacks, strings are split into code points, and other entries are
 * routed by their type. The dispatcher also serves as the handler's ParseControl, so a handler can
 * stop the walk, make it skip entries until the next integer 10, or ask whether the last
 * dispatched entry was integer 2. handler.end runs after the loop, including after an abort.
 */
package unnamed;

import java.util.Iterator;

public final class ElementDispatcher implements ParseControl {

  /**
   * Set by abort and checked after each entry, so the current entry finishes before the loop
   * stops. It is cleared after end, so the dispatcher can parse again.
   */
  private boolean aborted;
  private boolean lastWasPageBreak;
  private boolean skipping;

  public final void parse(ElementStream items, DocumentHandler handler) throws PrinterFault, DocumentException {
    handler.setControl(this);

    Iterator it = items.getItems();

    while (it.hasNext()) {
      Object entry = it.next();

      //decide whether to skip or process this element
      if (entry instanceof Integer && (int) (Integer) entry == 10) {
        // Clearing the skip before the skip test means the integer 10 that ends a skip is itself
        // dispatched to onLineBreak.
        skipping = false; //resume parsing
      }

      if (skipping) {
        continue;
      }

      if (entry instanceof Integer) {
        // Integers without a case here are ignored.
        switch ((Integer) entry) {
          case 8:
            handler.onColumnBreak();
            break;

          case 2:
            handler.onPageBreak();
            break;

          case 1:
            handler.onNewPage();
            break;

          case 7:
            handler.onTableStart();
            break;

          case 6:
            handler.onTableEnd();
            break;

          case 5:
            handler.onRowEnd();
            break;

          case 4:
            handler.onCellEnd();
            break;

          case 10:
            handler.onLineBreak();
            break;

          case 3:
            handler.onParagraphEnd();
            break;
        }
      } else if (entry instanceof String) {
        String text = (String) entry;

        int index = 0;

        while (index < text.length()) {
          // Reads whole code points, so a surrogate pair yields one callback and the index
          // advances by two.
          int codePoint = Character.codePointAt(text, index);

          switch (codePoint) {
            case 32:
            case 160:
              handler.onSpace();
              break;

            default:
              handler.onCodePoint(codePoint);
              break;
          }

          index += Character.charCount(codePoint);
        }
      } else if (entry instanceof Section) {
        handler.onSection((Section) entry);

      } else if (entry instanceof MarkedPropertyList) {
        handler.onParagraphProperties((MarkedPropertyList) entry);

      } else if (entry instanceof StyleRun) {
        handler.onSectionProperties((StyleRun) entry);

      } else if (entry instanceof RunHolder) {
        handler.onNestedTable((RunHolder) entry);

      } else if (entry.getClass() == PropertySet.class) {
        handler.onTableProperties((PropertySet) entry);

      } else if (entry.getClass() == ExtraPropertySet.class) {
        handler.onTableRow((ExtraPropertySet) entry);

      } else if (entry.getClass() == OverridePropertySet.class) {
        handler.onCellProperties((OverridePropertySet) entry);

      } else if (entry.getClass() == DefaultPropertySet.class) {
        handler.onRowProperties((DefaultPropertySet) entry);

      } else if (entry instanceof FloatingObject) {
        handler.onFloatingObject((FloatingObject) entry);
      } else if (entry instanceof EvaluatedRun) {
        handler.onField((EvaluatedRun) entry);
      } else if (entry instanceof IndexedName) {
        handler.onShape((IndexedName) entry);
      }

      // Skipped entries never reach this point, so isPageBreakPending reflects the last entry
      // actually dispatched.
      if (entry instanceof Integer && (int) (Integer) entry == 2) {
        lastWasPageBreak = true;
      } else {
        lastWasPageBreak = false;
      }

      if (aborted) {
        break;
      }
    }

    handler.end();
    aborted = false;
  }

  public final void abort() {
    aborted = true;
  }

  public final void skipUntilNewline() {
    skipping = true;
  }

  public final boolean isPageBreakPending() {
    return lastWasPageBreak;
  }

}
