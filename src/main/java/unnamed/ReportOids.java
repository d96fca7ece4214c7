/*
 * Gives readable names to snmp4j's SnmpConstants OIDs. Each field refers to the same OID object
 * the library holds, and the class serves only as a holder of constants.
 */
package unnamed;

import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;

/**
 * The counters an SNMPv3 REPORT PDU names, by what they report (RFC 3412, RFC 3414).
 */
final class ReportOids {
    /**
     * These six are the usmStats counters of the user-based security model.
     */
    static final OID UNSUPPORTED_SECURITY_LEVEL = SnmpConstants.usmStatsUnsupportedSecLevels;
    static final OID NOT_IN_TIME_WINDOW = SnmpConstants.usmStatsNotInTimeWindows;
    static final OID UNKNOWN_USER_NAME = SnmpConstants.usmStatsUnknownUserNames;
    static final OID UNKNOWN_ENGINE_ID = SnmpConstants.usmStatsUnknownEngineIDs;
    static final OID WRONG_DIGEST = SnmpConstants.usmStatsWrongDigests;
    static final OID DECRYPTION_ERROR = SnmpConstants.usmStatsDecryptionErrors;
    /**
     * The remaining five are the snmp-prefixed counters from SnmpConstants.
     */
    static final OID UNKNOWN_SECURITY_MODEL = SnmpConstants.snmpUnknownSecurityModels;
    static final OID INVALID_MESSAGE = SnmpConstants.snmpInvalidMsgs;
    static final OID UNKNOWN_PDU_HANDLER = SnmpConstants.snmpUnknownPDUHandlers;
    static final OID UNAVAILABLE_CONTEXT = SnmpConstants.snmpUnavailableContexts;
    static final OID UNKNOWN_CONTEXT = SnmpConstants.snmpUnknownContexts;

    /**
     * Private, so the class cannot be instantiated.
     */
    private ReportOids() {
    }
}
