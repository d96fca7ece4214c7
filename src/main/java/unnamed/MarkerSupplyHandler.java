/*
 * Collects supply rows from printer branch 18 and turns them into JobError objects carrying a
 * mapped type code, capacity, unit and description. parseBinding fills a Hashtable of group index
 * to a Hashtable of entry index to SupplyEntry. getMarkerSupplies walks every entry, maps its
 * type, and drops the rows that isUnsupported rejects. That check can rewrite an entry's stored
 * capacity, so the first call changes the data later calls see.
 */
package unnamed;

import org.snmp4j.smi.VariableBinding;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public final class MarkerSupplyHandler
    extends PrtMibHandler
{
    /**
     * Maps group index to a Hashtable of entry index to SupplyEntry, created lazily by
     * parseBinding.
     */
    private final Hashtable markerSupplies = new Hashtable();

    public MarkerSupplyHandler(String host, String community)
    {
        super(host, community, "1.3.6.1.2.1.43.18");
    }

    /**
     * Type 1 maps to 1, type 3 to 3, types 4 and 5 to 2, and any other type to -1. Example: type 4
     * with capacity 0 and a description that StringUtil.isNullOrEmpty rejects becomes JobError(2,
     * 2, unit, description); if isNullOrEmpty accepts it instead, the row is dropped.
     */
    public final List getMarkerSupplies()
    {
        List mediaEntries = new ArrayList();
        for (Enumeration suppliesList = markerSupplies.elements(); suppliesList.hasMoreElements();)
        {
            Hashtable groupList = (Hashtable)suppliesList.nextElement();
            Enumeration entries = groupList.elements();
            while (entries.hasMoreElements()) 
            {
                SupplyEntry entry = (SupplyEntry)entries.nextElement();
                int jobStatus = -1;
                switch (entry.type)
                {
                case 1: // '\001'
                    jobStatus = 1;
                    break;

                case 3: // '\003'
                    jobStatus = 3;
                    break;

                case 4: // '\004'
                case 5: // '\005'
                    jobStatus = 2;
                    break;
                }
                if (!isUnsupported(entry))
                    mediaEntries.add(new JobError(jobStatus, entry.capacity, entry.unit, entry.description));
            }
        }

        return mediaEntries;
    }

    @Override
    protected final void parseBinding(byte variable[], int position, VariableBinding reader)
    {
        // Only table 1, entry 1 under branch 18 is read. Example: OID 1.3.6.1.2.1.43.18.1.1.8.1.3
        // arrives with position 7 and sets the description of group 1, entry 3.
        int i = position + 1;
        if (variable[position] == 18)
        {
            // sub-identifiers that follow: table, entry, column, group index, entry index
            int columnIndex = i + 2;
            int groupIndex = i + 3;
            int entryIndex = i + 4;
            if (entryIndex < variable.length && variable[i] == 1 && variable[i + 1] == 1)
            {
                Integer entityKey = (int) variable[groupIndex];
                Hashtable group;
                if (markerSupplies.containsKey(entityKey))
                {
                    group = (Hashtable)markerSupplies.get(entityKey);
                } else
                {
                    group = new Hashtable();
                    markerSupplies.put(entityKey, group);
                }
                Integer descKey = (int) variable[entryIndex];
                SupplyEntry entry;
                if (group.containsKey(descKey))
                {
                    entry = (SupplyEntry)group.get(descKey);
                } else
                {
                    entry = new SupplyEntry(this);
                    group.put(descKey, entry);
                }
                // Unlisted columns leave the fields at Java defaults, 0 for the ints and null for
                // the description; a row never given a type maps to -1.
                switch (variable[columnIndex])
                {
                    case 2: // '\002'
                        entry.type = reader.getVariable().toInt();
                        break;

                    case 4: // '\004'
                        entry.unit = reader.getVariable().toInt();
                        break;

                    case 7: // '\007'
                        entry.capacity = reader.getVariable().toInt();
                        break;

                    case 8: // '\b'
                        entry.description = reader.getVariable().toString();
                        break;

                    default:
                        break;
                }
            }
        }
    }


    /**
     * Mutates its argument. A zero capacity with a description that isNullOrEmpty rejects is
     * raised to 2 before the test, so only zero-capacity rows without such a description are
     * unsupported. Any nonzero capacity, including a negative one, passes.
     */
    private static boolean isUnsupported(SupplyEntry entry)
    {
        if (entry.capacity == 0 && !StringUtil.isNullOrEmpty(entry.description))
            entry.capacity = 2;
        return entry.capacity == 0;
    }

}
