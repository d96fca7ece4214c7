package unnamed;

// Base element keeping four typed child elements
public class EndnotePropertiesElement extends XmlElement2 {

    /**
     * Each field holds the last matching child. A repeated child replaces the earlier one, and an
     * absent child leaves its field null.
     */
    public FormatValElement numberFormat;
    public TypeEnumElement numberingRestart;
    public NumberValue numberingStart;
    public AlignmentElement position;

    public EndnotePropertiesElement(int depth, ParseContext ctx) {
        super(depth, ctx);
    }

    /**
     * Not final, so SettingsEndnotePropertiesElement can handle token 1012 and fall back here. Tokens
     * other than these four, and all other namespaces, go up to XmlElement2.
     */
    @Override
    public void attachChild(int uri, ParseContext localName, ElementHandler child) {
        if (uri == 35) {
            final int lName = localName.getTokenId();
            switch (lName) {
                case 1732: {
                    this.position = (AlignmentElement)child;
                    break;
                }
                case 1578: {
                    this.numberFormat = (FormatValElement)child;
                    break;
                }
                case 1586: {
                    this.numberingRestart = (TypeEnumElement)child;
                    break;
                }
                case 1587: {
                    this.numberingStart = (NumberValue)child;
                    break;
                }
                default: {
                    super.attachChild(uri, localName, child);
                    break;
                }
            }
            return;
        }
        super.attachChild(uri, localName, child);
    }

}
