/*
 * Builds an XML command document and writes it to the parent's printStream. The constructor
 * creates a root holding a contents element with the operation name and a param_set element,
 * preset with the job id, that subclasses fill in their own constructors. send serializes the tree
 * with the parent's transformer, edits the text and writes it as UTF-8 bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XmlCommand {
    final IvecPrinter parent;
    protected final Document document;
    protected final Element paramSet;

    XmlCommand(IvecPrinter parent, String operation) {
        this.parent = parent;
        // The root and every element are created in one namespace with the ivec prefix.
        document = parent.domImplementation.createDocument(
            "http://www.canon.com/ns/cmd/2008/07/common/", "ivec:cmd", null);

        // <ivec:contents>
        Element contentsElement = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:contents");
        document.getDocumentElement().appendChild(contentsElement);

        // <ivec:operation> operation </ivec:operation>
        {
            Element e = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:operation");
            e.appendChild(document.createTextNode(operation));
            contentsElement.appendChild(e);
        }

        // <ivec:param_set servicetype="print">
        paramSet = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:param_set");
        Attr attr=document.createAttributeNS(null,"servicetype");
        attr.setValue("print");
        paramSet.setAttributeNodeNS(attr);
        contentsElement.appendChild(paramSet);

        // <ivec:jobID> JOB_ID </ivec:jobID>
        {
            Element jobIdElement = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:jobID");
            // jobId is read once here, so it must be set before any command is built; e.g. 42
            // becomes 00000042.
            jobIdElement.appendChild(document.createTextNode(String.format("%08d", parent.jobId)));
            paramSet.appendChild(jobIdElement);
        }
    }

    // Serializes the command and writes it to the printer; I/O failures propagate unchecked
    final void send() {
        try {
            ByteArrayOutputStream commandBaos = new ByteArrayOutputStream();
            DOMSource commandXml = new DOMSource(document);
            StreamResult commandSR = new StreamResult(commandBaos);
            try {
                parent.transformer.transform(commandXml, commandSR);
            } catch (TransformerException ex) {
                throw IvecPrinter.newIOException("Unable to serialize IVEC XML", ex);
            }
            // The encoding label is lowercased and the prefix is removed from the root's start and
            // end tags only.
            String cmd = new String(commandBaos.toByteArray(), "UTF-8")
                .replace("encoding=\"UTF-8\"", "encoding=\"utf-8\"")
                .replace("<ivec:cmd", "<cmd")
                .replace("</ivec:cmd>", "</cmd>");

            parent.printStream.write(cmd.getBytes("UTF-8"));
        } catch (IOException failure) {
            // Callers such as startJob and endJob, which declare no exceptions, therefore receive
            // the IOException itself at runtime.
            throw sneakyThrow(failure);
        }
    }

    /**
     * T is erased, so the cast checks nothing and the original checked exception is thrown; the
     * return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
