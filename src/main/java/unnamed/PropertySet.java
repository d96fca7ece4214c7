package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * PropertyList with two public flags and a list of children that starts empty.
 */
public class PropertySet extends PropertyList
{
    public boolean marked;
    public boolean flag;
    public List children;

    {
        children = new ArrayList();
    }
}
