package unnamed;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric runner that leaves com.syveza.fonts.FT_Face uninstrumented, so that its native
 * methods bind to the FreeType JNI stand-in (stubs/freetype, target/native).
 * <p>
 * Each test's Application starts the drivers' init task (PrinterInit, thread "DriverInitialiser"),
 * which loads the drivers' fonts unless they are loaded; a job waits only for the task started last.
 * So the tasks of earlier tests' Applications end before a test starts: else one still queued loads
 * the fonts under the test's conversion (a device process has one Application, so one such task).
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

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("DriverInitialiser".equals(thread.getName())) {
                thread.join();
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
