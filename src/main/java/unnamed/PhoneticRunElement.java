package unnamed;

/**
 * The element rPh (CT_PhoneticRun) of a shared string; only parsed, nothing reads it.
 */
public final class PhoneticRunElement extends XmlElement2 {

    public PhoneticRunElement(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
