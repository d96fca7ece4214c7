/*
 * Holds the XDP pieces and the XML document parsed from them.
 */
package unnamed;

import org.w3c.dom.Document;

final class XdpParts
{
  XfaEntry preamble;
  XfaEntry datasetsPart;
  XfaEntry postamble;
  final XfaStreams owner;
  Document document;
  
  XdpParts(XfaStreams paramXfaStreams) {
    owner = paramXfaStreams;
  }
}
