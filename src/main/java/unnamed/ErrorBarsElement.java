/*
 * Decides for each child, keyed by the integer argument and the ParseContext tag, whether
 * XmlElement2 handles it. With the integer 1, attachChild returns early for nine tags, so the base
 * class never sees those children. For that integer, createChild builds a DoubleValue for tag
 * 2349, which is one of those nine. Every other pair goes to the base class in both methods.
 */
package unnamed;

/**
 * Accepts and discards the listed top-level children.
 */
public final class ErrorBarsElement extends XmlElement2 {

    public ErrorBarsElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        switch (depth) {
            case 1: {
                switch (context.getTag()) {
                    case 1024:
                    case 1026:
                    case 1027:
                    case 1036:
                    case 1502:
                    case 1544:
                    case 1730:
                    case 2065:
                    case 2349:
                        return;
                }
            }
        }
        super.attachChild(depth, context, child);
    }

    @Override
    public final ElementHandler createChild(final int depth, final ParseContext context) {
        switch (depth) {
            case 1:
                switch (context.getTag()) {
                    case 2349:
                        return new DoubleValue(depth, context);
                }

        }
        return super.createChild(depth, context);
    }

}
