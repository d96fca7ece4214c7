/*
 * Key for the fallback glyph cache that combines a font request with a code point.
 */
package unnamed;

final class FallbackGlyphKey{
    
    private final FontDescriptor fontRequest;
    private final int sizeIndex;
    
    public FallbackGlyphKey(FontDescriptor inRequest, int inIndex) {
        fontRequest = inRequest;
        sizeIndex = inIndex;
    }
    
    @Override
    public final int hashCode(){
        // The index times 31 is added to the request hash, so indexes 0 and 2 on one request
        // differ by 62.
        return fontRequest.hashCode() + (sizeIndex * 0x1F);
    }
    
    @Override
    public final boolean equals(Object obj){
        if (obj instanceof FallbackGlyphKey){
            FallbackGlyphKey rhs = (FallbackGlyphKey) obj;
            // Keys are equal only when both the index and the request match, which is consistent
            // with a hash built from both.
            return (((FallbackGlyphKey) obj).sizeIndex == sizeIndex && rhs.fontRequest.equals(fontRequest));
        }
        else {
            return false;
        }
    }
}
