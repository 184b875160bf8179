package devserver;

import java.io.IOException;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs a test against the backend stand-in: the server starts before Robolectric creates the app,
 * so MainApplication finds its address in the {@code app.server.url} setting at start. The
 * devserver package (and Gson, whose objects it hands out) stays outside Robolectric's class loader,
 * so the test and the runner share one server ({@link #server()}).
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static Server server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized Server server() {
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.server.url", server.url());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("devserver.")
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
