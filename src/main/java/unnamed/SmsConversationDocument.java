package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An SMS conversation document (type 36) as ConversationXmlWriter writes it, parsed when
 * constructed. Its pages are its conversations: the properties give one record per conversation
 * (RECIPIENTS), and FROM, DATE and BODY read the conversation's current message, which exists moves
 * to the next one. "_STRING" keys are the labels of the SMS string table.
 */
public final class SmsConversationDocument {

    private final NodeList conversations;

    public SmsConversationDocument(InputStream stream) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // External entities are not resolved.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        conversations = builder.parse(stream).getElementsByTagName("conversation");
    }

    public int pageCount() {
        return conversations.getLength();
    }

    // The name of a recipient or sender element, else its number (the writer leaves the name empty then).
    private static String person(Element element) {
        String name = element.getAttribute("name");
        return name.length() > 0 ? name + " (" + element.getAttribute("number") + ")" : element.getAttribute("number");
    }

    private static Element child(Element element, String tag) {
        return (Element) element.getElementsByTagName(tag).item(0);
    }

    public DocumentProperties properties() {
        return new AbstractPropertySource() {
            private int conversation;
            private int message;

            private NodeList messages() {
                return ((Element) conversations.item(conversation)).getElementsByTagName("message");
            }

            @Override
            public String getProperty(String name) {
                if (name.endsWith("_STRING")) {
                    return NativeBridge.convertString(1397576525, name);
                }
                if (name.equals("RECIPIENTS")) {
                    NodeList recipients = ((Element) conversations.item(conversation)).getElementsByTagName("recipient");
                    StringBuffer text = new StringBuffer();
                    for (int i = 0; i < recipients.getLength(); i++) {
                        text.append(i > 0 ? ", " : "").append(person((Element) recipients.item(i)));
                    }
                    return text.toString();
                }
                Element current = (Element) messages().item(message);
                if (current == null) {
                    return null;
                }
                if (name.equals("FROM")) {
                    return person(child(current, "from"));
                }
                if (name.equals("DATE")) {
                    Element date = child(current, "date");
                    return date.getAttribute("date") + " " + date.getAttribute("time");
                }
                return name.equals("BODY") ? child(current, "body").getTextContent() : null;
            }

            @Override
            public boolean exists(String name) {
                // A message key moves to the conversation's next message; after the last one it starts
                // again at the first.
                if (!name.equals("FROM") && !name.equals("DATE") && !name.equals("BODY")) {
                    return false;
                }
                message = message + 1 < messages().getLength() ? message + 1 : 0;
                return message > 0;
            }

            @Override
            public boolean next() {
                if (conversation + 1 < pageCount()) {
                    conversation++;
                    message = 0;
                    return true;
                }
                return false;
            }
        };
    }
}
