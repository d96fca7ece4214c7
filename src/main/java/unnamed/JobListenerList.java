/*
 * Fans each JobListener callback out to every registered listener in insertion order, with no
 * locking of its own. Completion and abort also empty the list, so later fan-outs reach no one
 * until listeners are added again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JobListenerList
{
    private final List listeners = new ArrayList();

    /**
     * Duplicates are kept, so a listener added twice is called twice; a listener added during a
     * fan-out makes the iterator throw ConcurrentModificationException.
     */
    public final void addListener(JobListener listener)
    {
        listeners.add(listener);
    }

    public final void completeAll()
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((JobListener)i.next()).onJobComplete();
        }
        listeners.clear();
    }

    public final void startAll()
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((JobListener)i.next()).onJobStart();
        }
    }

    /**
     * Each listener gets abortJob first, then onJobComplete through completeAll, which also
     * empties the list.
     */
    public final void abortAll()
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((JobListener)i.next()).abortJob();
        }
        completeAll();
    }

    public final void endAll()
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((JobListener)i.next()).endJob();
        }
    }

    public final void startPageAll(int pageNumber)
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((JobListener)i.next()).onPageStart(pageNumber);
        }
    }

    public final void endPageAll()
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((JobListener)i.next()).endPage();
        }
    }

    public final void progressAll(ByteRange range)
    {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((JobListener)i.next()).onProgress(range);
        }
    }


}
