package unnamed;

import org.xml.sax.Attributes;


/*** 
 * <code>ElementHandler</code> is the generic interface for all element handlers.
 * 
 * <code>ElementHandler</code> interface contains all methods that should be exposed to handlers.
 * 
 */

public interface ElementHandler {

	/**
	*  creates a new sub element handler -- as a sub element of ourselves --
	*  for parsing slightly lower level elements
	*/
	public ElementHandler createChild(int namespaceId, ParseContext elementType);

	
	/**
	* we can tell one of our sub handlers to hook into us at another level
	*/
	public void attachChild(int levelsBack, ParseContext sub, ElementHandler child);

	/**
	* sets the attributes for the element represented by this ElementHandler
	*  @param qName the formatted name (with namespace, prefix, and local name)
	*  @param localName the unformatted name (namespace and local name only)
	*  @param namespace the namespace URL
	*  @param attributes the list of attributes as reported by the XML parser
	*/ 
	public void startElement(String namespace, String localName, String qname, Attributes attributes);
	
	/**
	*  returns the element type of this handler
	*/ 
	public ParseContext getElementType();

	/**
	 * Appends a chunk of character data to this element.
	 */
	public void appendText(char buf[], int start, int length);

	/***
	 * Marks this element as ended.
	 */
	public void setEnded();
	
	
	/**
	*  returns whether setEnded has been called
	*/
	public boolean isEnded();

}
