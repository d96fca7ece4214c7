/*
 * Holds the column values for one row of the table that PrtStatusHandler builds from SNMP
 * responses. Each column is a value holder bound to the owning handler and created in the
 * constructor. parseBinding later writes their value fields as bindings arrive.
 */
package unnamed;

final class PrinterStatusRow
{
  final PrtStatusHandler owner;
  public final TwoDefaultValue code;
  public ZeroDefaultValue units;
  public final OneDefaultValue maxCapacity;
  public final ThreeDefaultSlot timestamp;
  public final OneDefaultValue minLevel;
  public final OneDefaultValue currentLevel;
  public final OneDefaultValue status;
  public final OneDefaultValue errorState;

  private PrinterStatusRow( PrtStatusHandler handler )
  {
    this.owner = handler;
    this.code = new TwoDefaultValue( this.owner );
    this.units = new ZeroDefaultValue( this.owner );
    this.maxCapacity = new OneDefaultValue( this.owner );
    this.timestamp = new ThreeDefaultSlot( this.owner );
    this.minLevel = new OneDefaultValue( this.owner );
    this.currentLevel = new OneDefaultValue( this.owner );
    this.status = new OneDefaultValue( this.owner );
    this.errorState = new OneDefaultValue( this.owner );
  }

  /**
   * Package-visible constructor used by PrtStatusHandler. It delegates to the private one.
   */
  PrinterStatusRow( PrtStatusHandler handler, byte ignored )
  {
    this( handler );
  }
}
