package app.reflect;

public final class ReflectException extends Throwable {

    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(Exception parent) {
        super(parent);
    }

    // Kept for callers; the class is not recorded.
    public final void addClass(Class<?> c) {

    }

    // Kept for callers; the method name is not recorded.
    public final void addMethodName(String name) {

    }

    @Override
    public final String toString() {
        if (getCause() != null) return ReflectException.class.getName() + ": " + getCause();
        return super.toString();
    }
}
