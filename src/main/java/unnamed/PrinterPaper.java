package unnamed;

/**
 * The paper a Brother print setting refers to.
 */
public class PrinterPaper {
}
