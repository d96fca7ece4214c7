package unnamed;

/**
 * A reported level: of a marker supply, or how serious a printer state is.
 */
public class PortStatus {
    public int level;
}
