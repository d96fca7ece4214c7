package unnamed;

/**
 * A TrueType font file opened for download with the PostScript output
 * (PostScriptEmitter.openTTFontFile, which opens none: its download is not implemented); a face
 * that has one (FontFace2.ttfHandle) is drawn with it.
 */
public final class TrueTypeHandle {
}
