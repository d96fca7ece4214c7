/*
 * Holds a device setting's code, index, name and description, set once by the package-private
 * constructor and returned unchanged by the final getters. Any FontOpener methods are left to
 * subclasses.
 */
package unnamed;

public abstract class AbstractDeviceSetting implements FontOpener {
    private final int code;
    private final String name;
    private final int index;
    private final String description;

    AbstractDeviceSetting(final int code, final int index,
        final String name, final String description) {
        super();
        this.code = code;
        this.index = index;
        this.name = name;
        this.description = description;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }
}
