/*
 * Keeps DNS answers in static maps keyed by record name, one map each for the PTR, TXT, SRV and A
 * types, and every method is synchronized on the class. addRecords files records by type, and the
 * getters return only records whose isFresh is true, dropping stale ones from the map when they
 * find them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class RecordCache {

    /**
     * Each name maps to a list of PTR records, one per distinct target; the other maps hold one
     * record per name.
     */
    private static final TreeMap ptrRecords = new TreeMap();
    private static final TreeMap txtRecords = new TreeMap();
    private static final TreeMap srvRecords = new TreeMap();
    private static final TreeMap aRecords = new TreeMap();

    /**
     * Returns a new list of the fresh PTR records for name, removes the stale ones and drops the
     * name once its list is empty; an unknown name gives an empty list.
     */
    public static final synchronized Collection getPtrRecords(String name) {
        ArrayList list = new ArrayList();
        if (ptrRecords.containsKey(name)) {
            ArrayList bad = new ArrayList();
            List response = (List) ptrRecords.get(name);
            for (PtrRecord record : (List<PtrRecord>) response) {
                if (record.isFresh()) {
                    list.add(record);
                } else {
                    bad.add(record);
                }
            }
            response.removeAll(bad);
            if (response.size() <= 0) {
                ptrRecords.remove(name);
            }
        }

        return list;
    }

    public static final synchronized TxtRecord getTxtRecord(String name) {
        return (TxtRecord) getIfValid(txtRecords, name);
    }

    public static final synchronized SrvRecord getSrvRecord(String name) {
        return (SrvRecord) getIfValid(srvRecords, name);
    }

    /**
     * Returns the first SRV record, in name order, whose target equals the A record's name, or
     * null; freshness is not checked here.
     */
    public static final synchronized SrvRecord findSrvRecordFor(DnsAddressRecord record) {
        SrvRecord response = null;
        for (Map.Entry e : (Set<Map.Entry>) srvRecords.entrySet()) {
            SrvRecord t = (SrvRecord) e.getValue();
            if (t.getTarget().equals(record.getName())) {
                response = t;
                break;
            }
        }
        return response;
    }

    public static final synchronized DnsAddressRecord getARecord(String name) {
        return (DnsAddressRecord) getIfValid(aRecords, name);
    }

    public static final synchronized void addRecords(Collection answers) {
        if (answers != null) {
            for (DnsRecord answer : (Collection<DnsRecord>) answers) {
                String name = answer.getName();
                // Types 1, 12, 33 and 16 go to the A, PTR, SRV and TXT maps, and any other type is
                // ignored; a new A, SRV or TXT record replaces the earlier one for its name.
                switch (answer.getType()) {
                    case 1:
                        aRecords.put(name, (DnsAddressRecord) answer);
                        break;
                    case 12:

                        // A PTR record with the same target as a cached one replaces it and moves
                        // to the end of the list, so each target appears once per name.
                        if (ptrRecords.containsKey(name)) {
                            List ptrs = (List) ptrRecords.get(name);
                            for (int i = 0; i < ptrs.size(); i++) {
                                PtrRecord old = (PtrRecord) ptrs.get(i);
                                if (old.getTarget().equals(((PtrRecord) answer).getTarget())) {
                                    ptrs.remove(i);
                                    break;
                                }
                            }
                            ptrs.add((PtrRecord) answer);
                        } else {
                            List ptrs = new ArrayList();
                            ptrs.add((PtrRecord) answer);
                            ptrRecords.put(name, ptrs);
                        }
                        break;
                    case 33:
                        srvRecords.put(name, (SrvRecord) answer);
                        break;
                    case 16:
                        txtRecords.put(name, (TxtRecord) answer);
                        break;
                }
            }
        }
    }

    /**
     * Returns the record for name only while it is fresh; a stale record is removed, so the next
     * call finds nothing.
     */
    private static final DnsRecord getIfValid(TreeMap records, String name) {
        DnsRecord response = null;
        if (records.containsKey(name)) {
            DnsRecord t = (DnsRecord) records.get(name);
            if (t.isFresh()) {
                response = t;
            } else {
                records.remove(name);
            }
        }
        return response;
    }

}
