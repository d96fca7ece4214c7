/*
 * Collects media rows from printer branch 13 and derives copy options and supported paper sizes
 * from them. parseBinding fills a Hashtable of group index to a Hashtable of entry index to
 * PaperSizeEntry. getDoorStates and getSupportedPaperSizes both read every stored entry.
 * getSupportedPaperSizes picks a unit per entry, replaces special size values, raises the limits
 * to at least two MediaRegistry reference sizes, then asks MediaRegistry for matching size codes
 * and turns the deduplicated codes into PaperSize objects.
 */
package unnamed;

import org.snmp4j.smi.VariableBinding;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class MediaTableHandler
    extends PrtMibHandler
{
    /**
     * The reference dimensions for codes 9 and 1 are read once at class load. Their width and
     * height serve as the lower bounds for the min and max sizes.
     */
    private static final MediaDimensions minRange = MediaRegistry.getDimensions(9);
    private static final MediaDimensions maxRange = MediaRegistry.getDimensions(1);
    /**
     * Maps group index to a Hashtable of entry index to PaperSizeEntry, filled lazily by
     * parseBinding.
     */
    private final Hashtable covers = new Hashtable();

    public MediaTableHandler(String host, String community)
    {
        super(host, community, "1.3.6.1.2.1.43.13");
    }

    /**
     * For each group, adds CopiesOption(0) per entry scanned; at the first entry whose state is 3
     * or 4 it also adds 1 and 2, then stops scanning that group. Example: entries with states 5,
     * 3, 4 in enumeration order yield 0, 0, 1, 2.
     */
    public final List getDoorStates()
    {
        List criteria = new ArrayList();
        for (Enumeration coverList = covers.elements(); coverList.hasMoreElements();)
        {
            Hashtable groupList = (Hashtable)coverList.nextElement();
            boolean supportsManualCopies = false;
            for (Enumeration entries = groupList.elements(); !supportsManualCopies && entries.hasMoreElements();)
            {
                PaperSizeEntry entry = (PaperSizeEntry)entries.nextElement();
                criteria.add(new CopiesOption(0));
                if (entry.sizeState.value == 3 || entry.sizeState.value == 4)
                {
                    criteria.add(new CopiesOption(1));
                    criteria.add(new CopiesOption(2));
                    supportsManualCopies = true;
                }
            }
        }

        return criteria;
    }

    public final List getSupportedPaperSizes()
    {
        List sizeList = new ArrayList();
        for (Enumeration coverList = covers.elements(); coverList.hasMoreElements();)
        {
            Hashtable groupList = (Hashtable)coverList.nextElement();
            for (Enumeration entries = groupList.elements(); entries.hasMoreElements();)
            {
                PaperSizeEntry entry = (PaperSizeEntry)entries.nextElement();
                // feedVal takes the cross size and crossVal the feed size, and findSizes receives
                // them in that order.
                double feedVal = entry.crossSize;
                double crossVal = entry.feedSize;
                double maxPXL = entry.maxSize;
                double minPXL = entry.minSize;
                // The unit starts at 3 and becomes 1 when the stored unit is 3. Because the unit
                // wrapper defaults to 3, an entry with no unit binding gets 1. Example: unit left
                // unset and feed size 127000 go 1, then 3; any other stored unit with feed size
                // 5000 goes 3, then 1.
                int sizeUnit = 3;
                if (entry.sizeUnit.value == 3)
                    sizeUnit = 1;
                if (entry.feedSize == 5000 && sizeUnit == 3)
                    sizeUnit = 1;
                else
                if (entry.feedSize == 127000 && sizeUnit == 1)
                    sizeUnit = 3;
                // A min size of -1 becomes Double.MAX_VALUE, and -2 becomes code 9's width
                // converted from unit 3. The max size and the two sizes react only to -2.
                if (entry.minSize == -1)
                    minPXL = 1.7976931348623157E+308D;
                else
                if (entry.minSize == -2)
                    minPXL = MediaRegistry.convert(MediaRegistry.dimensions[9].width, 3, sizeUnit);
                if (entry.maxSize == -2)
                    maxPXL = MediaRegistry.convert(MediaRegistry.dimensions[1].height, 3, sizeUnit);
                if (entry.crossSize == -2)
                    feedVal = 0.0D;
                if (entry.feedSize == -2)
                    crossVal = 0.0D;
                // minPXL is converted to minRange's unit and raised to minRange.width when
                // smaller; maxPXL is raised to maxRange.height the same way. Both are converted
                // back to sizeUnit.
                double minPXLmm = MediaRegistry.convert(minPXL, sizeUnit, minRange.unit);
                if (Double.compare(minPXLmm, minRange.width) < 0)
                    minPXL = MediaRegistry.convert(minRange.width, minRange.unit, sizeUnit);
                double maxPXLmm = MediaRegistry.convert(maxPXL, sizeUnit, maxRange.unit);
                if (Double.compare(maxPXLmm, maxRange.height) < 0)
                    maxPXL = MediaRegistry.convert(maxRange.height, maxRange.unit, sizeUnit);
                // Each result is cast to Short and added only if it is not already present, so
                // each code appears once, in first-seen order across all entries.
                List combos = MediaRegistry.findSizes(feedVal, crossVal, maxPXL, minPXL, sizeUnit);
                for (Iterator i = combos.iterator(); i.hasNext();)
                {
                    Object obj = i.next();
                    if (!sizeList.contains(obj))
                        sizeList.add((Short)obj);
                }

            }

        }

        List translatedSizes = new ArrayList();
        Short size;
        // The add sits in the loop's update clause, so it runs after the body sets size; each code
        // must be a valid index into MediaRegistry.dimensions.
        for (Iterator sizeEntries = sizeList.iterator(); sizeEntries.hasNext(); translatedSizes.add(new PaperSize(size.shortValue(), MediaRegistry.dimensions[size.shortValue()])))
        {
            size = (Short)sizeEntries.next();
        }

        return translatedSizes;
    }

    /**
     * Only table 4, entry 1 under branch 13 is read. Example: OID 1.3.6.1.2.1.43.13.4.1.9.1.2
     * arrives with position 7 and sets the state of group 1, entry 2.
     */
    @Override
    protected final void parseBinding(byte variable[], int position, VariableBinding reader)
    {
        int i = position + 1;
        if (variable[position] == 13)
        {
            // sub-identifiers that follow: table, entry, column, group index, entry index
            int columnIndex = i + 2;
            int groupIndex = i + 3;
            int entryIndex = i + 4;
            if (entryIndex < variable.length && variable[i] == 4 && variable[i + 1] == 1)
            {
                Integer entityKey = (int) variable[groupIndex];
                Hashtable group;
                if (covers.containsKey(entityKey))
                {
                    group = (Hashtable)covers.get(entityKey);
                } else
                {
                    group = new Hashtable();
                    covers.put(entityKey, group);
                }
                Integer descKey = (int) variable[entryIndex];
                PaperSizeEntry entry;
                if (group.containsKey(descKey))
                {
                    entry = (PaperSizeEntry)group.get(descKey);
                } else
                {
                    entry = new PaperSizeEntry(this);
                    group.put(descKey, entry);
                }
                // Columns 4 and 10 are read without storing anything. Unlisted columns leave the
                // int sizes at 0 and the wrappers at their defaults.
                switch (variable[columnIndex])
                {
                    case 2: // '\002'
                        entry.sizeCode.value = reader.getVariable().toInt();
                        break;

                    case 7: // '\007'
                        entry.feedSize = reader.getVariable().toInt();
                        break;

                    case 8: // '\b'
                        entry.crossSize = reader.getVariable().toInt();
                        break;

                    case 6: // '\006'
                        entry.maxSize = reader.getVariable().toInt();
                        break;

                    case 5: // '\005'
                        entry.minSize = reader.getVariable().toInt();
                        break;

                    case 9: // '\t'
                        entry.sizeState.value = reader.getVariable().toInt();
                        break;

                    case 11: // '\013'
                        entry.flags.value = reader.getVariable().toInt();
                        break;

                    case 4: // '\004'
                        reader.getVariable().toInt();
                        break;

                    case 3: // '\003'
                        entry.sizeUnit.value = reader.getVariable().toInt();
                        break;

                    case 10: // '\n'
                        reader.getVariable().toString();
                        break;
                }
            }
        }
    }

}
