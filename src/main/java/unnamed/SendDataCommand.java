/*
 * Builds the SendData command for a finished page, giving the format text JPEG and the page file's
 * byte size.
 */
package unnamed;

import org.w3c.dom.Element;

final class SendDataCommand extends XmlCommand {
    final IvecPrinter parent;

    SendDataCommand(IvecPrinter parent) {
        super(parent, "SendData");
        this.parent = parent;

        // <ivec:format>JPEG</ivec:format>
        Element e = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:format");
        e.appendChild(document.createTextNode("JPEG"));
        paramSet.appendChild(e);

        // <ivec:datasize>...</ivec:datasize>
        Element sizeE = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:datasize");
        // Built from sendPage after the writer was closed, so the size covers every flushed byte;
        // -1 means there is no page file.
        long pageDataSize =  parent.getPageDataSize();
        sizeE.appendChild(document.createTextNode(Long.toString(pageDataSize)));
        paramSet.appendChild(sizeE);
    }
}
