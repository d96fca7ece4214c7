package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is a SAX ContentHandler class. It passes SAX events from an XML
 * stream to a stack of element handlers and notifies registered element
 * listeners.
 */
public final class SaxContentHandler extends DefaultHandler {

    // messages for features that are not supported; each has a debug counter
    private static final String[] unsupportedMessages = {
            "Word 2010 XML is not supported",
            "Markup Compatability & Extensibility support currently disabled"
    };

    // when set, markup compatibility elements are skipped
    private static boolean         ignoreMarkupCompat = true;

    // index of the first feature counter following the message counters
    private static int             builtinCount;

    // elements that are recognised but not supported
    static private final MceFeature[] knownFeatures = { new MceFeature(
                                                            ParseContext
                                                            .ofCode(1036),
                                                            "Math / Equations") };

    // array of message/feature counters
    static private int[]              counters         = null;

    // array of message/feature names
    static private String[]           featureNames     = null;

    // the document source reference (typically a document part)
    private PackagePart                source;

    // the root dispatcher handler
    private ElementListenerDispatcher            rootHandler;

    private boolean                closed           = false;

    // our parse stack
    private Stack                  elementStack     = new Stack();

    // listeners notified when an element ends
    private List                   endListeners     = new ArrayList();
    // listeners notified when an element starts
    private List                   startListeners   = new ArrayList();

    // depth of the element currently being skipped
    private int                    skipDepth        = 0;

    // when set, unsupported content is logged and skipped instead of thrown
    private boolean                lenient          = false;

    /**
     * Creates the handler and, on first use, builds the shared table of
     * counters for unsupported messages and features.
     */
    public SaxContentHandler() {
        // The tables are static and shared by all instances, so only the first instance
        // constructed builds them.
        if (counters == null) {
            int nameMax = knownFeatures.length + unsupportedMessages.length;
            int index = 0;
            featureNames = new String[nameMax];

            for (int i = 0; i < unsupportedMessages.length; i++, index++) {
                featureNames[index] = unsupportedMessages[i];
            }

            // builtinCount marks where the feature counters start. With two messages and one
            // feature it is 2, so the feature counts in counters[2]. Message counters follow
            // message order: counters[0] counts 2010 namespaces and counters[1] counts markup
            // compatibility elements.
            builtinCount = index;

            for (int i = 0; i < knownFeatures.length; i++, index++) {
                featureNames[index] = knownFeatures[i].name;
            }

            // create and install the counter table
            counters = ArrayUtils.newCounters(featureNames);
        }
    }

    /**
     * Parses the specified source package part. The part is available through
     * getSource() while it is being parsed.
     * 
     * @param part
     *            The package part to parse.
     */
    public final void parseSource(PackagePart part) {
        if (part != null) {

            PartInputStream partStream = new PartInputStream(part);
            // source is set only while the parse runs, so listeners can reach the part through
            // getSource().
            source = part;
            try {
                parseStream(partStream);
            }
            catch (RuntimeException e) {
                source = null;
                try {
                    partStream.close();
                }
                catch (IOException ignored) {
                    // the parse failure is the one reported
                }
                throw e;
            }
            source = null;
            try {
                // A failure to close the part stream is reported the same way as a parse failure.
                partStream.close();
            }
            catch (IOException e) {
                String msg = getClass().getName()
                                + " received IOException(\"" + e.toString()
                                + "\"";
                DebugLog.log(12, msg + "\n");
                throw new SeekableDataException(e.toString(), e);
            }
        }
    }

    /**
     * Returns the entry at the top of the element stack.
     * 
     * @return The top stack entry, or null if the stack is empty.
     */
    public final StackEntry getAncestor() {
        int ancestor = elementStack.size() - 1;

        // During listener callbacks this is the element being started or ended, because the push
        // happens before onStart and the pop after onEnd.
        if (ancestor >= 0 && ancestor < elementStack.size())
            return (StackEntry) elementStack.get(ancestor);

        DebugLog.log(12, "Invalid request for ancestor ( "
                + "ancestor=" + ancestor
                + ") to SAXContentHandler.getAncestor()\n");

        return null;

    }

