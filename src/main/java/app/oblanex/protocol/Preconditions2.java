package app.oblanex.protocol;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/** Checks used by the wiring code, and reflective calls on hidden class-loader methods. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }

    /** A value a provider hands out must not be null. */
    public static <T> T register(T instance) {
        return checkNotNull(instance);
    }

    /** Fails when a builder's required module was not set. */
    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(String.valueOf(clazz.getCanonicalName()).concat(" must be set"));
        }
    }

    /** Enables, disables or resets a component of this package without killing the app. */
    public static void setComponentState(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }

    public static <R, A> R invokeDirect(Object target, String name, Class<R> resultType, Class<A> argType, A arg) {
        return invoke(target, name, resultType, new Class<?>[] {argType}, new Object[] {arg});
    }

    public static <R, A, B, C> R invokeWithExtraArg(Object target, String name, Class<R> resultType,
            Class<A> argType1, A arg1, Class<B> argType2, B arg2, Class<C> argType3, C arg3) {
        return invoke(target, name, resultType,
                new Class<?>[] {argType1, argType2, argType3}, new Object[] {arg1, arg2, arg3});
    }

    /** Looks the method up along the target's class chain, as hidden methods sit in base classes. */
    private static <R> R invoke(Object target, String name, Class<R> resultType, Class<?>[] types, Object[] args) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return resultType.cast(method.invoke(target, args));
            } catch (NoSuchMethodException e) {
                // try the superclass
            } catch (Exception e) {
                throw new SetupException(String.format("Failed to invoke method %s on an object of type %s",
                        name, target.getClass().getName()), e);
            }
        }
        throw new SetupException(String.format("Method %s not found on an object of type %s",
                name, target.getClass().getName()));
    }
}
