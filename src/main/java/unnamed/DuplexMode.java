package unnamed;

/**
 * How a printer prints both sides: Default in one pass, Alternative in several passes (the
 * sheets are fed again).
 */
public enum DuplexMode {
    Default,
    Alternative
}
