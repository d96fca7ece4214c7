package unnamed;

/**
 * The element rPh (CT_PhoneticRun) of a shared string; only parsed, nothing reads it.
 */
public final class CellFormat extends XmlElement2 {

    public CellFormat(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
