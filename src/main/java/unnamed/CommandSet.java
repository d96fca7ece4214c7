/*
 * Pairs a name with the command elements that CommandElement.parseAll builds from a string;
 * toString turns them back into a string with CommandElement.join.
 */
package unnamed;

public final class CommandSet {
    private final String name;
    private final CommandElement[] commands;

    private CommandSet(String str, CommandElement[] commandElementArr) {
        this.name = str;
        this.commands = commandElementArr;
    }

    public final CommandElement[] getCommands() {
        return this.commands;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and the string is
     * parsed once here.
     */
    public static CommandSet of(final String name, final String commandString) {
        return new CommandSet(name, CommandElement.parseAll(commandString));
    }

    @Override
    public final String toString() {
        return "Name: " + this.name + " CMD string: " + CommandElement.join(this.commands);
    }
}
