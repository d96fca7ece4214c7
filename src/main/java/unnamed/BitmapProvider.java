package unnamed;

/**
 * Square RGB tiles (3 bytes a pixel) that stand for a colour at a transparency level, for devices
 * without alpha.
 */
public interface BitmapProvider {

    int getTileSize();

    byte[] getTileBytes(int colorValue, int patternIndex);
}
