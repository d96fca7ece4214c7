package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each 985 child in a lazily created list that stays null until the first one. The handler
 * must be an EffectStyleSkipper or the cast throws ClassCastException.
 */
public final class EffectStyleListHandler extends XmlElement2 {
    private List rules;

    public EffectStyleListHandler(int startCallbackId, ParseContext context) {
        super(startCallbackId, context);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n != 0) {
            super.attachChild(n, parseContext, elementHandler);
            return;
        }
        switch (parseContext.getElementId()) {
            case 985: {
                final EffectStyleSkipper item = (EffectStyleSkipper)elementHandler;
                if (this.rules == null) {
                    this.rules = new ArrayList();
                }
                this.rules.add(item);
                return;
            }
            default: {
                super.attachChild(n, parseContext, elementHandler);
            }
        }
    }
}
