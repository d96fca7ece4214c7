/*
 * Page data a PrintService returns from getPageData, with lists, a lookup table and support
 * checks.
 */
package unnamed;

import java.util.List;

public interface PageData
{
    
    PaperSizeCatalog getPageImage();

    List getFonts();

    List getResources();

    List getPatterns();
    
    short[] getLookupTable();
    
    boolean isMonochrome();

    boolean isSupported(int doSimplexMode, int option);

}
