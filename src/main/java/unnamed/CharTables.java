/*
 * Maps a name to one or two character tables, which are built from string literals on each call
 * and returned as a two-dimensional char array.
 */
package unnamed;

final class CharTables {

    /**
     * Compares name with each literal in order, and the first equal one decides the result; a null
     * name throws NullPointerException on the first equals call.
     */
    public static char[][] getCharTable(String name) {
        // This stays null when no branch matches, and that null is what the caller gets back for
        // an unknown name.
        char [][] tables = null;
        // Each branch allocates fresh arrays through toCharArray, so callers can modify the result
        // without affecting later calls.
        if (name.equals(""))
            tables = new char[][]{
                    ""
                            .toCharArray()
            };
        else if (name.equals(""))
            tables = new char[][]{
                    ""
                            .toCharArray(),
                    ""
                            .toCharArray()
            };
        else if (name.equals(""))
            tables = new char[][]{
                    ""
                            .toCharArray()
            };
        else if (name.equals(""))
            tables = new char[][]{
                    ""
                            .toCharArray()
            };
        else if (name.equals(""))
            tables = new char[][]{
                    ""
                            .toCharArray(),
                    ""
                            .toCharArray()
            };
        else if (name.equals(""))
            tables = new char[][]{
                    ""
                            .toCharArray(),
                    ""
                            .toCharArray()
            };
        else if (name.equals(""))
            tables = new char[][]{
                    ""
                            .toCharArray()
            };

        // The outer array has length one or two, depending on which branch was taken.
        return tables;
    }

}
