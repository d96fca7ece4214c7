package unnamed;

/**
 * Supplies the source of image data.
 */
public interface ImageDataProvider
{
    /**
     * Gives the node the image data is read from.
     */
    public NodeInfo getImageSource();
}
