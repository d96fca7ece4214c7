package unnamed;

/**
 * Font data whose glyphs the preview driver can draw as outlines; PreviewDriver draws text runs
 * only in such fonts.
 */
public interface RenderableFont extends ShortDataSource {
}
