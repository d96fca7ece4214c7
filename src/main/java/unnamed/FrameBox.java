package unnamed;

/**
 * A box a chart's data table opens in the document around a legend key: where it stands and
 * whether it is shown.
 */
public final class FrameBox extends Box {
    public boolean visible;

    public FrameBox() {
    }

    public final void setOffsetX(int x) {
        this.setOriginX(x);
    }

    public final void setOffsetY(int y) {
        this.setOriginY(y);
    }
}
