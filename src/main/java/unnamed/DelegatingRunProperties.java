/*
 * Collects run content by forwarding every RunContentBuilder call unchanged to one RunContentStore
 * it owns. resolveStyle returns that store itself for most runs. When the inherited runType is 1,
 * it instead builds a new store from the first MarkedPropertyList in the collected content plus
 * the text that evaluate produces from runData and the page renderer.
 */
package unnamed;

import java.util.Iterator;

public class DelegatingRunProperties extends EvaluatedRun implements RunContentBuilder
{
    /**
     * Created in the constructor, so it is never null for the builder calls that forward to it.
     */
    protected RunContentStore store;

    public DelegatingRunProperties()
    {
        store = new RunContentStore();
    }

    @Override
    public final void clear()
    {
        store.clear();
    }

    @Override
    public final void begin()
    {
        store.begin();
    }

    @Override
    public final void finish()
    {
        store.finish();
    }

    @Override
    public final void setText(String text)
    {
        store.setText(text);
    }

    @Override
    public final void flush()
    {
        store.flush();
    }

    @Override
    public final void addIndexedName(IndexedName indexedName)
    {
        store.addIndexedName(indexedName);
    }

    @Override
    public final void addMarkedList(MarkedPropertyList markedList)
    {
        store.addMarkedList(markedList);
    }

    @Override
    public final void addEntry(RunEntry entry)
    {
        store.addEntry(entry);
    }

    @Override
    public final void close()
    {
        store.close();
    }

    @Override
    public RunContentStore resolveStyle(PageRenderer pageRenderer)
    {
        RunContentStore result;
        if (runType == 1)
        {
            // The fresh store holds only derived content, leaving the collected store untouched.
            result = new RunContentStore(3);
            for (Iterator iterator = store.iterator(); iterator.hasNext();)
            {
                Object item = iterator.next();
                if (item instanceof MarkedPropertyList)
                {
                    result.addMarkedList((MarkedPropertyList)item);
                    // Stops at the first marked list, so any later marked lists are dropped from
                    // the result.
                    break;
                }
            }
            String text = evaluate(runData, pageRenderer);
            // When evaluation yields null, the result keeps just the marked list and is returned
            // without being closed.
            if (text != null)
            {
                result.setText(text);
                result.close();
            }
            return result;
        }
        // Other run types get the live store, so a caller's changes to it affect this object too.
        result = store;
        return result;
    }
}
