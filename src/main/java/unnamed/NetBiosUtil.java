package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class for miscellaneous NetBIOS operations.
 */
public final class NetBiosUtil {
	public static final Collection findHosts(final NetbiosName type) {
		return findHostsWithRetry(type, 2000, 3);
	}

	private static Collection findHostsWithRetry(final NetbiosName type, final long ms, final int maxRetries) {
		List ret = null;

		for (int retry = 0; retry < maxRetries && NameQueryService.isRunning(); retry++) {
			try {
				final Collection addressStrings = NameQueryService.queryAddresses(type, 3, 2000);

				if (addressStrings != null && addressStrings.size() > 0) {
					ret = new ArrayList();
					for (final Iterator it = addressStrings.iterator(); it.hasNext();) {
						ret.add(new NetBiosHost(((String)it.next())));
					}
					break;
				}
			} catch (final IOException e) {
				ApplicationLog.error(e);
			}
		}

		return ret;
	}
	
	/**
	 * Builds a NetBIOS name query  request.
	 * @param transactionId Transaction ID.
	 * @param questions One or more questions to include in the query.
	 * @param recursionDesired Indicates whether recursive lookup is required.
	 * @param broadcast Indicates whether this is a broadcast request.
	 * @return Byte array representing the query.
	 * @throws IOException
	 */
	static byte[] buildPacket(final int transactionId, final NbQuestion[] questions, final boolean recursionDesired, final boolean broadcast) throws IOException {
		ByteArrayOutputStream buf = null;
		
		try {
			buf = new ByteArrayOutputStream();
			final DataWriter writer = new DataWriter(buf, '\u0000');
			
			int messageFlags = 0;
			writer.writeShort(transactionId);
			
			if (recursionDesired) {
				messageFlags = (short)(messageFlags | 0x100);
			}
			
			if (broadcast) {
				messageFlags = (short)(messageFlags | 0x10);
			}
			
			writer.writeShort(messageFlags);
			writer.writeShort(questions.length);
			writer.writeShort(0);
			writer.writeShort(0);
			writer.writeShort(0);
		
			for (int i = 0, n = questions.length; i < n; i++) {
				writer.write(questions[i].toBytes());
			}
			
			buf.flush();
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					ApplicationLog.error(e);
				}
			}
		}
		
		return buf.toByteArray(); 
	}
}
