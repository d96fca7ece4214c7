package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.snmp4j.PDU;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BEROutputStream;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;

/**
 * Builds raw SNMP v1 messages (community "public") for the identification probes.
 */
public final class SnmpUtil {
    private static final String COMMUNITY = "public";

    private SnmpUtil() {
    }

    /**
     * One request for one OID: pduType is the PDU tag byte (-96 / 0xA0 GET, -95 / 0xA1 GETNEXT),
     * requestId the request id the reply carries back.
     */
    public static byte[] buildGetRequest(String oid, int pduType, int requestId) throws IOException {
        String text = oid.startsWith(".") ? oid.substring(1) : oid;
        PDU pdu = new PDU();
        pdu.setType(pduType);
        pdu.setRequestID(new Integer32(requestId));
        pdu.add(new VariableBinding(new OID(text)));
        Integer32 version = new Integer32(0);
        OctetString community = new OctetString(COMMUNITY);
        int length = version.getBERLength() + community.getBERLength() + pdu.getBERLength();
        int total = 1 + BER.getBERLengthOfLength(length) + length;
        ByteBuffer buffer = ByteBuffer.allocate(total);
        BEROutputStream out = new BEROutputStream(buffer);
        BER.encodeHeader(out, BER.SEQUENCE, length);
        version.encodeBER(out);
        community.encodeBER(out);
        pdu.encodeBER(out);
        return buffer.array();
    }
}
