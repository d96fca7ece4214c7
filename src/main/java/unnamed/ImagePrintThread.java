/*
 * Prints an image file holding either one image or several pages packed behind a compound header,
 * sending each page to the printer's driver job. setPrintJob stores the job and makes sure a paper
 * code is set. print opens the file, detects the header, checks the page count and passes the
 * stream to printPages. printPages reads each page's length fields and decodes its image, reads a
 * JPEG's EXIF orientation by reopening the file at a recorded offset, and hands each page to
 * PrintLayout.printPage between job.start and job.end.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import lombok.SneakyThrows;

public class ImagePrintThread extends PrintThread {
    
    public ImagePrintThread() {
        super( "ImagePrintThread" );  //NON-NLS
    }
    
    @Override
    public final void setPrintJob( FilePrintJob printJob, JobSettings pageFormat ) {
        super.setPrintJob( printJob, pageFormat );
        
        // a paper size should have been chosen by now; fall back to paper code 9
        if ( this.pageFormat == null || ( ( this.pageFormat.getPaperCode( ) != -1 ) ) ) {
            // A paper code of -1 means none has been chosen; any other value, or missing settings,
            // leaves the settings as they are.
            return;
        }
        
        ApplicationLog.warn( "Should never have got this far without a paperize" );
        this.pageFormat.setPaperCode( Short.valueOf( ( short ) 0x09 ) );
    }
    
    @SneakyThrows
    @Override
    protected final void print( ) {
        if ( printer == null ) {
            throw new Exception( "No printer" );  //NON-NLS
        }
        
        // Declared outside the try so the finally block can close it whichever step fails; it is
        // still null if the constructor itself throws.
        SeekableStreamSource source = null;
        
        try {
            source = new FileRandomAccess( printJob.getFilePath( ) );
            
            // On a match, matchesHeader has consumed the header bytes, so the stream sits at the
            // page count. On a mismatch it has read at least eight bytes, which is why the
            // single-image branch seeks back to zero.
            final boolean hasHeader = PrintLayout.matchesHeader( source );
            
            int pageCount;
            if ( hasHeader ) {
                final long streamLength = new File( printJob.getFilePath( ) ).length( );
                // The count must fit in the bytes left after it divided by 16. For example, 100
                // remaining bytes allow at most 6 pages.
                final long headerPageCount = PrintLayout.readLong( source );
                // every page carries at least two 8-byte length fields
                if ( headerPageCount < 0
                        || headerPageCount > ( streamLength - source.getPosition( ) ) / 16 ) {
                    throw new IOException( "Invalid page count: " + headerPageCount );  //NON-NLS
                }
                pageCount = ( int ) headerPageCount;
            } else {
                pageCount = 1;
                // Without a header the whole file is one image, so decoding restarts at offset
                // zero.
                source.seek( 0L, 0 );
            }
            
            // A null value disables page filtering in printPages; otherwise its supportsFeature
            // decides which 1-based pages are printed.
            final TreeNode customData = ( TreeNode ) pageFormat.getSettingValue( );

            // A false result means at least one page failed to decode; those pages were skipped
            // and the rest were still sent.
            if ( !printPages( source, customData, pageCount, hasHeader ) ) {
                throw new RuntimeException(
                        "Image format error (should have already been logged previously)."
                );
            }
        } catch ( final PageException e ) {
            // page errors are passed on without logging
            throw e;
        } catch ( final Exception e ) {
            // Every exception except PageException is logged once here and then rethrown
            // unchanged.
            ApplicationLog.error( e );
            throw e;
        } finally {
            IoUtil.closeQuietly( source );
        }
    }
    
    /**
     * Returns false if any page's image failed to decode and true otherwise; exceptions from
     * reading or printing propagate to print.
     */
    @SneakyThrows
    private final boolean printPages(
            final SeekableStreamSource mainStream,
            final TreeNode customData,
            final int pageCount,
            final boolean hasHeader
    ) throws IOException, ClosedStreamException {
        boolean success = true;

        // dataOffset tracks where the next page starts: just past the page count with a header, or
        // zero without one.
        long dataOffset = mainStream.getPosition( );
        final long streamLength = new File( printJob.getFilePath( ) ).length( );

        // The driver job gets the page settings and is started once for all pages, then ended once
        // after the loop.
        final DriverPrintJob job = printer.getLockable( );
        job.setSettings( pageFormat );
        job.start( );

        for ( int pageNo = 1; pageNo <= pageCount; pageNo++ ) {
            // move to the start of this page's data if reading left us elsewhere
            if ( dataOffset != mainStream.getPosition( ) ) {
                // ImageData.read may stop anywhere inside a page, so each iteration seeks to the
                // computed start instead of trusting the current position.
                mainStream.seek( dataOffset, 0 );
            }
            
            final ImageData imageData;
            final long exifOffset;
            
            if ( hasHeader ) {
                // Each page starts with two big-endian 8-byte fields, data length then EXIF size,
                // followed by the EXIF bytes and then the image data.
                final long dataLength = PrintLayout.readLong( mainStream );
                final long exifSize = PrintLayout.readLong( mainStream );
                final long remaining = streamLength - mainStream.getPosition( );
                // Both sizes must fit in what is left of the file. With 1000 bytes remaining and
                // an EXIF size of 200, the data length may be at most 800. Subtracting instead of
                // adding keeps the check from overflowing a long.
                if ( dataLength < 0 || exifSize < 0 || exifSize > remaining
                        || dataLength > remaining - exifSize ) {
                    throw new IOException( "Invalid page header" );  //NON-NLS
                }
                final int exifLength = ( int ) exifSize;
                
                // The EXIF block is read only to move past it; the returned bytes are discarded.
                mainStream.readBytes( exifLength );
                // The decoder gets a reader limited to dataLength bytes from the current position,
                // so it stays within this page's data.
                final SubRangeReader dataStream = new SubRangeReader(
                        mainStream, mainStream.getPosition( ), dataLength
                );
                // Records the file position where this page's image data begins; the orientation
                // lookup below reopens the file at this offset.
                exifOffset = mainStream.getPosition( );
                imageData = ImageData.read( dataStream );
                
                // Example: 200 EXIF bytes and 800 data bytes move the next page start by 16 + 200
                // + 800 = 1016 bytes.
                dataOffset += ( 8 * 2 ) + exifLength + dataLength;
            } else {
                exifOffset = mainStream.getPosition( );
                imageData = ImageData.read( mainStream );
            }
            
            // An undecodable page is recorded as a failure and skipped, but the remaining pages
            // are still printed.
            if ( imageData == null ) {
                success = false;
                continue;
            }
            
            // if no customData, ignore page range
            if ( customData != null ) {
                // pageNo is 1-based, and a page rejected here has already been decoded before it
                // is dropped.
                final boolean valid = customData.supportsFeature( pageNo );

                if ( !valid ) {
                    continue;
                }
            }
            
            // read the EXIF orientation of a JPEG straight from the file
            int exifOrientation = 0;
            
            // Only a JpegImageReader triggers the orientation lookup; other formats print with
            // EXIF orientation 0.
            if ( imageData instanceof JpegImageReader ) {
                FileInputStream stream = null;
                try {
                    // A second stream on the same file leaves the main source's position
                    // untouched.
                    stream = new FileInputStream( printJob.getFilePath( ) );
                    long skipped = 0L;
                    
                    // skip may move fewer bytes than asked, so it repeats until the total reaches
                    // exifOffset. An IOException ends the loop, and the orientation then stays 0.
                    while ( skipped != exifOffset ) {
                        try {
                            skipped += stream.skip( exifOffset - skipped );
                        } catch ( final IOException e ) {
                            ApplicationLog.error( e );
                            break;
                        }
                    }
                    
                    if ( skipped == exifOffset ) {
                        exifOrientation = ImageOrientation.readOrientation( stream );
                    }
                } finally {
                    IoUtil.closeQuietly( stream );
                }
            }
            
            PrintLayout.printPage(
                    printer,
                    job,
                    imageData,
                    exifOrientation
            );
        }
        
        job.end( );
        
        return success;
    }
    
    @Override
    protected final void afterPrint( ) {
        // Nothing is left to release, because the source is closed in print's finally block.
        return;
    }

}
