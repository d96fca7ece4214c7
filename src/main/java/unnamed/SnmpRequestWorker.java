/*
 * Runs one SNMP request on a thread and turns its outcome into listener callbacks. run announces
 * the start, has SnmpRequest send the request, then classifies the result by the request's PDU
 * type, the response and the request mode. It ends with a final callback carrying a status code
 * and the spec's OID. Intermediate text goes through statusMessage, a one-message buffer that
 * flushStatus hands to the listener before the buffer is overwritten.
 */
package unnamed;

import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

import java.io.IOException;

public final class SnmpRequestWorker implements Runnable {

	private final SnmpResultListener listener;
	private final SnmpRequestSpec target;
	private final String localHost;
	private SnmpRequest request;
	private String statusMessage;
	
	
	public SnmpRequestWorker(final SnmpResultListener listener, final SnmpRequestSpec target, final String localHost) {
		this.listener = listener;
		this.target = target;
		this.localHost = localHost;
	}
	
	@Override
	public final void run() {
		// Status code for the final callback; it stays 3 when a response arrives in request mode
		// 0.
		int statusType = 3;
		try {
			// Sent before any parsing or network work, so it precedes even an immediate failure.
			this.listener.onResult(8, 3, null);

			this.request = new SnmpRequest(this.target, this.listener, this.localHost);
			final PDU response = this.request.sendRequest();
			
			this.statusMessage = null;
			// The four listed PDU types count as sent and succeed whatever the response; every
			// other type is judged by the response.
			switch (this.request.getPduType()) {
				case -94:
				case -92:
				case -89:
				case -88:
					this.statusMessage = PDU.getTypeString(this.request.getPduType()) + " sent successfully";	
					statusType = 1;
					break;
		
				default:
					if (response == null) {
						// Only mode 1 treats a null response as success; mode 6, which also walks,
						// reports a timeout here.
						if (this.request.getRequestMode() == 1) {
							// tree walk results arrive through the listener
							statusType = 1;
						}
						else {
							statusMessage = "Request timed out.";
							statusType = 2;
						}
					}
					else if (response.getType() == -88) {
						processReport(response);
						statusType = 1;
					}
					else if (this.request.getRequestMode() == 0) {
						this.statusMessage = "Response received with requestID="
								+ response.getRequestID() + ", errorIndex="
								+ response.getErrorIndex() + ", errorStatus="
								+ response.getErrorStatus() + "("
								+ response.getErrorStatusText() + ")";
						printVarBinds(response);
					}
					else { // Should never happen.
						this.statusMessage = "Received something strange: requestID="
								+ response.getRequestID() + ", errorIndex="
								+ response.getErrorIndex() + ", errorStatus="
								+ response.getErrorStatus() + "("
								+ response.getErrorStatusText() + ")";
						// Code 4 marks a response that is neither a report nor a mode 0 response.
						statusType = 4;
						printVarBinds(response);
					}
					break;
			}

			// Sends the last buffered message before the final callback.
			flushStatus();
			this.listener.onResult(statusType, 1, this.target.oid);
		}
		catch (final IOException e) {
			// I/O failures, such as a missing local host or disabled SNMP, give code 6 with the
			// exception text and no final callback with the OID.
			ApplicationLog.logException(e);
			this.listener.onResult(6, 0, e.getMessage());
		}
		catch (final Exception e) {
			// Any other exception gives two callbacks: the message, then a final code 0 with the
			// OID.
			ApplicationLog.logException(e);
			this.listener.onResult(0, 0, "Exception: " + e.getMessage());
			this.listener.onResult(0, 1, this.target.oid);
		}
	}
	
	
	/**
	 * Each message is flushed as the next one is buffered, so the earlier message and every
	 * binding but the last reach the listener here; run flushes the last one.
	 */
	private void printVarBinds(final PDU response) {
		for (int i = 0; i < response.size(); i++) {
			final VariableBinding var = response.get(i);
			flushStatus();
			this.statusMessage = var.toString();
		}
	}

	/**
	 * An empty report gets a fixed message. Otherwise the first binding's OID is matched against
	 * the ReportOids constants, and that binding's value is reported as the counter value.
	 */
	private void processReport(final PDU response) {
		final OID oid;
		final String header;
		if (response.size() <= 0) {
			flushStatus();
			this.statusMessage = "REPORT PDU does not contain a variable binding.";
		}
		else {
			final VariableBinding var = response.get(0);
			oid = var.getOid();
			if (ReportOids.UNSUPPORTED_SECURITY_LEVEL.equals(oid)) {
				header = "REPORT: Unsupported Security Level.";
			}
			else if (ReportOids.NOT_IN_TIME_WINDOW.equals(oid)) {
				header = "REPORT: Message not within time window.";
			}
			else if (ReportOids.UNKNOWN_USER_NAME.equals(oid)) {
				header = "REPORT: Unknown user name.";
			}
			else if (ReportOids.UNKNOWN_ENGINE_ID.equals(oid)) {
				header = "REPORT: Unknown engine id.";
			}
			else if (ReportOids.WRONG_DIGEST.equals(oid)) {
				header = "REPORT: Wrong digest.";
			}
			else if (ReportOids.DECRYPTION_ERROR.equals(oid)) {
				header = "REPORT: Decryption error.";
			}
			else if (ReportOids.UNKNOWN_SECURITY_MODEL.equals(oid)) {
				header = "REPORT: Unknown security model.";
			}
			else if (ReportOids.INVALID_MESSAGE.equals(oid)) {
				header = "REPORT: Invalid message.";
			}
			else if (ReportOids.UNKNOWN_PDU_HANDLER.equals(oid)) {
				header = "REPORT: Unknown PDU handler.";
			}
			else if (ReportOids.UNAVAILABLE_CONTEXT.equals(oid)) {
				header = "REPORT: Unavailable context.";
			}
			else if (ReportOids.UNKNOWN_CONTEXT.equals(oid)) {
				header = "REPORT: Unknown context.";
			}
			else {
				header = "REPORT contains unknown OID (" + oid.toString() + ").";
			}
			// The header and the counter line go out as two separate messages; the second stays
			// buffered until the next flush.
			flushStatus();
			this.statusMessage = header;

			flushStatus();
			this.statusMessage = " Current counter value is " + var.getVariable().toString() + ".";
		}
	}	
	
	
	/**
	 * Sends the status message to the listener.
	 */
	private void flushStatus() {
		if (this.statusMessage != null) {
			this.listener.onResult(5, 0, this.statusMessage);
			this.statusMessage = null;
		}
	}
}
