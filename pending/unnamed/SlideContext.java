package unnamed;

/**
 * Holds the parsing state of one slide.
 */
public final class SlideContext
{
	Exporter document;
	LayoutState context;
	ShapeRenderer painter;
	ShapeStyleHandler theme;
    
    SingleChildHolder fontScheme;
    SlideBackground colorScheme;
    ShapeRenderer dummy_unused_marker_removed;
    TableStyleListHandler tableStyleList;
    Extent2 tableStyles;
    
	public SlideContext(OpcPackage reader, String slideFilename, FeatureFlags drawTarget)
	{
	    
		
	    // initialize may run twice, first with validation skipped and then without, or not at all.
	    // When it does not run, the context, document and painter stay null.
	    if (DebugFlags.logLevel == 2 && DebugFlags.passCount == 2 || DebugFlags.logLevel==3)
        {
            DebugFlags.setSkipValidation(true);
            initialize(reader, slideFilename, drawTarget);
        }
	    if (DebugFlags.fixHeaders)
        {
            DebugFlags.setSkipValidation(false);
            initialize(reader, slideFilename, drawTarget);
        }
	    
		// This runs whatever flags are set.
		BufferPool.setMode(1);
		
	    
	}
	
	private void initialize(OpcPackage reader, String slideFilename, FeatureFlags drawTarget)
    {
		// Order matters: the document needs the layout state, and the painter needs the document.
		this.context = new LayoutState(drawTarget);
		
		this.document = new Exporter(this.context);
		this.painter = new ShapeRenderer(document);
		
		LayoutState layoutState = this.context;
		FeatureFlags target = LayoutState.drawTarget;
		
		new BlipStore(document, null);
	
		// Get the file containing the Slide Data
		PackagePart slidePart = reader.getPartByName(slideFilename);
		
        // The table style part is looked up at a fixed package path.
        PackagePart tableStylesPart = reader.getPartByName("ppt/tableStyles.xml");
		
		new SlideListener(this,slidePart,this.context, tableStylesPart);
		
       // Playback starts only after the listener has parsed the slide.
       document.play();
    }
    
}
