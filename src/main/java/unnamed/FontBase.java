package unnamed;

/**
 * A font resource of the document held in its object cache; getSize is the memory it takes.
 */
public abstract class FontBase {
    abstract int getSize();
}
