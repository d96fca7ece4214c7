package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A NetBIOS name (RFC 1001/1002): up to 15 characters, upper case, and a type (suffix) byte. On
 * the wire it is first-level encoded: 16 bytes (the name padded with spaces, then the type), each
 * split into two nibbles written as 'A' + nibble, as one 32-byte label followed by the end of the
 * (empty) scope. The wildcard name "*" is padded with zero bytes instead of spaces.
 */
public final class NetbiosName {
    /** Type of the file server service, used when no type is given. */
    private static final int SERVER_TYPE = 0x20;

    private String name;
    private final int type;
    private boolean wildcard;

    public NetbiosName(String name) {
        this(name, SERVER_TYPE);
    }

    public NetbiosName(String name, int type) {
        this.name = name == null ? "" : name.trim().toUpperCase(Locale.ROOT);
        this.type = type & 0xFF;
    }

    public NetbiosName(NetbiosName other) {
        this.name = other.name;
        this.type = other.type;
        this.wildcard = other.wildcard;
    }

    /** The first length bytes of data are the name, as a node status table holds it. */
    public NetbiosName(byte[] data, int length, int type) {
        this(new String(data, 0, Math.min(length, data.length), StandardCharsets.ISO_8859_1), type);
    }

    /** A raw 16-byte name: the name padded with spaces, then the type byte; shorter is name only. */
    public NetbiosName(byte[] raw) {
        this(trimRaw(raw), raw != null && raw.length >= 16 ? raw[15] & 0xFF : SERVER_TYPE);
    }

    /** Reads an encoded name, as toBytes writes it, from a packet. */
    public NetbiosName(DataReader reader) throws IOException {
        int length = reader.readUnsignedByte();
        if ((length & 0xC0) == 0xC0) {
            // A compressed name points back into the packet, which is not kept here.
            reader.readUnsignedByte();
            this.name = "";
            this.type = 0;
            return;
        }
        byte[] encoded = new byte[length];
        reader.readFully(encoded);
        byte[] raw = new byte[encoded.length / 2];
        for (int i = 0; i < raw.length; i++) {
            raw[i] = (byte) ((((encoded[2 * i] - 'A') & 0x0F) << 4) | ((encoded[2 * i + 1] - 'A') & 0x0F));
        }
        // Skip the scope labels.
        for (int n = reader.readUnsignedByte(); n > 0; n = reader.readUnsignedByte()) {
            reader.skipBytes(n);
        }
        this.wildcard = raw.length > 0 && raw[0] == '*';
        this.name = trimRaw(raw);
        this.type = raw.length >= 16 ? raw[15] & 0xFF : 0;
    }

    private static String trimRaw(byte[] raw) {
        if (raw == null) {
            return "";
        }
        int end = Math.min(raw.length, 15);
        while (end > 0 && (raw[end - 1] == ' ' || raw[end - 1] == 0)) {
            end--;
        }
        return new String(raw, 0, end, StandardCharsets.ISO_8859_1);
    }

    /** Makes this the wildcard name "*", which a node status request asks for. */
    public void setWildcard() {
        this.wildcard = true;
        this.name = "*";
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    /** The first-level encoded name with an empty scope. */
    public byte[] toBytes() {
        byte[] raw = new byte[16];
        byte pad = this.wildcard ? (byte) 0 : (byte) ' ';
        byte[] text = this.name.getBytes(StandardCharsets.ISO_8859_1);
        for (int i = 0; i < 15; i++) {
            raw[i] = i < text.length ? text[i] : pad;
        }
        raw[15] = (byte) this.type;
        ByteArrayOutputStream out = new ByteArrayOutputStream(34);
        out.write(32);
        for (int i = 0; i < 16; i++) {
            out.write('A' + ((raw[i] >> 4) & 0x0F));
            out.write('A' + (raw[i] & 0x0F));
        }
        out.write(0);
        return out.toByteArray();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetbiosName)) {
            return false;
        }
        NetbiosName other = (NetbiosName) obj;
        return this.type == other.type && this.name.equalsIgnoreCase(other.name);
    }

    @Override
    public int hashCode() {
        return this.name.toUpperCase(Locale.ROOT).hashCode() * 31 + this.type;
    }

    @Override
    public String toString() {
        return String.format("%s<%02X>", this.name, this.type);
    }
}
