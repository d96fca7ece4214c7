package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The printers one discovery session found, by name; a printer found again replaces the earlier
 * one. The probes read it to report each printer once.
 */
public final class PrinterRegistry {
    private final Map printers = new LinkedHashMap();

    public synchronized void put(String name, Printer2 printer) {
        this.printers.put(name, printer);
    }

    public synchronized Printer2 get(String name) {
        return (Printer2) this.printers.get(name);
    }

    public synchronized boolean contains(String name) {
        return this.printers.containsKey(name);
    }

    public synchronized List getPrinters() {
        return new ArrayList(this.printers.values());
    }

    public synchronized int size() {
        return this.printers.size();
    }
}
