/*
 * Drops six child kinds. With integer 16, tags 384, 555, 1398, 1560, 1936 and 2124 each return
 * from attachChild before XmlElement2 sees the child. Unlisted tags, and every tag under another
 * integer, reach super.attachChild. MathRunElement's createChild builds this handler for integer
 * 16 with tag 1799.
 */
package unnamed;

/**
 * Accepts and discards the listed children.
 */
public final class MathRunPropertiesElement extends XmlElement2 {

    public MathRunPropertiesElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 16: {
                switch (context.getTag()) {

                    case 384: {
                        return;
                    }
                    case 555: {
                        return;
                    }
                    case 1398: {
                        return;
                    }
                    case 1560: {
                        return;
                    }
                    case 1936: {
                        return;
                    }
                    case 2124: {
                        return;
                    }
                }
            }
        }
        super.attachChild(depth, context, child);
    }

}
