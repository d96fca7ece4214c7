/*
 * Flattens a FormField tree into a list when it is constructed and then hands the fields out one
 * by one. collect visits a node before its children, depth first, following only ChildLink entries
 * that hold a child. Because iterator returns this object, the fields can be walked only once per
 * instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FieldTreeIterator implements java.lang.Iterable, java.util.Iterator
{
  private final List collected;
  private final FieldFilter  filter;
  private final Iterator cursor;
  
  public final Object next()
  {
    return nextField();
  }
  
  public FieldTreeIterator(FormField localPlatformEFMgr)
  {
    collected = new ArrayList();
    // With the filter always null here, collect adds every visited node.
    filter = null;
    
    collect(localPlatformEFMgr, collected);
    cursor = collected.iterator();
  }
  
  public final boolean hasNext()
  {
    return cursor.hasNext();
  }
  
  private FormField nextField()
  {
    return (FormField)cursor.next();
  }
  
  /**
   * Does nothing; the collected list is never changed by iteration.
   */
  public final void remove()
  {}
  
  public final Iterator iterator()
  {
    return this;
  }
  
  private void collect(FormField localPlatformEFMgr, List localList) {
    if ((filter == null) || ((filter != null) && (filter.accept()))) {
      localList.add(localPlatformEFMgr);
    }
    
    Iterator localIterator = localPlatformEFMgr.getChildren().iterator();
    while (localIterator.hasNext()) {
      ChildLink localFieldChildIterator = (ChildLink)localIterator.next();
      
      if (localFieldChildIterator.hasChild()) {
        collect(localFieldChildIterator.getChild(), localList);
      }
    }
  }
}
