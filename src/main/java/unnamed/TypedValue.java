package unnamed;

/**
 * Immutable pair of an integer type and a string value, both fixed at construction.
 */
public class TypedValue
{
    private final String value;
    private final int type;

    public TypedValue(int type, String value)
    {
        this.value = value;
        this.type = type;
    }

    public final String getValue()
    {
        return value;
    }

    public final int getType()
    {
        return type;
    }
}
