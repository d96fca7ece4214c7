package unnamed;

import org.xml.sax.SAXException;

/**
* Utilized by the SaxContentHandler to indicate an unsupported element was
* detected and lenient mode is not enabled.
*
*/
public final class UnsupportedElementException extends SAXException {

	/**
	 * The sole constructor.
	 * <p>
	 * @param  message  The message string to be assigned.
	 */
	public UnsupportedElementException( String message ) { super(message); }
}
