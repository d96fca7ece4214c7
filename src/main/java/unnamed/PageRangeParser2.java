/*
 * Turns a page-range string such as "5, 1-3, 2-4" into a sorted array of page numbers. Each
 * comma-separated entry becomes a from/to pair. The pairs are sorted, and overlapping or adjacent
 * ones are merged into ChunkHeader records. Every page a record covers is then expanded into the
 * result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PageRangeParser2
{
	public static final int[] parse(String pageString)
	{
		int[] page = null;
		List pageRange = new ArrayList();
		
		// split drops trailing empty pieces, so "," gives no entries and an empty result. An empty
		// string gives one empty entry, which parseInt rejects with NumberFormatException.
		String[] array = pageString.split(",");
		String[][] array2 = new String[array.length][];
		
		for(int i = 0; i < array.length; i++)
        {
            array2[i] = array[i].trim().split("-");
        }
		ChunkHeader chunkHeader = null;

        int[][] ranges = new int[array2.length][];
        
        
        for(int i = 0; i < array2.length; i++)
        {
            int from;
            int to; 
            // A single number means one page. "4-" loses its empty tail in split and runs to 9999,
            // but the dash check reads the untrimmed entry, so "4- " means page 4 only.
            if(array2[i].length == 1)
            {
                from = Integer.parseInt(array2[i][0].trim());
                
                if(array[i].endsWith("-"))
                {
                    to = 9999;
                }
                else
                {
                    to = from;
                }
            }
            else if(array2[i].length == 2)
            {
                to = Integer.parseInt(array2[i][1].trim());
                String first = array2[i][0].trim();
                // An empty start such as "-5" means page 1, but only in the first entry. Elsewhere
                // parseInt("") throws NumberFormatException.
                if(i == 0 && first.length() == 0)
                {
                    from = 1;
                }
                else
                {
                    from = Integer.parseInt(first);
                }
            }
            else
            {
                // Entries with two or more dashes, such as "1-2-3", become the pair -1 to -1.
                from = -1;
                to = -1;
            }
            ranges[i] = new int[2];
            ranges[i][0] = from;
            ranges[i][1] = to;
        }
		
        Arrays.sort(ranges, new IntArrayComparator());
        
        // Merging expects pairs ordered by first page. A pair starting at most one past the
        // current record's offset extends it, so [1,3],[2,4],[5,5] merge into one record from 1 to
        // 5.
        for(int i = 0, last = ranges.length - 1; i <= last; i++)
        {
            if(chunkHeader == null)
            {
                chunkHeader = new ChunkHeader(ranges[i][0], ranges[i][1]);
                pageRange.add(chunkHeader);
            }
            else
            {
                if(ranges[i][0] <= chunkHeader.offset + 1)
                {
                    chunkHeader.offset = Math.max(chunkHeader.offset, ranges[i][1]);
                }
                else
                {
                    chunkHeader = new ChunkHeader(ranges[i][0], ranges[i][1]);
                    pageRange.add(chunkHeader);
                }
            }
        }
        
        ArrayList<Integer> pageListToSort = new ArrayList<Integer>();
        
        for(Iterator iterator = pageRange.iterator(); iterator.hasNext();)
        {
            // Here length is read as a record's first page and offset as its last, and every page
            // from one to the other is added.
            ChunkHeader range = (ChunkHeader)iterator.next();
            pageListToSort.add(Integer.valueOf(range.length));
            for(int i = range.length + 1; i <= range.offset; i++)
            {
                pageListToSort.add(Integer.valueOf(i));
            }
        }

        Collections.sort(pageListToSort);
        
        page = new int[pageListToSort.size()];
        for(int i = 0; i < page.length; i++)
        {
            page[i] = pageListToSort.get(i).intValue();
        } 
        
        return page;
	}
}
