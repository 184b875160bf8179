package app.binding.sdk.core.support.data.reflect;

import app.binding.sdk.core.support.data.internal.Preconditions2;
import app.binding.sdk.core.support.data.internal.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds a generic type at runtime. Build it through a subclass that fixes T, e.g. new
 * TypeToken<List<String>>(){}, or pass a Type directly.
 */
public class TypeToken<T> {
    public final Type type;

    public final Class<? super T> rawType;

    public final int typeHash;

    public TypeToken(){
        // Reads T from this object's direct generic superclass, so it only works when that
        // superclass is parameterized.
        this.type = superTypeArgument(this.getClass());
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.typeHash = type.hashCode();
    }

    public static Type superTypeArgument(Class<?> cls) {
        Type genericTypeSuper = cls.getGenericSuperclass();
        // A subclass written without a type argument has a plain Class as superclass, so no
        // argument can be read.
        if (genericTypeSuper instanceof Class){
            throw new RuntimeException("Missing type parameter.");
        }else{
            ParameterizedType parameterizedType = (ParameterizedType) genericTypeSuper;
            return TypeUtils.normalize(parameterizedType.getActualTypeArguments()[0]);
        }
    }

    public TypeToken(Type type) {
        Preconditions2.checkNotNull(type);
        this.type = TypeUtils.normalize(type);
        this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

    public static TypeToken<?> ofType(Type type) {
        return new TypeToken<>(type);
    }

    public static <T> TypeToken<T> ofClass(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken && TypeUtils.typesEqual(this.type, ((TypeToken<?>) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.typeHash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.type);
    }
}
