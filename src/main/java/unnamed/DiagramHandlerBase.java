/*
 * Base for element listeners, holding a DocxDocument for subclasses; the no-argument constructor
 * leaves it null.
 */
package unnamed;

public abstract class DiagramHandlerBase implements ElementListener
{
    protected DocxDocument diagram;

    protected DiagramHandlerBase(DocxDocument diagramData)
    {
        diagram = diagramData;
    }

    protected DiagramHandlerBase()
    {
    }
}
