/*
 * Reads the binary header fields of a packed image file and lays out one decoded image per printed
 * page. printPage picks an orientation and creates a page on the driver job. It asks computeLayout
 * for a source rectangle and a destination box, builds a path from the box with a cropped image
 * layer, and transforms that path by the EXIF orientation before giving it to the page. Layout
 * either fits the whole image inside the printable area or crops it to that area's aspect ratio.
 * EXIF orientations 5 to 8 swap width and height throughout.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * PrintLayout class encapsulates the logic for layout out a single page.
 */
public final class PrintLayout {
    
    /**
     * return true if the stream seems to start with the compound
     * document header.
     */
    static final boolean matchesHeader(
            final SeekableStreamSource mainStream
    ) throws IOException, ClosedStreamException {
        // The header is an 8-byte length followed by that many bytes. When the length differs, &&
        // skips the second read, so a mismatch may consume only 8 bytes and callers must seek back
        // themselves.
        final int headerLen = ( int ) readLong( mainStream );
        
        return headerLen == FormatHandler.COMPOUND_DOCUMENT_BYTES.length
                && Arrays.equals(
                        mainStream.readBytes( headerLen ),
                        FormatHandler.COMPOUND_DOCUMENT_BYTES
                );
    }
    
    public static void printPage(
            final PrintDevice printer,
            final DriverPrintJob job,
            final ImageData imageData,
            final int exifOrientation
    ) {
        final IntDimension imageSize = imageData.getSize( );
        
        // if automatically orientating, do that now
        int orientation;
        // With auto-orientation enabled, the rotation is computed from the image size and EXIF
        // value; otherwise the fixed orientation from the settings is used.
        if ( job.getSettings( ).isEnabled( ) ) {
            orientation = ImageOrientation.computeRotation(
                    imageSize,
                    exifOrientation
            );
        } else {
            orientation = job.getSettings( ).getOrientation( );
        }
        
        final FloatDimension pagePosition = new FloatDimension( 600f, 600f );
        final JobSettings runSettings = job.getSettings( );
        // The second argument is true only when the chosen orientation is 0.
        final PrintPage page = job.createPage(
                runSettings.getPaperCode( ),
                ( orientation == 0 ),
                runSettings.getResolution( ),
                pagePosition
        );
        // start and end bracket every page, so a page is still emitted when no image node or path
        // could be built.
        page.start( );
        
        final BoxF newPageSize = new BoxF( );
        final BoxF imageRect = new BoxF( );
        
        // computeLayout fills both boxes in place: imageRect is the part of the image to draw, and
        // newPageSize is where on the page it goes. Layout uses the EXIF value, not the
        // orientation chosen above.
        computeLayout(
                page,
                imageSize,
                imageRect,
                newPageSize,
                exifOrientation
        );
        
        final GraphicsPath rootPath = printer.createPathFromBox( newPageSize );

        final PathNode imageNode = PrintDevice.newImageLayerCropped(
                imageData, imageRect, newPageSize
        );
        
        if ( imageNode != null && rootPath != null ) {
            applyOrientation(
                    rootPath,
                    page,
                    exifOrientation
            );

            rootPath.addNode( imageNode );
            page.setPath( rootPath );
        }

        page.end( );
    }

    private static void computeLayout(
            final PrintPage page,
            final IntDimension imageSize,
            final BoxF imageRect,
            final BoxF newPageSize,
            final int orientation
    ) {
        // For EXIF 5 to 8 the image is drawn turned by 90 degrees, so its ratio is taken as width
        // over height.
        final boolean rotated = isRotated( orientation );
        
        // the file might contain rotation instructions through exif
        final float yCxRatio;

        if ( rotated ) {
            yCxRatio = (float) imageSize.width / (float) imageSize.height;
        } else {
            yCxRatio = (float) imageSize.height / (float) imageSize.width;
        }

        // aspect ratio of the printable area
        final float paperYCxRatio = page.getScaleX( ) / page.getDpi( );
        // getScaleX serves as the printable height and getDpi as its width (see
        // setOrientedBounds), so paperYCxRatio is height over width. isXCy is true when the image
        // is relatively taller than that area.
        final boolean isXCy = yCxRatio > paperYCxRatio;
        
        // mode 2 crops the image to fill the printable area
        final boolean cropToFill = ( page.getCopyIndex( ) == 2 );
        
        // Fit mode draws the whole image and lets fitBounds shrink the destination box to the
        // image's ratio.
        if ( !cropToFill ) {
            // resize to fit
            imageRect.width = imageSize.width;
            imageRect.height = imageSize.height;
            imageRect.x = 0;
            imageRect.y = 0;
        
            fitBounds( yCxRatio, paperYCxRatio, newPageSize, page, orientation );
            
            return;
        }
               
        // place the image on the whole printable area
        setOrientedBounds( newPageSize, rotated, page, orientation );
        
        // crop the source rectangle to the aspect ratio of the printable area
        if ( isXCy ) {
            // Cropping keeps the centred part of the image whose ratio matches the area; for
            // rotated images the stored width and height swap roles.
            if ( rotated ) {
                // crop width
                imageRect.width = imageSize.height * paperYCxRatio;
                imageRect.height = imageSize.height;
                imageRect.x = ( imageSize.width - imageRect.width ) / 2;
                imageRect.y = 0;
            } else {
                // crop height
                imageRect.width = imageSize.width;
                imageRect.height = imageSize.width * paperYCxRatio;
                imageRect.x = 0;
                imageRect.y = ( imageSize.height - imageRect.height ) / 2;
            }
        } else {
            if ( rotated ) {
                // crop height
                imageRect.width = imageSize.width;
                imageRect.height = imageSize.width / paperYCxRatio;
                imageRect.x = 0;
                imageRect.y = ( imageSize.height - imageRect.height ) / 2;
            } else {
                // crop width
                imageRect.width = imageSize.height / paperYCxRatio;
                imageRect.height = imageSize.height;
                // Example: a 4000 x 3000 unrotated image on an area with ratio 1.4 keeps all 3000
                // rows and 3000 / 1.4 ≈ 2143 columns, starting (4000 - 2143) / 2 ≈ 929 from the
                // left.
                imageRect.x = ( imageSize.width - imageRect.width ) / 2;
                imageRect.y = 0;
            }
        }
    }
    
