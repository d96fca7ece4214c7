/*
 * Measures a text chunk by first recording the byte mode that its renderer maps for the code at
 * the current position, then delegating the write to that renderer, which is the spec cast to
 * OperatorWriter.
 */
package unnamed;

public abstract class AbstractModeRenderer extends TextSegment
{
    protected AbstractModeRenderer ()
    {
        super ();
    }

    private byte mode = -1;

    public final byte getMode ()
    {
        return mode;
    }

    @Override
    protected final int measureChunk(final boolean allowWhiteSpaces, final boolean appliesEncoding) {
        mode = getRenderer ().mapToByte (text.codeAt (position));
        return getRenderer ().writeText(buffer, text, position, allowWhiteSpaces, appliesEncoding);
    }
    
    public final OperatorWriter getRenderer ()
    {
        return (OperatorWriter) spec;
    }
}
