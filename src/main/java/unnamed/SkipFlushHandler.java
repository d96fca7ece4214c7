package unnamed;

public final class SkipFlushHandler extends XmlElement2 {
  public SkipFlushHandler(int tableId, ParseContext fs) {
    super(tableId, fs);
  }

  @Override
  public final void attachChild(int tableId, ParseContext fs, ElementHandler r0) {
    // Tags 363 and 711 in table 35 return here without reaching the superclass. Tag 2322 only has
    // getHexBytes called on it.
    switch (tableId) {
      case 35:
        switch (fs.getTag()) {
          case 363:
          case 711:
            return;
          case 2322:
            ((XmlElement2)r0).getHexBytes();
            return;
        } 
    } 
    super.attachChild(tableId, fs, r0);
  }
}
