/*
 * Collects marker rows from printer branch 10 and reports whether any of them is in an alert
 * state. parseBinding stores each binding in a Hashtable of group index to a Hashtable of entry
 * index to MarkerEntry, creating entries on first sight. hasAlertState then scans every stored
 * entry, so its answer reflects only bindings parsed before the call.
 */
package unnamed;

import org.snmp4j.smi.VariableBinding;

import java.util.Enumeration;
import java.util.Hashtable;

public final class MarkerHandler
    extends PrtMibHandler
{
    /**
     * Maps group index to a Hashtable of entry index to MarkerEntry, filled lazily by
     * parseBinding.
     */
    private final Hashtable markers = new Hashtable();

    public MarkerHandler(String host, String community)
    {
        super(host, community, "1.3.6.1.2.1.43.10");
    }

    /**
     * Returns true when any entry's state is 12, 13 or 14. An empty table, or entries still at the
     * default state 2, give false. The scan continues past the first hit.
     */
    public final boolean hasAlertState()
    {
        boolean results = false;
        for (Enumeration markerList = markers.elements(); markerList.hasMoreElements();)
        {
            Hashtable groupList = (Hashtable)markerList.nextElement();
            MarkerEntry entry;
            // The update clause nulls entry after each pass, and the body reassigns it before use.
            for (Enumeration entryList = groupList.elements(); entryList.hasMoreElements(); entry = null)
            {
                entry = (MarkerEntry)entryList.nextElement();
                if (entry != null && entry.state != null)
                    switch (entry.state.value)
                    {
                    case 14: // '\016'
                    case 13: // '\r'
                    case 12: // '\f'
                        results = true;
                        break;
                    }
            }

        }

        return results;
    }

    @Override
    protected final void parseBinding(byte variable[], int position, VariableBinding reader)
    {
        // Only table 2, entry 1 under branch 10 is read. Example: OID 1.3.6.1.2.1.43.10.2.1.2.1.1
        // arrives with position 7, has column 2 at index 10, group 1 and entry 1, and sets that
        // entry's state.
        int i = position + 1;
        if (variable[position] == 10)
        {
            // sub-identifiers that follow: table, entry, column, group index, entry index
            int columnIndex = i + 2;
            int groupIndex = i + 3;
            int entryIndex = i + 4;
            if (entryIndex < variable.length && variable[i] == 2 && variable[i + 1] == 1)
            {
                Integer entityKey = (int) variable[groupIndex];
                Hashtable group;
                if (markers.containsKey(entityKey))
                {
                    group = (Hashtable)markers.get(entityKey);
                } else
                {
                    group = new Hashtable();
                    markers.put(entityKey, group);
                }
                Integer entityKey2 = (int) variable[entryIndex];
                MarkerEntry entry;
                if (group.containsKey(entityKey2))
                {
                    entry = (MarkerEntry)group.get(entityKey2);
                } else
                {
                    entry = new MarkerEntry(this);
                    group.put(entityKey2, entry);
                }
                // Columns other than 2, 3, 8 and 15 fall through and leave the entry as it was
                // created.
                switch (variable[columnIndex])
                {
                    case 2: // '\002'
                        entry.state.value = reader.getVariable().toInt();
                        break;

                    case 3: // '\003'
                        entry.capacityUnit.value = reader.getVariable().toInt();
                        break;

                    case 8: // '\b'
                        entry.mode.value = reader.getVariable().toInt();
                        break;

                    case 15: // '\017'
                        entry.flags.value = reader.getVariable().toInt();
                        break;
                }
            }
        }
    }

}
