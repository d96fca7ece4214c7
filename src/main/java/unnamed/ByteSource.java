package unnamed;

/**
 * This interface represents a source of byte data.
 */
public interface ByteSource
{

    /**
     * Write byte data to an array.
     * 
     * @return a byte array.
     */
    public byte[] toBytes();

}
