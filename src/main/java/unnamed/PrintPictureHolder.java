/*
 * Holds one shared MultiPagePicture; get and set lock on the class, so a value set on one thread
 * is seen by others.
 */
package unnamed;

public class PrintPictureHolder {

    private static MultiPagePicture instance;

    public static MultiPagePicture getInstance() {
        synchronized(PrintPictureHolder.class) {
            return instance;
        }
    }

    public static void setInstance(MultiPagePicture picture) {
        synchronized(PrintPictureHolder.class) {
            instance = picture;
        }
    }
}
