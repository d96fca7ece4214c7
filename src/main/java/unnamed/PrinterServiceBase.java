package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Common support for printer services.
 *
 */
public abstract class PrinterServiceBase
        extends PageSpooler {

    protected String name;
    protected PortSelector sink;
    protected static final NetworkPrinterInfo nullState = NetworkPrinterInfo.forName(null);
    protected NetworkPrinterInfo state;

    public PrinterServiceBase(final String name) {
        this.name = name;
    }

    @Override
    public final void setOutputTarget(final String host, final int port, final boolean useTSL) {
    }

    @Override
    public final void setFonts(final List sink) {
        final NetworkPrinterInfo state = getActiveState();

        // Get current list of listings
        final PrinterIdentity idec = state.getIdentity();

        // Use this for a source of formats
        final List formats = getValidIdentityList(idec);
        // With database formats, the sink gets an entry only when the model has colour. Otherwise
        // the state's own list is used.
        if (formats != null) {
            if (idec.hasColor() == true) {
                sink.add(new AlertEntry(1, true));
            }
        }
        else {
            // Just get the local list
            state.setFonts(sink);
        }
    }

    @Override
    public final void setPatterns(final List sink) {
        final NetworkPrinterInfo state = getActiveState();

        // Get current list of listings
        final PrinterIdentity idec = state.getIdentity();

        // Use this for a source of formats
        final List formats = getValidIdentityList(idec);
        if (formats != null) {
            final ConfigEntry ce = new ConfigEntry(idec.getDefaultMode());
            sink.add(ce);
        }
        else {
            // Just get the local list
            state.setPatterns(sink);
        }
    }

    @Override
    public final void setImages(final List sink) {

        final NetworkPrinterInfo state = getActiveState();

        // Get current list of listings
        final PrinterIdentity idec = state.getIdentity();

        // Use this for a source of formats
        final List formats = getValidIdentityList(idec);
        // False only when the identity reports monochrome; without database formats the value is
        // always true.
        if (formats != null) {
            if (idec.hasMonochrome() == true) {
                sink.add(new BoolOption(false));
            }
            else {
                sink.add(new BoolOption(true));
            }
        }
        else {
            sink.add(new BoolOption(true));
        }
    }

    @Override
    public final void setColorSpaces(final List sink) {
        final NetworkPrinterInfo state = getActiveState();
        state.setColorSpaces(sink);
    }

    /**
     * Null unless the entry has non-empty page sizes and a non-empty format list. Callers treat
     * null as using the state's local data.
     */
    private final static List getValidIdentityList(final PrinterIdentity idec) {
        // Do we have an entry list to anchor internal data against?
        if (idec.hasEntryList() == true) {
            final List formats = idec.getSupportedFormats();
            if (formats != null) {
                if (formats.isEmpty() == false) {
                    return formats;
                }
            }
        }
        return null;
    }

    @Override
    public final void setResources(final List sink) {
        final NetworkPrinterInfo state = getActiveState();

        // Get the cached printer data
        final PrinterIdentity idec = state.getIdentity();

        // Get current list of listings
        List formats = getValidIdentityList(idec);
        if (formats == null) {
            formats = new ArrayList();
        }

        // Do we need to get locally cached values
        if (formats.isEmpty()) {
            // Reached only when the database gave nothing, since a returned list is never empty.
            state.setResources(formats);
        }

        // Use this as a staring point for our details
        for (Iterator it = formats.iterator(); it.hasNext();) {
            // Each element is cast to PaperSize, so any other element type throws
            // ClassCastException.
            sink.add((PaperSize) it.next());
        }
    }

    @Override
    public final void setOptions(final EncryptedValue value) {
    }

    @Override
    public final void setHosts(final List sink) {
        final NetworkPrinterInfo state = getActiveState();

        // Get any capability details registered with this printer
        state.setHosts(sink);

        // Now add optional 1284 details
        final PrinterIdentity idec = state.getIdentity();
        // Must follow the state: appendCapabilities may clear the sink, keep only some languages
        // of what the state added, then add database and CMD entries.
        idec.appendCapabilities(sink);
    }

    @Override
    public final JobError createSpool() {
        final NetworkPrinterInfo state = getActiveState();
        return state.getJobError();
    }

    @Override
    public final ByteRange getProgress() {
        return null;
    }

    @Override
    public final boolean isOnline() {
        final NetworkPrinterInfo state = getActiveState();
        return state.isOnline();
    }

    /**
     * Reply with a filtered list.
     *
     * @param from The list of available options
     * @return Either the input list of a filtered version
     */
    @Override
    public final Collection filter(final Collection from) {

        // If required we will build a new list out of the given
        final LinkedList next = new LinkedList();

        // Flag used to detect changes
        boolean sameAsFrom = true;

        // Check if this printer is contactible first
        final NetworkPrinterInfo state = getActiveState();
        // The given collection itself is returned when offline, when there is no entry list, or
        // when nothing matches.
        if (state.isOnline() == true) {

            // Get the cached printer data
            final PrinterIdentity idec = state.getIdentity();

            // Get a formats list that wraps all of the settings
            final List formats = idec.getEntryList();
            final CapabilityList fl = new CapabilityList();
            if ((formats != null) && (formats.size() > 0)) {
                // Only the first entry of the entry list is matched against.
                fl.add((CapabilityEntry) formats.get(0));

                AbstractDeviceSetting ads;
                for (final Iterator it = from.iterator(); it.hasNext();) {
                    ads = (AbstractDeviceSetting) it.next();
                    if (fl.matches(ads.getCode(), ads.getIndex(), ads.getName()) == true) {
                        // Matches go to the front in reverse order: [a, b, c] with a and c
                        // matching gives [c, a, b].
                        next.addFirst(ads);
                        sameAsFrom = false;
                    }
                    else {
                        next.add(ads);
                    }
                }
            }
        }

        // Reply with new list?
        if (sameAsFrom == true) {
            return from;
        }
        else {
            return next;
        }
    }

    @Override
    public final OutputStream getOutputStream()
            throws IOException {
        // Null when no sink is active.
        final PortSelector target = getActiveSink();
        if (target != null) {
            return target.getOutputStream();
        }
        else {
            return null;
        }
    }

    @Override
    public final void beginDocument(final String format, final String title, final PrintResource resource) {
        // Entered before the spooler begins the document.
        PrinterNameResolver.enterJob();
        super.beginDocument(format, title, resource);
    }

    @Override
    public final void reset() {
        super.reset();
        // Left only after the spooler has reset, pairing with enterJob in beginDocument.
        PrinterNameResolver.exitJob();
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    protected abstract NetworkPrinterInfo getActiveState();

    protected abstract PortSelector getActiveSink();
}
