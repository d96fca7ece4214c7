/*
 * Parses a NetBIOS response that starts after its transaction ID: flags, then four section counts,
 * then each answer, authority and additional record, read in that order through
 * ResourceRecord.readRecord. Records are read back to back, so each one must consume exactly its
 * own bytes. The source address and port are supplied by the caller.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NetBiosPacket {
	private final Collection questions = new ArrayList();
    private final Collection answers = new ArrayList();
    private final Collection authorities = new ArrayList();
    private final Collection additionals = new ArrayList();
    private final String name;
    private final int port;
    private final int transactionId;
    private final short flags;

    public NetBiosPacket(final String name, final int port, final int transactionId, final DataReader reader) throws IOException {
        super();

        this.name = name;
        this.port = port;
        this.transactionId = transactionId;
        // getOpcode returns the low four bits of this flags word.
        this.flags = reader.readShort();

        // A packet with a positive question count is rejected with UnsupportedOperationException,
        // which NbStatResponseHandler catches and logs.
        if (reader.readShort() > 0) {
            throw new UnsupportedOperationException();
        } else {
            int answerCount = reader.readShort();
            int authorityCount = reader.readShort();
            int additionalCount = reader.readShort();

            // The post-decrement runs the loop exactly answerCount times, and a count of 0 or
            // below reads nothing.
            while (answerCount-- > 0) {
                getAnswers().add(ResourceRecord.readRecord(reader));
            }

            while (authorityCount-- > 0) {
                getAuthorities().add(ResourceRecord.readRecord(reader));
            }

            while (additionalCount-- > 0) {
                getAdditionals().add(ResourceRecord.readRecord(reader));
            }
        }
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return String.format("NetBIOS packet. ID: %d, Flags: %d, Questions: %d, Answer RRs: %d, Authoraty RRs: %d, Additional RRs: %d", getTransactionId(), getFlags(), getQuestions().size(), getAnswers().size(), getAuthorities().size(), getAdditionals().size());
    }

    public final int getOpcode() {
        // For example, flags 0x0405 give opcode 5.
        return (this.getFlags() & 0xF);
    }

    private Collection getQuestions() {
    	return questions;
    }

    final Collection getAnswers() {
    	return answers;
    }

	final Collection getNbRecords() {
		final List ret = new ArrayList();
		
		for (final Iterator it = answers.iterator(); it.hasNext();) {
			final ResourceRecord record = (ResourceRecord)it.next();
			// Keeps only answers of type 32, the type that readRecord builds as NbnsNameRecord.
			// Each call returns a new list.
			if (record.type == 32) {
				ret.add(record);
			}
		}
		
		return ret;
	}

	private Collection getAuthorities() {
		return authorities;
	}

	private Collection getAdditionals() {
		return additionals;
	}

	private short getFlags() {
		return flags;
	}

	final int getTransactionId() {
		return transactionId;
	}
}
