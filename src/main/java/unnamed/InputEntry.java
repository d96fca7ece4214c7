/*
 * One input row's name, type, model and subunit text; type starts at 2 until a binding sets it.
 */
package unnamed;

final class InputEntry
{
    public String name;
    public byte type;
    public String model;
    public String subunit;

    InputEntry()
    {
        type = 2; // '\002'
    }

}
