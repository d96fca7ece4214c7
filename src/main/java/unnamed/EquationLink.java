package unnamed;

/**
 * One text piece of an equation with the style it is drawn in (EquationContext.entries).
 */
public final class EquationLink {
    public String text;
    public RunStyle style;
}
