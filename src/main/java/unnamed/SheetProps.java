package unnamed;

final class SheetProps {
    int index = 0;
    int fontId = 0;
    int numFormatId = 0;
    int verticalAlign = 0;
    int horizontalAlign = 0;
    /**
     * sources and targets stay null until assigned.
     */
    int[] sources;
    int[] targets;

    String name = "";
    boolean enabled = true;
}
