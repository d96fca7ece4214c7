package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A NetBIOS name query question.
 */
final class NbQuestion {
    private final NetbiosName name;
    private final int type;
    private final int qclass;

    /**
     * Constructor taking the NetBIOS name to query for and the question type.
     * @param name NetBIOS name to query for
     * @param type Question type.
     */
    public NbQuestion(final NetbiosName name, final int type) {
        this.name = name;
        this.type = type;
        this.qclass = 1;
    }

    /**
     * Gets the byte data for this question object represented as a data array.
     * @return The byte data for this question object represented as a data array.
     */
    public final byte[] toBytes() {
        byte[] ret = null;

        ByteArrayOutputStream buf = null;
        try {
            buf = new ByteArrayOutputStream();
            final DataWriter writer = new DataWriter(buf, '\u0000');
            buf.write(name.toBytes());
            writer.writeShort(type);
            writer.writeShort(qclass);
            buf.flush();
            buf.close();
            ret = buf.toByteArray();
        } catch (IOException e) {
            ApplicationLog.error(e);
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    ApplicationLog.error(e);
                }
            }
        }

        return ret;
    }
}
