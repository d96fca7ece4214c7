/*
 * Adds nothing to PropertySet; StyleDefinition uses it as the type of its section deltas.
 */
package unnamed;

public class DefaultPropertySet extends PropertySet
{
}
