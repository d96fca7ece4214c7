/*
 * Reads one SOAP 1.2 message from a stream with a namespace-aware pull parser, all inside the
 * constructor, and leaves a ProbeMatchInfo in result, or null if anything fails. Each parse method
 * starts just after a start tag, reads up to and including the end tag of its element, ignores
 * text, and skips unknown children with skipElement. The Header gives the RelatesTo value, and
 * parseBody and parseBodyElement recurse through ProbeMatches, ProbeMatch or Hello down to Types.
 * Errors from the nested methods reach the constructor's handlers through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class SoapEnvelopeParser {

    private static final String NS_SOAP_ENVELOPE = "http://www.w3.org/2003/05/soap-envelope";
    private static final String NS_WSADRESSING = "http://schemas.xmlsoap.org/ws/2004/08/addressing";
    private static final String NS_WSDISCOVERY = "http://schemas.xmlsoap.org/ws/2005/04/discovery";
    private static final String NS_WSDP_PRINT = "http://schemas.microsoft.com/windows/2006/08/wdp/print";

    /**
     * Nesting level passed to parseBody: directly in Body, in ProbeMatches, in a ProbeMatch, or in
     * Hello.
     */
    private static final byte RESP_UNKNOW = 0;
    private static final byte RESP_PROBEMATCH_LIST = 1;
    private static final byte RESP_PROBEMATCH_MATCHES = 2;
    private static final byte RESP_HELLO = 3;

    XmlPullParser parser;
    private ProbeMatchInfo result;

    /**
     * A null stream throws IllegalArgumentException at once; any other failure, such as malformed
     * XML, a root other than the SOAP Envelope or an error from the nested parse, is logged and
     * leaves result null.
     */
    public SoapEnvelopeParser(InputStream stream) {
        if (stream == null) {
            throw new IllegalArgumentException("Expected Input Stream");
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            parser = factory.newPullParser();
            parser.setInput(stream, null);

            if (parser.next() != XmlPullParser.START_TAG) {
                throw new Exception("Malformed XML");
            }

            String name = parser.getName();
            String uri = parser.getNamespace();
            if (name.compareTo("Envelope") != 0
                    || uri.compareTo(NS_SOAP_ENVELOPE) != 0) {
                throw new Exception("Unexpected content");
            }

            result = new ProbeMatchInfo();
            parseEnvelope();

        } catch (XmlPullParserException e) {
            result = null;
            ApplicationLog.log(e);
        } catch (IOException e) {
            result = null;
            ApplicationLog.log(e);
        } catch (Exception e) {
            result = null;
            ApplicationLog.log(e);
        }
    }

    public final ProbeMatchInfo getResult() {
        return result;
    }

    /**
     * Hands Header and Body children of the Envelope to their parsers and skips any others; the
     * end tag that ends the loop is the Envelope's own, and any other event, such as the end of
     * the document, throws.
     */
    private void parseEnvelope() {
        try {
            while (true) {
                int next = parser.next();
                if (next == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    String uri = parser.getNamespace();

                    if (name.compareTo("Header") == 0
                            && uri.compareTo(NS_SOAP_ENVELOPE) == 0) {
                        parseHeader();
                    } else if (name.compareTo("Body") == 0
                            && uri.compareTo(NS_SOAP_ENVELOPE) == 0) {
                        parseBody(RESP_UNKNOW);
                    } else {
                        skipElement();
                    }

                } else if (next != XmlPullParser.TEXT) {
                    if (next == XmlPullParser.END_TAG) {
                        break;
                    }
                    throw new Exception("Malformed XML");
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void parseHeader() {
        try {
            while (true) {
                int next = parser.next();
                if (next == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    String uri = parser.getNamespace();

                    // RelatesTo must hold only text, which is trimmed; an empty element or one
                    // with children throws and fails the whole parse.
                    if (name.compareTo("RelatesTo") == 0
                            && uri.compareTo(NS_WSADRESSING) == 0) {
                        if (parser.next() != XmlPullParser.TEXT) {
                            throw new Exception("Unexpected content");
                        }

                        result.relatesTo = parser.getText().trim();
                        if (parser.next() != XmlPullParser.END_TAG) {
                            throw new Exception("Unexpected content");
                        }
                    } else {
                        skipElement();
                    }

                } else if (next != XmlPullParser.TEXT) {
                    if (next == XmlPullParser.END_TAG) {
                        return;
                    }
                    throw new Exception("Malformed XML");
                }

            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the children of the current element up to its end tag, skipping each child that
     * parseBodyElement does not handle.
     */
    private void parseBody(byte RESPONSE_TYPE) {
        try {
            while (true) {
                int next = parser.next();
                if (next == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    String uri = parser.getNamespace();
                    if (parseBodyElement(RESPONSE_TYPE, name, uri)) {
                        skipElement();
                    }

                } else if (next != XmlPullParser.TEXT) {
                    if (next == XmlPullParser.END_TAG) {
                        return;
                    }
                    throw new Exception("Malformed XML");
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns false when it has read the element itself, either by recursing one nesting level
     * down or by reading the Types text, and true when the caller must skip it. Only WS-Discovery
     * elements match: ProbeMatches or Hello directly in Body, ProbeMatch inside ProbeMatches, and
     * Types inside a ProbeMatch or Hello.
     */
    private final boolean parseBodyElement(byte RESPONSE_TYPE, String name, String uri) {
        try {
            if (uri.compareTo(NS_WSDISCOVERY) == 0) {

                if (RESPONSE_TYPE == RESP_UNKNOW) {
                    if (name.compareTo("ProbeMatches") == 0) {
                        parseBody(RESP_PROBEMATCH_LIST);
                        return false;
                    }

                    if (name.compareTo("Hello") == 0) {
                        result.hello = true;
                        parseBody(RESP_HELLO);
                        return false;
                    }

                } else {
                    if (RESPONSE_TYPE == RESP_PROBEMATCH_LIST
                            && name.compareTo("ProbeMatch") == 0) {
                        parseBody(RESP_PROBEMATCH_MATCHES);
                        return false;
                    }

                    if ((RESPONSE_TYPE == RESP_PROBEMATCH_MATCHES || RESPONSE_TYPE == RESP_HELLO)
                            && name.compareTo("Types") == 0) {
                        // Types must contain only text; an empty Types element throws and fails
                        // the whole parse.
                        if (parser.next() != XmlPullParser.TEXT) {
                            throw new Exception("Unexpected content");
                        }

                        String text = parser.getText();
                        if (text != null) {
                            parseTypes(text);
                        }

                        if (parser.next() != XmlPullParser.END_TAG) {
                            throw new Exception("Unexpected content");
                        }
                        return false;
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        return true;
    }

    /**
     * Splits the text on whitespace into qualified names and resolves each prefix, or the default
     * namespace when there is none, in the scope of the Types element. printType becomes 1 at the
     * first PrintDeviceType in the print namespace, e.g. "wsdp:Device p:PrintDeviceType" with p
     * bound to it, and a later ProbeMatch cannot set it back to 0.
     */
    private void parseTypes(String types) {
        String[] list = types.trim().split("\\s+");
        for (String type : list) {
            String ns;
            int pos = type.lastIndexOf(":");
            if (pos == -1) {
                ns = parser.getNamespace(null);
            } else {
                String prefix = type.substring(0, pos);
                type = type.substring(pos + 1);
                ns = parser.getNamespace(prefix);
            }
            if (ns != null && type.compareTo("PrintDeviceType") == 0
                    && ns.compareTo(NS_WSDP_PRINT) == 0) {
                result.printType = 1;
                break;
            }
        }
    }

    /* Skip the current element, aka skipping any text and nested elements */
    private void skipElement() throws IOException, XmlPullParserException {
        while (true) {
            int next = parser.next();
            if (next != XmlPullParser.START_TAG) {
                if (next == XmlPullParser.END_TAG) {
                    break;
                }
            } else {
                // Recursing on each nested start tag means the end tag that stops the loop is
                // always this element's own; the caller must already have read the element's start
                // tag.
                skipElement();
            }
        }

    }

    /**
     * T is inferred as an unchecked type at the call site, so checked exceptions are rethrown
     * unwrapped and undeclared; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
