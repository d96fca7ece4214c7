package unnamed;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves com.syveza.fonts.FT_Face uninstrumented, so that its native
 * methods bind to the FreeType JNI stand-in (stubs/freetype, target/native).
 */
public class FontTestRunner extends RobolectricTestRunner {
    public FontTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass("com.syveza.fonts.FT_Face")
                .build();
    }
}
