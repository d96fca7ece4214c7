package unnamed;

/**
 * The target element of an animation behavior (p:tgtEl). Its children are not read.
 */
public final class AnimationEffect extends XmlElement2 {
    public AnimationEffect(int depth, ParseContext context) {
        super(depth, context);
    }
}
