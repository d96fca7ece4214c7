/*
 * Pairs a content type with a scoped part name, built from a content-types entry; extension
 * defaults use scope "E" and per-part overrides use scope "P".
 */
package unnamed;

public final class PartContentType {
	/**
	 * @return the contentType
	 */
	public ContentType getContentType() {
		return contentType;
	}

	/**
	 * @return the partName
	 */
	public PartName getPartName() {
		return partName;
	}

	private ContentType contentType;
	private PartName partName;
    public String toString()
    {
    	StringBuilder s = new StringBuilder();
    	s.append("Target=\"");
    	s.append(partName.toString());
    	s.append("\"  ");
    	s.append("ContentType=\"");
    	s.append(contentType.toString());
    	s.append("\"");
    	return s.toString();
    }

    public PartContentType(String attributeValue, String attributeName, String scope)
    { contentType = new ContentType( attributeValue );
    
	              // Drops a leading slash so "/word/document.xml" with scope "P" becomes
	              // "P:word/document.xml", the key form ContentTypeTable.getContentTypeFor builds.
	              if (attributeName.indexOf('/') == 0)
	                  partName = new PartName(attributeName.substring(1), scope);
	              else
	                  partName = new PartName(attributeName, scope);
    }

}
