package unnamed;

/**
 * Adds no members to PropertySet.
 */
public class OverridePropertySet extends PropertySet
{
}
