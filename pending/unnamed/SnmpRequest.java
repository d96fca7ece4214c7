package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Builds one SNMP request from a spec and sends it over UDP. The request is either a single
 * exchange or a subtree walk whose results arrive through the listener.
 */
final class SnmpRequest implements PduResponder, RequestPduFactory {

	SnmpTarget pdu;
	SnmpAddress address;
	SnmpRequestSpec target;
	private final String localHost;
	SnmpResultListener listener;
	SnmpStringValue targetOid;
	SnmpStringValue authOid;
	AsnOctetStringField privOid;
	AsnOctetStringField authKey;
	AsnOctetStringField contextId;
	AsnOctetStringField securityName;
	AsnOctetStringField contextName;
	AsnOctetStringField community = new AsnOctetStringField("public");
	AsnOctetStringField communityValue = new AsnOctetStringField(
			V3MessageProcessor.createLocalEngineId());
	/**
	 * Type given to every request PDU. The worker treats -94, -92, -89 and -88 as sent without a
	 * reply.
	 */
	int pduType = -95;
	List varBinds = new ArrayList();
	SnmpPduListImpl reusablePdu = new SnmpPduListImpl();

	/** 1 and 6 walk the subtree, any other value sends a single request. */
	protected int requestMode = 0;

	SnmpRequest(final SnmpRequestSpec target, final SnmpResultListener listener, final String localHost) {
		this.contextId = new AsnOctetStringField();
		this.securityName = new AsnOctetStringField();
		this.target = target;
		this.listener = listener;
		this.localHost = localHost;

		// Throws IllegalArgumentException for a transport other than udp or tcp.
		this.address = parseAddress(this.target.address);
		if (this.target.walk) {
			this.requestMode = 1;
		}

		final List list = parseVarBinds(new String[] { target.oid });
		if (list.size() > 0) {
			this.varBinds = list;
		}

	}

	/**
	 * The target is fully configured and the session listening before the request PDU is built and
	 * filled. A walk always yields null.
	 */
	final SnmpPdu sendRequest() throws IOException {
		SnmpSession session = createSession();
		this.pdu = createPdu();
		this.pdu.setVersion(this.target.version);
		this.pdu.setAddress(this.address);
		this.pdu.initRetries();
		this.pdu.initTimeout();
		this.pdu.initMaxSize();
		session.listen();
		
		final SnmpPdu request = createRequestPdu(this.pdu);
		// This type gets maxRepetitions 10 and is prepared before the variable bindings are added.
		if (request.getType() == -91) {
			request.setMaxRepetitions(10);
			request.prepare();
		}
		for (int i = 0; i < varBinds.size(); i++) {
			request.add((SnmpReader)varBinds.get(i));
		}
		SnmpPdu response = null;
		if (this.requestMode == 1 || this.requestMode == 6) {
			response = walkTree(session, request, this.pdu);
		}
		else {
			final SendResult target = session.send(request, this.pdu);
			if (target != null) {
				response = target.getResponse();
			}
		}
		session.close();
		return response;
	}

	@Override
	public final synchronized void onPdu(final PduEvent event) {
		final SnmpPdu pdu = event.getPdu();
		if (pdu != null) {
			final int type = pdu.getType();
			if (type != -89 && type != -92 &&
					type != -88 && type != -94) {

				// for every other PDU type send an appropriate response
				pdu.reset();
				pdu.setErrorIndex(0);
				pdu.setType(-94);
				final StatusInfo callback = new StatusInfo();
				final StateRef handler = event.getStateReference();
				try {
					event.getDispatcher().returnResponse(event.getMessageModel(), event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(),
							pdu, event.getMaxResponseSize(), handler);
				}
				catch (final DispatchException ex) {
					Log2.logMessage("Error while sending response");
					Log2.logException(ex);
				}
			}
		}
	}

	@Override
	public final SnmpPdu createRequestPdu(final SnmpTarget requestTarget) {
		final SnmpPdu result;
		if (requestTarget.getVersion() == 3) {
			result = new ContextPdu();
			if (this.contextName != null) {
				((ContextPdu)result).setContextName(this.contextName);
			}
			if (this.contextId != null) {
				((ContextPdu)result).setContextId(this.contextId);
			}
		}
		else if (this.pduType == -92) {
			// The -92 type reuses one PDU instance across calls instead of allocating a new one.
			result = reusablePdu;
		}
		else {
			result = new SnmpPdu();
		}
		result.setType(this.pduType);
		return result;
	}
	
	public final int getPduType() {
		return this.pduType;
	}
	
	public final int getRequestMode() {
		return this.requestMode;
	}

	private void registerSecurity(final SnmpSession session) {
		session.getUserModel().addUser(
				this.securityName,
				new SecurityUser(this.securityName, this.targetOid, this.authKey,
						this.authOid, this.privOid));
	}

	private SnmpSession createSession() throws IOException {
		final UdpTransport protocol;
		final UdpEndpoint transport;
		final SnmpSession session;
		// Only UDP can be sent. A missing local host or disabled SNMP surfaces as an IOException,
		// which the worker reports as message type 6.
		if (this.address instanceof TcpEndpoint) {
			throw new java.lang.UnsupportedOperationException();
		}
		else if (this.localHost == null) {
			throw new IOException("Local host not set");
		}
		else if (Environment2.isSnmpDisabled()) {
			throw new IOException("Test for disabled SNMP");
		}
		else {
			transport = new UdpEndpoint(this.localHost + "/" + PortConfig.getLocalPort());
			protocol = new UdpTransport(transport);
			session = new SnmpSession(protocol);
		}
		((V3MessageProcessor)session.getMessageProcessor()).setLocalEngineId(this.communityValue
				.getValue());
		// Version 3 registers a user security model and the user before sending.
		if (this.target.version == 3) {
			final UserSecurityModel user = new UserSecurityModel(SecurityProtocolSet
					.getDefault(), this.communityValue);
			SecurityModelRegistry.getDefault().addModel(user);
			registerSecurity(session);
		}
		return session;
	}

