package unnamed;

/**
 * A run carrying its own ToggleStyleStore; addStyle forwards each value, type and style ID to it,
 * and getStyleStore returns that same instance.
 */
public final class StyleRun extends RunBase
{
    private final ToggleStyleStore styleStore;

    {
        styleStore = new ToggleStyleStore();
    }

    public StyleRun()
    {
    }

    public final void addStyle(boolean value, byte type, String styleId)
    {
        styleStore.setToggle(value, type, styleId);
    }

    public final ToggleStyleStore getStyleStore()
    {
        return styleStore;
    }
}
