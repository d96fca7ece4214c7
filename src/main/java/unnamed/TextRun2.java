package unnamed;

public final class TextRun2 {

    int offset;
    String text;

    /**
     * Starts at offset zero with empty, non-null text.
     */
    public TextRun2()
    {
        offset = 0;
        text = "";
    }
}
