/*
 * Records the three known children of one element in public fields. With the first argument 16,
 * getTagId 866 fills denominator, 1576 fills numerator and 1051 fills fractionProperties. These
 * cases return before XmlElement2; all other pairs go to the base class.
 */
package unnamed;

/** Complex Type. */

public final
class MathFractionElement extends XmlElement2 {

    public MathFractionElement (
        int elementUri,
        ParseContext parseContext)
    {
        super(elementUri, parseContext);
    }

    public MathArgument denominator;
    public MathArgument numerator;
    public ContentSkipper fractionProperties;

    @Override
    public final void attachChild (
        int elementUri,
        ParseContext parseContext,
        ElementHandler child)
    {
        if (elementUri == 16)
        {
            // Tags 866 and 1576 need a MathArgument and 1051 needs a ContentSkipper; any other
            // handler type throws ClassCastException.
            switch (parseContext.getTagId())
            {
                case 866:
                    // A second child with the same tag overwrites the earlier one, so each field
                    // keeps the last match, and a field stays null if its child never arrives.
                    denominator = (MathArgument) child; // single
                    return;
                case 1051:
                    fractionProperties = (ContentSkipper) child; // single
                    return;
                case 1576:
                    numerator = (MathArgument) child; // single
                    return;
                default:
                    break;
            }

        }
        super.attachChild(elementUri, parseContext, child);
    }


}
