package unnamed;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.MetadataException;
import com.drew.metadata.exif.ExifIFD0Directory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class for computing image orientation.
 */
public final class ImageOrientation {
    /**
     * Reads the input stream and returns the EXIF orientation of the image.
     *
     * @param file
     * The image input stream
     * @return The orientation (1 to 8), or 0 if it is missing or invalid
     */
    public static int readOrientation(final InputStream file) {
        // Stays 0 when the tag is missing, the value is outside 1 to 8, or any listed error is
        // caught.
        int rotation = 0;
        BufferedInputStream inputStream = null;

        try {
            inputStream = new BufferedInputStream(file);
            /*
             * Read the directory from the image metadata
             */
            final ExifIFD0Directory field = ImageMetadataReader.readMetadata(inputStream).getFirstDirectoryOfType(ExifIFD0Directory.class);
            if (field != null) {
                // Tag 274 is the EXIF orientation
                if (field.containsTag(274)) {
                    rotation = field.getInt(274);

                    // Only the eight defined orientations are kept; anything else becomes 0.
                    switch (rotation) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            break;
                        default:
                            rotation = 0;
                    }
                }
            }
        } catch (final ImageProcessingException error) {
            ApplicationLog.logException(error);
        } catch (final MetadataException error) {
            ApplicationLog.logException(error);
        } catch (final IOException error) {
            ApplicationLog.logException(error);
        } finally {
            if (inputStream != null) {
                try {
                    // Closing the buffered wrapper also closes the caller's stream.
                    inputStream.close();
                } catch (final IOException error) {
                    ApplicationLog.logException(error);
                }
            }
        }

        return rotation;
    }

    /**
     * Computes the rotation for the dimension and orientation.
     *
     * @param imageDim The image dimension
     * @param orientation The EXIF orientation
     * @return 1 to rotate the page, otherwise 0
     */
    public static int computeRotation(final IntDimension imageDim,
                                      final int orientation) {
        // A square image counts as portrait.
        final boolean isLandscape = (imageDim.height < imageDim.width);
        final boolean isTransposed;
        // Example: a 3000x2000 image (landscape) with orientation 6 gives 0, and with orientation
        // 1 gives 1. Orientation 0 takes the default branch.
        switch (orientation) {
            case 5:
            case 6:
            case 7:
            case 8:
                // Transposed
                isTransposed = !isLandscape;
                break;
            default:
                isTransposed = isLandscape;
        }
        return isTransposed ? 1 : 0;
    }
}
