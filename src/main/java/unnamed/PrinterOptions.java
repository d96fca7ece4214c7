package unnamed;

/**
 * The printer options a Brother print setting refers to.
 */
public class PrinterOptions {
}
