/*
 * Part of the stand-in for the lender's web API: the Robolectric runner that starts the stub and
 * keeps its classes outside the sandbox, so that every test and sandbox of a JVM sees one server.
 */
package lenderstub;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class StubRunner extends RobolectricTestRunner {

    public StubRunner(Class<?> testClass) throws Exception {
        super(testClass);
        LenderStub.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("lenderstub").build();
    }
}
