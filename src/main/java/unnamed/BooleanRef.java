package unnamed;

/** A boolean that callees can set for their caller. */
public final class BooleanRef {
    public boolean value;
}
