package unnamed;

/**
 * The Android rendering support.
 */
public final class AndroidRenderSupport extends RenderSupport {
}
