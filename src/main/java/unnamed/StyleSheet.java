/*
 * Gathers styles and the document-wide paragraph and run deltas through the StyleSheetBuilder
 * calls. addStyle appends styles in order, and setDeltas stores the two default lists. end records
 * the style count and links each style to its base, which StyleResolver then follows through
 * getStyles.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StyleSheet implements StyleSheetBuilder
{
    private ParagraphPropertyList paragraphDeltas;
    private MarkedPropertyList runDeltas;
    public StyleCounter info;
    private final List styleList;

    {
        info = new StyleCounter();
    }

    public StyleSheet()
    {
        styleList = new ArrayList();
    }

    @Override
    public final void setDeltas(ParagraphPropertyList paragraphDeltas, MarkedPropertyList runDeltas)
    {
        this.paragraphDeltas = paragraphDeltas;
        this.runDeltas = runDeltas;
    }

    // Links each style to the index of the style it is based on
    @Override
    public final void end()
    {
        // The count is fixed here, so styles added after end are neither counted nor linked unless
        // end runs again.
        info.count = styleList.size();
        for (int i = 0; i < info.count; i++)
        {
            StyleDefinition style = (StyleDefinition)styleList.get(i);
            // Reset first so a repeated end call drops stale links.
            style.nextIndex = -1;
            // A base must have a non-null ID and the same type, and the first match wins. For
            // example, [A type 1, B type 1 basedOn A] gives B.nextIndex=0. A style naming itself
            // is skipped and stays -1.
            for (int j = 0; j < info.count && style.basedOn != null; j++)
            {
                if (i != j)
                {
                    StyleDefinition other = (StyleDefinition)styleList.get(j);
                    if (other.ID != null && style.basedOn.compareTo(other.ID) == 0 && style.type == other.type)
                    {
                        style.nextIndex = j;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void addStyle(StyleDefinition style)
    {
        styleList.add(style);
    }

    public final List getStyles()
    {
        return styleList;
    }

    public final ParagraphPropertyList getParagraphDeltas()
    {
        return paragraphDeltas;
    }

    public final MarkedPropertyList getRunDeltas()
    {
        return runDeltas;
    }
}
