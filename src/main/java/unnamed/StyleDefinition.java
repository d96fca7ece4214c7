/*
 * Describes one style: its ID, the ID of its base, its type (1 by default), and one property list
 * per kind, each allocated empty so appliers never see null unless a field is reassigned.
 */
package unnamed;

public final class StyleDefinition
{
    public String ID;
    public String basedOn;
    public boolean isDefault;
    public int type;
    /**
     * Stays -1 until StyleSheet.end links it to the list index of the base style.
     */
    public int nextIndex;
    public ParagraphPropertyList paragraphDelta;
    public MarkedPropertyList runDelta;
    public PropertySet tableDelta;
    public ExtraPropertySet frameDelta;
    public DefaultPropertySet sectionDelta;

    {
        type = 1;
        nextIndex = -1;
        paragraphDelta = new ParagraphPropertyList();
        runDelta = new MarkedPropertyList();
        tableDelta = new PropertySet();
        frameDelta = new ExtraPropertySet();
        sectionDelta = new DefaultPropertySet();
    }
}
