/*
 * Gathers SkipFlushHandler children. createChild builds one for tag 1822 under table id 35, and
 * attachChild casts the attached handler for that tag and appends it to items. Other tags go to
 * the superclass in both methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecipientsElement extends XmlElement2 {
  /**
   * Null until the first tag 1822 child attaches. Keeps attach order and duplicates.
   */
  private List items;

  public RecipientsElement(int tableId, ParseContext fs) {
    super(tableId, fs);
  }

  @Override
  public final void attachChild(int tableId, ParseContext fs, ElementHandler b) {
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 1822:
            SkipFlushHandler skipFlushHandler = (SkipFlushHandler)b;
            if (this.items == null)
              this.items = new ArrayList(); 
            this.items.add(skipFlushHandler);
            return;
        } 
    } 
    super.attachChild(tableId, fs, b);
  }

  @Override
  public final ElementHandler createChild(int tableId, ParseContext fs) {
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 1822:
            return new SkipFlushHandler(tableId, fs);
        } 
    } 
    return super.createChild(tableId, fs);
  }
}
