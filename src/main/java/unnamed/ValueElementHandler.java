/*
 * XML element handler that parses an optional val attribute as an integer before the base class
 * handles the start tag. attachChild simply defers to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ValueElementHandler extends XmlElement2
{
  public ValueElementHandler( int id, ParseContext pc )
  {
    super( id, pc );
  }

  @Override
  public final void startElement( String nsuri, String lname, String qname,
      Attributes attrs )
  {
    // When the val attribute is missing, parsing is skipped, but the base start handling runs
    // either way.
    final String valAttr = attrs.getValue( "val" );
    if ( valAttr != null )
    {
      this.parseInteger( valAttr );
    }
    super.startElement( nsuri, lname, qname, attrs );
  }

  @Override
  public final void attachChild( int id, ParseContext pc, ElementHandler eh )
  {
    super.attachChild( id, pc, eh );
  }
}
