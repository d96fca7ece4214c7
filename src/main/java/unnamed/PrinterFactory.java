/*
 * Static entry points that hand printer and print service creation to other classes.
 */
package unnamed;

public final class PrinterFactory {
    public static final Printer2 createPrinter(String name, String addy, String label) {
    	return PrinterBuilder.create(name, addy, label);
    }
    
    /** A printer that writes its jobs to the file at path. */
    public static final Printer2 createFilePrinter(String name, String path) {
        return new FilePrinter(name, path);
    }

    public static final Printer2 createNetworkPrinter(String address, String modelName) {
    	return NetworkPrinter.create(address, modelName);     
	}
    
    /**
     * Only AbstractPrinter instances can be connected, so any other Printer2, including null,
     * throws UnsupportedOperationException.
     */
    public static final PrintService createDriver(Printer2 pt, String locale) {
    	if (!(pt instanceof AbstractPrinter)) {
    		throw new UnsupportedOperationException();            
        }   
     
        return PrinterConnection.create((AbstractPrinter)pt, locale);                          
    }
}
