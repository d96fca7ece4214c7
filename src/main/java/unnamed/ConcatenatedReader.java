/*
 * Presents byte ranges of another OleStream as one contiguous stream. addSegment appends ranges in
 * order, storing each range's start in the source and its running logical start. byteAt walks
 * those starts to map a logical offset back into the source, and physicalOffset returns a
 * segment's logical start.
 */
package unnamed;

public final class ConcatenatedReader extends OleStream {
    private OleStream source;
    public int position;

    /**
     * At most 20 segments fit in these arrays, and index 0 of segmentStarts stays 0.
     */
    private int segmentCapacity = 20;
    private int[] segmentStarts = new int[segmentCapacity+1];
    private int[] segmentSources = new int[segmentCapacity+1];
    private int segmentCount = 0;

    ConcatenatedReader(OleStream input)
    {
        source = input;
    }
    
    final void addSegment(int start,int size)
    {
            segmentSources[segmentCount] = start;
            segmentStarts[segmentCount+1] = segmentStarts[segmentCount] + size;
            length += size;
            segmentCount ++;
    }
    
    @Override
    public final int byteAt(int offset)
    {
        if((offset >= 0) && (offset < length)){
            for(int Wd = 0;Wd < segmentCount;Wd ++){                
                if(offset < (segmentStarts[Wd+1])){
                    // Example: segments of sizes 10 and 5 give logical starts 0, 10 and 15, so
                    // offset 12 reads the second source range plus 2.
                    return source.byteAt(segmentSources[Wd]+offset-segmentStarts[Wd]);
                }
            }
        }
        // Offsets outside 0..length-1 are passed to the source as -1, and the source decides the
        // result.
        return source.byteAt(-1);
    }

    @Override
    public final int physicalOffset(int segmentIndex)
    {
        return segmentStarts[segmentIndex];
    }
}
