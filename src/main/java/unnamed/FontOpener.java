package unnamed;

import java.io.IOException;

/**
 * Used to open a print driver for a named font resource.
 */

public interface FontOpener{
    
    /**
     * Returns a print driver for the supplied font path.
     * 
     * @param inName path to the font file
     * @param isJpeg flag passed on to the implementation
     * @return PrintDriver instance
     */
    
    public abstract PrintDriver openFont(String inName, boolean isJpeg) throws IOException;
}
