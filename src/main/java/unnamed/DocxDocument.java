/*
 * Holds the per-conversion state of one document and drives its conversion. The constructor runs
 * open up to twice: first with validation skipped, then again with validation on when fixHeaders
 * is set, resetting shared state in other classes between the two runs. open builds the context,
 * layout and command buffer, parses the body part through the stories handler, and loads the
 * settings, styles, numbering, theme and endnotes parts related to the body. It then binds the
 * body last and plays the buffered commands, after which other classes read styles and page width
 * through the accessors.
 */
package unnamed;

/**
 * The complete state of a document under conversion
 */
public final class DocxDocument {
	public DocumentContext context;
	public CommandBuffer converter;
	public NumberingPartHandler numbering;
	public StoriesPartHandler sectionHandler;
	public SettingsPartHandler settings;
	protected FlowLayout renderState;
	
	/**
	 * Identifiers for the unsupported features
	 */
	private static final String[] featureNames = {
		"Chart parts",
		"Frames",
		"Linked textboxes",
		"Nested tables",
		"\"Inside\" borders of a table",
		"Textpath (aka WordArt)",
		"UF-XX3 External linked image"
	};
	
	public ThemeHandler theme;
	
	/**
	 * Shared by every instance and created by the first constructor, so countMissingFeature throws
	 * until a document has been built. Slot i counts featureNames[i].
	 */
	private static int[] missingFeatureCounts = null;
	
	SectionNumbering endnotes;
	private CharacterStyleHandler styles;
	public String sourceName = null;
	int missingCount = 0;
	/** Tables started in the body so far. */
	int tableCount = 0;
	
	/**
	 * Counts one occurrence of a missing feature
	 * @param index Feature identifier that starts from 0
	 */
	public static void countMissingFeature(
		int index
	) {
		if ( missingFeatureCounts == null ) {
			throw new SeekableDataException( "countMissingFeature(" + index + ") Docx2PS class is not yet instantiated" );
		}
		// Valid indexes run from 0 to featureNames.length - 1, that is 0 to 6 for the seven names
		// listed; anything else throws instead of indexing out of bounds.
		if ( index < 0 || index >= featureNames.length ) {
			throw new SeekableDataException( "countMissingFeature(" + index + ") value is out of range" );
		}
		++missingFeatureCounts[ index ];
	}
	
	/**
	 * @param path
	 * @param partName
	 * @param printer
	 */
	public DocxDocument( final OpcPackage path, final String partName, GraphicsOutput printer ) {
		// Built once, on first construction; later instances reuse the same array and keep adding
		// to it.
		if ( missingFeatureCounts == null ) {	// static
			missingFeatureCounts = ArrayUtils.newIntArray( featureNames );
		}
		// The first pass runs with validation skipped. The calls after it reset state held by
		// other classes and zero the feature counts, so the second pass below does not inherit
		// them.
		if ( ConversionConfig.logLevel != 1 ) {
			ConversionConfig.setSkipValidation( true );
			open( path, partName, printer );
			CommandBuffer.release();
			RunStyle.resetState();
			RowImageDecoder.printTimings();
			BlipImage.clearCache();
			ParagraphConverter.reset();
			FieldRenderer.clearPendingStack();
			ArrayUtils.resetState();
			clearCounts( missingFeatureCounts );
		}
		// When fixHeaders is set the document is opened again with validation on, and this second
		// run replaces the fields set by the first.
		if ( ConversionConfig.fixHeaders ) {
			ConversionConfig.setSkipValidation( false );
			open( path, partName, printer );
		}
	}
	
	/**
	 * Accessor
	 * @return
	 */
	public final CommandBuffer getConverter() { return converter; }
	
	/**
	 * Accessor
	 * @return
	 */
	public final ParagraphPropertiesBase getDefaultParagraphStyle() {
		// Returns null when there is no styles handler or the handler has no paragraph defaults.
		StyleParagraphPropertiesElement def = null;
		if ( styles != null ) {
			ParagraphPropertiesDefaultElement styleDef = styles.getParagraphDefaults();
			if ( styleDef != null ) {
				def = styleDef.paragraphProps;
			}
		}
		return def;
	}
	
	/**
	 * Accessor
	 * @return
	 */
	public final RunProperties getDefaultRunStyle() {
		RunProperties def = null;
		if ( styles != null ) {
			RunPropertiesDefaultElement container = styles.getRunDefaults();
			if ( container != null ) {
				def = container.sdtContainer;
			}
		}
		return def;
	}
	
	/**
	 * @param name
	 * @return
	 */
	public final Style findStyle( String name ) {
		return styles.findLastCharacter( name );
	}
	
