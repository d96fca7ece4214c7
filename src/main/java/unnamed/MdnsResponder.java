/*
 * Browses for printer services over mDNS. browse starts from the PTR records already cached for
 * three fixed service types, opens a receiver, starts a repeating PTR query, and sends one
 * follow-up for missing records. onRecords, called by MdnsListener, works through each PTR, SRV,
 * TXT or A record. It checks RecordCache for the rest of a service (PTR target to TXT and SRV,
 * then SRV target to an A record) and queries for missing pieces. Once an A record and a TXT
 * record are both present, it hands them to cacheUpdater.attach. The ttl set in browse is used for
 * every send.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

public final class MdnsResponder extends BaseResponder implements MdnsRecordHandler {

  /**
   * Shared by all instances and incremented only inside buildMessage under the class lock.
   */
  private static int nextMessageId = 0;
  /**
   * Each name becomes a PTR question of class 1 in setServiceQuestions.
   */
  private static final String[] serviceNames = {
    "_pdl-datastream._tcp.local",
    "_printer._tcp.local",
    "_canon-bjnp1._tcp.local"
  };

  private ArrayList serviceQuestions;

  /**
   * Stays -1 until browse sets it; sends build their bytes with it.
   */
  private int ttl = -1;

  public MdnsResponder(ServiceContext context) {
    super(context);
  }

  public final void browse(String resolvedName, boolean joinMulticastGroup) {

    // Set first, because both the repeating query and sendMessage encode with it.
    ttl = PrinterNameResolver.resolveTtl(resolvedName);

    MdnsListener listener = new MdnsListener(this);

    // Locate the list of cached services.
    Collection questions = getServiceQuestions();
    // Gathers the cached PTR records for every service type before any network traffic.
    Collection ptrRecords = new ArrayList();
    Iterator iterator = questions.iterator();
    while(iterator.hasNext()) {
      DnsQuestion question = (DnsQuestion)iterator.next();
      Collection list = RecordCache.getPtrRecords(question.getName());
      ptrRecords.addAll(list);
    }

    Collection queries = new ArrayList();
    // Try to resolve the PTR records into services. If any of the data
    // is missing from the cache, schedule further queries.
    iterator = ptrRecords.iterator();
    while(iterator.hasNext()) {
      PtrRecord record = (PtrRecord)iterator.next();
      // Each cached PTR either attaches a complete service right away or adds questions for its
      // missing records.
      queries.addAll(handlePtrRecord(record));
    }

    // The multicast receiver is tried first. If it fails, socket is reset to null and the unicast
    // receiver on resolvedName is tried.
    if(joinMulticastGroup) {
      startMulticastReceiver(listener);
    }

    if(socket == null) {
      startReceiver(resolvedName, listener);
    }

    // Without a socket, no queries are sent at all.
    if(socket != null) {
      // Send a regular mDNS service query.
      MdnsQueryTask.startQuery(questions, socket, ttl);
      // Send an additional query to resolve any necessary DNS records.
      sendMessage(queries);
    }
  }
  
  /**
   * A null or empty collection sends nothing. buildMessage adds the questions and the cached PTR
   * records for their names.
   */
  private void sendMessage(Collection records) {
    if(records != null && records.size() > 0) {
      DnsMessage msg = buildMessage(records);
      try {
        socket.send(
            PrinterNameResolver.groupAddress("224.0.0.251"),
            5353,
            msg.toBytes(ttl));
      }
      catch(IOException ioe) {
        ApplicationLog.logException(ioe);
      }
    }
  }

  /**
   * Called from MdnsListener after an incoming UDP message has been parsed.
   * @param records a collection of DNS records. 
   */
  public final synchronized void onRecords(Collection records) {
    // A TreeSet drops duplicate questions, so DnsQuestion must be Comparable. For example, two SRV
    // records with the same target produce one A question. The method is synchronized so calls
    // from the receiver do not interleave.
    Collection queries = new TreeSet();
    Iterator iterator = records.iterator();
    while(iterator.hasNext()) {
      DnsRecord record = (DnsRecord)iterator.next();
      // Other record types are ignored. A records lead only to attachment and never to new
      // questions.
      switch(record.getType()) {
      case 12: // PTR
        queries.addAll(handlePtrRecord((PtrRecord)record));
        break;
      case 33: // SRV
        queries.addAll(handleSrvRecord((SrvRecord)record));
        break;
      case 1: // A
        handleARecord((DnsAddressRecord)record);
        break;
      case 16: // TXT
        queries.addAll(handleTxtRecord((TxtRecord)record));
        break;
      }
    }
    if(queries.size() > 0) {
      sendMessage(queries);
    }
  }

  /**
   * Asks at most one question per call: the SRV record (type 33) if it is missing, otherwise the A
   * record (type 1) for the SRV target.
   */
  private final Collection handleTxtRecord(TxtRecord record) {
    // Check for an SRV record and look for an accompanying A record.
    Collection queries = new ArrayList();
    String serviceName = record.getName();
    SrvRecord srvRecord = RecordCache.getSrvRecord(serviceName);
    DnsAddressRecord aRecord = srvRecord != null 
      ? RecordCache.getARecord(srvRecord.getTarget())
          : null;
    if(aRecord != null) {
      cacheUpdater.attach(aRecord, record);
    }
    else {
      if(srvRecord == null) {
        queries.add(new DnsQuestion(serviceName, 33, 1));
      }
      else {
        queries.add(new DnsQuestion(srvRecord.getTarget(), 1, 1));
      }
    }
    return queries;
  }

  /**
   * Requests the TXT (type 16) and/or A record for the target, whichever is not cached.
   */
  private final Collection handleSrvRecord(SrvRecord record) {
    // Check for TXT and A records and request whichever is missing.
    Collection queries = new ArrayList();
    String serviceName = record.getName();
    TxtRecord txtRecord = RecordCache.getTxtRecord(serviceName);
    DnsAddressRecord aRecord = RecordCache.getARecord(record.getTarget());
    if(txtRecord != null && aRecord != null) {
      cacheUpdater.attach(aRecord, txtRecord);
    }
    else {
      if(txtRecord == null) {
        queries.add(new DnsQuestion(serviceName, 16, 1));
      }
      if(aRecord == null) {
        queries.add(new DnsQuestion(record.getTarget(), 1, 1));
      }
    }
    return queries;
  }

  /**
   * The service name is the PTR target. For example, a PTR pointing to "X._printer._tcp.local"
   * with only its TXT cached adds an SRV question. If the SRV is cached but its target has no A
   * record, an A question is added instead. No A question is asked until an SRV is known.
   */
  private final Collection handlePtrRecord(PtrRecord record) {
    // Make sure we have the TXT and SRV records along with an address
    // record for this service.
    Collection queries = new ArrayList();
    String serviceName = record.getTarget();
    TxtRecord txtRecord = RecordCache.getTxtRecord(serviceName);
    SrvRecord srvRecord = RecordCache.getSrvRecord(serviceName);
    DnsAddressRecord aRecord = srvRecord != null
          ? RecordCache.getARecord(srvRecord.getTarget())
              : null;
    // An A record can only have been found through an SRV, so this condition also implies the SRV
    // is cached.
    if(txtRecord != null && aRecord != null) {
      cacheUpdater.attach(aRecord, txtRecord);
    }
    else {
      if(txtRecord == null) {
        queries.add(new DnsQuestion(serviceName, 16, 1));
      }
      if(srvRecord == null) {
        queries.add(new DnsQuestion(serviceName, 33, 1));
      }
      else if(aRecord == null) {
        queries.add(new DnsQuestion(srvRecord.getTarget(), 1, 1));
      }
    }
    return queries;
  }

  /**
   * Finds the SRV whose target matches this address record, then the TXT stored under that SRV's
   * name.
   */
  private void handleARecord(DnsAddressRecord record) {
    // Upon receipt of an A record, we want to try to attach the
    // corresponding TXT record if we have one.
    SrvRecord srvRecord = RecordCache.findSrvRecordFor(record);
    if(srvRecord != null) {
      TxtRecord txtRecord = RecordCache.getTxtRecord(srvRecord.getName());
      if(txtRecord != null && record != null) {
        cacheUpdater.attach(record, txtRecord);
      }
    }
  }

  /**
   * Builds the questions on first use. Synchronized so concurrent callers share one list.
   */
  private synchronized Collection getServiceQuestions() {
    if(serviceQuestions == null) {
      setServiceQuestions(serviceNames);
    }
    return serviceQuestions;
  }

  private synchronized void setServiceQuestions(String[] names) {
    serviceQuestions = new ArrayList();
    for(int i = 0; i < names.length; ++i) {
      serviceQuestions.add(new DnsQuestion(
          names[i],
          12,
          1));
    }
  }

  /**
   * For each question in the supplied collection, add an answer
   * built from the DNS records corresponding to each question.
   */
  private static Collection collectTargets(Collection questions) {
    // Looks in the PTR table for every question name, including the TXT, SRV and A questions of
    // follow-ups.
    Collection result = new ArrayList();
    Iterator iterator = questions.iterator();
    while(iterator.hasNext()) {
      DnsQuestion question = (DnsQuestion)iterator.next();
      result.addAll(RecordCache.getPtrRecords(question.getName()));
    }
    return result;
  }

  /**
   * The id is taken under the class lock so concurrent senders never share one. Null questions
   * give a message that has only the id.
   */
  static DnsMessage buildMessage(Collection questions) {
    int id;
    synchronized(MdnsResponder.class) {
      id = nextMessageId++;
    }
    DnsMessage msg = DnsMessage.create(id);
    if(questions != null) {
      msg.addQuestions(questions);
      msg.addAnswers(collectTargets(questions));
    }
    return msg;
  }

  /**
   * Binds to the given address on getPort(). On failure, socket is reset to null and false is
   * returned; browse ignores this result.
   */
  private boolean startReceiver(String address, DatagramListener listener) {
    boolean result = false;
    try {
      socket = new UdpChannel(address, getPort());
      socket.setListener(listener);
      socket.open();
      receiver = new ReceiveThread("mDNSReceiver", socket);
      receiver.start();
      result = true;
    }
    catch(IOException ioe) {
      ApplicationLog.logException(ioe);
      socket = null;
    }
    return result;
  }

  /**
   * Returns false on both paths, so browse tests socket to see whether this worked.
   */
  private boolean startMulticastReceiver(DatagramListener listener) {
    try {
      socket = new UdpChannel(
        PrinterNameResolver.groupAddress("224.0.0.251"),
        5353);
      socket.setListener(listener);
      socket.open();
      receiver = new ReceiveThread("mDNSReceiver", socket);
      receiver.start();
    }
    catch(IOException ioe) {
      ApplicationLog.logException(ioe);
      socket = null;
    }
    return false;
  }
}
