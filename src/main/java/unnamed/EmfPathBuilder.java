package unnamed;

/**
 * The run iterator of the EMF driver, which does not use device fonts.
 */
public final class EmfPathBuilder extends AbstractModeRenderer {

    EmfPathBuilder() {
    }

    /**
     * Always throws, because the EMF driver uses no device fonts.
     */
    @Override
    public final void wrap(float value) {
        // This method is for device font and EMF driver does not use any device font
        throw new IllegalStateException("This method is for device font and EMF driver does not use any device font");
    }
}
