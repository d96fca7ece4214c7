/*
 * Declares loading a picture from a path, reading its size and releasing it.
 */
package unnamed;

public interface PrintPicture {

    void setPicture(String path, boolean custom);

    int getWidth();

    int getHeight();

    void release();
}
