package unnamed;

/**
 * How a FileHandle opens a package: READ only reads it; READ_WRITE writes changed and new parts
 * back into the file when the handle is closed.
 */
public enum OpenMode {
    READ,
    READ_WRITE
}
