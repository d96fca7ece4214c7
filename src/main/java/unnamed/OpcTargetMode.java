package unnamed;

/**
 * Whether the target of a package relationship is a part of the package (INTERNAL) or lies
 * outside it (EXTERNAL).
 */
public enum OpcTargetMode {
    INTERNAL,
    EXTERNAL
}
