package unnamed;

import org.xml.sax.SAXException;

/**
* Utilized by the SaxContentHandler to indicate an unsupported namespace was
* detected and lenient mode is not enabled.
*
*/
public final class UnsupportedNamespaceException extends SAXException {

	/**
	 * The sole constructor.
	 * <p>
	 * @param  message  The message string to be assigned.
	 */
	public UnsupportedNamespaceException( String message ) { super(message); }
}
