package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A JPEG as PostScript's DCTDecode takes it: the segments before the scan are passed on except
 * the application segments other than JFIF (APP0) and Adobe (APP14) and the comments, so EXIF data
 * and embedded thumbnails (which hold JPEG markers of their own) are dropped. From the start of
 * the scan the data goes through unchanged.
 */
public final class JpegFilterStream extends InputStream {
    private final InputStream in;
    private InputStream header;
    private boolean inScan;

    public JpegFilterStream(InputStream in) {
        this.in = in;
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("JPEG data ends in a header");
        }
        return b;
    }

    /** Reads the segments up to and including the start of scan, keeping the ones DCTDecode needs. */
    private void readHeader() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int first = in.read();
        int second = in.read();
        if (first != 0xFF || second != 0xD8) {
            // Not a JPEG: passed on as it is.
            if (first >= 0) {
                out.write(first);
            }
            if (second >= 0) {
                out.write(second);
            }
            header = new ByteArrayInputStream(out.toByteArray());
            inScan = true;
            return;
        }
        out.write(0xFF);
        out.write(0xD8);
        while (true) {
            int marker = readByte();
            while (marker != 0xFF) {
                marker = readByte();
            }
            do {
                marker = readByte();
            } while (marker == 0xFF);
            if (marker == 0xD9 || (marker >= 0xD0 && marker <= 0xD7) || marker == 0x01) {
                out.write(0xFF);
                out.write(marker);
                if (marker == 0xD9) {
                    break;
                }
                continue;
            }
            int length = (readByte() << 8) | readByte();
            byte[] body = new byte[Math.max(0, length - 2)];
            int done = 0;
            while (done < body.length) {
                int n = in.read(body, done, body.length - done);
                if (n < 0) {
                    throw new IOException("JPEG data ends in a segment");
                }
                done += n;
            }
            boolean dropped = (marker >= 0xE1 && marker <= 0xED) || marker == 0xEF || marker == 0xFE;
            if (!dropped) {
                out.write(0xFF);
                out.write(marker);
                out.write(length >> 8);
                out.write(length & 0xFF);
                out.write(body);
            }
            if (marker == 0xDA) {
                break;
            }
        }
        header = new ByteArrayInputStream(out.toByteArray());
        inScan = true;
    }

    @Override
    public int read() throws IOException {
        if (!inScan) {
            readHeader();
        }
        int b = header.read();
        return b >= 0 ? b : in.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (!inScan) {
            readHeader();
        }
        int n = header.read(buffer, offset, count);
        if (n > 0) {
            return n;
        }
        return in.read(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
