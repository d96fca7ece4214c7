package unnamed;

import java.io.IOException;

/**
 * An object that PersistenceHelper saves and restores: getName names the class to restore (null
 * for the runtime class), visitImage writes the fields and visitText reads them back in the same
 * order.
 */
public interface Persistable {
    String getName();

    void visitImage(DataWriter writer) throws IOException;

    void visitText(DataReader reader) throws IOException;
}
