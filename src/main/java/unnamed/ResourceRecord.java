package unnamed;

import java.io.IOException;

/**
 * A resource record (RR).
 */
abstract class ResourceRecord {
	/**
	 * The NetbiosName of the resource.
	 */
	protected final NetbiosName name;
	/**
	 * Resource record type.
	 */
	protected final int type;
	/**
	 * Resource record class.
	 */
	protected final int rrClass;
	/**
	 * Time to live.
	 */
	protected final int ttl;
	protected int dataLength;
	
	/**
	 * Constructor.
	 * @param name The name of the resource.
	 * @param type Record type.
	 * @param rrClass Resource class.
	 * @param ttl Time to live.
	 */
	ResourceRecord(final NetbiosName name, final int type, final int rrClass, final int ttl) {
		this.name = name;
		this.type = type;
		this.rrClass = rrClass;
		this.ttl = ttl;
	}
	
	/**
	 * Gets the string version of the RR type.
	 * @return The string version of the RR type.
	 */
	private String getTypeString() {
		String ret;
		
		switch (type) {
			case 1:
				ret = "";
				break;
			case 2:
				ret = "";
				break;
			case 10:
				ret = "NULL";
				break;
			case 32:
				ret = "";
				break;
			case 33:
				ret = "NBSTAT";
				break;
			default:
				ret = "Unknown";
				break;
		}
		
		return ret;
	}
	
	/**
	 * Gets the string version of the RR class.
	 * @return The string version of the RR class.
	 */
	private String getClassString() {
		String ret = "Unknown";
		
		switch (rrClass) {
            case 1:
                ret = "Internet";
                break;
            default:
                break;
		}
		
		return ret;
	}
	
	/**
	 * Gets the time string.
	 * @return The time string.
	 */
	private String getTtlString() {
		final StringBuilder buf = new StringBuilder();
		
		if (ttl > 0) {
			int time = ttl;
			
			int secs = time % 60;
			time /= 60;
			int min = time % 60;
			time /= 60;
			int hrs = time % 24;
			time /= 24;
			int days = time;
			
			if (time > 0) {
				buf.append(String.format("%d days", days));
				if (hrs > 0 || min > 0 || secs > 0) {
					buf.append(", ");
				}
			}
			
			if (hrs > 0) {
				buf.append(String.format("%d hours", hrs));
				if (min > 0 || secs > 0) {
					buf.append(", ");
				}
			}
			
			if (min > 0) {
				buf.append(String.format("%d mins", min));
				if (secs > 0) {
					buf.append(", ");
				}
			}
			
			if (secs > 0) {
				buf.append(String.format("%d secs", secs));
			}
		} else {
			buf.append(String.format("%d secs", ttl));
		}
		
		return buf.toString();
	}
	
	/**
	 * Gets a string representation of this resource.
	 * @return A string representation of this resource.
	 */
	@Override
	public String toString() {
		return String.format("%s. Type: %s. Class: %s. TTL: %s. Data length: %d.", name.toString(), getTypeString(), getClassString(), getTtlString(), dataLength);
	}
	
	/**
	 * Reads a resource record (RR).
	 * @param reader Datastream reader.
	 * @return ResourceRecord The RR.
	 * @throws IOException
	 */
	public static ResourceRecord readRecord(final DataReader reader) throws IOException {
		if (reader == null) {
			throw new IOException("Null data");
		}
		
		final NetbiosName name = new NetbiosName(reader);
		final short type = reader.readShort();
		final short rrClass = reader.readShort();
		final int ttl = reader.readInt();
		
		ResourceRecord ret;
		
		switch (type) {
			case 1:
				ret = new HostAddressRecord(name, rrClass, ttl);
				break;
			case 2:
				ret = new NameServerRecord(name, rrClass, ttl);
				break;
			case 10:
				ret = new NullRecord(name, rrClass, ttl);
				break;
			case 32:
				ret = new NbnsNameRecord(name, rrClass, ttl);
				break;
			case 33:
				ret = new NodeStatusRecord(name, rrClass, ttl);
				break;
			default:
				throw new UnsupportedOperationException();
		}
		
		ret.dataLength = ((int)reader.readShort() & 0xFFFF);
		ret.readRData(reader);
		
		return ret;
	}
	
	/**
	 * Reads the resource data.
	 * @param reader Data reader.
	 * @throws IOException
	 */
	protected abstract void readRData(final DataReader reader) throws IOException;
}
