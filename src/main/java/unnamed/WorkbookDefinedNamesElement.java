package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects WorkbookDefinedNameElement children in document order. The public functions list stays null when
 * the element has no such children.
 */
public final class WorkbookDefinedNamesElement extends XmlElement2 {
    public List/*<WorkbookDefinedNameElement>*/ functions;

    public WorkbookDefinedNamesElement(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 857: 
                    WorkbookDefinedNameElement ch857 = (WorkbookDefinedNameElement)child;
                    if(functions == null) functions = new ArrayList();
                    functions.add(ch857);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }

}
