package unnamed;

/**
 * One row of column values. Each holder is created against the owning handler and starts from its
 * own class default.
 */
final class PrinterStatusRow
{
  final PrtStatusHandler owner;
  public final TwoDefaultValue code;
  public ZeroDefaultValue units;
  public final NumericValue maxCapacity;
  public final ThreeDefaultSlot timestamp;
  public final NumericValue minLevel;
  public final NumericValue currentLevel;
  public final NumericValue status;
  public final NumericValue errorState;

  private PrinterStatusRow( PrtStatusHandler handler )
  {
    this.owner = handler;
    this.code = new TwoDefaultValue( this.owner );
    this.units = new ZeroDefaultValue( this.owner );
    this.maxCapacity = new NumericValue( this.owner );
    this.timestamp = new ThreeDefaultSlot( this.owner );
    this.minLevel = new NumericValue( this.owner );
    this.currentLevel = new NumericValue( this.owner );
    this.status = new NumericValue( this.owner );
    this.errorState = new NumericValue( this.owner );
  }

  /**
   * The byte argument is unused. It only gives the package a constructor distinct from the private
   * one.
   */
  PrinterStatusRow( PrtStatusHandler handler, byte ignored )
  {
    this( handler );
  }
}
