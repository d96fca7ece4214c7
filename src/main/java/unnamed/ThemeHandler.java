package unnamed;

import org.xml.sax.Attributes;

public final class ThemeHandler extends XmlElement2
{

    public ThemeHandler(int i, ParseContext parsecontext)
    {
        super(i, parsecontext);
    }

    @Override
    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        attributes.getValue("name");
        super.startElement(s, s1, s2, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parsecontext, ElementHandler elementhandler)
    {
        if(i == 0)
        {
            // No default branch, so unlisted ids fall to the base class. Ids 777, 1036 and 1603
            // are dropped. extraColorSchemes and themeElements keep the last element with their id.
            switch(parsecontext.getElementId())
            {
            case 777: 
            case 1036: 
            case 1603: 
                return;

            case 1045: 
                extraColorSchemes = (ExtraColorSchemeList)elementhandler;
                return;

            case 2246: 
                themeElements = (TripleChildHolder)elementhandler;
                return;
            }
        }
        super.attachChild(i, parsecontext, elementhandler);
    }

    public ExtraColorSchemeList extraColorSchemes;
    public TripleChildHolder themeElements;
}
