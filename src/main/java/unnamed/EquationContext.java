package unnamed;

import java.util.Vector;

/**
 * An equation recorded into the command buffer: the text pieces taken from its math elements
 * (entries, each an EquationLink with text and style), laid out as one inline run. startSeq is
 * the command the equation starts at, justify its alignment (1 left/inline, 2 centred).
 */
public class EquationContext {
    public int startSeq;
    public int justify;
    public RunStyle defaultStyle;
    public Vector entries;
}
