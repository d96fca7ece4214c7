package unnamed;

/**
 * Describes an element that is recognised but not supported, together with
 * the name under which it is counted for later reporting.
 * <p>
 */
final class MceFeature {
	/**
	 * Defaults to 28, the spreadsheetml main namespace in NamespaceRegistry; the constructor
	 * leaves it unchanged.
	 */
	int            namespaceId = 28;
	ParseContext  elementType;
	String         name;

	/**
	 * The sole constuctor for creating a new instance.
	 * <p>
	 * @param  elementType  The element type identifier for the feature.
	 * @param  name         The name of the feature.
	 */
	public MceFeature( ParseContext elementType, String name ) {
		this.elementType = elementType;
		this.name        = name;
	}
}
