package unnamed;

/**
 *
 * Represents the graphics state used to check for or to update the current
 * graphics state.
 *
 */
public final class EmfStateKey {

    // The current state to check or update
    private boolean isNull;
    private int stateId;
    private float strokeWidth;
    boolean special;

    /**
     * A null node sets only isNull. Kind 0 takes the opaque color and opacity, and kind 5 sets
     * special. Any other kind leaves the defaults, so all such keys compare equal.
     */
    public EmfStateKey(PathNode node) {
        // Sets the null style
        if (node == null) {
            this.isNull = true;
        } else {
            this.isNull = false;

            // Updates value depending on the kind
            switch (node.getKind()) {
                case 0: {
                    // Retrieves the attribute to render the path
                    ColorPaint style = (ColorPaint) node;
                    this.stateId = style.getOpaqueColor();
                    this.strokeWidth = style.getOpacity();

                    break;
                }

                case 5: {
                    this.special = true;

                    break;
                }
            }
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EmfStateKey) {
            EmfStateKey lk = (EmfStateKey) obj;

            // All four fields must match. strokeWidth is compared with ==, so a NaN width never
            // equals itself.
            return ((lk.isNull == this.isNull) && (lk.stateId == this.stateId)
                    && (lk.strokeWidth == this.strokeWidth) && (lk.special == this.special));
        } else {
            return (false);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final int hashCode() {
        return (this.stateId ^ (isNull ? 1 : 0) ^ (special ? 2 : 0) ^ Float.floatToIntBits(strokeWidth));
    }

    /**
     * Retrieves the state id.
     */
    public final int getStateId() {
        return (this.stateId);
    }

    /**
     * Retrieves the stroke width.
     */
    public final float getStrokeWidth() {
        return (this.strokeWidth);
    }
}
