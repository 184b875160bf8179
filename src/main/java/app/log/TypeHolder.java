package app.log;

/**
 * 类型抽象
 */
public final class TypeHolder<T> {
}
