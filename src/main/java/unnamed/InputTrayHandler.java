/*
 * Collects input rows from printer branch 15 and turns each into a CapabilityEntry with a status
 * code. parseBinding is called once per variable binding and files each value into a two-level
 * Hashtable keyed by group index, then entry index, creating an InputEntry on first sight.
 * getInputTrays walks every stored entry and maps its type, name, model and subunit, plus the
 * color flag fixed at construction, to a status number. A call to getInputTrays sees only bindings
 * parsed before it.
 */
package unnamed;

import org.snmp4j.smi.VariableBinding;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public final class InputTrayHandler
    extends PrtMibHandler
{

    /**
     * Maps group index to a Hashtable of entry index to InputEntry; parseBinding creates both
     * levels lazily.
     */
    private final Hashtable inputs = new Hashtable();
    /**
     * Set once at construction; it lets a type-3 entry reach status 21 without a 3GUI name or
     * subunit "3".
     */
    private final boolean colorPrinter;

    public InputTrayHandler(String host, String community, boolean color)
    {
        super(host, community, "1.3.6.1.2.1.43.15");
        colorPrinter = color;
    }

    /**
     * Builds one CapabilityEntry per stored entry in Hashtable enumeration order, so the output
     * order need not follow index order. An entry whose type matches no case is still added, with
     * status -1.
     */
    public final List getInputTrays()
    {
        List tables = new ArrayList();
        for (Enumeration inputList = inputs.elements(); inputList.hasMoreElements();)
        {
            Hashtable groupList = (Hashtable)inputList.nextElement();
            Enumeration entries = groupList.elements();
            while (entries.hasMoreElements()) 
            {
                InputEntry entry = (InputEntry)entries.nextElement();
                int jobStatus = -1;
                // Example: type 42 gives 18, type 9 gives 23, and an unlisted type such as 2 (the
                // InputEntry default) leaves -1.
                switch (entry.type)
                {
                case 6: // '\006'
                case 42: // '*'
                    jobStatus = 18;
                    break;

                case 47: // '/'
                    jobStatus = 19;
                    break;

                case 54: // '6'
                    jobStatus = 1;
                    break;

                case 9: // '\t'
                    jobStatus = 23;
                    break;

                case 5: // '\005'
                    jobStatus = 27;
                    break;

                case 4: // '\004'
                    jobStatus = 26;
                    break;

                // The type-1 tests run in a fixed order and the first hit wins, so a DPL model
                // gives 42 even when the name is ESCPR1. If none hits, -1 stays.
                case 1: // '\001'
                    if (isDpl(entry.model))
                    {
                        jobStatus = 42;
                        break;
                    }
                    if (isEscpr1(entry.name))
                    {
                        jobStatus = 24;
                        break;
                    }
                    if (isEscpage04(entry.name))
                    {
                        jobStatus = 50;
                        break;
                    }
                    if (isEscpageColor01(entry.name))
                    {
                        jobStatus = 51;
                        break;
                    }
                    if (isRpcs(entry.model))
                    {
                        jobStatus = 47;
                        break;
                    }
                    if (isRpcsRaster(entry.model))
                    {
                        jobStatus = 48;
                    }
                    break;

                case 3: // '\003'
                    jobStatus = 20;
                    // A missing name or model counts as not containing the text. Status 21 requires no "5c"
                    // in the name and no case-sensitive "XL" in the model, plus a 3GUI name,
                    // subunit "3" or the color flag. Otherwise a name of 6 or XL gives 19, else 20
                    // stays.
                    if ((entry.name == null || !entry.name.contains("5c"))
                            && (entry.model == null || !entry.model.contains("XL"))
                            && (isThreeGui(entry.name) || isThree(entry.subunit) || colorPrinter))
                    {
                        // Example: name "3GUI" with a null model gives 21, while the same name
                        // with model "PXL" fails the XL test and, not being 6 or XL, stays at 20.
                        jobStatus = 21;
                    } else
                    if (isSixOrXl(entry.name))
                    {
                        jobStatus = 19;
                    }
                    break;
                }
                tables.add(new CapabilityEntry(jobStatus, entry.name));
            }
        }

        return tables;
    }

    /**
     * Each of these helpers is a whole-string comparison that returns false for null.
     */
    private static final boolean isThreeGui(String arg)
    {
        return arg != null && arg.compareToIgnoreCase("3GUI") == 0;
    }

    private static final boolean isEscpr1(String arg)
    {
        return arg != null && arg.compareToIgnoreCase("ESCPR1") == 0;
    }

    private static final boolean isSixOrXl(String arg)
    {
        // Matches exactly "6" or "XL" in any case, so a name like "XL2" fails.
        return arg != null && (arg.compareToIgnoreCase("6") == 0 || arg.compareToIgnoreCase("XL") == 0);
    }

    private static final boolean isThree(String arg)
    {
        return arg != null && arg.compareToIgnoreCase("3") == 0;
    }

    private static final boolean isDpl(String arg)
    {
        return arg != null && arg.compareToIgnoreCase("DPL") == 0;
    }

    private static boolean isRpcs(String model)
    {
        return model != null && model.compareToIgnoreCase("RPCS") == 0;
    }

    private static boolean isRpcsRaster(String model)
    {
        return model != null && model.compareToIgnoreCase("RPCS Raster") == 0;
    }

    /**
     * These two helpers compare case-sensitively, unlike the others, so "escpage-04" does not
     * match.
     */
    private static boolean isEscpage04(String name)
    {
        return name != null && name.equals("ESCPAGE-04");
    }

    private static boolean isEscpageColor01(String name)
    {
        return name != null && name.equals("ESCPAGECOLOR-01");
    }


    /**
     * position points at the byte after the subtree byte; only table 1, entry 1 under branch 15 is
     * stored. Example: OID 1.3.6.1.2.1.43.15.1.1.5.1.2 arrives with position 7, gives column 5 at
     * index 10, group 1 and entry 2, and sets that entry's model.
     */
    @Override
    protected final void parseBinding(byte variable[], int position, VariableBinding reader)
    {
        int i = position + 1;
        if (variable[position] == 15)
        {
            // sub-identifiers that follow: table, entry, column, group index, entry index
            int columnIndex = i + 2;
            int groupIndex = i + 3;
            int entryIndex = i + 4;
            // Checking only entryIndex against the length covers every earlier index as well,
            // since all of them are smaller.
            if (entryIndex < variable.length && variable[i] == 1 && variable[i + 1] == 1)
            {
                // Looking up or creating the group and entry lets the columns of one row land on
                // the same InputEntry in any arrival order.
                Integer entityKey = (int) variable[groupIndex];
                Hashtable group;
                if (inputs.containsKey(entityKey))
                {
                    group = (Hashtable)inputs.get(entityKey);
                } else
                {
                    group = new Hashtable();
                    inputs.put(entityKey, group);
                }
                Integer descKey = (int) variable[entryIndex];
                InputEntry entry;
                if (group.containsKey(descKey))
                {
                    entry = (InputEntry)group.get(descKey);
                } else
                {
                    entry = new InputEntry();
                    group.put(descKey, entry);
                }
                // Column 2 is narrowed to a byte, so values above 127 wrap. Columns 8 and 9 are
                // read without storing anything. Columns 4 and 6 both write subunit, so whichever
                // arrives last wins.
                switch (variable[columnIndex])
                {
                    case 2: // '\002'
                        entry.type = (byte)reader.getVariable().toInt();
                        break;

                    case 3: // '\003'
                        entry.name = reader.getVariable().toString();
                        break;

                    case 8: // '\b'
                    {
                        reader.getVariable().toInt();
                    }
                    break;

                    case 9: // '\t'
                    {
                        reader.getVariable().toInt();
                    }
                    break;

                    case 5: // '\005'
                        entry.model = reader.getVariable().toString();
                        break;

                    case 6: // '\006'
                        entry.subunit = reader.getVariable().toString();
                        break;

                    case 4: // '\004'
                        entry.subunit = reader.getVariable().toString();
                        break;

                    default:
                        break;
                }
            }
        }
    }

}
