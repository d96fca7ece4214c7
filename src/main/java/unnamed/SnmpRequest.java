/*
 * Builds, sends and answers SNMP messages through snmp4j for one SnmpRequestSpec. The constructor
 * parses the spec's address and OID string into an Address and variable bindings and picks the
 * request mode. sendRequest opens a UDP session bound to the local host and configured port,
 * builds a community or user Target, asks createPDU for the request PDU and fills it with the
 * bindings. It then either sends the request once and returns the response, or walks the subtree,
 * in which case results reach the listener through SnmpTreeListener and null is returned. Once
 * created, the session is closed on every path. processPdu separately answers incoming PDUs as a
 * CommandResponder.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.StateReference;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TcpAddress;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.TransportIpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.PDUFactory;
import org.snmp4j.util.TreeUtils;

final class SnmpRequest implements CommandResponder, PDUFactory {

	/**
	 * Target of the latest sendRequest, carrying the address, version, retries and timeout.
	 */
	Target pdu;
	Address address;
	SnmpRequestSpec target;
	private final String localHost;
	SnmpResultListener listener;
	OID targetOid;
	OID authOid;
	OctetString privOid;
	OctetString authKey;
	OctetString contextId;
	OctetString securityName;
	OctetString contextName;
	/**
	 * Community string used for non-v3 targets.
	 */
	OctetString community = new OctetString("public");
	/**
	 * Freshly generated local engine ID, used both as MPv3's local engine ID and for the v3 USM.
	 */
	OctetString communityValue = new OctetString(
			MPv3.createLocalEngineID());
	/**
	 * Type given to every PDU created here; it also decides whether reusablePdu is reused and how
	 * SnmpRequestWorker classifies the outcome.
	 */
	int pduType = -95;
	/**
	 * Replaced by the parsed bindings when parsing yields any; otherwise it stays empty.
	 */
	List varBinds = new ArrayList();
	/**
	 * Shared instance that createPDU returns for type -92 on non-v3 targets, instead of a new PDU.
	 */
	PDUv1 reusablePdu = new PDUv1();

	/** 1 and 6 walk the subtree, any other value sends a single request. */
	protected int requestMode = 0;

	SnmpRequest(final SnmpRequestSpec target, final SnmpResultListener listener, final String localHost) {
		this.contextId = new OctetString();
		this.securityName = new OctetString();
		this.target = target;
		this.listener = listener;
		this.localHost = localHost;

		// Parsing happens eagerly, so a bad transport prefix fails in the constructor.
		this.address = parseAddress(this.target.address);
		if (this.target.walk) {
			this.requestMode = 1;
		}

		// The spec's single OID string can expand to several bindings when it is a range.
		final List list = parseVarBinds(new String[] { target.oid });
		if (list.size() > 0) {
			this.varBinds = list;
		}

	}

	/**
	 * Each call opens and closes its own session.
	 */
	final PDU sendRequest() throws IOException {
		// Created outside the try, so a failure here throws before there is a session to close.
		Snmp session = createSession();
		this.pdu = createPdu();
		this.pdu.setVersion(this.target.version);
		this.pdu.setAddress(this.address);
		// One retry after a 1000 ms timeout, so an unanswered single request gives up after about
		// two seconds.
		this.pdu.setRetries(1);
		this.pdu.setTimeout(1000);
		this.pdu.setMaxSizeRequestPDU(65535);
		try {
		// Listening must start before sending, so that responses are received on the session's
		// transport.
		session.listen();
		
		// Built through this object's own PDUFactory method, so the type and v3 context follow
		// pduType and the context fields.
		final PDU request = createPDU(this.pdu);
		// The repetition settings are filled only for type -91: 10 repetitions and no
		// non-repeaters.
		if (request.getType() == -91) {
			request.setMaxRepetitions(10);
			request.setNonRepeaters(0);
		}
		for (int i = 0; i < varBinds.size(); i++) {
			request.add((VariableBinding)varBinds.get(i));
		}
		PDU response = null;
		// Both walk modes return null from walkTree; the walk's bindings reach the listener
		// instead.
		if (this.requestMode == 1 || this.requestMode == 6) {
			response = walkTree(session, request, this.pdu);
		}
		else {
			final ResponseEvent target = session.send(request, this.pdu);
			// A null event, or an event without a response, leaves response null, which
			// SnmpRequestWorker reports as a timeout outside mode 1.
			if (target != null) {
				response = target.getResponse();
			}
		}
		return response;
		}
		finally {
			session.close();
		}
	}

	/**
	 * Synchronized, so responses to concurrent incoming PDUs are built one at a time.
	 */
	@Override
	public final synchronized void processPdu(final CommandResponderEvent event) {
		final PDU pdu = event.getPDU();
		if (pdu != null) {
			final int type = pdu.getType();
			// The four listed types get no answer. Any other type is answered by reusing the
			// received PDU: its bindings are cleared, its error index is reset and its type is set
			// to -94, and it is returned through the event's dispatcher with the event's security
			// settings and state reference.
			if (type != -89 && type != -92 &&
					type != -88 && type != -94) {

				// for every other PDU type send an appropriate response
				pdu.clear();
				pdu.setErrorIndex(0);
				pdu.setType(-94);
				final StatusInformation callback = new StatusInformation();
				final StateReference handler = event.getStateReference();
				try {
					event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(),
							pdu, event.getMaxSizeResponsePDU(), handler, callback);
				}
				catch (final MessageException ex) {
					// A failed send is only logged; nothing is retried.
					ApplicationLog.logMessage("Error while sending response");
					ApplicationLog.logException(ex);
				}
			}
		}
	}

	/**
	 * Every branch ends by setting the type from pduType, whichever PDU class was chosen.
	 */
	@Override
	public final PDU createPDU(final Target requestTarget) {
		final PDU result;
		// Version 3 needs a ScopedPDU. contextId is an empty string from the constructor, so it is
		// set; contextName is left unset while it is null.
		if (requestTarget.getVersion() == 3) {
			result = new ScopedPDU();
			if (this.contextName != null) {
				((ScopedPDU)result).setContextName(this.contextName);
			}
			if (this.contextId != null) {
				((ScopedPDU)result).setContextEngineID(this.contextId);
			}
		}
		else if (this.pduType == -92) {
			// The shared instance is returned rather than a new object.
			result = reusablePdu;
		}
		else {
			result = new PDU();
		}
		result.setType(this.pduType);
		return result;
	}
	
	/**
	 * PDUFactory's other form: the request PDU for a message processing model.
	 */
	@Override
	public final PDU createPDU(final MessageProcessingModel model) {
		// Chooses the PDU class from the message processing model instead of from the target
		// version.
		final PDU result = model.getID() == MessageProcessingModel.MPv3 ? new ScopedPDU() : new PDU();
		result.setType(this.pduType);
		return result;
	}

	public final int getPduType() {
		return this.pduType;
	}
	
	public final int getRequestMode() {
		return this.requestMode;
	}

	/**
	 * Adds one USM user under securityName; the remaining fields fill UsmUser's
	 * authentication-protocol, authentication-passphrase, privacy-protocol and privacy-passphrase
	 * positions, in that order.
	 */
	private void registerSecurity(final Snmp session) {
		session.getUSM().addUser(
				this.securityName,
				new UsmUser(this.securityName, this.targetOid, this.authKey,
						this.authOid, this.privOid));
	}

	/**
	 * Checks run in order: TCP addresses are refused, then a missing local host, then the
	 * SNMP-disabled switch. Only after that is a UDP mapping bound to localHost/port; a local host
	 * h and port p give the address string h/p.
	 */
	private Snmp createSession() throws IOException {
		final DefaultUdpTransportMapping protocol;
		final UdpAddress transport;
		final Snmp session;
		if (this.address instanceof TcpAddress) {
			throw new java.lang.UnsupportedOperationException();
		}
		else if (this.localHost == null) {
			throw new IOException("Local host not set");
		}
		else if (AppEnvironment.isSnmpDisabled()) {
			throw new IOException("Test for disabled SNMP");
		}
		else {
			transport = new UdpAddress(this.localHost + "/" + PortConfig.getLocalPort());
			protocol = new DefaultUdpTransportMapping(transport);
			session = new Snmp(protocol);
		}
		((MPv3)session.getMessageProcessingModel(MPv3.ID)).setLocalEngineID(this.communityValue
				.getValue());
		// For v3, a USM with the generated engine ID and 0 engine boots is added to the
		// process-wide SecurityModels singleton before the user is registered; every session also
		// gets the same engine ID as MPv3's local ID.
		if (this.target.version == 3) {
			final USM user = new USM(SecurityProtocols
					.getInstance(), this.communityValue, 0);
			SecurityModels.getInstance().addSecurityModel(user);
			registerSecurity(session);
		}
		return session;
	}

	/**
	 * Builds the Target, not a PDU. v3 gets a UserTarget whose security level rises with the
	 * credentials present: 3 with authKey and privOid, 2 with authKey only, 1 with neither. Other
	 * versions get a CommunityTarget with the community string.
	 */
	private Target createPdu() {
		final Target result;
		if (this.target.version == 3) {
			result = new UserTarget();
			if (this.authKey != null) {
				if (this.privOid != null) {
					((UserTarget)result).setSecurityLevel(3);
				}
				else {
					((UserTarget)result).setSecurityLevel(2);
				}
			}
			else {
				((UserTarget)result).setSecurityLevel(1);
			}
			((UserTarget)result).setSecurityName(this.securityName);
		}
		else {
			result = new CommunityTarget();
			((CommunityTarget)result).setCommunity(this.community);
		}
		return result;
	}

	/**
	 * The request must hold at least one binding; its first OID is the subtree root, and any other
	 * bindings are ignored.
	 */
	private PDU walkTree(final Snmp session, final PDU request, final Target walkTarget) {
		final OID rootOid;
		rootOid = request.get(0).getOid();
		// Counter and listener are local, so the counts are not returned; the null list means
		// bindings are forwarded to the listener but not stored.
		final TreeCounter counter = new TreeCounter(this);
		final TreeUtils treeWalker = new TreeUtils(session, new DefaultPDUFactory());

		final SnmpTreeListener treeListener = new SnmpTreeListener(this, counter, null);
		// The lock is held from before getSubtree until wait releases it, so the listener's notify
		// in finished cannot fire before this thread is waiting.
		synchronized (treeListener) {
			treeWalker.getSubtree(walkTarget, rootOid, null, treeListener);
			try {
				// Waits at most 5 s; after that sendRequest returns and closes the session,
				// whether or not the walk has finished.
				treeListener.wait(5000L);
			}
			catch (final InterruptedException ex) {
				ApplicationLog.logMessage("Tree retrieval interrupted: " + ex.getMessage());
				// Restores the interrupt flag so callers can still see the interruption.
				Thread.currentThread().interrupt();
			}
		}
		return null;
	}


	/**
	 * Example: "tcp:host" gives a TcpAddress for host/161, while a plain "host/1161" gives a
	 * UdpAddress with its own port. A colon at position 0 is not treated as a prefix separator.
	 */
	private static Address parseAddress(final String addressStr) {
		String transport = "udp";
		String address = addressStr;

		// Determine transport.
		int pos = addressStr.indexOf(':');
		if (pos > 0) {
			transport = addressStr.substring(0, pos);
			address = addressStr.substring(pos + 1);
		}

		// Set port.
		if (address.indexOf('/') < 0) {
			address += "/161";
		}

		// Create transport.
		final TransportIpAddress result;
		if (transport.equalsIgnoreCase("udp")) {
			result = new UdpAddress(address);
		}
		else if (transport.equalsIgnoreCase("tcp")) {
			result = new TcpAddress(address);
		}
		else {
			// Transports other than udp and tcp (compared case-insensitively) are rejected.
			throw new IllegalArgumentException("Unknown transport "
					+ transport);
		}
		return result;
	}


	/**
	 * Accepts three forms per string: oid={t}value for a typed value, start-end for a range of
	 * sibling OIDs, or a plain OID that gets a binding with no value set.
	 */
	private static List parseVarBinds(final String[] variables) {
		final List list = new ArrayList(variables.length + 0 + 1);
		for (int i = 0; i < variables.length; i++) {
			String oidStr = variables[i];
			char type = 'i';
			String value = null;

			// Variable with type and value.
			int pos = oidStr.indexOf("={");
			// Example: 1.3.6.1.2.1.1.5.0={s}name gives type 's' and the value "name", taken from
			// after the first '}'.
			if (pos > 0) {
				oidStr = variables[i].substring(0, pos);
				type = variables[i].charAt(pos + 2);
				value = variables[i].substring(variables[i]
						.indexOf('}') + 1);
			}

			// Range.
			else if (oidStr.indexOf('-') > 0) {
				// Only reached when "={" is absent, so a '-' inside a typed value is not taken as
				// a range.
				final StringTokenizer tokenizer = new StringTokenizer(oidStr, "-");
				if (tokenizer.countTokens() != 2) {
					throw new IllegalArgumentException(
							"Illegal OID range specified: '" + oidStr);
				}

				// Do actual range.
				final String startOidStr = tokenizer.nextToken();
				final VariableBinding from = new VariableBinding(new OID(
						startOidStr));
				list.add(from);
				// Example: 1.3.6.1.2.1.1.1-3 adds the OIDs ending in .1, .2 and .3. The end gives
				// only the last sub-identifier, and an end not above the start adds just the start
				// OID.
				final long endOid = Long.parseLong(tokenizer.nextToken());
				for (long oid = from.getOid()
						.last() + 1; oid <= endOid; oid++) {
					// Copies every sub-identifier except the last, then appends the loop value.
					final OID next = new OID(
							from.getOid().getValue(), 0, from.getOid().size() - 1);
					next.appendUnsigned(oid);
					list.add(new VariableBinding(next));
				}
				// Range bindings carry no values, so the typed-value handling below is skipped.
				continue;
			}
			final VariableBinding var = new VariableBinding(new OID(oidStr));
			Variable variable = null;
			// type defaults to 'i' but is only consulted when a value was given.
			if (value != null) {
				switch (type) {
				case 'i': {
					variable = new Integer32(Integer.parseInt(value));
					break;
				}
				case 's': {
					variable = new OctetString(value);
					break;
				}
				case 'o': {
					variable = new OID(value);
					break;
				}
				case 'x': {
					// The x, d and b forms read byte strings whose bytes are separated by ':', '.'
					// or ' ' and written in base 16, 10 or 2; for example, "01:ff" gives two
					// bytes.
					variable = OctetString.fromString(value, ':', 16);
					break;
				}
				case 'd': {
					variable = OctetString.fromString(value, '.', 10);
					break;
				}
				case 'b': {
					variable = OctetString.fromString(value, ' ', 2);
					break;
				}
				case 'a': {
					variable = new IpAddress(value);
					break;
				}
				case 'n': {
					variable = new Null();
					break;
				}
				case 't': {
					variable = new TimeTicks(Long.parseLong(value));
					break;
				}
				case 'u': {
					variable = new UnsignedInteger32(Long.parseLong(value));
					break;
				}
				// An unknown type letter fails the whole parse.
				default: {
					throw new IllegalArgumentException(
							"Variable type " + type + " not supported");
				}
				}
				var.setVariable(variable);
			}
			list.add(var);
		}
		return list;
	}
}