    /**
     * Parse document from specified input stream.
     * 
     * @param stream
     *            The input stream containing the data to parse.
     */
    public final void parseStream(InputStream stream) {
        try {
            XMLReader xmlReader = XmlReaders.newReader();

            // When no reader is available, the stream is left unparsed and no error is raised.
            if (xmlReader != null) {
                xmlReader.setContentHandler(this);
                xmlReader.parse(new InputSource(stream));
            }
        }
        catch (org.xml.sax.SAXException e) {
            String msg = getClass().getName() + " received SAXException(\""
                            + e.toString() + "\"";
            DebugLog.log(12, msg + "\n");
            // SAX and I/O failures are logged, then rethrown as SeekableDataException with the
            // original exception as the cause.
            throw new SeekableDataException(e.toString(), e);
        }
        catch (IOException e) {
            String msg = getClass().getName() + " received IOException(\""
                            + e.toString() + "\"";
            DebugLog.log(12, msg + "\n");
            throw new SeekableDataException(e.toString(), e);
        }
    }

    /**
     * Adds the specified listener to the root dispatcher. On first use the
     * dispatcher is created and registered for all elements.
     * 
     * @param listener
     *            The ElementListener instance to receive notification.
     */
    public final void addRootHandler(ElementListener listener) {
        // create the root element handler if we haven't done it yet
        if (rootHandler == null) {
            // The dispatcher receives the stack depth at the moment the first root listener is
            // added.
            rootHandler = new ElementListenerDispatcher(
                    elementStack.size());

            // A negative namespace and a null type register the dispatcher for the start and end
            // of every element.
            addHandler(rootHandler, -1, null);
        }
        // Any further root listeners share this one dispatcher.
        rootHandler.addListener(listener);
    }

    /**
     * Registers the specified listener to receive notification when a matching
     * element ends and when a matching element starts.
     * 
     * @param listener
     *            The ElementListener instance to receive notification.
     * @param namespaceId
     *            The namespace identifier to limit the listener to, or a
     *            negative value for any namespace.
     * @param elementType
     *            The element type to limit the listener to, or null for any.
     */
    public final void addHandler(ElementListener listener, int namespaceId,
                    ParseContext elementType) {
        // End registration comes first. Both go through registerIn, so its duplicate and
        // same-class rules apply to each list separately.
        addEndHandler(listener, namespaceId, elementType);
        addStartHandler(listener, namespaceId, elementType);
    }

    /**
     * Registers the specified listener to receive notification when a
     * matching element has ended.
     * 
     * @param listener
     *            The ElementListener instance to receive notification.
     * @param namespaceId
     *            The namespace identifier to limit the listener to, or a
     *            negative value for any namespace.
     * @param elementType
     *            The element type to limit the listener to, or null for any.
     */
    public final void addEndHandler(ElementListener listener, int namespaceId,
                    ParseContext elementType) {
        new HandlerRegistration(listener, namespaceId, elementType)
                        .registerIn(endListeners);
    }

    /**
     * Registers the specified listener to receive notification when a
     * matching element has started.
     * 
     * @param listener
     *            The ElementListener instance to receive notification.
     * @param namespaceId
     *            The namespace identifier to limit the listener to, or a
     *            negative value for any namespace.
     * @param elementType
     *            The element type to limit the listener to, or null for any.
     */
    public final void addStartHandler(ElementListener listener,
                    int namespaceId, ParseContext elementType) {
        new HandlerRegistration(listener, namespaceId, elementType)
                        .registerIn(startListeners);
    }

    /**
     * Passes character data to the element handler on top of the stack.
     * 
     * @param ch
     *            The characters.
     * @param start
     *            The start position in the array.
     * @param length
     *            The number of characters to use.
     * @throws SAXException
     */
    @Override
    public final void characters(char[] ch, int start, int length)
                    throws SAXException {

        // Text inside a skipped element is dropped.
        if (skipDepth <= 0) {
            // allocate string value
            String value = new String(ch, start, length);
            // This String is built only for logging; the handler receives the raw array range.
            DebugLog.log(12, "\"" + value + "\" - characters()\n");

            try {
                // Text outside every handled element meets an empty stack and is ignored by the
                // catch below.
                StackEntry curElemHandler = (StackEntry) elementStack.peek();
                if (curElemHandler != null) {
                    // pass the value to the top element handler on our stack.
                    curElemHandler.handler.appendText(ch, start, length);
                }
                else {
                    String msg = "Failed to find an element handler in characters() event";
                    DebugLog.log(12, msg + "\n");
                    throw new SAXException(msg);
                }
            }
            catch (EmptyStackException e) {
                // characters outside of any element are ignored
            }
        }
    }

    /**
     * Enables lenient mode, in which unsupported namespaces and elements are
     * logged and skipped instead of raising an exception.
     */
    public final void enableLenientMode() {
        lenient = true;
    }

