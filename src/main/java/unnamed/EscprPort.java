/*
 * Drives one print job over a Windows RPC printer session. A constructor picks a resolver that
 * fills resolvedAddress, and openSession builds a WinRpcPrinter for that address and queue.
 * beginDocument, startPage, writeBytes, endPage and endJob each need that session to be open.
 * flush opens the session for a job, while ensureAttributes, probeStatus and createSpool open one
 * only for their own read and close it again. The failed flag is shared with the caller: an
 * ErrorCodeException while opening sets it, and a successful open clears it.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.SneakyThrows;

public final class EscprPort extends PortDriver
{
    /**
     * Set by the resolver during openSession, which is why it is package-visible. closeSession
     * does not clear it, so a later resolve keeps it unless the resolver's preferred-name check
     * replaces it.
     */
    String resolvedAddress;

    /**
     * The open RPC session, or null. Null makes the next openSession resolve the address and build
     * a new WinRpcPrinter.
     */
    private WinRpcPrinter session;
    /**
     * Filled at most once by ensureAttributes and never cleared, so later option queries reuse it
     * without a session.
     */
    private PrinterAttributes printerAttributes;
    /**
     * Passed to each new WinRpcPrinter, and read only when one is built.
     */
    private EncryptedValue listener;
    private final AddressResolver addressResolver;
    private final String queueName;
    /**
     * SharedPort hands the same flag to every port it creates, so a state set here is seen by the
     * next port too.
     */
    private final AtomicBoolean failed;

    /**
     * Sends a NetBIOS lookup to address for the target's name type, with a limit of 2000. It is
     * true when an entry equal to target comes back; null input or no answer gives false.
     */
    final static boolean containsAddress(String address, NetbiosName target)
    {
        if (address != null && target != null)
        {
            NetbiosName[] entries = NetBiosLookup.lookup(address, target.getType(), 2000L);
            if (entries != null)
            {
                for (NetbiosName other : entries)
                {
                    if (other.equals(target))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * True when one of the names DNS reports for address equals target, ignoring case. Null input
     * or no names gives false.
     */
    final static boolean hostListContains(String address, String target)
    {
        if (address != null && target != null)
        {
            String[] names = DnsServiceLookup.resolveNames(address);
            if (names != null)
            {
                for (String name : names)
                {
                    if (target.equalsIgnoreCase(name))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the address of the first host the NetBIOS search finds for a copy of name, or null
     * when none is found.
     */
    final static String lookupAddress(NetbiosName name)
    {
        Collection result = NetBiosUtil.findHosts(new NetbiosName(name));

        if (result != null && result.size() > 0)
        {
            Iterator value = result.iterator();
            if (value.hasNext())
                return ((NetBiosHost) value.next()).getAddress();
        }

        return null;
    }

    /**
     * Appends each search domain to the NetBIOS name and returns the first DNS hit. For example,
     * PRN1 with domains a.lan and b.lan tries PRN1.a.lan and then PRN1.b.lan. The result is null
     * when no domain resolves or none are set.
     */
    static String resolveWithDomains(NetbiosName name)
    {
        String address = null;
        String[] alternateServers = PrinterNameResolver.getSearchDomains();

        if (alternateServers != null && alternateServers.length > 0)
        {
            for (String domain : alternateServers)
            {
                address = resolveFirstHost(name.getName() + "." + domain);
                if (address != null)
                    return address;
            }
        }
        return address;
    }

    /**
     * The name must contain a dot: only the part before the first dot is looked up, as a NetBIOS
     * name of type 0. For example, srv1.office.lan looks up srv1.
     */
    final static String lookupByHostname(String name)
    {
        String trimmed = name.substring(0, name.indexOf("."));
        return lookupAddress(new NetbiosName(trimmed, 0));
    }

    /**
     * Returns the first address DNS gives for name, or null when there is none.
     */
    final static String resolveFirstHost(String name)
    {
        String[] targets = DnsServiceLookup.resolveAddresses(name);
        return targets != null && targets.length > 0 ? targets[0] : null;

    }

    /**
     * A target with a dot is treated as a host name and resolved by DNS first; any other target is
     * treated as a NetBIOS name. shareName becomes the resolver's preferred address.
     */
    EscprPort(EncryptedValue listener, String target, String queueName, String shareName, AtomicBoolean failed)
    {
        this.listener = listener;
        if (target.contains("."))
            this.addressResolver = new HostnameResolver(this, target, shareName);
        else
            this.addressResolver = new TargetResolver(this, new NetbiosName(target), shareName);
        this.queueName = queueName;
        this.failed = failed;
    }

    EscprPort(EncryptedValue listener, NetbiosName target, String queueName, String shareName, AtomicBoolean failed)
    {
        this.listener = listener;
        this.addressResolver = new TargetResolver(this, target, shareName);
        this.queueName = queueName;
        this.failed = failed;
    }

    @Override
    public final void setOptions(EncryptedValue listener)
    {
        this.listener = listener;
        // Closing here makes the next open build a session with the new listener, since the
        // listener is only read when a session is created.
        closeSession();
    }

    @Override
    public final void endPage() throws IOException
    {
        if (session == null)
            throw new IOException();
        session.endPagePrinter();
    }

    @Override
    public final void startPage() throws IOException
    {
        if (session == null)
            throw new IOException();
        session.startPagePrinter();
    }

    @Override
    public final void endJob() throws IOException
    {
        if (session == null)
            throw new IOException();
        session.endDocPrinter();
    }

    @Override
    public final void abortJob() throws UnknownHostException, SmbException, AuthException, NtStatusException,
            ErrorCodeException
    {
        if (session != null)
        {
            // endDocPrinter follows the abort in the same session. Without a session nothing is
            // sent and no error is raised.
            session.abortPrinter();
            session.endDocPrinter();
        }
    }

    @Override
    public final void beginDocument(String documentName, String format, PrintResource resource) throws IOException
    {
        if (session == null)
            throw new IOException();
        // Paired with endPrinting in reset, and reached only once a session exists.
        PrinterNameResolver.beginPrinting();
        // A null format is sent as the RAW data type.
        session.startDocPrinter(documentName, format == null ? "RAW" : format);
    }

    @Override
    public final void reset()
    {
        // Works with or without a session, and always calls endPrinting after closing.
        closeSession();
        PrinterNameResolver.endPrinting();
    }

    @Override
    public final void writeBytes(byte[] buffer, int offset, int length) throws IOException
    {
        if (session == null)
        {
            ApplicationLog.logError("Cannot write to closed port");
            throw new IOException();
        }

        // A partial write counts as a failure. If the session reports 60 of 100 bytes written, the
        // call logs and throws without retrying the rest.
        if (session.writePrinter(buffer, offset, length) != length)
        {
            ApplicationLog.logError("Did not write all data");
            throw new IOException();
        }
    }

    private synchronized void openSession() throws IOException
    {
        // Resolution and session creation happen only when no session exists; an existing session
        // is just reopened. session is assigned before openPrinter, so a failed open can leave it
        // set.
        if (session == null)
        {
            addressResolver.resolve();
            session = new WinRpcPrinter(this.resolvedAddress, queueName, listener);
        }

        session.openPrinter();
        // Every successful open clears the shared flag, including opens made only for a probe or
        // an attribute read.
        failed.set(false);
    }

    @Override
    @SneakyThrows
    public final void flush()
    {
        try
        {
            // Unlike ensureAttributes and probeStatus, this opens the session regardless of the
            // failed flag.
            openSession();
        }
        catch (ErrorCodeException e)
        {
            // The flag is set before rethrowing, so later probes report 6. SneakyThrows lets the
            // IOException leave a method that declares none.
            failed.set(true);
            IOException wrapper = new IOException();
            wrapper.initCause(e);
            throw wrapper;
        }
    }

    /**
     * Reads the attributes at most once. If no session exists, one is opened only for the read and
     * closed afterwards. With the failed flag set nothing is read, and an ErrorCodeException while
     * opening sets the flag; other I/O errors propagate. Synchronized with probeStatus and
     * createSpool, which close a session they opened, since a caps update and a status check of
     * the printer run at once on the session pool.
     */
    private final synchronized void ensureAttributes() throws IOException
    {
        if (!failed.get() && printerAttributes == null)
        {
            boolean temporarySession = false;

            if (session == null)
            {
                try
                {
                    openSession();
                    temporarySession = true;
                }
                catch (ErrorCodeException e)
                {
                    failed.set(true);
                    // Drops a session that openSession built but could not open. session is then
                    // null, so the read below is skipped.
                    closeSession();
                }
            }

            try
            {
                if (session != null)
                    printerAttributes = new PrinterAttributes(session);
            }
            finally
            {
                if (temporarySession)
                    closeSession();
            }
        }
    }

    /**
     * Tries to open the port. Returns 0 on success, 1 or 2 on errors and 6 when the port is unavailable.
     */
    private synchronized int probeStatus()
    {
        int status;
        if (!failed.get())
        {
            // Only a session opened by this probe is closed afterwards; a session already in use
            // for a job stays open.
            boolean reconnect = session == null;

            // An incomplete listener gives 6 without any network call.
            if (listener != null && !listener.isComplete())
                status = 6;
            else
            {
                status = 6;
                try
                {
                    openSession();
                    status = 0;
                }
                catch (ErrorCodeException busy)
                {
                    // the port stays unavailable
                }
                catch (NtStatusException a)
                {
                    ApplicationLog.logException(a);
                    status = 1;
                }
                catch (IOException io)
                {
                    ApplicationLog.logException(io);
                    status = 2;
                    // After an I/O error the session is dropped, even one that existed before the
                    // probe.
                    closeSession();
                }

                if (reconnect)
                    closeSession();
            }
            // Statuses 0, 1 and 2 clear the flag. Only 6 sets it and so blocks later probes and
            // attribute reads.
            failed.set(status == 6);
        }
        else
            status = 6;
        return status;
    }

    @Override
    public final int writeRows(int count, int timeout)
    {
        // The arguments are ignored and the probe status is returned.
        return probeStatus();
    }

    @Override
    @SneakyThrows
    public final void setFonts(List output)
    {
        // Each option query reads the attributes first. When they can't be read, the list is left
        // unchanged.
        ensureAttributes();
        if (printerAttributes != null)
            printerAttributes.addCollateOptions(output);
    }

    @Override
    public final void setImages(List output)
    {
        // Added without contacting the printer.
        output.add(new BoolOption(true));
    }

    @Override
    @SneakyThrows
    public final void setColorSpaces(List output)
    {
        ensureAttributes();
        if (printerAttributes != null)
            printerAttributes.addDuplexOptions(output);
    }

    @Override
    @SneakyThrows
    public final void setResources(List resources)
    {
        ensureAttributes();
        if (printerAttributes != null)
            printerAttributes.addPaperSizes(resources);
    }

    @Override
    @SneakyThrows
    public final void setHosts(List output)
    {
        ensureAttributes();
        if (printerAttributes != null)
            printerAttributes.addAttributes(output);
    }

    @Override
    public final void skipRows(int count, int timeout)
    {
    }

    @Override
    public final void finish()
    {
    }

    @Override
    public final synchronized JobError createSpool() throws UnknownHostException, SmbException, AuthException, NtStatusException,
            ErrorCodeException
    {
        JobError max = null;

        // When no session exists, flush opens one and the finally block closes it, even if the
        // status read throws.
        boolean reconnect = session == null;
        try
        {
            if (reconnect)
                flush();
            if (session != null)
            {
                // The status from the level 6 info is decoded into errors and the most severe one
                // is kept. Ties keep the first, so severities 2, 5, 5 return the first 5. The
                // result is null when there is no session, no info or no error.
                StatusEntry result = (StatusEntry) session.getPrinterInfo(6);
                if (result != null)
                {
                    for (JobError error : (Iterable<JobError>) StatusMapper.decodeStatus(result.getStatus()))
                    {
                        if (max == null || error.severity > max.severity)
                            max = error;
                    }
                }
            }
        }
        finally
        {
            if (reconnect)
                closeSession();
        }

        return max;
    }

    @Override
    public final ByteRange getProgress()
    {
        return null;
    }

    @Override
    public final boolean isOnline()
    {
        return AppEnvironment.isOnline();
    }

    @Override
    public final Collection filter(Collection options)
    {
        // Holds only the last setting with code 32 seen in the loop.
        AbstractDeviceSetting emfSetting = null;
        boolean discardAll = true;
        LinkedList<Object> filtered = new LinkedList<Object>();

        try
        {
            // A read failure is logged, and the options are then returned as given.
            ensureAttributes();
        }
        catch (IOException io)
        {
            ApplicationLog.logException(io);
        }

        if (printerAttributes != null)
        {
            PrinterIdentity identity = printerAttributes.getDriver();

            if (identity != null && identity.hasEntryList())
            {
                List entries = identity.getEntryList();
                CapabilityList caps = new CapabilityList();

                if (entries != null && entries.size() > 0)
                {
                    // Only the first entry of the driver's list is used for matching.
                    caps.addEntry((CapabilityEntry) entries.get(0));
                    discardAll = true;

                    for (AbstractDeviceSetting setting : (Collection<AbstractDeviceSetting>) options)
                    {
                        // settings with code 32 are put first only when another setting matched
                        switch (setting.getCode())
                        {
                            case 32:
                                emfSetting = setting;
                                break;
                            default:
                                // Matching settings go to the front, so they end up in reverse
                                // order. Matches A then B give B, A, followed by the other
                                // settings in their original order.
                                if (caps.matches(setting.getCode(), setting.getIndex(), setting.getName()))
                                {
                                    filtered.addFirst(setting);
                                    discardAll = false;
                                }
                                else
                                    filtered.add(setting);
                                break;
                        }
                    }

                    if (discardAll == false && emfSetting != null)
                        filtered.addFirst(emfSetting);
                }
            }
        }

        // Without any match, the caller's own collection is returned rather than the new list.
        return discardAll == false ? filtered : options;
    }

    @Override
    @SneakyThrows
    public final void setPatterns(List configEntries)
    {
        ensureAttributes();

        if (printerAttributes != null)
        {
			PrinterIdentity identity = printerAttributes.getDriver();
			// The driver's default mode is added as one config entry.
			configEntries.add(new ConfigEntry(identity.getDefaultMode()));
		}
    }

    @Override
    public final boolean isReady()
    {
		return false;
	}

    @Override
    public final void setOutputTarget(String path, int deviceKey, boolean immediate)
    {
	}

    private void closeSession()
    {
        if (session != null)
        {
            session.close();
            session = null;
        }
    }
}
