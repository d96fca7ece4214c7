/*
 * Port driver for Wi-Fi Direct that gets a session token in flush, then forwards job calls to an
 * inner socket-based driver built from that token. Whether the inner driver exists is the only
 * notion of connection. Without it, job and page methods throw IOException, resource setters are
 * dropped, and queries return fixed fallbacks. reset forwards and then always calls endSession, so
 * flush and reset bracket a token session. writeRows doubles as a connection check that can
 * discard the inner driver.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class WifiPortDriver extends PortDriver {
    /**
     * Identifier passed to TokenManager.requestToken in flush.
     */
    private final String deviceId;
    /**
     * Starts as the constructor value and is overwritten by each flush with the fetched token,
     * which also feeds the MAC lookup in verifyConnection.
     */
    private String sessionToken;
    /**
     * Value the resolved MAC must equal for verifyConnection to report 0.
     */
    protected String expectedKey;
    /**
     * Null until a flush succeeds; writeRows may set it back to null.
     */
    private PortDriver innerDriver;

    public WifiPortDriver(String deviceId, String sessionToken) {
        this.deviceId = deviceId;
        this.sessionToken = sessionToken;
    }

    @Override
    public int writeRows(int sourceStart, int maxRows) {
        int result = 0;
        // With Wi-Fi off, returns 1 without checking or dropping the inner driver.
        if (!PrinterNameResolver.isWifiEnabled()) {
            result = 1;
        } else {
            result = verifyConnection(sourceStart, maxRows);
            // A failed check drops the inner driver and still reports 0
            if (result != 0) {
                result = 0;
                if (isConnected()) {
                    innerDriver = null;
                }
            }
        }
        return result;
    }

    @Override
    public void setOptions(EncryptedValue options) {

    }


    private void createInnerDriver(String token) {
        // The token is stored first, so verifyConnection resolves with the same token the inner
        // driver was built from.
        sessionToken = token;
        innerDriver = new SocketPrinterLookup(token);
    }

    private int verifyConnection(int sourceStart, int maxRows) {
        // Starts at failure, so a missing driver, a null MAC or any exception returns 1; the
        // assignments come only after the calls that can throw.
        int result = 1;

        if (isConnected()) {
            try {
                String macAddress = PrinterNameResolver.getMacAddress();
                if (macAddress != null) {
                    // A nonzero inner result is passed up as is and skips the MAC check.
                    int innerResult = innerDriver.writeRows(sourceStart, maxRows);

                    if (innerResult != 0) {
                        result = innerResult;
                    } else {
                        String resolvedMac = MacAddressCache.resolveViaNbns(sessionToken, macAddress);

                        // Only an exact match with expectedKey counts as verified.
                        if (expectedKey.equals(resolvedMac)) {
                            result = 0;
                        } else {
                            result = 1;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    @Override
    public ByteRange getProgress() {
        // Null while no inner driver exists.
        return isConnected() ? innerDriver.getProgress() : null;
    }

    @Override
    public void setHosts(List hosts) throws UnknownHostException, PrintOutputException {

        if (isConnected()) {
            innerDriver.setHosts(hosts);
        } else {
            // Without a driver, three default entries with codes 19, 18 and 21 and empty strings
            // are appended, so hosts must be mutable.
            hosts.add(new CapabilityEntry(19, ""));
            hosts.add(new CapabilityEntry(18, ""));
            hosts.add(new CapabilityEntry(21, ""));
        }
    }

    @Override
    public void beginDocument(String documentName, String documentType, PrintResource printResource) throws IOException {
        if (isConnected()) {
            innerDriver.beginDocument(documentName, documentType, printResource);
        } else {
            throw new IOException("wifiPortDriver - no underlying port driver");
        }
    }

    @Override
    public void skipRows(int count, int sourceStart) throws IOException {
        if (isConnected()) {
            innerDriver.skipRows(count, sourceStart);
        } else {
            throw new IOException("wifiPortDriver - no underlying port driver");
        }
    }

    @Override
    public void flush() throws IOException {
        // The session opens before the token request; if the token comes back null, the session
        // stays open until reset calls endSession.
        TokenManager.beginSession();
        sessionToken = TokenManager.requestToken(deviceId);
        if (sessionToken == null) {
            // A null token leaves any earlier inner driver in place.
            throw new IOException("wifiPortDriver - unable to connect");
        } else {
            // Each successful flush replaces the inner driver with a new one before flushing it.
            createInnerDriver(sessionToken);
            innerDriver.flush();
        }
    }

    @Override
    public void writeBytes(byte[] data, int startIndex, int length) throws IOException {
        if (isConnected()) {
            innerDriver.writeBytes(data, startIndex, length);
        } else {
            throw new IOException("wifiPortDriver - no underlying port driver");
        }
    }

    @Override
    public void reset() {
        if (isConnected()) {
            innerDriver.reset();
        }
        // Runs even without an inner driver, closing the session that flush opened.
        TokenManager.endSession();
    }

    @Override
    public void finish() throws IOException {
        if (isConnected()) {
            innerDriver.finish();
        } else {
            throw new IOException("wifiPortDriver - no underlying port driver");
        }
    }

    @Override
    public void abortJob() throws IOException {
        if (isConnected()) {
            innerDriver.abortJob();
        } else {
            throw new IOException("wifiPortDriver - no underlying port driver");
        }
    }

    @Override
    public void endJob() throws IOException {
        if (isConnected()) {
            innerDriver.endJob();
        } else {
            throw new IOException("wifiPortDriver - no underlying port driver");
        }
    }

    @Override
    public void startPage() throws IOException {
        if (isConnected()) {
            innerDriver.startPage();
        } else {
            throw new IOException("wifiPortDriver - no underlying port driver");
        }
    }

    @Override
    public void endPage() throws IOException {
        if (isConnected()) {
            innerDriver.endPage();
        } else {
            throw new IOException("wifiPortDriver - no underlying port driver");
        }
    }

    @Override
    public void setResources(List resources) {
        // Lists passed before flush are discarded, not replayed to the driver created later; the
        // other setters behave the same.
        if (isConnected()) {
            innerDriver.setResources(resources);
        }
    }

    @Override
    public void setPatterns(List patterns) {
        if (isConnected()) {
            innerDriver.setPatterns(patterns);
        }
    }

    @Override
    public void setColorSpaces(List colorSpaces) {
        if (isConnected()) {
            innerDriver.setColorSpaces(colorSpaces);
        }
    }

    @Override
    public void setImages(List images) {
        if (isConnected()) {
            innerDriver.setImages(images);
        }
    }

    @Override
    public void setFonts(List fonts) {
        if (isConnected()) {
            innerDriver.setFonts(fonts);
        }
    }

    @Override
    public JobError createSpool() throws IOException, PrintOutputException {
        JobError jobError;
        if (isConnected()) {
            jobError = this.innerDriver.createSpool();
        } else {
            // Offline fallback: status 1, error code 507 and detail 0, returned as a value rather
            // than thrown.
            jobError = new JobError();
            jobError.status = 1;
            jobError.errorCode = 507;
            jobError.detailCode = 0;
        }
        return jobError;
    }

    @Override
    public Collection filter(Collection jobs) {
        if (isConnected()) {
            return innerDriver.filter(jobs);
        } else {
            // Jobs matching the first default capability are moved to the front
            boolean didfilter = false;
            LinkedList filteredList = new LinkedList();
            ArrayList rawCaps = new ArrayList();

            try {
                // Offline, setHosts only appends the three defaults; an exception is logged and
                // leaves the list as it was.
                setHosts(rawCaps);
            } catch (Exception e) {
                ApplicationLog.logException(e);
            }

            CapabilityList caps = new CapabilityList();
            if (rawCaps.size() > 0) {
                // Jobs are matched against the first default only, code 19.
                caps.add((CapabilityEntry) rawCaps.get(0));

                for (Object jobObj : jobs) {
                    // Elements must be AbstractDeviceSetting, or the cast throws
                    // ClassCastException.
                    AbstractDeviceSetting job = (AbstractDeviceSetting) jobObj;
                    if (caps.matches(job.getCode(), job.getIndex(), job.getName())) {
                        // Each match goes to the head, so matches end up in reverse input order:
                        // jobs A, B, C with A and C matching become C, A, B.
                        filteredList.addFirst(job);
                        didfilter = true;
                    } else {
                        filteredList.add(job);
                    }
                }
            }

            // If nothing matched, the caller's own collection comes back unchanged rather than the
            // copy.
            return didfilter ? filteredList : jobs;
        }
    }


    @Override
    public boolean isReady() {
        return isConnected() ? innerDriver.isReady() : false;
    }

    @Override
    public boolean isOnline() {
        // Offline, the driver reports online even though isReady reports false.
        return isConnected() ? innerDriver.isOnline() : true;
    }

    @Override
    public void setOutputTarget(String target, int port, boolean active) {
        // This override declares no checked exception, so the IOException, and any checked one
        // from the inner driver, is rethrown undeclared through sneakyThrow.
        try {
            if (isConnected()) {
                innerDriver.setOutputTarget(target, port, active);
            } else {
                throw new IOException("wifiPortDriver - no underlying port driver");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean isConnected() {
        return innerDriver != null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
