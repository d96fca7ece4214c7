/*
 * Orders int arrays by their first element alone, ascending, and never reads later elements. For
 * example {3, 9} against {5, 0} gives -1, and {4} against {4, 7} gives 0.
 */
package unnamed;

import java.util.Comparator;

final class IntArrayComparator implements Comparator {
    @Override
    public final int compare(final Object arr, final Object o) {
        return compareFirstElement((int[]) arr, (int[]) o);
    }
    
    private static int compareFirstElement(int[] lhs, int[] rhs) {
        // An empty array throws ArrayIndexOutOfBoundsException here, and an argument that is not
        // an int[] fails the cast in compare.
        final int leftValue = lhs[0];
        final int rightValue = rhs[0];
        
        int result = 0;
        
        if(leftValue > rightValue) {
            result = 1;
        } else if(leftValue != rightValue) {
            result = -1;
        }
        
        return result;
    }
}
