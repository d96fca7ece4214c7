package unnamed;

/**
 * Resolves a boolean from up to three flags plus a mask of which flag codes were set.
 */
public final class ToggleProperty
{
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;
    private byte setFlags;
    private final boolean defaultValue;

    public ToggleProperty(boolean defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    /**
     * If bit 1 is set, flagB decides alone. Otherwise, if anything was set, the XOR of all three
     * flags decides, with unset flags false. With nothing set, the default applies. For example,
     * setting 4 and 8 to true gives true^false^true = false.
     */
    public final boolean resolve()
    {
        return (setFlags & 1) > 0 ? flagB : setFlags > 0 ? flagA ^ flagB ^ flagC : defaultValue;
    }

    public final void setFlag(boolean value, byte flag)
    {
        // The code is ORed in whole, so 22 also sets bits 2, 4 and 16; code 2 sets flagB without
        // bit 1, so flagB still goes through the XOR.
        setFlags |= flag;
        switch (flag)
        {
        case 1:
        case 2:
            flagB = value;
            break;

        case 4:
        case 22:
            flagA = value;
            break;

        case 8:
            flagC = value;
            break;
        }
    }
}