	/**
	 * @return
	 */
	public final Style findStyleByIds( String name, String style ) {
		return styles.findCharacter( name, style );
	}
	
	/**
	 * Part of the constructor
	 * @param source
	 * @param srcName
	 * @param printer
	 */
	private void open(
		final OpcPackage source, final String srcName, GraphicsOutput printer
	) {
		PackagePart bodyPart;
		// Each call to open builds a fresh context, layout and command buffer, so a second pass
		// does not reuse the first pass's output state.
		context = new DocumentContext( this );
		
		renderState = new FlowLayout( printer );
		converter = new CommandBuffer( renderState );
		new BlipStore( converter, null );
		
		bodyPart = source.getPartByName( srcName );
		
		sectionHandler = new StoriesPartHandler( this );
		StoriesPartHandler sections = sectionHandler;
		SaxContentHandler parser;
		String partUri = bodyPart.getName();
		DebugLog.logString( 2, "Opening part \"%s\"\n", partUri + "\n" );
		
		parser = new SaxContentHandler();
		parser.enableLenientMode();
		// For this first parse the stories handler is the root; the same body part is bound again
		// at the end of open through binder.
		parser.addRootHandler( sections );
		parser.parseSource( bodyPart );
		ModeFlag.setMode( 0 );
		
		String defaultName;
		// The output base name is the configured directory when one is set, otherwise the
		// package's name.
		if ( ConversionConfig.outputDirectory != null ) {
			defaultName = ConversionConfig.outputDirectory;
		} else {
			defaultName = bodyPart.getPackage().getName();
		}
		FileNameUtil.setFileName( defaultName );

		RootElementHandler binder = new RootElementHandler( this );

		// Each related part is looked up by its relationship type. When it is absent a default
		// handler is built instead, so settings, styles, numbering and endnotes are never left
		// null after open.
		PackagePart relatedPart = bodyPart.getRelatedPartByType( "http://schemas.openxmlformats.org/officeDocument/2006/relationships/settings" );
		if ( relatedPart != null ) {
			settings = (SettingsPartHandler) binder.openPart( relatedPart );
		} else {
			settings = new SettingsPartHandler( this );
		}
		// The page options are applied first, then the settings flags are copied into the layout;
		// the auto-wrap and ruled flags are copied inverted.
		FlowLayout.applyZoomLevel();
		FlowLayout.applyPageFlags();
		FlowLayout.applyPageScale();
		renderState.setClipping( settings.wrapText );
		renderState.setAutoWrap( !settings.pageBreak );
		renderState.setRuled( !settings.keepWithNext );
		
		relatedPart = bodyPart.getRelatedPartByType( "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles" );
		if ( relatedPart != null ) {
			styles = (CharacterStyleHandler) binder.openPart( relatedPart );
		} else {
			styles = new CharacterStyleHandler( this );
		}
		
		relatedPart = bodyPart.getRelatedPartByType( "http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering" );
		if ( relatedPart != null ) {
			numbering = (NumberingPartHandler) binder.openPart( relatedPart );
		} else {
			numbering = new NumberingPartHandler( this );
		}
		
		// The theme part is opened, but its handler is not kept in a field here.
		relatedPart = bodyPart.getRelatedPartByType( "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme" );
		if ( relatedPart != null ) {
			binder.openPart( relatedPart );
		}
		
		/* Load the notes */
		relatedPart = bodyPart.getRelatedPartByType( "http://schemas.openxmlformats.org/officeDocument/2006/relationships/endnotes" );
		if ( relatedPart != null ) {
			endnotes = (SectionNumbering) binder.openPart( relatedPart );
		} else {
			endnotes = new SectionNumbering( this );
		}

		/* Do this last */
		binder.openPart( bodyPart );
		converter.play();
	}
	
	/**
	 * Accessor, for ParagraphConverter
	 * @param def
	 * @return
	 */
	public final RunProperties resolveStyle( RunProperties def ) {
		return styles.mergeCharacterStyles( def );
	}
	
	/**
	 * @return the current page width
	 */
	public final float getPageWidth() {
		return converter.target.context.getDefaultWidth();
	}
	
	/**
	 * @param array
	 */
	private static void clearCounts( int[] array ) {
		for ( int pos = 0; pos < array.length; ++pos ) {
			array[pos] = 0;
		}
	}
	
	/**
	 * Resets the shared converter state
	 */
	public static void resetState() {
		// Clears converter state only; unlike the constructor's reset sequence, it leaves the
		// feature counts and the other caches untouched.
		ParagraphConverter.reset();
		FieldRenderer.clearPendingStack();
	}
}
