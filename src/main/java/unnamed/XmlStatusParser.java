/*
 * Reads an XML status document with a pull parser and turns it into a StatusResponse. parseStatus
 * moves forward to cmd, then contents and operation in the common namespace. It requires the
 * operation text GetStatusResponse and descends only into a param_set whose servicetype is print.
 * parseStatusResponse then reads events until that param_set closes, filling the response and
 * status fields, and hands an IJPrinterStatus element to parsePrinterStatus, which builds a
 * CommandSet. The helpers share the one parser field as a cursor, and parseStatus resets it with
 * setInput.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlStatusParser {
    private final XmlPullParser parser;

    public XmlStatusParser() throws XmlPullParserException {
        XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
        // Needed because isElement compares getNamespace against exact URIs.
        newInstance.setNamespaceAware(true);
        this.parser = newInstance.newPullParser();
    }

    /**
     * Returns null when the operation is not GetStatusResponse, or when no matching param_set with
     * servicetype print follows. Throws when cmd, contents, operation or the operation's text is
     * missing, and wraps any IOException after logging it.
     */
    public final StatusResponse parseStatus(final InputStream inputStream) throws XmlPullParserException {
        StatusResponse printerStatus2 = null;
        try {
            this.parser.setInput(inputStream, null);
            // cmd must have an empty namespace, while contents and later elements must be in the
            // common namespace.
            if (advanceToElement("cmd", "") && advanceToElement("contents", "http://www.canon.com/ns/cmd/2008/07/common/")) {
                // The operation's first child must be text; an element there is reported as
                // malformed.
                if (advanceToElement("operation", "http://www.canon.com/ns/cmd/2008/07/common/") && this.parser.next() == XmlPullParser.TEXT) {
                    if ("GetStatusResponse".equals(this.parser.getText())) {
                        // The search can pass beyond the operation element, because
                        // advanceToElement scans the rest of the document.
                        if (advanceToElement("param_set", "http://www.canon.com/ns/cmd/2008/07/common/") && "print".equals(getAttribute("servicetype"))) {
                            printerStatus2 = parseStatusResponse();
                        }
                        return printerStatus2;
                    }
                    return null;
                }
                throw new XmlPullParserException("Malformed XML");
            }
            throw new XmlPullParserException("Malformed XML");
        } catch (final IOException e) {
            ApplicationLog.logException(e);
            throw new XmlPullParserException("Unexpected IO exception", this.parser, e);
        }
    }

    /**
     * Matches attribute names only, on the current start tag; when the attribute is absent, null
     * makes the "print" check fail.
     */
    private String getAttribute(final String name) {
        for (int i = 0; i < this.parser.getAttributeCount(); i++) {
            if (name.equals(this.parser.getAttributeName(i))) {
                return this.parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Reading ends only at the param_set end tag in the common namespace; END_DOCUMENT before it
     * is an error. response is set only for the exact text "OK" and status only for "idle", so
     * other values leave -1. A later element of the same name overwrites an earlier value.
     */
    private StatusResponse parseStatusResponse() throws IOException, XmlPullParserException {
        StatusResponse printerStatus2 = new StatusResponse();
        boolean z = false;
        while (!z) {
            switch (this.parser.next()) {
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("Malformed XML");
                case XmlPullParser.START_TAG:
                    if (isElement("response", "http://www.canon.com/ns/cmd/2008/07/common/")) {
                        if ("OK".equals(getText())) {
                            printerStatus2.setResponseOk();
                            break;
                        } else {
                            // break and continue both return to the loop test here, since z is not
                            // changed.
                            continue;
                        }
                    } else if (isElement("response_detail", "http://www.canon.com/ns/cmd/2008/07/common/")) {
                        printerStatus2.setResponseDetail(getText());
                        break;
                    } else if (isElement("status", "http://www.canon.com/ns/cmd/2008/07/common/")) {
                        if ("idle".equals(getText())) {
                            printerStatus2.setStatusIdle();
                            break;
                        } else {
                            continue;
                        }
                    } else if (isElement("status_detail", "http://www.canon.com/ns/cmd/2008/07/common/")) {
                        printerStatus2.setStatusDetail(getText());
                        break;
                    } else if (isElement("IJPrinterStatus", "http://www.canon.com/ns/wdp/2008/01/print/")) {
                        // parsePrinterStatus consumes the whole block up to its own end tag, so
                        // that end tag is never seen here.
                        printerStatus2.setCommand(parsePrinterStatus());
                        break;
                    } else {
                        continue;
                    }
                case XmlPullParser.END_TAG:
                    if ("http://www.canon.com/ns/cmd/2008/07/common/".equals(this.parser.getNamespace()) && "param_set".equals(this.parser.getName())) {
                        z = true;
                        break;
                    } else {
                        continue;
                    }
            }
        }
        return printerStatus2;
    }

    /**
     * Collects Name, ReadData and NumberOfBytes texts until the IJPrinterStatus end tag; without
     * both Name and ReadData it throws. A size that is missing, unparsable or unequal to
     * ReadData's length only logs a warning. For example, ReadData "ABCD" with NumberOfBytes 4
     * passes silently, while "x" becomes -1 and warns.
     */
    private CommandSet parsePrinterStatus() throws IOException, XmlPullParserException {
        boolean z = false;
        String str = null;
        String str2 = null;
        Integer num = null;
        while (!z) {
            switch (this.parser.next()) {
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("Malformed XML");
                case XmlPullParser.START_TAG:
                    if (isElement("Name", "http://www.canon.com/ns/wdp/2008/01/print/")) {
                        str = getText();
                        break;
                    } else if (isElement("ReadData", "http://www.canon.com/ns/wdp/2008/01/print/")) {
                        str2 = getText();
                        break;
                    } else if (isElement("NumberOfBytes", "http://www.canon.com/ns/wdp/2008/01/print/")) {
                        try {
                            num = Integer.parseInt(getText());
                            break;
                        } catch (NumberFormatException e) {
                            num = -1;
                            break;
                        }
                    } else {
                        break;
                    }
                case XmlPullParser.END_TAG:
                    // On an end tag, isElement reads the closing element's name and namespace.
                    if (isElement("IJPrinterStatus", "http://www.canon.com/ns/wdp/2008/01/print/")) {
                        z = true;
                        break;
                    }
                    break;
            }
        }
        if (str != null) {
            if (str2 != null) {
                if (num == null || num.intValue() != str2.length()) {
                    ApplicationLog.warn("Size missmatch with data");
                }
                return CommandSet.of(str, str2);
            }
        }
        throw new XmlPullParserException("Unexpected content");
    }

    // Returns the element's text, or an empty string for an element without text.
    private String getText() throws IOException, XmlPullParserException {
        // Skips other events, such as nested start tags, until the first text or end tag. For
        // <a><b/>x</a>, the end tag of b comes first, so "" is returned.
        final int endTag = XmlPullParser.END_TAG;
        String str = null;
        while (str == null) {
            int next = this.parser.next();
            if (next == endTag) {
                str = "";
            } else if (next == XmlPullParser.TEXT) {
                str = this.parser.getText();
            }
        }
        return str;
    }

    /**
     * Scans later start tags at any depth and ignores end tags; returns false once the document
     * ends. On a match the parser stays on that start tag, so getAttribute and next() act on it.
     */
    private boolean advanceToElement(final String str, final String str2) throws IOException, XmlPullParserException {
        boolean z = false;
        boolean z2 = false;
        while (!z2 && !z) {
            final int next = this.parser.next();
            if (next == XmlPullParser.START_TAG) {
                z2 = isElement(str, str2);
            } else if (next == XmlPullParser.END_DOCUMENT) {
                z = true;
            }
        }
        return z2;
    }

    /**
     * Compares local name and namespace exactly; with namespace processing on, an element with no
     * namespace reports "", which is what cmd is matched against.
     */
    private boolean isElement(final String str, final String str2) {
        return this.parser.getName().equals(str) && this.parser.getNamespace().equals(str2);
    }
}
