/*
 * Runnable that calls the owner's addPrinterInternal with the stored address and a null protocol
 * and path.
 */
package unnamed;

final class AddPrinterTask implements Runnable {
  final PrinterAdder owner;
  final String address;

  AddPrinterTask(final PrinterAdder owner, final String address) {
    super();
    this.owner= owner;
    this.address= address;
  }

  @Override
  public final void run() {
    owner.addPrinterInternal(address, null, null);
  }
}