    /**
     * Handles the end of an element: notifies the matching end listeners,
     * removes the element from the stack and attaches its handler to the
     * parent handler.
     * 
     * @param namespaceURI
     *            The namespace URI of the element.
     * @param localName
     *            The local name of the element.
     * @param rawName
     *            The qualified name of the element.
     * @throws SAXException
     */
    @Override
    public final void endElement(java.lang.String namespaceURI,
                    java.lang.String localName, java.lang.String rawName)
                    throws SAXException {

        int namespaceId = NamespaceRegistry.indexOfNamespace(namespaceURI);

        // see if we have a markup compatibility namespace
        // if so, strip out the mce entries.
        boolean isMCE = false;
        // Namespace 9 is markup compatibility in NamespaceRegistry. It is treated specially only
        // while ignoreMarkupCompat is set.
        if (namespaceId == 9 && ignoreMarkupCompat) {
            isMCE = true;
        }

        // skipDepth counts the open elements of a skipped subtree, including the element that
        // started the skip. That element's own end brings the count back to 0, and nothing is
        // popped because nothing was pushed.
        if (skipDepth > 0) {
            // leaving an element nested in a skipped element
            skipDepth--;
            if (isMCE) {
                DebugLog.addIndent(12, -1);
                DebugLog.log(12, "</" + localName
                                + "> - endElement()\n");
            }
        }
        else {
            DebugLog.addIndent(12, -1);
            DebugLog.log(12, "</" + localName
                            + "> - endElement()\n");

            ParseContext topElement = null;
            // An outer "xml" element in an unknown namespace was never pushed, so its end is
            // ignored.
            if (!elementStack.isEmpty() || !localName.equals("xml")) {
                topElement = ParseContext.fromName(localName);

                // AlternateContent, Choice and Fallback pushed nothing at start, so their end
                // needs no pop.
                if (topElement == null && isMCE
                                && (localName.equals("AlternateContent")
                                                || localName.equals("Choice") || localName
                                                .equals("Fallback"))) {
                    // markup compatibility wrappers have no handler
                }
                else if (topElement == null) {
                    String msg = "Unable to map <" + localName
                                    + "> to an element identifier";
                    DebugLog.log(12, msg + "\n");
                    throw new SAXException(msg);
                }
                else if (namespaceId < 0) {
                    String msg = "Unable to namespace URI \"" + namespaceURI
                                    + "\" to a namespace identifier";
                    DebugLog.log(12, msg + "\n");
                    throw new SAXException(msg);
                }
                else {
                    try {
                        StackEntry curElemHandler = (StackEntry) elementStack
                                        .peek();

                        if (curElemHandler != null) {
                            ElementHandler handler = curElemHandler.handler;

                            // Listeners run before the pop, so getAncestor() still returns the
                            // ending element.
                            if (endListeners.size() > 0) {
                                int maxListeners = endListeners.size();
                                // The bound is fixed before the loop, so a registration added by a
                                // listener during this event is not notified of it; one removed
                                // by a listener shortens the loop.
                                HandlerRegistration reg;

                                // notify any listeners we finished the element
                                for (int i = 0; i < Math.min(maxListeners, endListeners.size()); i++) {
                                    reg = (HandlerRegistration) endListeners
                                                    .get(i);
                                    // A negative namespace or a null type in a registration
                                    // matches any namespace or element type. Disabled
                                    // registrations are passed over.
                                    if (reg.enabled
                                                    && (reg.namespaceId < 0 || reg.namespaceId == namespaceId)
                                                    && (reg.elementType == null || reg.elementType == topElement)) {
                                        reg.listener.onEnd(this);
                                    }
                                }
                            }
                            // remove the entry and notify the parent element
                            // handler of the element being complete
                            elementStack.pop();
                            // Popping the last entry finishes the root handler, which has no
                            // parent to attach to.
                            if (elementStack.isEmpty()) {
                                DebugLog.log(12,
                                                "Removed top element <"
                                                                + localName
                                                                + ">\n");
                            }
                            else {
                                // A handler that reports itself ended is not attached to its
                                // parent.
                                if (curElemHandler.handler.isEnded()) {

                                }
                                else {
                                    ElementHandler nextLevel = ((StackEntry) elementStack
                                                    .peek()).handler;

                                    // The finished child goes to the new top of the stack, which
                                    // is the handler that created it.
                                    nextLevel
                                                    .attachChild(namespaceId,
                                                                    topElement,
                                                                    curElemHandler.handler);
                                }
                            }
                        }
                        else {
                            String msg = "Failed to get an element handler in endElement() event for <"
                                            + localName + ">";
                            DebugLog.log(12, msg + "\n");
                            throw new SAXException(msg);
                        }
                    }
                    catch (EmptyStackException e) {
                        // if we have an empty stack, we can't pop/peek it
                        String msg = "EndElement event for \"" + localName
                                        + "\" generates empty stack exception";
                        DebugLog.log(12, msg + '\n');
                        throw new SAXException(msg);
                    }
                }
            }
        }
    }

