package unnamed;

/**
 * Makes the PCL XL driver's transparency simulation.
 */
public final class TransparencyHelperFactory {

    private TransparencyHelperFactory() {
    }

    public static TransparencyHelper create() {
        return new TransparencyHelper();
    }
}
