package unnamed;

import java.io.IOException;
import java.net.URI;
import java.util.Hashtable;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Maps RelationshipKey to Relationship for a single relationships part.
 */
public final class RelationshipTable extends Hashtable 
{

    /**
     * Adds a relationship to the collection.
     *   @param id   The value of the ID attribute.
     *   @param type The value of the TYPE attribute.
     *   @param targetUri The value of the TargetUri attribute.
     *   @param isInternal The value of true if the instance "mode" attibute is set to the value "Internal".
     */
    public final void addRelationship( String id, String type, URI targetUri, Boolean isInternal)
    {   
        Relationship relations = new Relationship( id, type, targetUri, isInternal );
        // A repeated Id replaces the earlier relationship.
        super.put( relations.getId(), relations );
    }
    
    /** Loads relationship details */
    public final void loadRelationships(PackagePart part) throws IOException
    {
        // Without a reader the table stays empty.
        XMLReader parser = XmlReaders.newReader();

        if (parser != null)
        {
            PartInputStream inputStream = new PartInputStream(part);

            RelationshipsParser events = new RelationshipsParser(part, this);
            parser.setContentHandler(events);
            try
            {  InputSource source = new InputSource(inputStream);
               parser.parse(source);
               inputStream.close();
            }
            catch (SAXException e)
            {
                inputStream.close();
                System.err.println(e.getMessage());
            }
            catch (IOException e)
            {
                inputStream.close();
                throw e;
            }

        }
    }

}
