package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A class that implements an auto-sequencing stream for reading
 * the pieces of a ZipEntry made of multiple ZipEntry objects
 * that match a specific naming convention.
 */
public final class PartInputStream extends InputStream
{
    private PackagePart part;
    private int pieceIndex;
    private int pieceTotal;
    private long position = 0;
    private BufferedInputStream currentStream;

    /**
     * The constructor that allocates a stream reader for a specific part.
     *   @param  part  The ZipEntry to be read.
     */
    public PartInputStream(PackagePart part)
    {
       this.part = part;
       this.pieceIndex = 0;
       this.pieceTotal = this.part.getPieceCount();
       this.currentStream = null;
    }

    /**
     * Returns the number of bytes that can be read from this
     * stream.
     *   @return the number of bytes that can be read from this stream.
     */
    public final int available() {
		// Counts against the whole part size, so for a multi-piece part it covers later pieces
		// too. The int cast truncates sizes beyond Integer.MAX_VALUE.
		return (int)(part.getSize() - position);
	}

    /**
     * Closes this input stream and releasing all associated system resources.
     *   @throws  IOException  if an I/O error occurs.
     */
    public final void close() throws IOException
    { if ( currentStream != null)
      { currentStream.close();
        currentStream = null;
		this.pieceIndex = 0;
      }
    }

    /**
     * Reads up to len bytes of data from this stream into an array of bytes.
     *   @param  b  the buffer into which the data is read
     *   @param  off  the start offset of the data
     *   @param  len  the maximum number of bytes read
     *   @return  the total number of bytes read into the buffer, or -1 if there is no more data because the end of the stream has been reached.
     *   @throws  IOException  If the first byte cannot be read for any reason other than the end of the file, if the input stream has been closed, or if some other I/O error occurs.
     */
    public final int read(byte b[], int off, int len) throws IOException
    {
       int n = -1;

       // Opens the current piece on first use. With no pieces the part entry itself is read. A
       // missing piece leaves the stream null, and this call reads -1.
       if (currentStream == null)
       { // Get entry for current raw piece
          ZipFile zip = part.getPackage();
          ZipEntry entry = part;
          if (pieceTotal > 0)
             entry = zip.getEntry( part.getPieceName(pieceIndex) );

          if (entry != null)
          { // Open current raw piece and wrap with buffered stream
             InputStream stream = zip.getInputStream(entry);
             currentStream = new BufferedInputStream(stream);
          }
          else
             currentStream = null;
       }

       if (currentStream != null)
          n = currentStream.read( b, off, len);

       // Handle end-of-stream
       if (n < 0)
       {
          for (; n < 0 && pieceTotal > 0 && pieceIndex < pieceTotal-1; n = read(b, off, len)) 
          {
             if (currentStream != null)
             {
                 currentStream.close();
                 currentStream = null;
             }
             pieceIndex += 1;
          }
       }
       else
       {   position += n;
       }

       return n;
    }

    /**
     * Reads some number of bytes from the input stream and stores them into the buffer array b. The number of bytes actually read is returned as an integer.
     *   @param  b  the buffer into which the data is read.
     *   @return  the total number of bytes read into the buffer, or -1 is there is no more data because the end of the stream has been reached.
     *   @throws  IOException  If the first byte cannot be read for any reason other than end of file, or if the input stream has been closed, or if some other I/O error occurs.
     */
    public final int read(byte b[]) throws IOException {
		return this.read(b, 0, b.length);
	}

    /**
     * Reads the next byte of data from the input stream. The value byte is returned as an int in the range 0 to 255. If no byte is available because the end of the stream has been reached, the value -1 is returned.
     *   @return  the next byte of data, or -1 if the end of the stream is reached.
     *   @throws  IOException  if an I/O error occurs.
     */
    public final int read() throws IOException
    {   byte[] bytes = new byte[1];
        int n = read(bytes, 0, 1);

        // A read of zero or fewer bytes is treated as end of stream.

        return (n <= 0) ? -1 : (bytes[0] & 0xFF);
    }

    /**
     * Skips over and discards n bytes of data from this input stream.
     *   @param  n  the number of bytes to be skipped.
     *   @return  the actual number of bytes skipped.
     *   @throws  IOException  if an I/O error occurs.
     */
    public final long skip(long n) throws IOException
    {
       long skipped = 0;

       // Reads into a 1 KB scratch buffer and discards the data, so skipping crosses pieces too.
       // It stops early at end of data, and n <= 0 skips nothing.
       byte[] buffer = new byte[1024];
       while ( n > 0)
       { long result = read(buffer, 0, (n > buffer.length) ? buffer.length :(int) n);
         if (result <= 0)
            break;
         else
         { n -= result;
           skipped += result;
         }
       }
       return skipped;
    }
}
