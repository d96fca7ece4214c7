/*
 * Writes one page of raster rows as an uncompressed BMP file named page plus the owner's
 * pageNumber in BaseRasterPrinter.outputDirectory, replacing any older file. The constructor
 * writes the header, sized from the owner's current print height, and adds a grey palette when
 * pixels take 8 bits or fewer. Each band then goes through beginBand, which either writes blank
 * rows or enables writeRows. writeRows turns 32-bit int pixels into 3-byte pixels, carrying the
 * column across calls and padding each finished row. If the folder or file cannot be created, the
 * stream stays null and every write is skipped without error.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class BmpWriter
{

    BmpWriter(BaseRasterPrinter _owner, int width, int colorMode, int bitsPerPixel) throws IOException
    {
        owner = _owner;
        File folder = new File(BaseRasterPrinter.outputDirectory);
        if(!folder.exists())
            folder.mkdirs();
        if(folder.exists())
        {
            File file = new File(BaseRasterPrinter.outputDirectory + "/page" + _owner.pageNumber + ".bmp");
            if(file.exists())
                file.delete();
            if(file.createNewFile())
                outputStream = new FileOutputStream(file);
        }
        this.colorMode = colorMode;
        this.width = width;
        int height = _owner.currentPage.getPrintHeight();
        this.bitsPerPixel = bitsPerPixel;
        srcBitsPerPixel = bitsPerPixel;
        // Color mode 0 stores three bytes per pixel taken from four-byte source ints; with depth 8
        // this gives 24 destination bits and 32 source bits.
        if(colorMode == 0)
        {
            this.bitsPerPixel *= 3;
            srcBitsPerPixel *= 4;
        }
        // Row stride rounded up to a multiple of four bytes: width 10 at 24 bits gives (240 + 31)
        // / 8 = 33, masked to 32, which is 30 pixel bytes plus 2 of padding.
        rowWritten32 = ((this.bitsPerPixel * this.width + 31) / 8) & -4;
        column = 0;
        int imageSizeBytes = rowWritten32 * height;
        // 54 bytes are the 14-byte file header plus the 40-byte info header.
        int fileSizeBytes = imageSizeBytes + 54;
        int colorCount = 0;
        int headerSizeBytes = 54;
        if(this.bitsPerPixel <= 8)
        {
            // The assignment to headerSizeBytes is overwritten on the next line. colorCount is 2
            // to the power of the bit depth, so 8 bits gives 256 entries and a header of 54 + 1024
            // = 1078 bytes.
            colorCount = (headerSizeBytes = 1) << this.bitsPerPixel;
            headerSizeBytes = 54 + colorCount * 4;
            fileSizeBytes = imageSizeBytes + headerSizeBytes;
        }
        // The ASCII letters BM that open every BMP file.
        byte signature[] = {
                66, 77
        };
        if(outputStream != null)
            outputStream.write(signature);

        // File size, two reserved shorts and the offset of the pixel data, all little-endian like
        // every header field.
        writeInt(fileSizeBytes);
        writeShort(0);
        writeShort(0);
        writeInt(headerSizeBytes);
        writeInt(40);
        writeInt(this.width);

        // a negative height stores the rows top-down
        writeInt(-height);

        // One plane, the bit depth, compression 0 meaning none, the pixel data size, the two
        // resolution fields, and zero for both palette counts.
        writeShort(1);
        writeShort(this.bitsPerPixel);
        writeInt(0);
        writeInt(imageSizeBytes);
        writeInt(23622);
        writeInt(23622);
        writeInt(0);
        writeInt(0);
        for(int i = 0; i < colorCount; i++)
        {
            // Grey ramp from 0 to 255 repeated in all four bytes of each entry; with 256 entries
            // the shade equals i.
            int shade = (i * 255) / (colorCount - 1);
            int color = shade | shade << 8 | shade << 16 | shade << 24;
            writeInt(color);
        }

    }

    @Override
    protected final void finalize() throws Throwable
    {
        try
        {
            close();
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * A band that is not rendered still needs its rows in the file, so it is filled with
     * size.height rows of 0xFF bytes. A rendered band instead lets writeRows write.
     */
    final void beginBand(IntDimension size, boolean renderBand) throws IOException
    {
        rendering = renderBand;
        if(!rendering && outputStream != null)
        {
            byte row[] = new byte[rowWritten32];
            for(int i = 0; i < row.length; i++)
                row[i] = -1;

            for(int y = 0; y < size.height; y++)
                outputStream.write(row);

        }
    }

    /**
     * maxLength32 counts source bytes, and each pass writes up to the end of the current row. With
     * width 100, column 90 and 200 bytes of 32-bit pixels, the first pass writes 10 pixels and
     * ends the row, and the next pass takes min(100, 160 / 4) = 40.
     */
    final void writeRows(int pixel32[], int offset32, int maxLength32) throws IOException
    {
        if(rendering && outputStream != null)
        {
            int consumed32 = 0;
            int bppSrc = srcBitsPerPixel / 8;
            int bppDst = bitsPerPixel / 8;
            for(int rlength32 = maxLength32; rlength32 > 0;)
            {
                int available = width - column;
                available = Math.min(available, rlength32 / bppSrc);
                // Fewer bytes are left than one source pixel needs, such as 3 bytes with 4-byte
                // pixels.
                if(available == 0)
                    throw new IllegalArgumentException("Incomplete pixel");
                int offset24 = 0;
                switch(colorMode)
                {
                    case 1: // '\001'
                        throw new UnsupportedOperationException();

                    case 0: // '\0'
                        byte buffer24bit[] = new byte[available * bppDst];
                        // offset32 and consumed32 are byte counts, so dividing by the source pixel
                        // size gives the int index.
                        int srcIndex = (offset32 + consumed32) / bppSrc;
                        for(int x = 0; x < available; x++)
                        {
                            // The low three bytes of each int are written lowest first, and bits
                            // 24 to 31 are dropped.
                            int pixel24 = pixel32[srcIndex];
                            int offset24_2 = offset24;
                            offset24++;
                            buffer24bit[offset24_2] = (byte)(pixel24 & 0xff);
                            int offset24_3 = offset24;
                            offset24++;
                            buffer24bit[offset24_3] = (byte)((pixel24 >> 8) & 0xff);
                            int offset24_4 = offset24;
                            offset24++;
                            buffer24bit[offset24_4] = (byte)((pixel24 >> 16) & 0xff);
                            srcIndex++;
                        }

                        outputStream.write(buffer24bit);
                        break;
                }
                consumed32 += bppSrc * available;
                rlength32 -= bppSrc * available;
                column += available;
                // At the end of a row, padBytes bring it up to rowWritten32 bytes and the column
                // wraps; width 10 at 3 bytes per pixel needs 2 bytes.
                if(column >= width)
                {
                    column -= width;
                    outputStream.write(BaseRasterPrinter.padBytes, 0, rowWritten32 - width * bppDst);
                }
            }
        }
    }

    final void close() throws IOException
    {
        // Clearing the stream makes a second close, and any later write, do nothing.
        if(outputStream != null)
        {
            outputStream.close();
            outputStream = null;
        }
    }

    /**
     * Both header writers emit little-endian values, lowest byte first, and do nothing once the
     * stream is null.
     */
    private void writeShort(int value) throws IOException
    {
        if(outputStream != null)
        {
            byte data[] = {
                    (byte)value, (byte)(value >> 8)
            };
            outputStream.write(data);
        }
    }

    private void writeInt(int value) throws IOException
    {
        if(outputStream != null)
        {
            byte data[] = {
                    (byte)value, (byte)(value >> 8), (byte)(value >> 16), (byte)(value >> 24)
            };
            outputStream.write(data);
        }
    }

    final BaseRasterPrinter owner;
    private OutputStream outputStream;
    private final int colorMode;
    private final int width;
    private int bitsPerPixel;
    private int srcBitsPerPixel;
    private final int rowWritten32;
    /**
     * Pixel position within the current file row, kept between writeRows calls so that a row may
     * span calls.
     */
    private int column;
    private boolean rendering;
}
