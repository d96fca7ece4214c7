package unnamed;

public final class StringReferenceElement extends XmlElement2 {
    public String formula;
    public RecordCollector cache;

    public StringReferenceElement(int i, ParseContext parsecontext) {
        super(i, parsecontext);
    }

    /**
     * Only when i is 1: element 2108 fills cache and element 1048 fills formula. Element 1036
     * is consumed and dropped. Any other id, or any other i, goes to the superclass.
     */
    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler) {
        if (i == 1) {
            switch (parsecontext.getElementId()) {
                default:
                    break;
                case 2108:
                    cache = (RecordCollector) elementhandler;
                    return;
                case 1036:
                    return;
                case 1048:
                    formula = ((XmlElement2) elementhandler).getString();
                    return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }
}