    public final int getDepth() {
        // Only pushed handlers count; skipped elements and markup compatibility wrappers add no
        // depth.
        return elementStack.size();
    }

    /**
     * Fetches the source package part passed to the parseSource method. The
     * source can be null.
     * 
     * @return The PackagePart source, if available.
     */
    public final PackagePart getSource() {
        return source;
    }

    /**
     * Removes all registered start and end registrations of the specified
     * listener.
     * 
     * @param listener
     *            The ElementListener instance to remove.
     */
    public final void removeHandler(ElementListener listener) {
        HandlerRegistration filter;
        int index;

        // A negative namespace and a null type make the filter match every registration of this
        // listener instance.
        filter = new HandlerRegistration(listener, -1, null);

        // remove any/all end listeners
        index = 0;
        index = filter.findIndex(endListeners, index);
        while (index >= 0) {
            endListeners.remove(index);

            // The search resumes at the removed index because the later entries have shifted down
            // by one.
            index = filter.findIndex(endListeners, index);
        }

        // remove any/all start listeners
        index = 0;
        index = filter.findIndex(startListeners, index);
        while (index >= 0) {
            startListeners.remove(index);

            index = filter.findIndex(startListeners, index);
        }
    }

    /**
     * Handles the start of an element: creates a handler for it, pushes the
     * handler on the element stack, passes the element to the handler and
     * notifies the matching start listeners. Unsupported namespaces and
     * elements raise an exception, or are skipped in lenient mode.
     * 
     * @param namespaceID
     *            The namespace URI of the element.
     * @param localName
     *            The local name (without prefix).
     * @param rawName
     *            The qualified name (with prefix).
     * @param attributes
     *            The attributes attached to the element.
     * @exception org.xml.sax.SAXException
     *                if the namespace or element is not supported and
     *                lenient mode is off, or no handler can be created.
     */
    @Override
    public final void startElement(
                    java.lang.String namespaceID,
                    java.lang.String localName,
                    java.lang.String rawName,
                    Attributes attributes) throws SAXException {

        // Inside a skipped subtree only the depth is tracked; no handler, listener or log sees the
        // element.
        if (skipDepth > 0) {
            skipDepth++;
        }
        else {
            DebugLog.log(12, "<" + localName + "> - startElement()"
                            + "\n");
            DebugLog.addIndent(12, 1);

            int namespaceId = NamespaceRegistry
                            .indexOfNamespace(namespaceID);

            // see if we have a markup compatibility namespace
            // if so, strip out the mce entries.
            boolean isMCE = false;
            // When ignoreMarkupCompat is off, markup compatibility elements are only counted and
            // then mapped like any other element.
            if (namespaceId == 9) {
                DebugLog.log(12, "Found MCE element " + localName
                                + "\n");
                if (ignoreMarkupCompat) {
                    isMCE = true;
                }
                else {
                    counters[1]++;
                }
            }

            // An unknown namespace is skipped with its whole subtree. The exception is an outer
            // "xml" element, whose children are processed as if it were absent, so its first child
            // becomes the top element.
            if (namespaceId < 0) {
                // an unknown root "xml" element is ignored
                if (elementStack.isEmpty() && localName.equals("xml")) {

                }
                else {
                    // The skip starts before any reporting, so the element is skipped whether the
                    // message below is thrown, logged or suppressed.
                    skipDepth++;

                    boolean isExperimentalType = (namespaceID == null) ? false
                                    : (namespaceID.contains("/2010/"));

                    String msg;
                    if (isExperimentalType) {
                        counters[0]++;

                        // In lenient mode, after the first 2010 namespace element, later ones are
                        // skipped silently.
                        if (lenient && counters[0] > 1) {
                            // report only the first 2010 namespace
                            return;
                        }

                        msg = "Encountered unsupported 2010 namespace";
                    }
                    else {
                        msg = "Unable to map to a namespace identifier URI=\""
                                        + namespaceID + "\"";
                    }

                    // Without lenient mode, the first unsupported namespace aborts the parse.
                    if (!lenient) {
                        throw new UnsupportedNamespaceException(msg);
                    }
                    DebugLog.log(12, msg + "\n");
                    DebugLog.log(12,
                                    " .. flushing to end of this element\n");

                    if (isExperimentalType) {
                        DebugLog.log(
                                        12,
                                        " (Note: further 2010 namespace detection messages are disabled.)\n");
                    }
                }
            }
            else {
                ParseContext topElement = null;

                String msg = null;
                topElement = ParseContext.fromName(localName);

                // AlternateContent and Fallback push nothing, so their children attach to the
                // enclosing handler. Choice is skipped with its subtree, which leaves the Fallback
                // content to be used.
                if (topElement == null && isMCE) {
                    // markup compatibility wrappers: use the content of
                    // AlternateContent and Fallback, skip Choice
                    if (localName.equals("AlternateContent")) {
                        return;
                    }
                    else if (localName.equals("Choice")) {
                        skipDepth++;
                        return;
                    }
                    else if (localName.equals("Fallback")) {
                        return;
                    }
                    else {
                        msg = "Unable to map to an identifier element <"
                                        + localName + ">";
                    }
                }
                else if (topElement == null) {
                    msg = "Unable to map to an identifier element <" + localName
                                    + ">";
                }
                else {
                    // A recognised but unsupported element is counted even when it is then
                    // rejected or skipped.
                    boolean errorFound = isUnsupportedElement(namespaceId,
                                    topElement);
                    if (errorFound)
                        msg = "Unsupported element <" + localName + ">";
                }

                if (msg != null) {
                    if (!lenient) {
                        throw new UnsupportedElementException(msg);
                    }

                    DebugLog.log(12, msg + "\n");
                    DebugLog.log(12,
                                    " .. flushing to end of this element\n");
                    // In lenient mode the element and its subtree are skipped, and nothing is
                    // pushed.
                    skipDepth++;
                }
                else {
                    StackEntry curElemHandler;
                    ElementHandler newChildHandler;

                    // The first handled element gets its handler from NodeFactory. Every later one
                    // gets it from the handler on top of the stack, so the parent decides the
                    // child's handler type.
                    if (elementStack.isEmpty()) {
                        DebugLog.log(12, "Acquiring top element <"
                                        + localName + ">\n");
                        newChildHandler = NodeFactory.createHandler(
                                        namespaceId, topElement);
                    }
                    else {
                        // child case.
                        curElemHandler = (StackEntry) elementStack.peek();

                        // create a child element
                        newChildHandler = curElemHandler.handler.createChild(
                                        namespaceId, topElement);
                    }

                    // A missing handler is fatal even in lenient mode.
                    if (newChildHandler == null) {
                        String name = (rawName != null) ? rawName : localName;
                        // unable to create an element parser.
                        throw new UnsupportedElementException(
                                        "Cannot instantiate an element handler for <"
                                                        + name + ">");
                    }

                    // the push must occur prior to the start element.
                    curElemHandler = new StackEntry(newChildHandler, topElement);
                    // Pushing first makes getAncestor() and getDepth() reflect the new element
                    // while its handler and the start listeners run.
                    elementStack.push(curElemHandler);

                    // finally, notify the handler about the element contents.
                    curElemHandler.handler.startElement(namespaceID, localName,
                                    rawName, attributes);

                    if (startListeners.size() > 0) {
                        int maxListeners = startListeners.size();
                        // The bound is fixed before the loop, so listeners registered during this
                        // event are not notified of it; one removed by a listener shortens the loop.
                        HandlerRegistration reg;

                        // notify any listeners we started the element
                        for (int i = 0; i < Math.min(maxListeners, startListeners.size()); i++) {
                            reg = (HandlerRegistration) startListeners.get(i);
                            if (reg.enabled
                                            && (reg.namespaceId < 0 || reg.namespaceId == namespaceId)
                                            && (reg.elementType == null || reg.elementType == topElement)) {
                                reg.listener.onStart(this);
                            }
                        }
                    }
                }
            }
        }
    }

    // counts and reports elements that are recognised but not supported
    private static final boolean isUnsupportedElement(int namespaceId,
                    ParseContext topElement) {
        boolean result = false;
        int bound = knownFeatures.length;
        for (int i = 0; i < bound; i++) {
            // Only the first matching feature is counted.
            if (knownFeatures[i].namespaceId == namespaceId
                            && knownFeatures[i].elementType == topElement) {
                // The first known feature (i = 0) counts in counters[builtinCount], which is
                // counters[2] with the two current messages.
                counters[i + builtinCount]++;
                result = true;
                break;
            }
        }
        return result;
    }
}
