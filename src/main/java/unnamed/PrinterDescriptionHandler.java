/*
 * Reads device rows under the host resources branch and returns the description of the first
 * device whose type text equals one given OID string. parseBinding keeps a Hashtable of row index
 * to DeviceEntry, filling type from column 2 and description from column 3. getPrinterDescription
 * scans those entries afterwards and sees only bindings parsed before the call.
 */
package unnamed;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

import java.util.Enumeration;
import java.util.Hashtable;

public final class PrinterDescriptionHandler
    extends HostResourcesHandler
{
    /**
     * Maps row index to DeviceEntry, with entries created on the first binding for a row.
     */
    private final Hashtable devices = new Hashtable();

    public PrinterDescriptionHandler(String host, String community)
    {
        super(host, community, "1.3.6.1.2.1.25.3.2");
    }

    /**
     * Returns null when no entry matches or the matching entry has no description. The type
     * comparison ignores case, and when several entries match, Hashtable enumeration order decides
     * which one is returned.
     */
    public final String getPrinterDescription()
    {
        DeviceEntry entryByOid = null;
        for (Enumeration devicesList = devices.elements(); devicesList.hasMoreElements();)
        {
            DeviceEntry entry = (DeviceEntry)devicesList.nextElement();
            if (entry != null && entry.type != null && entry.type.equalsIgnoreCase("1.3.6.1.2.1.25.3.1.5"))
            {
                entryByOid = entry;
                break;
            }
        }

        return entryByOid != null ? entryByOid.deviceDescription : null;
    }

    @Override
    protected final void parseBinding(byte variable[], int position, VariableBinding reader)
    {
        // Example: OID 1.3.6.1.2.1.25.3.2.1.3.1 arrives with position 7 (byte 3), table 2, entry
        // 1, column 3 and row 1, and sets row 1's description.
        int i = position + 1;
        if (variable[position] == 3)
        {
            // sub-identifiers that follow: table, entry, column, row index
            int columnIndex = i + 2;
            int rowIndex = i + 3;
            // Checking rowIndex against the length also covers columnIndex and i + 1, since both
            // are smaller.
            if (rowIndex < variable.length && variable[i] == 2 && variable[i + 1] == 1)
            {
                Integer netKey = (int) variable[rowIndex];
                DeviceEntry netEntry;
                if (devices.containsKey(netKey))
                {
                    netEntry = (DeviceEntry)devices.get(netKey);
                } else
                {
                    netEntry = new DeviceEntry();
                    devices.put(netKey, netEntry);
                }
                switch (variable[columnIndex])
                {
                    case 2: // '\002'
                        netEntry.type = reader.getVariable().toString();
                        break;

                    case 3: // '\003'
                        // OctetString and other Variable types both end up as toString text; a
                        // null Variable leaves the description unchanged.
                        Variable varString = reader.getVariable();
                        if (varString instanceof OctetString)
                            netEntry.deviceDescription = ((OctetString)varString).toString();
                        else
                        if (varString != null)
                            netEntry.deviceDescription = varString.toString();
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
