/*
 * Holds the shared state for rendering one slide: the layout, command buffer and painter, plus the
 * theme, font, color and table-style data that the parsers store here. The constructor uses
 * ConversionConfig settings to build with validation skipped, not skipped, or both, then sets the
 * mode flag.
 */
package unnamed;

public final class PresentationContext
{
	CommandBuffer document;
	FlowLayout context;
	ShapePainter painter;
	ThemeHandler theme;
    
    SingleChildHolder fontScheme;
    ColorMappingElement colorScheme;
    ShapePainter dummy_unused_marker_removed;
    TableStyleListHandler tableStyleList;
    SlideSize tableStyles;
    
	public PresentationContext(OpcPackage reader, String slideFilename, GraphicsOutput drawTarget)
	{
	    
		
	    // Because && binds tighter than ||, this runs for log level 3, or for log level 2 on pass
	    // 2.
	    if (ConversionConfig.logLevel == 2 && ConversionConfig.passCount == 2 || ConversionConfig.logLevel==3)
        {
            ConversionConfig.setSkipValidation(true);
            initialize(reader, slideFilename, drawTarget);
        }
	    if (ConversionConfig.fixHeaders)
        {
            // When both conditions hold, this second initialize replaces the context, buffer and
            // painter built by the first.
            ConversionConfig.setSkipValidation(false);
            initialize(reader, slideFilename, drawTarget);
        }
	    
		ModeFlag.setMode(1);
		
	    
	}
	
	private void initialize(OpcPackage reader, String slideFilename, GraphicsOutput drawTarget)
    {
		this.context = new FlowLayout(drawTarget);
		
		this.document = new CommandBuffer(this.context);
		this.painter = new ShapePainter(document);
		
		FlowLayout layoutState = this.context;
		GraphicsOutput target = FlowLayout.drawTarget;
		
		// The BlipStore is created against the buffer and is not kept in a field.
		new BlipStore(document, null);
	
		// Get the file containing the Slide Data
		PackagePart slidePart = reader.getPartByName(slideFilename);
		
        PackagePart tableStylesPart = reader.getPartByName("ppt/tableStyles.xml");
		
		// SlideListener receives this context, the slide part and the table-styles part, and it
		// returns before the buffer is played.
		new SlideListener(this,slidePart,this.context, tableStylesPart);
		
       document.play();
    }
    
}
