/*
 * Callbacks that receive each located printer and a total count found.
 */
package unnamed;

public interface DiscoveryListener {
    void printerLocated(Printer2 printer);    
    void finished(int totalFound);
}
