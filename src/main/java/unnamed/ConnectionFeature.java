/*
 * Converts realTimeData and olapFunctions into constants; parse scans them in declaration order
 * and throws IllegalArgumentException carrying the input when nothing matches.
 */
package unnamed;

public enum ConnectionFeature {
	REAL_TIME_DATA("realTimeData"),
	OLAP_FUNCTIONS("olapFunctions");
	private final String xmlValue;
	ConnectionFeature(String xmlValue) {
		this.xmlValue = xmlValue;
	}
	public static ConnectionFeature parse(String value) {
		ConnectionFeature[] values = values().clone();
		for (int i = 0; i < values.length; i++) {
			if (values[i].xmlValue.equals(value)) {
				return values[i];
			}
		}
		throw new IllegalArgumentException(value);
	}
}
