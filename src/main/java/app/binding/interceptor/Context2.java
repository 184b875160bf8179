package app.binding.interceptor;

/**
 * Makes the interceptor instance for each step of a chain.
 */
public interface Context2 {

    <T> T create(Class<T> cls);

    /**
     * Makes a fresh instance per step through the class's no-argument constructor; null when the
     * class can't be instantiated, which InterceptorChain reports.
     */
    final class DefaultContext implements Context2 {
        @Override
        public <T> T create(Class<T> cls) {
            try {
                java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
