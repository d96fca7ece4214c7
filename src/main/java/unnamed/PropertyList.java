/*
 * Keeps a named, ordered list of mixed items. addEntry wraps a type and value as a PropertyEntry,
 * while addItem accepts any object, such as a PositionMarker. The iterator yields the items in
 * insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PropertyList
{
    private List items;
    public String name;

    public final void addEntry(int type, int value)
    {
        items.add(new PropertyEntry(type, value));
    }

    public final void addItem(Object item)
    {
        items.add(item);
    }

    public PropertyList()
    {
        // Calling reset here ensures the item list exists before any add.
        reset();
    }

    public final Iterator iterator()
    {
        return items.iterator();
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public void reset()
    {
        // Replaces the list rather than emptying it, so an iterator obtained earlier still walks
        // the old items.
        items = new ArrayList();
    }
}