	private SnmpTarget createPdu() {
		final SnmpTarget result;
		if (this.target.version == 3) {
			result = new UsmRequestTarget();
			// Security level 3 needs both authKey and privOid, 2 needs authKey only, and 1 is used
			// when authKey is null.
			if (this.authKey != null) {
				if (this.privOid != null) {
					((UsmRequestTarget)result).setSecurityLevel(3);
				}
				else {
					((UsmRequestTarget)result).setSecurityLevel(2);
				}
			}
			else {
				((UsmRequestTarget)result).setSecurityLevel(1);
			}
			((UsmRequestTarget)result).setSecurityName(this.securityName);
		}
		else {
			result = new CommunityRequestTarget();
			((CommunityRequestTarget)result).setCommunity(this.community);
		}
		return result;
	}

	/**
	 * Waits at most 5 s for onFinished to notify the listener and then always returns null.
	 */
	private SnmpPdu walkTree(final SnmpSession session, final SnmpPdu request, final SnmpTarget walkTarget) {
		final SnmpStringValue rootOid;
		request.prepare();
		rootOid = request.get(0).getOid();
		final TreeCounter counter = new TreeCounter(this);
		final SubtreeWalker treeWalker = new SubtreeWalker(session, new PlainPduFactory());

		final SnmpTreeListener treeListener = new SnmpTreeListener(this, counter, null);
		// The listener's monitor is held from before the walk starts until wait() releases it. A
		// notify from another thread therefore cannot slip in before the wait.
		synchronized (treeListener) {
			treeWalker.walk(walkTarget, rootOid, treeListener);
			try {
				treeListener.wait(5000L);
			}
			catch (final InterruptedException ex) {
				Log2.logMessage("Tree retrieval interrupted: " + ex.getMessage());
				// Restores the interrupt flag so the caller can still see it.
				Thread.currentThread().interrupt();
			}
		}
		return null;
	}


	/**
	 * "udp:host" gives UDP to "host/161", and "tcp:host/162" keeps its port. Without a prefix, UDP
	 * is used. The port 161 is appended only when no '/' is present.
	 */
	private static SnmpAddress parseAddress(final String addressStr) {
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
		final IpEndpoint result;
		if (transport.equalsIgnoreCase("udp")) {
			result = new UdpEndpoint(address);
		}
		else if (transport.equalsIgnoreCase("tcp")) {
			result = new TcpEndpoint(address);
		}
		else {
			throw new IllegalArgumentException("Unknown transport "
					+ transport);
		}
		return result;
	}


	private static List parseVarBinds(final String[] variables) {
		final List list = new ArrayList(variables.length + 0 + 1);
		for (int i = 0; i < variables.length; i++) {
			String oidStr = variables[i];
			char type = 'i';
			String value = null;

			// Variable with type and value.
			int pos = oidStr.indexOf("={");
			// The type letter is the character right after "={" and the value is everything after
			// the first '}'.
			if (pos > 0) {
				oidStr = variables[i].substring(0, pos);
				type = variables[i].charAt(pos + 2);
				value = variables[i].substring(variables[i]
						.indexOf('}') + 1);
			}

			// Range.
			else if (oidStr.indexOf('-') > 0) {
				final StringTokenizer tokenizer = new StringTokenizer(oidStr, "-");
				// More than one '-' is rejected. An end below the start's last part yields only
				// the start OID.
				if (tokenizer.countTokens() != 2) {
					throw new IllegalArgumentException(
							"Illegal OID range specified: '" + oidStr);
				}

				// Do actual range.
				final String startOidStr = tokenizer.nextToken();
				final SnmpReader from = new SnmpReader(new SnmpStringValue(
						startOidStr));
				list.add(from);
				final long endOid = Long.parseLong(tokenizer.nextToken());
				for (long oid = from.getOid()
						.last() + 1; oid <= endOid; oid++) {
					final SnmpStringValue next = new SnmpStringValue(
							from.getOid().getParts(), from.getOid().size() - 1);
					next.append(oid);
					list.add(new SnmpReader(next));
				}
				continue;
			}
			final SnmpReader var = new SnmpReader(new SnmpStringValue(oidStr));
			SnmpValue variable = null;
			if (value != null) {
				// Numeric values that fail to parse throw NumberFormatException.
				switch (type) {
				case 'i': {
					variable = new AsnIntegerField(Integer.parseInt(value));
					break;
				}
				case 's': {
					variable = new AsnOctetStringField(value);
					break;
				}
				case 'o': {
					variable = new SnmpStringValue(value);
					break;
				}
				// x is colon-separated hex, d dotted decimal and b space-separated binary.
				case 'x': {
					variable = AsnOctetStringField.fromString(value, ':', 16);
					break;
				}
				case 'd': {
					variable = AsnOctetStringField.fromString(value, '.', 10);
					break;
				}
				case 'b': {
					variable = AsnOctetStringField.fromString(value, ' ', 2);
					break;
				}
				case 'a': {
					variable = new IpValue(value);
					break;
				}
				case 'n': {
					variable = new NullValue();
					break;
				}
				case 't': {
					variable = new TimeTicksValue(Long.parseLong(value));
					break;
				}
				case 'u': {
					variable = new UnsignedValue(Long.parseLong(value));
					break;
				}
				default: {
					throw new IllegalArgumentException(
							"Variable type " + type + " not supported");
				}
				}
				var.setValue(variable);
			}
			list.add(var);
		}
		return list;
	}
}
