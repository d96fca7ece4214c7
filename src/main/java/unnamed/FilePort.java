package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.List;

/**
 * The output of a FilePrinter: each job is spooled page by page and written to the file, which it
 * replaces. The file can be written when its folder exists.
 */
final class FilePort extends PageSpooler {
    private final String path;

    FilePort(String path) {
        this.path = path;
    }

    @Override
    public int checkReachable(int timeout, int attempts) {
        File parent = new File(this.path).getAbsoluteFile().getParentFile();
        return parent != null && parent.isDirectory() && parent.canWrite() ? 0 : 1;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return new FileOutputStream(this.path);
    }

    @Override
    public void setOptions(EncryptedValue options) {
    }

    @Override
    public void setOutputTarget(String path, int fileType, boolean binary) {
    }

    @Override
    public Collection filter(Collection held) {
        return held;
    }

    @Override
    public void setFonts(List fonts) {
    }

    @Override
    public void setImages(List images) {
    }

    @Override
    public void setPatterns(List patterns) {
    }

    @Override
    public void setColorSpaces(List colorSpaces) {
    }

    @Override
    public void setResources(List resources) {
    }

    /** A file takes every language of the build, so the first driver (DriverCatalog order) writes it. */
    @Override
    public void setHosts(List hosts) {
        for (Object driver : DriverCatalog.drivers) {
            hosts.add(new CapabilityEntry(((AbstractDeviceSetting) driver).getCode(), null));
        }
    }

    @Override
    public boolean isOnline() {
        return checkReachable(0, 1) == 0;
    }

    @Override
    public ByteRange getProgress() {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public JobError createSpool() {
        return null;
    }
}