    /**
     * Places a box the full size of the printable area at the margin corner that matches the EXIF
     * orientation. For 5 to 8 the box's sides are swapped, vertical offsets go into x and
     * horizontal offsets into y, matching the 90-degree turn that applyOrientation applies later.
     */
    private static void setOrientedBounds(
            final BoxF newPageSize,
            final boolean rotated,
            final PrintPage page,
            final int orientation
    ) {
        final float LEFT = page.getScaleY( );
        // RIGHT is the x at which a box of printable width ends at the right margin, and BOTTOM is
        // the same for height. With page width 1000, getDpi 800 and getScaleY 100, LEFT and RIGHT
        // are both 100.
        final float RIGHT = page.getWidth( )
                - page.getDpi( ) - page.getScaleY( );
        final float TOP = page.getRotation( );
        final float BOTTOM = page.getHeight( )
                - page.getScaleX( ) - page.getRotation( );

        newPageSize.width = ( rotated ) ? page.getScaleX( ) : page.getDpi( );
        newPageSize.height = ( rotated ) ? page.getDpi( ) : page.getScaleX( );

        switch ( orientation ) {
            case 2:
                newPageSize.x = RIGHT;
                newPageSize.y = TOP;
                break;
            case 3:
                newPageSize.x = RIGHT;
                newPageSize.y = BOTTOM;
                break;
            case 4:
                newPageSize.x = LEFT;
                newPageSize.y = BOTTOM;
                break;
            case 5:
                newPageSize.x = TOP;
                newPageSize.y = LEFT;
                break;
            case 6:
                newPageSize.x = TOP;
                newPageSize.y = RIGHT;
                break;
            case 7:
                newPageSize.x = BOTTOM;
                newPageSize.y = RIGHT;
                break;
            case 8:
                newPageSize.x = BOTTOM;
                newPageSize.y = LEFT;
                break;
            // Value 1, and also 0 or any unknown value, uses the top-left corner.
            case 1:
            default:
                newPageSize.x = LEFT;
                newPageSize.y = TOP;
                break;
        }
    }

