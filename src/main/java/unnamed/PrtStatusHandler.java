/*
 * Collects SNMP values under the OID prefix given to the base class into a two-level table and
 * reports alerts from it. parseBinding is called once per binding with the OID bytes. It files the
 * value into a PrinterStatusRow located by two index bytes of the OID, creating the table and the
 * row when needed. getStatusEntries then walks every row and turns status values 3 and 4 into
 * AlertEntry objects.
 */
package unnamed;

import org.snmp4j.smi.VariableBinding;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public final class PrtStatusHandler extends PrtMibHandler
{
  /**
   * Maps the first index byte to a Hashtable of rows keyed by the second index byte. Both keys are
   * Integer.
   */
  private final Hashtable markerTable = new Hashtable();

  public PrtStatusHandler( String host, String community )
  {
    super( host, community, "1.3.6.1.2.1.43.9" );
  }

  public final List getStatusEntries()
  {
    final ArrayList list = new ArrayList();
    final Enumeration elements = markerTable.elements();
    while ( elements.hasMoreElements() )
    {
      final Hashtable markerStatusTable = (Hashtable)elements.nextElement();

      Enumeration markerStatusTableKeys = markerStatusTable.keys();
      while ( markerStatusTableKeys.hasMoreElements() )
      {
        final Integer statusIndex = (Integer)markerStatusTableKeys
            .nextElement();

        final PrinterStatusRow statusRow = (PrinterStatusRow)markerStatusTable
            .get( statusIndex );
        // Status 3 yields an AlertEntry with true, and 4 one with false. Any other status adds
        // nothing, and the output order follows Hashtable enumeration.
        switch ( statusRow.status.value )
        {
          case 3:
            list.add( new AlertEntry( statusIndex.intValue(), true ) );
            break;

          case 4:
            list.add( new AlertEntry( statusIndex.intValue(), false ) );
            break;
        }
      }
    }
    return list;
  }

  // Expects an OID tail of the form 2.1.<column>.<table>.<row> after the tag byte 9.
  @Override
  final protected void parseBinding( byte[] data, int len, VariableBinding reader )
  {
    // len is the position of the 9 tag, and the following bytes are read relative to it. For
    // example, with bytes 9, 2, 1, 23, 1, 4 from len, the value goes to the status field of row 4
    // in table 1.
    int tag = len + 1;
    if ( data[len] != 9 ) return;
    int tagOid1 = tag + 2;
    int tagSubtree1 = tag + 3;
    int tagSubtree2 = tag + 4;

    // The bounds check covers the furthest byte read, so shorter OIDs or other subtrees return
    // before any table or row is created.
    if ( tagSubtree2 >= data.length || data[tag] != 2 || data[tag + 1] != 1 ) return;
    final Integer value = (int)data[tagSubtree1];
    Hashtable markerValues;
    if ( markerTable.containsKey( value ) )
    {
      markerValues = (Hashtable)markerTable.get( value );
    }
    else
    {
      markerValues = new Hashtable();
      markerTable.put( value, markerValues );
    }
    final Integer subTree = (int)data[tagSubtree2];

    PrinterStatusRow statusRow;
    if ( markerValues.containsKey( subTree ) )
    {
      statusRow = (PrinterStatusRow)markerValues.get( subTree );
    }
    else
    {
      // Tables and rows are created on first sight, so every column of the same index pair lands
      // in one row object, whatever order the bindings arrive in.
      statusRow = new PrinterStatusRow( this, (byte)0 );
      markerValues.put( subTree, statusRow );
    }
    // The column byte selects the field to set. Columns not listed are ignored.
    switch ( data[tagOid1] )
    {
      case 2:
        reader.getVariable().toInt();
        break;

      case 6:
        statusRow.units.value = reader.getVariable().toInt();
        break;

      case 14:
        statusRow.timestamp.value = reader.getVariable().toInt();
        break;

      case 24:
        statusRow.errorState.value = reader.getVariable().toInt();
        break;

      case 21:
        statusRow.minLevel.value = reader.getVariable().toInt();
        break;

      case 22:
        statusRow.currentLevel.value = reader.getVariable().toInt();
        break;

      case 23:
        statusRow.status.value = reader.getVariable().toInt();
        break;

      case 3:
        statusRow.code.value = reader.getVariable().toInt();
        break;

      case 4:
        reader.getVariable().toInt();
        break;

      case 5:
        reader.getVariable().toInt();
        break;

      case 13:
        statusRow.maxCapacity.value = reader.getVariable().toInt();
        break;
    }
  }
}
