package unnamed;

/**
 * The target element of an animation behavior (p:tgtEl). It keeps its shape target (p:spTgt); a
 * later one replaces an earlier one. Its other children are not read.
 */
public final class AnimationEffect extends XmlElement2 {
    public TargetElement shapeTarget;

    public AnimationEffect(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler child) {
        if (depth == 24 && context.getElementId() == 2066) { // spTgt
            this.shapeTarget = (TargetElement) child;
            return;
        }
        super.attachChild(depth, context, child);
    }
}
