/*
 * Reads binary data at chosen offsets from resources opened by key through ConversionConfig. open
 * wraps the resource in a DataInputStream and records the object in a static list. seek and
 * readBytes keep a position counter in step with the bytes consumed and reopen the resource to
 * move backwards. closeAll closes everything in the list and starts a new one. A null sourcePath
 * sends seek and readBytes to the RandomAccessFile instead, and I/O failures surface as
 * SeekableDataException.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Vector;

public final class MetricsStream
{
    /**
     * Holds every stream created by open and is shared by all instances until closeAll replaces
     * it.
     */
    private static Vector openStreams = new Vector();
    public String sourceName;
    private RandomAccessFile randomFile;
    private DataInputStream stream;
    private String sourcePath = null;
    private String cacheKey = null;
    /**
     * Byte offset of the next read on the stream path; seek compares against it to decide between
     * reopening and skipping.
     */
    private int position = 0;

    MetricsStream()
    {
    }

    public static MetricsStream open(String key)
    {
        MetricsStream result = null;
        // Returns null when the resource cannot be opened. open sets sourcePath to the key, so the
        // returned object takes the stream branch in seek and readBytes.
        InputStream in = ConversionConfig.openResource(key);
        if(in != null)
        {
            MetricsStream boConverter = new MetricsStream();
            boConverter.sourceName = key;
            boConverter.sourcePath = key;
            boConverter.stream = new DataInputStream(in);
            if(boConverter.stream != null)
            {
                MetricsStream.openStreams.add(boConverter);
                result = boConverter;
            }
        }
        return result;
    }

    public final void seek(int offset)
    {
        try
        {
            if(sourcePath != null)
            {
                // a plain stream cannot go back, so reopen it from the start
                if(offset < position)
                {
                    // Example: at position 100, seek(40) closes the stream, reopens it at 0 and
                    // skips 40 bytes, while seek(150) from 100 only skips 50.
                    stream.close();
                    stream = new DataInputStream(ConversionConfig.openResource(sourcePath));
                    position = 0;
                }
                if(offset > position)
                {
                    stream.skipBytes(offset - position);
                }
            } else
            {
                randomFile.seek(offset);
            }
            position = offset;
        }
        catch(Exception exception)
        {
            // Any failure, including one while reopening, is rewrapped with the original exception
            // as its cause.
            throw new SeekableDataException(exception.toString(), exception);
        }
    }

    public final void readBytes(byte[] buffer, int offset, int length)
    {
        try
        {
            if(sourcePath != null)
            {
                // read may return fewer bytes than asked, so the loop keeps reading until length
                // reaches zero; a result of 0 or -1 aborts.
                while(length > 0)
                {
                    int bytesRead = stream.read(buffer, offset, length);
                    if(bytesRead > 0)
                    {
                        offset += bytesRead;
                        position += bytesRead;
                        length -= bytesRead;
                    } else
                    {
                        throw new SeekableDataException("Can't read all metrics data");
                    }
                }
            } else
            {
                randomFile.readFully(buffer, 0, length);
            }
            // On the stream path length is already 0 here, so this line advances position only on
            // the random-file path.
            position += length;
        }
        catch(Exception exception)
        {
            // This catch also receives the exception thrown inside the loop, so that message gets
            // this prefix and keeps the first exception as its cause.
            throw new SeekableDataException("Cannot process seekable data: " + exception.toString(), exception);
        }
    }

    public static void closeAll()
    {
        // Close errors are ignored so that one failing stream does not stop the rest from closing.
        for(int index = 0; index < openStreams.size(); index++)
        {
            MetricsStream boConverter = (MetricsStream)openStreams.get(index);
            if(boConverter.stream != null)
            {
                try
                {
                    boConverter.stream.close();
                }
                catch(Exception _ex) { }
            }
            if(boConverter.randomFile != null)
            {
                try
                {
                    boConverter.randomFile.close();
                }
                catch(Exception _ex) { }
            }
        }

        // After the list is replaced, the next closeAll sees only streams opened from here on.
        openStreams = new Vector();
    }
}
