/*
 * Abstract output driver whose subclasses supply every transfer step; the base keeps only an
 * aborted flag, an overridable no-op cancel and a toString. Several steps declare IOException;
 * writeRows, setHosts and createSpool can also throw PrintOutputException, and setHosts
 * UnknownHostException as well.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;

public abstract class PortDriver
{

    /**
     * The base never writes it, so only subclasses raise it; callers read it through isAborted,
     * which subclasses cannot override.
     */
    protected boolean aborted;


    /**
     * Class.toString output, which starts with "class ", followed by the decimal hash code in
     * parentheses.
     */
    @Override
    public String toString()
    {
        return String.format("%s (%d)", getClass().toString(), hashCode());
    }


    public abstract int writeRows(int rasterOffset, int rowOrOffset)
            throws IOException, PrintOutputException;


    public abstract void skipRows(int startRow, int rows)
            throws IOException;


    public abstract void setOptions(EncryptedValue options);


    public abstract void setOutputTarget(String path, int fileType, boolean binary);


    public abstract void beginDocument(String docta, String password, PrintResource listener)
            throws IOException;


    public abstract void abortJob()
            throws IOException;


    /** Stops a transfer in progress at once, from another thread; abortJob follows. */
    public void cancel()
    {
    }


    public abstract Collection filter(Collection held);


    public abstract void writeBytes(byte[] buffer, int read, int offset)
            throws IOException;


    public abstract void endJob()
            throws IOException;


    public abstract void endPage()
            throws IOException;


    public abstract void setFonts(List fonts);


    public abstract void setImages(List images);


    public abstract void setPatterns(List patterns);


    public abstract void setColorSpaces(List colorSpaces);


    public abstract void setResources(List resources);


    public abstract void setHosts(List hosts)
            throws UnknownHostException, PrintOutputException;


    public abstract boolean isOnline();


    public abstract ByteRange getProgress();


    public abstract boolean isReady();


    public abstract void startPage()
            throws IOException;


    public abstract void flush()
            throws IOException;


    public abstract void reset();


    public abstract void finish()
            throws IOException;


    public abstract JobError createSpool()
            throws IOException, PrintOutputException;


    public final boolean isAborted()
    {
        return aborted;
    }


}
