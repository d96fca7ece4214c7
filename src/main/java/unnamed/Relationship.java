package unnamed;

import java.net.URI;

/**
 * One relationship entry: Id, Type, target URI and whether the mode is Internal.
 */
public final class Relationship
{
    private RelationshipKey id;
    private String type;
    private boolean internal;
    private URI targetUri;

    /**
     * Allocate a relationship instance.
     * @param idStr     The value of the "Id" attribute.
     * @param typeUri   The value of the "Type" attribute.
     */
    public Relationship(String idStr, String typeUri, URI targetUri, Boolean isInternal)
    {   this.id = new RelationshipKey( idStr );
        this.type = typeUri;
        this.internal = isInternal.booleanValue();
        this.targetUri = targetUri;
    }

    /**
     * Returns the value of the instance "id" attibute.
     *   @return The value of the ID attibute.
     */
    public final RelationshipKey getId()
    {   return this.id;   }

	/**
	 * @return the targetUri
	 */
	public URI getTargetUri() {
		return targetUri;
	}

    /**
     * Returns true if the instance "mode" attibute is set to the value "Internal".
     *   @return True when the "mode" is "Internal", otherwise false.
     */
    public final boolean isInternal()
    {   return this.internal;   }

    /**
     * Returns the value of the instance "type" attibute.
     *   @return The value of the TYPE attibute.
     */
    public final String getType()
    {
    	// Callers match the type with exact, case-sensitive String.equals.
    	return type;
    }

    /**
     * Returns a descriptive string encompassing the value of the instance
     * relationship attibutes.
     *   @return A descriptive string of the relationship instance.
     */
    public final String toString()
    {
       // Produces e.g. Internal: Id="rId1" Target=word/a.xml Type="t". targetUri must be non-null
       // here.
       StringBuilder s = new StringBuilder();
       
       s.append(this.internal ? "Internal" : "External" ); 
       s.append(": Id=\"");
       s.append(this.id.toString());
       s.append("\" Target=");
       s.append(this.targetUri.toString());
       s.append(" Type=\"");
       s.append(this.type);
       s.append("\"");
       return s.toString();
    }
}
