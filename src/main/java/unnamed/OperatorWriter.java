package unnamed;

import java.io.OutputStream;

public interface OperatorWriter extends ShortDataSource {
    int writeText (StringBuffer buff, TextStyle style, int offset, boolean rtl, boolean skip);
    void writeValue (OutputStream buff, byte opCode, float val);
    boolean writeFlag (OutputStream buff, byte opCode);
    /**
     * AbstractModeRenderer stores this per chunk as its mode.
     */
    byte mapToByte (int c);
    @Override
    int getLength ();
}
