package unnamed;

/**
 * Makes the PostScript driver's transparency simulation.
 */
public final class TransparencySimulatorFactory {

    private TransparencySimulatorFactory() {
    }

    public static TransparencySimulator create() {
        return new TransparencySimulator();
    }
}
