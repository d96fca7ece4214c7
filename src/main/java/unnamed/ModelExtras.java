package unnamed;

/**
 * The non-visual properties of a SmartArt drawing's shape tree (dsp:nvGrpSpPr). Its children are
 * not read.
 */
public final class ModelExtras extends XmlElement2 {
    public ModelExtras(int namespace, ParseContext context) {
        super(namespace, context);
    }
}
