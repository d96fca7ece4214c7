/*
 * An ordered list of XPathContext objects with a forward-only cursor. Calling next past the end
 * throws, and since nothing resets the position, the cursor can make only one pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ShapeList
{
    /**
     * The package-level methods add, get and size read or grow this list without moving the
     * cursor.
     */
    private List items;
    
    int position;

    public ShapeList()
    {
        items = new ArrayList();
        position = 0;
    }

    final void add(XPathContext shape)
    {
        items.add(shape);
    }

    final XPathContext get(int i)
    {
        return (XPathContext)items.get(i);
    }

    final int size()
    {
        return items.size();
    }

    public final XPathContext next()
    {
        XPathContext n = (XPathContext)items.get(position);
        position++;
        return n;
    }

    public final boolean hasNext()
    {
        return position < items.size();
    }
}
