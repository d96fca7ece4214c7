/*
 * Builds the SetConfiguration command sent at each page start, naming the paper size, the paper
 * type and the borderless setting.
 */
package unnamed;

import org.w3c.dom.Element;

final class SetConfigurationCommand extends XmlCommand {
    final IvecPrinter parent;

    SetConfigurationCommand(IvecPrinter parent) {
        super(parent, "SetConfiguration");
        this.parent = parent;

        // <ivec:papersize> <paperSize> </ivec:papersize>
        Element paperSizeElement = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:papersize");
        // The paper name comes from the page's media type as a paperNames key, while the paper
        // type below comes from the job settings.
        String name = (String)IvecPrinter.paperNames.get(new Integer(parent.currentPage.getMediaType()));
        paperSizeElement.appendChild(document.createTextNode(name));
        paramSet.appendChild(paperSizeElement);

        // <ivec:papertype>  [photographic|stationery] </ivec:papertype>
        Element paperTypeElement = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:papertype");
        // Job media type 2 is sent as photographic and every other value as stationery.
        switch(parent.currentJob.getSettings().getMediaType()) {
            case 2:
                paperTypeElement.appendChild(document.createTextNode("photographic"));
                break;
            default:
                paperTypeElement.appendChild(document.createTextNode("stationery"));
                break;
        }
        paramSet.appendChild(paperTypeElement);

        // <ivec:borderlessprint> [ON|OFF] </ivec:borderlessprint>
        Element boReport = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:borderlessprint");
        // Uses the raw flag set by StartJobCommand, not the mirrored-only isBorderless result.
        boReport.appendChild(document.createTextNode(parent.borderless ? "ON" : "OFF"));
        paramSet.appendChild(boReport);
    }
}
