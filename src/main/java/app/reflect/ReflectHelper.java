/*
 * Wraps Java reflection lookups so that failures become ReflectException and pass through one
 * optional static handler, which may swallow them. forName loads a class through the given loader
 * into a ClassRef. The ClassRef's getMethod builds a MethodRef, which finds a declared method,
 * checks its modifiers and makes it accessible, and MethodRef.invoke then calls it. When the
 * handler swallows an error, the refs carry a null class or method onward.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectHelper {
    /**
     * Shared by every lookup; while it is null, every error is thrown.
     */
    public static ReflectErrorHandler errorHandler;

    public interface ReflectErrorHandler {
        boolean handle(ReflectException ex);
    }

    public static void handleOrThrow(ReflectException ex) throws ReflectException {
        // A handler that returns true swallows the exception, and the caller goes on with whatever
        // null result it already had.
        if (errorHandler == null || !errorHandler.handle(ex)) {
            throw ex;
        }
    }

    public static <C> ClassRef<C> forName(ClassLoader loader, String className) throws ReflectException {
        Class<C> foundClass = null;
        try {
            foundClass = (Class<C>) loader.loadClass(className);
        } catch (Exception exception) {
            ReflectException newEx = new ReflectException(exception);
            handleOrThrow(newEx);
        }
        // If loading failed and the handler swallowed the error, clazz is null here, and any
        // MethodRef built from it holds a null method.
        return new ClassRef<>(foundClass);
    }

    public static void rethrow(ReflectException exception) throws ReflectException {
        handleOrThrow(exception);
    }

    public static final class ClassRef<C> {

        public Class<C> clazz;

        public ClassRef(Class<C> clazz) {
            this.clazz = clazz;
        }

        public final MethodRef getMethod(String methodName, Class<?>... args) throws ReflectException {
            // Passes 0, so no modifier check is applied.
            return new MethodRef(clazz, methodName, args, 0);
        }
    }

    public static final class MethodRef {
        public final Method method;

        public MethodRef(Class<?> targetClass, String methodName, Class<?>[] args, int targetModifiers) throws ReflectException {
            Method foundMethod = null;
            if (targetClass == null) {
                method = null;
            } else {
                try {
                    foundMethod = targetClass.getDeclaredMethod(methodName, args);
                    int modifiers = foundMethod.getModifiers();
                    // Every requested modifier bit must be set. For example, targetModifiers
                    // Modifier.STATIC (8) against a public instance method (1) gives 1 & 8 = 0,
                    // which is not 8, so it is reported; if the handler swallows that, the method
                    // is still made accessible below.
                    if (targetModifiers > 0 && (modifiers & targetModifiers) != targetModifiers) {
                        ReflectException exception = new ReflectException(foundMethod + " does not match modifiers: " + targetModifiers);
                        rethrow(exception);
                    }
                    foundMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    ReflectException newEx = new ReflectException(e);
                    newEx.addClass(targetClass);
                    newEx.addMethodName(methodName);
                    rethrow(newEx);
                } finally {
                    // The finally block assigns the final field on every path out of the try, so
                    // method is null when the lookup failed and the error was swallowed.
                    method = foundMethod;
                }
            }
        }

        public final Object invoke(Object target, Object... args) throws IllegalArgumentException, InvocationTargetException {
            Object result = null;
            try {
                // An IllegalAccessException is printed and yields null, while an exception thrown
                // by the called method arrives wrapped in InvocationTargetException.
                result = method.invoke(target, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return result;
        }

        public final Method getRawMethod() {
            return method;
        }
    }
}
