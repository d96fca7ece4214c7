/*
 * Collects WidthHandler children. attachChild appends each handler attached under table id 35 with
 * tag 1186 to children and sends every other case to the superclass. The class is not final, so
 * subclasses may override this routing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SubElementListHandler extends XmlElement2 {
  /** Collected width children. */
  public List children;

  public SubElementListHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }

  @Override
  public void attachChild(int tableId, ParseContext fs, ElementHandler b) {
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 1186:
            WidthHandler widthHandler = (WidthHandler)b;
            if (this.children == null)
              this.children = new ArrayList(); 
            this.children.add(widthHandler);
            return;
        } 
    } 
    super.attachChild(tableId, fs, b);
  }
}
