/*
 * Streams one preview page's bytes into a file and, once writing is done, returns the Page pointed
 * at that file's URI. The file is opened when the object is built, so an unwritable file makes the
 * constructor throw FileNotFoundException.
 */
package unnamed;

import android.net.Uri;

import com.syveza.printPreview.Page;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class PageWriter
{
	private final Page page;
    private final Uri uri;
    private final OutputStream outputStream;
    
    PageWriter(File file, Page page1)
        throws FileNotFoundException
    {
        uri = Uri.fromFile(file);
        outputStream = new FileOutputStream(file);
        page = page1;
    }

    public final void writeByte(byte byte0)
        throws IOException
    {
        // The mask turns a negative byte into 0 to 255 before OutputStream.write(int).
        outputStream.write(byte0 & 0xff);
    }

    public final void write(byte abyte0[])
    {
        try
        {
            outputStream.write(abyte0);
        }
        catch(Throwable throwable)
        {
            // Any exception, including IOException, passes on unchanged even though this method
            // declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public final void writeBytes(byte abyte0[], int i)
        throws IOException
    {
        outputStream.write(abyte0, 0, i);
    }

    final void close()
    {
        if(outputStream != null)
            try
            {
                outputStream.close();
            }
            catch(IOException ioexception)
            {
                ApplicationLog.logException(ioexception);
            }
    }

    public final Page finishPage() {
		page.setImageSource(uri, MimeUtils.getMimeType(0x1f));
		return page;
	}

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
