package unnamed;

/**
 * This class represents an embedded OLE object.
 */
public final class OleEmbeddedObject
{
    private OleStream embedStream;

    /**
     * Create a new embedded object from a given CompoundFile and id.
     * 
     * @param container compound file that contains this object.
     * @param id id of object (relative to the embedded-object table)
     * 
     */
    OleEmbeddedObject(CompoundFile container, int id)
    {
	embedStream = container.openEntry("ObjectPool/_" + id + "/\u0003META");
	if (embedStream == null)
	{
	    embedStream = container
		    .openEntry("ObjectPool/_" + id + "/\u0003PRINT");
	    if (embedStream == null)
		throw new SeekableDataException(
		        "Can't open embedded object id " + id);
	}
    }

}
