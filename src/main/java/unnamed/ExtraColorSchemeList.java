/*
 * Gathers every child of token 1044 that arrives with first argument 0 into an ordered list of
 * ExtraColorSchemeElement, in arrival order and keeping duplicates; other children go to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ExtraColorSchemeList extends XmlElement2 {
    public List<ExtraColorSchemeElement> definitions;

    public ExtraColorSchemeList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1044:
                    ExtraColorSchemeElement themeDefinition = (ExtraColorSchemeElement) elementHandler;
                    // The list is created lazily, so definitions stays null, rather than empty,
                    // when no such child arrived.
                    if (this.definitions == null) {
                        this.definitions = new ArrayList();
                    }
                    this.definitions.add(themeDefinition);
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
