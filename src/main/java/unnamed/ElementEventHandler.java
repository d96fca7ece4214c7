/*
 * Dispatches SAX start and end events by the id of the ancestor stack entry. A start on tag 2195
 * creates a WordTableWriter, registers it as a root handler and counts it in diagram.tableCount.
 * Tags 522, 1155 and 1223 register this handler again, and 522 emits a section first. Their end
 * removes this handler and finishes the section, while ends with any other id go to the diagram
 * context.
 */
package unnamed;

public final class ElementEventHandler extends DiagramHandlerBase
{
	public ElementEventHandler(DocxDocument document)
	{
		super(document);
	}

	@Override
	public final void onEnd(SaxContentHandler contentHandler)
	{
		DebugLog.log(2, "End event received in " + this.getClass().getName() + "\n");
		StackEntry entry = contentHandler.getAncestor();
		switch ((entry.identifier.getId()))
		{
			// Ends of tag 2195 are left alone here.
			case 2195:
				break;
			case 522:
			case 1155:
			case 1223:
				contentHandler.removeHandler(this);
				this.diagram.sectionHandler.finishSection();
				break;
			default:
				this.diagram.context.process(contentHandler, entry.handler);
		}

	}

	@Override
	public final void onStart(SaxContentHandler contentHandler)
	{
		DebugLog.log(2, "Start event received in " + this.getClass().getName() + "\n");
		StackEntry entry = contentHandler.getAncestor();
		switch ((entry.identifier.getId()))
		{
		case 2195:
			WordTableWriter tableWriter = new WordTableWriter(this.diagram, contentHandler);
			contentHandler.addRootHandler(tableWriter);
			contentHandler.addHandler(tableWriter, 35, ParseContext.forTag(2195));
			this.diagram.tableCount++;
			break;
		case 522:
			this.diagram.sectionHandler.emitSection(contentHandler);
			contentHandler.addHandler(this, 35, ParseContext.forTag(522));
			contentHandler.addRootHandler(this);
			break;
		case 1155:
			contentHandler.addEndHandler(this, 35, ParseContext.forTag(1155));
			contentHandler.addRootHandler(this);
			break;
		case 1223:
			contentHandler.addEndHandler(this, 35, ParseContext.forTag(1223));
			contentHandler.addRootHandler(this);
			break;
		default:
			break;
		}

	}
}
