/*
 * Base for objects that apply style property lists from a style sheet. It keeps the sheet's style
 * list and finds a style by ID and type, falling back to that type's default. It then follows
 * nextIndex links to the style's bases and hands each style to the subclass's applyStyle, root
 * base first. Lookups scan the whole list, so when IDs repeat, the last match wins.
 */
package unnamed;

import java.util.List;
import java.util.Stack;

abstract class StyleResolver
{
    protected StyleSheet styleSheet;
    private final List styles;

    protected StyleResolver(StyleSheet styleSheet)
    {
        if (styleSheet == null)
        {
            throw new IllegalArgumentException("Style sheet is null");
        }
        this.styleSheet = styleSheet;
        // Shares the sheet's list, so styles added later are visible; until StyleSheet.end has
        // linked them, each chain is just the single style.
        styles = styleSheet.getStyles();
    }

    protected StyleResolver(StyleResolver other)
    {
        // Shares the same sheet and list rather than copying them.
        styleSheet = other.styleSheet;
        styles = other.styles;
    }

    // Applies the named style, falling back to the default style of that type
    protected final void applyStyleByName(String name, byte type)
    {
        if (styles != null)
        {
            int index;
            int defaultIndex;
            // Type 2 gets no default fallback: an unknown or null name applies nothing.
            if (type == 2)
            {
                index = findStyleIndex(name, type);
                defaultIndex = -1;
            } else
            {
                index = -1;
                defaultIndex = -1;
                // One pass records both the last default and the last ID match of the requested
                // type.
                for (int j = 0; j < styles.size(); j++)
                {
                    StyleDefinition style = (StyleDefinition)styles.get(j);
                    if (style.type == type && style.isDefault)
                    {
                        defaultIndex = j;
                    }
                    // A null name never matches, so only the default style can apply.
                    if (name != null && style.type == type && name.compareTo(style.ID) == 0)
                    {
                        index = j;
                    }
                }
            }
            if (index == -1)
            {
                index = defaultIndex;
            }
            if (index != -1)
            {
                applyStyleChain(index, type);
            }
        }
    }

    protected final StyleDefinition findStyle(String styleId)
    {
        StyleDefinition style = null;
        if (styles != null)
        {
            // Searches only type-3 styles.
            int index = findStyleIndex(styleId, (byte)3);
            if (index != -1)
            {
                style = (StyleDefinition)styles.get(index);
            }
        }
        return style;
    }

    // Applies the base styles first, then the derived ones
    private void applyStyleChain(int index, byte type)
    {
        Stack stack = new Stack();
        StyleDefinition style;
        // Walks toward the root and stops at -1 or at a base of another type. For example, C based
        // on B based on A pushes C, B, A and then applies A, B, C.
        for (; index != -1; index = style.nextIndex)
        {
            style = (StyleDefinition)styles.get(index);
            if (style.type != type)
            {
                break;
            }
            stack.push(style);
        }
        while (!stack.empty())
        {
            applyStyle((StyleDefinition)stack.pop());
        }
    }

    private int findStyleIndex(String styleId, byte type)
    {
        int found;
        if (styleId != null)
        {
            found = -1;
            for (int j = 0; j < styles.size(); j++)
            {
                StyleDefinition style = (StyleDefinition)styles.get(j);
                // Overwrites found on each match, so the last style with this ID and type is
                // returned; a null ID yields -1.
                if (style.type == type && styleId.compareTo(style.ID) == 0)
                {
                    found = j;
                }
            }
        } else
        {
            found = -1;
        }
        return found;
    }

    protected abstract void applyStyle(StyleDefinition style);
}
