/*
 * Builds the StartJob command with bidi 0 and also decides the job's borderless flag.
 */
package unnamed;

import org.w3c.dom.Element;

final class StartJobCommand extends XmlCommand {
    final IvecPrinter parent;

    StartJobCommand(IvecPrinter parent) {
        super(parent, "StartJob");
        this.parent = parent;

        // <ivec:bidi>0</ivec:bidi>
        Element e = document.createElementNS("http://www.canon.com/ns/cmd/2008/07/common/", "ivec:bidi");
        e.appendChild(document.createTextNode("0"));
        paramSet.appendChild(e);

        // Reset for each job so an earlier job's value never carries over; only media type 2 with
        // duplex on sets it.
        parent.borderless = false;

        JobSettings settings = parent.currentJob.getSettings();


        switch(settings.getMediaType()) {
            case 2:
                parent.borderless = settings.isDuplex();
                break;
        }
    }
}
