/*
 * Collects the XFA parts of a form into a name-keyed map and extracts field names from the XFA
 * data. The constructor fills the map either from a PDF array of name/stream pairs or by splitting
 * one XML stream into its top-level elements. collectFieldNames calls parseXdp, which looks up the
 * header, datasets and footer parts in that map, joins their bytes and parses them as one
 * document; collectNames then walks the data element to record dotted paths and tag counts. Every
 * failure while building or reading the parts is swallowed, leaving whatever had been collected
 * until then.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XfaStreams
{
  private boolean hasFooter;
  private final AcroForm acroForm;
  private final Map streams;
  
  public XfaStreams(AcroForm paramAcroForm, Object paramObject) {
    acroForm = paramAcroForm;
    // A LinkedHashMap keeps parts in the order they were found; a repeated name replaces the
    // earlier entry's value.
    streams = new LinkedHashMap();
    
    if ((paramObject instanceof PdfArray)) {
      PdfArray localPdfArray = (PdfArray)paramObject;
      
      // The array is read as name/value pairs, so an odd trailing element is ignored. Names that
      // are neither String nor PdfString become a null key.
      for (int j = 0; j < localPdfArray.getLength() / 2; j++)
      {
        Object localObject = localPdfArray.get(j * 2);
        String str1;
        if ((localObject instanceof String)) str1 = (String)localObject; else
          str1 = (localObject instanceof PdfString) ? ((PdfString)localObject).getString() : null;
        Object localReference = localPdfArray.getUnresolved(j * 2 + 1);
        // A pair is kept only when its value is an indirect reference that resolves to a stream;
        // direct streams and other values are skipped.
        if ((localReference instanceof PdfReference)) {
          localObject = localPdfArray.get(j * 2 + 1);
          

          if ((localObject instanceof PdfStream)) {
            PdfStringValue localPdfStringValue = new PdfStringValue(str1);
            PdfStreamValue localPdfStreamValue = (PdfStreamValue)PdfValue.wrap(localObject);
            PdfReferenceValue localPdfReferenceValue = new PdfReferenceValue(localReference);
            streams.put(str1, new XfaEntry(localPdfStringValue, localPdfStreamValue, localPdfReferenceValue));
          }
        }
      }
      

    }
    else if ((paramObject instanceof PdfStream)) {
      try {
        PdfStreamValue localPdfStreamValue = (PdfStreamValue)PdfValue.wrap(paramObject);
        Document localDocument = newSecureDocumentBuilder().parse(new ByteArrayInputStream(localPdfStreamValue.getData()));
        
        // Each element directly under the root becomes its own part, keyed by its tag name,
        // serialised with writeXml and wrapped in a stream whose /Length is the byte count. These
        // parts have no reference.
        NodeList localNodeList = localDocument.getDocumentElement().getChildNodes();
        
        for (int k = 0; k < localNodeList.getLength(); k++) {
          Node localNode = localNodeList.item(k);
          
          if ((localNode instanceof Element)) {
            Element localElement = (Element)localNode;
            String str2 = localElement.getTagName();
            if ((str2 != null) && (str2.length() > 0)) {
              PdfStringValue localPdfStringValue = new PdfStringValue(str2);
              ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
              writeXml(localElement, localByteArrayOutputStream);
              PdfDictionary localPdfDictionary = new PdfDictionary(null);
              
              byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
              localPdfDictionary.put("/Length", arrayOfByte.length);
              ByteArrayStream localByteArrayStream = new ByteArrayStream(arrayOfByte, 0, arrayOfByte.length, localPdfDictionary);
              
              PdfStreamValue localPdfStreamValue2 = new PdfStreamValue(localByteArrayStream);
              streams.put(str2, new XfaEntry(localPdfStringValue, localPdfStreamValue2, null));
            }
          }
        }
      } catch (Exception localException) {}
    }
  }
  
  /* Parser that does not resolve external entities or load external DTDs. */
  private static DocumentBuilder newSecureDocumentBuilder() throws ParserConfigurationException
  {
    DocumentBuilderFactory localFactory = DocumentBuilderFactory.newInstance();
    localFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    localFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    localFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return localFactory.newDocumentBuilder();
  }
  
  private XfaEntry getStream(String paramString) {
    XfaEntry localXfaEntry = (XfaEntry)streams.get(paramString);
    return localXfaEntry;
  }
  
  /**
   * Output is indented UTF-8 XML 1.0 with no XML declaration, so a part can be joined with others
   * without adding an inner declaration.
   */
  private static void writeXml(Node paramNode, OutputStream paramOutputStream) throws TransformerException
  {
    Transformer localTransformer = TransformerFactory.newInstance().newTransformer();
    
    Properties localProperties = new Properties();
    localProperties.setProperty("indent", "yes");
    localProperties.setProperty("method", "xml");
    localProperties.setProperty("omit-xml-declaration", "yes");
    localProperties.setProperty("version", "1.0");
    localProperties.setProperty("encoding", "UTF-8");
    localTransformer.setOutputProperties(localProperties);
    

    localTransformer.transform(new DOMSource(paramNode), new StreamResult(paramOutputStream));
  }
  
  /**
   * Fills paramSet1 with the dotted path of every element under xfa:data, starting with "xfa:data"
   * itself, and paramSet2 with each tag name that occurs exactly once there. For data holding
   * <a><b/></a><a/>, the paths are xfa:data, xfa:data.a and xfa:data.a.b; a is counted twice, so
   * paramSet2 gets xfa:data and b. Any exception leaves both sets with what was added so far.
   */
  final void collectFieldNames(Set paramSet1, Set paramSet2)
  {
    org.w3c.dom.Element localElement1;
    try {
      HashMap localHashMap = new HashMap();
      

      XdpParts localXdpParts = parseXdp();
      
      // xfa:datasets is searched for up to two levels below the document element, while xfa:data
      // must be a direct child of it.
      localElement1 = findChild(localXdpParts.document.getDocumentElement(), "xfa:datasets", 2);
      
      if (localElement1 != null) {
        org.w3c.dom.Element localElement2 = findChild(localElement1, "xfa:data", 1);
        
        if (localElement2 != null)
        {
          collectNames(localElement2, "", paramSet1, localHashMap);
          

          Iterator localIterator = localHashMap.keySet().iterator();
          while (localIterator.hasNext()) {
            String str = (String)localIterator.next();
            if (((Integer)localHashMap.get(str)).intValue() == 1) paramSet2.add(str);
          }
        }
      }
    }
    catch (Exception localException) {}
  }
  
  /**
   * Two header/footer layouts are accepted: "preamble" with "postamble", which sets hasFooter, or
   * "xdp:xdp" with "</xdp:xdp>". A missing header, footer or "datasets" part throws, and
   * collectFieldNames swallows the exception.
   */
  private XdpParts parseXdp() throws Exception
  {
    XdpParts localXdpParts = new XdpParts(this);
    
    hasFooter = false;
    
    localXdpParts.preamble = getStream("preamble");
    if (localXdpParts.preamble != null) {
      localXdpParts.postamble = getStream("postamble");
      if (localXdpParts.postamble != null) hasFooter = true;
    } else {
      localXdpParts.preamble = getStream("xdp:xdp");
      if (localXdpParts.preamble != null) {
        localXdpParts.postamble = getStream("</xdp:xdp>");
      }
    }
    if ((localXdpParts.preamble == null) || (localXdpParts.postamble == null)) throw new Exception("no XDP header or footer");
    localXdpParts.datasetsPart = getStream("datasets");
    if (localXdpParts.datasetsPart == null) throw new Exception("no XDP datasets");
    DocumentBuilder localDocumentBuilder = newSecureDocumentBuilder();
    


    // The three byte arrays are chained in the order header, datasets, footer and parsed as one
    // document, so only together do they form well-formed XML.
    Vector localVector = new Vector();
    localVector.add(new ByteArrayInputStream(localXdpParts.preamble.stream.data));
    localVector.add(new ByteArrayInputStream(localXdpParts.datasetsPart.stream.data));
    localVector.add(new ByteArrayInputStream(localXdpParts.postamble.stream.data));
    localXdpParts.document = localDocumentBuilder.parse(new SequenceInputStream(localVector.elements()));
    return localXdpParts;
  }
  
  /**
   * Depth-first walk: each element's path is the parent path plus "." plus its tag, and its tag's
   * count in paramMap goes up by one. The count is keyed by the bare tag, not the path, so the
   * same tag under different parents adds to one count.
   */
  private void collectNames(org.w3c.dom.Element paramElement, String paramString, Set paramSet, Map paramMap)
  {
    String str1 = paramElement.getTagName();
    String str2; if ((str1 == null) || (str1.length() <= 0)) {
      str2 = null;
    }
    else if (paramString.length() > 0) {
      str2 = paramString + "." + str1;
    } else {
      str2 = str1;
    }
    
    paramSet.add(str2);
    




    Integer localInteger = (Integer)paramMap.get(str1);
    paramMap.put(str1, Integer.valueOf(localInteger == null ? 1 : 1 + localInteger.intValue()));
    
    NodeList localNodeList = paramElement.getChildNodes();
    for (int k = 0; k < localNodeList.getLength(); k++) {
      Node localNode = localNodeList.item(k);
      if ((localNode instanceof org.w3c.dom.Element)) collectNames((org.w3c.dom.Element)localNode, str2, paramSet, paramMap);
    }
  }
  
  /**
   * Returns the first child element whose tag equals the name. With depth above 1, the first
   * element child that does not match is searched one level lower and that result is returned
   * directly, so its later siblings are not examined.
   */
  private static org.w3c.dom.Element findChild(org.w3c.dom.Element paramElement, String paramString, int paramInt)
  {
    NodeList localNodeList = paramElement.getChildNodes();
    for (int k = 0; k < localNodeList.getLength(); k++) {
      Node localNode = localNodeList.item(k);
      
      if ((localNode instanceof org.w3c.dom.Element)) {
        org.w3c.dom.Element localElement = (org.w3c.dom.Element)localNode;
        String str = localElement.getTagName();
        if ((str != null) && (str.equals(paramString))) { return localElement;
        }
        if (paramInt > 1) return findChild(localElement, paramString, paramInt - 1);
      }
    }
    return null;
  }
}