    /**
     * Shrinks one side of the destination box so it has the image's ratio and centres it along
     * that side. The other side fills the printable area and is pinned to the margin chosen by the
     * orientation.
     */
    private static void fitBounds(
            final float imageYCx,
            final float paperYCx,
            final BoxF newPageSize,
            final PrintPage page,
            final int orientation
    ) {
        final float LEFT = page.getScaleY( );
        final float RIGHT = page.getWidth( )
                - page.getDpi( ) - page.getScaleY( );
        final float TOP = page.getRotation( );
        final float BOTTOM = page.getHeight( )
                - page.getScaleX( ) - page.getRotation( );
        
        // Example: printable width 500, printable height 700 (ratio 1.4) and an image ratio of 2.0
        // give a 350 x 700 box centred at x = (page width - 350) / 2.
        if ( imageYCx > paperYCx ) {
            switch ( orientation ) {
                // For turned orientations the axes swap, so the shortened side is the height and
                // it is centred across the page width.
                case 5:
                case 6:
                    newPageSize.width = page.getScaleX( );
                    newPageSize.height = page.getScaleX( ) / imageYCx;
                    newPageSize.x = TOP;
                    newPageSize.y = ( ( page.getWidth( ) - newPageSize.height ) / 2 );
                    break;

                case 7:
                case 8:
                    newPageSize.width = page.getScaleX( );
                    newPageSize.height = page.getScaleX( ) / imageYCx;
                    newPageSize.x = BOTTOM;
                    newPageSize.y = ( ( page.getWidth( ) - newPageSize.height ) / 2 );
                    break;

                case 2:
                case 1:
                default:    
                    newPageSize.width = page.getScaleX( ) / imageYCx;
                    newPageSize.height = page.getScaleX( );
                    newPageSize.x = ( ( page.getWidth( ) - newPageSize.width ) / 2 );
                    newPageSize.y = TOP;
                    break;
                case 3:
                case 4:
                    newPageSize.width = page.getScaleX( ) / imageYCx;
                    newPageSize.height = page.getScaleX( );
                    newPageSize.x = ( ( page.getWidth( ) - newPageSize.width ) / 2 );
                    newPageSize.y = BOTTOM;
                    break;
            }
        } else {
            // Otherwise the full printable width is used and the height is the width times the
            // ratio. With width 500 and ratio 0.75 the box is 500 x 375, centred vertically.
            switch ( orientation ) {
                case 5:
                case 8:
                    newPageSize.width = page.getDpi( ) * imageYCx;  
                    newPageSize.height = page.getDpi( );
                    newPageSize.x = ( ( page.getHeight( ) - newPageSize.width ) / 2 ); 
                    newPageSize.y = LEFT;
                    break;

                case 6:
                case 7:
                    newPageSize.width = page.getDpi( ) * imageYCx;
                    newPageSize.height = page.getDpi( );
                    newPageSize.x = ( ( page.getHeight( ) - newPageSize.width ) / 2 );
                    newPageSize.y = RIGHT;
                    break;

                case 3:
                case 2:   
                    newPageSize.width = page.getDpi( );
                    newPageSize.height = page.getDpi( ) * imageYCx;
                    newPageSize.x = RIGHT;
                    newPageSize.y = ( ( page.getHeight( ) - newPageSize.height ) / 2 );
                    break;    

                case 4:
                case 1:
                default:
                    newPageSize.width = page.getDpi( );
                    newPageSize.height = page.getDpi( ) * imageYCx;
                    newPageSize.x = LEFT;
                    newPageSize.y = ( ( page.getHeight( ) - newPageSize.height ) / 2 );
                    break;  
            }
        }
    }
    
     /**
     * consume a 64bit long from the stream in big-endian
     * mode. 
     */
    final static long readLong( final SeekableStreamSource mainStream )
            throws IOException, ClosedStreamException {
        // Asks for 8 bytes and decodes them most-significant first, so each call advances the
        // stream by the bytes read.
        final byte[ ] arr = mainStream.readBytes( 8 );
        final ByteBuffer b = ByteBuffer.wrap( arr );
        b.order( ByteOrder.BIG_ENDIAN );
        
        return b.getLong( );
    }
    
    /**
     * In EXIF numbering, values 5 to 8 are the orientations that turn the image by 90 degrees,
     * swapping its width and height.
     */
    private static boolean isRotated( final int orientation ) {
        return orientation == 5 || orientation == 6
                || orientation == 7 || orientation == 8;
    }
    
    /**
     * Builds a transform for EXIF values 2 to 8 and applies it to the whole path; 1, 0 or any
     * other value leaves the path untouched because m stays null.
     */
    private static void applyOrientation(
            final GraphicsPath rootPath,
            final PrintPage page,
            final int orientation
    ) {
        AffineMatrix m = null;
        
        switch( orientation ) {
            // Mirroring x maps the content into negative coordinates, and translating by the page
            // width brings it back into 0 to width.
            case 2:
                m = new AffineMatrix( );
                m.scale( -1.0, 1.0, true );
                m.translate( page.getWidth( ), 0.0, true );
                break;
                
            case 3:
                m = new AffineMatrix( );
                m.rotate( 180.0, true );
                m.translate( page.getWidth( ), page.getHeight( ), true );
                break;

            case 4:
                m = new AffineMatrix( );
                m.rotate( 180.0, true );
                m.scale( -1.0, 1.0, true );
                m.translate( 0.0, page.getHeight( ), true );
                break;
        }
        
        // The second switch covers the turned orientations, and the two switches never match the
        // same value, so at most one matrix is built.
        switch( orientation ) {
            case 5:
                m = new AffineMatrix( );
                m.scale( 1.0, -1.0, true );
                m.rotate( 90.0, true );
                break;
                
            case 6:
                m = new AffineMatrix( );
                m.rotate( 90.0, true );
                m.translate( page.getWidth( ), 0.0, true );
                break;
                
            case 7:
                m = new AffineMatrix( );
                m.scale( 1.0, -1.0, true );
                m.rotate( -90.0, true );
                m.translate( page.getWidth( ), page.getHeight( ), true );
                break;
                
            case 8:
                m = new AffineMatrix( );
                m.rotate( -90.0, true );
                m.translate( 0.0, page.getHeight( ), true );
                break;
        }
        
        if ( m != null ) {
            rootPath.applyTransform( m );
        }
    }

}
