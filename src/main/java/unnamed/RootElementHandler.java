package unnamed;

/**
 * One instance handles one part: openPart parses it, and onStart picks a child handler from the id
 * of the root element and passes the start event on to it.
 */
public final class RootElementHandler implements ElementListener {
    private ElementListener childHandler;
    private DocxDocument context;
    private SaxContentHandler eventReader;

    /**
     * Instantiates a new root element handler.
     */
    public RootElementHandler() {
    }

    /**
     * Instantiates a new root element handler.
     *
     * @param owner the owning document
     */
    public RootElementHandler(DocxDocument owner) {
        context = owner;
    }

    /**
     * Start an event reader for the given package part.
     *
     * @param part the part to process.
     *
     * @return the handler created for the part's root element.
     */
    public ElementListener openPart(PackagePart part) {
        DebugLog.logString(2, "Opening part \"%s\"\n", part.getName() + "\n");

        // Each part gets its own lenient event reader with this object as the root handler, so the
        // handlers of a nested part never share state with the outer reader.
        eventReader = new SaxContentHandler();
        eventReader.enableLenientMode();
        eventReader.addRootHandler(this);
        eventReader.parseSource(part);

        // Set by onStart during parsing. It stays null when the root element id matched no case
        // that creates a handler.
        return childHandler;
    }

    @Override
    public void onEnd(SaxContentHandler event_reader) {
        StackEntry event;
        ParseContext element_info;

        event = event_reader.getAncestor();
        element_info = event.identifier;

        switch (element_info.getId()) {
        default:
            break;

        case 2245:
            // The cast throws ClassCastException unless the handler ending element 2245 is a
            // ThemeHandler.
            context.theme =
                    (ThemeHandler) event.handler;

            break;
        }
    }

    @Override
    public void onStart(SaxContentHandler event_reader) {
        ParseContext element_info;

        DebugLog.log(2, "Start event received in " + getClass().getName() + "\n");

        element_info = event_reader.getAncestor().identifier;

        switch (element_info.getId()) {

        default:

            // parts we ignore
            DebugLog.log(2, "Unknown root element <" + 
                    element_info.getName() + "> encountered\n");

            break;

        case 1127:
        case 1134:

            // Not processed directly
            break;

        case 1589:
            childHandler = new NumberingPartHandler(context);
            break;

        case 1016:
            childHandler = new SectionNumbering(context);
            break;

        case 945:
            childHandler = new BlockEventHandler(context);
            break;

        case 720:
            break;

        case 1155:
            childHandler = new ElementEventHandler(context);
            break;

        case 1223:
            childHandler = new ElementEventHandler(context);
            break;

        case 2387:
            break;

        case 1962:
            childHandler = new SettingsPartHandler(context);
            break;

        case 2137:
            childHandler = new CharacterStyleHandler(context);

            break;

        case 1170:
            break;
        }

        // The field is only assigned for some ids. Any other id forwards to the handler created
        // last, or to nothing on a fresh instance.
        if (childHandler != null) {
            childHandler.onStart(event_reader);
        }
    }
}
