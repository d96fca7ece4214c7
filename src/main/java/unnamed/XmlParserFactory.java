/*
 * Parses one whole XML stream into a tree of XmlElement nodes, using a single shared,
 * namespace-aware SAX factory that has external entities and external DTD loading switched off
 * wherever the parser accepts those features. Each parse call gets a new SAX parser and a new
 * TreeBuilder, so separate parses share only the factory. TreeBuilder follows the nesting through
 * a current-element pointer, links each element under its parent and keeps the trimmed text only
 * of elements that have no child elements.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a whole XML document into an XmlElement tree (local names, namespace URIs, attributes and
 * the text of each element), as print-by-PC hosts send their descriptions and answers.
 */
final class XmlParserFactory
{
  private static final XmlParserFactory instance = new XmlParserFactory();

  private final SAXParserFactory factory;

  private XmlParserFactory()
  {
    // Each feature is set through trySetFeature, so a parser that rejects one still builds; the
    // third feature exists only on Apache-based parsers.
    factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    trySetFeature(factory, "http://xml.org/sax/features/external-general-entities", false);
    trySetFeature(factory, "http://xml.org/sax/features/external-parameter-entities", false);
    trySetFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
  }

  private static void trySetFeature(SAXParserFactory f, String name, boolean value)
  {
    try {
      f.setFeature(name, value);
    }
    catch (Exception e) {
      // feature not supported by this parser implementation
    }
  }

  static XmlParserFactory getInstance()
  {
    return instance;
  }

  /** The root element of the document. */
  final XmlElement parse(InputStream in) throws XmlException
  {
    TreeBuilder builder = new TreeBuilder();
    try {
      SAXParser parser;
      // SAXParserFactory is not documented as thread-safe, so only the creation of a parser is
      // locked, while parsing runs unlocked on the caller's own parser.
      synchronized (factory) {
        parser = factory.newSAXParser();
      }
      parser.parse(in, builder);
    }
    catch (IOException e) {
      // IOException has to be caught before Exception; otherwise a read failure would be reported
      // as "Invalid XML".
      throw new XmlException("Cannot read XML", e);
    }
    catch (Exception e) {
      throw new XmlException("Invalid XML", e);
    }
    if (builder.root == null)
      throw new XmlException("Empty XML document", null);
    return builder.root;
  }

  private static final class TreeBuilder extends DefaultHandler
  {
    XmlElement root;
    private XmlElement current;
    private StringBuilder text;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
      // When a parser reports no local name, the qualified name is used instead, prefix included.
      String name = localName != null && localName.length() > 0 ? localName : qName;
      XmlElement element = new XmlElement(current, uri, name, XmlAttribute.fromAttributes(attributes));
      if (current == null)
        root = element;
      else {
        if (current.children == null)
          current.children = new ArrayList();
        current.children.add(element);
      }
      current = element;
      // The text buffer is reset at every start tag, so only text after the last child's end tag
      // could count, and that is dropped anyway.
      text = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
      if (text != null)
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
      // Whitespace-only text leaves data null; "<a> x </a>" gives data "x", while "<a>t<b/></a>"
      // gives a no data because it has a child.
      if (current.children == null && text != null && text.toString().trim().length() > 0)
        current.data = text.toString().trim();
      current = current.parent;
      // A null buffer makes characters() ignore text between a closing tag and the next tag.
      text = null;
    }
  }
}
