package unnamed;

/** A record known by a name and a 16-bit code. */
public abstract class RecordBase {
    protected final String name;
    protected final int code;

    protected RecordBase(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
