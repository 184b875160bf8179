/*
 * Captures a generic Java type at runtime. An anonymous subclass such as new
 * TypeToken<List<String>>(){} reads its type argument from the generic superclass, while the Type
 * constructor wraps a given type. Both paths canonicalize the type with Gson's internal helpers,
 * derive the raw class and cache the hash, and equality compares the canonical types.
 */
package app.binding.sdk.core.support.data.reflect;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Type type;

    public final Class<? super T> rawType;

    public final int typeHash;

    public TypeToken(){
        // getClass returns the subclass, so this works only through a subclass that fixes T; a
        // direct new TypeToken<X>() has a plain Class superclass and throws.
        this.type = superTypeArgument(this.getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.typeHash = type.hashCode();
    }

    public static Type superTypeArgument(Class<?> cls) {
        Type genericTypeSuper = cls.getGenericSuperclass();
        if (genericTypeSuper instanceof Class){
            throw new RuntimeException("Missing type parameter.");
        }else{
            ParameterizedType parameterizedType = (ParameterizedType) genericTypeSuper;
            // Only the first type argument is used; for a subclass of TypeToken<List<String>> it
            // is List<String>, with raw type List.
            return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
        }
    }

    public TypeToken(Type type) {
        $Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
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
        // Compared by canonical type, so tokens for the same type are equal whichever constructor
        // made them.
        return obj instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken<?>) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.typeHash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
