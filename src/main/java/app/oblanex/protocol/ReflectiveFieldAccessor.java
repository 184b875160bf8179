/*
 * Wraps one reflected field of a target object, reading it with a type cast and writing it back,
 * and turns any reflection or cast failure into a SetupException. For array fields, prependAll and
 * appendAll read the current array and allocate a new one of the field's component type. They copy
 * the old items and the collection into it, then store it with setValue, so the field is replaced
 * rather than edited in place.
 */
package app.oblanex.protocol;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;

public final class ReflectiveFieldAccessor<T> {
  public final Object target;
  public final Field field;
  public final Class<T> fieldType;

  public ReflectiveFieldAccessor(Object target, Field field, Class<T> fieldType) {
    this.target = target;
    this.field = field;
    this.fieldType = fieldType;
  }

  // Accessor for an array field with the given component type; the byte array only tells this constructor apart.
  public ReflectiveFieldAccessor(Object target, Field field, Class componentType, byte[] unused) {
    // The zero-length array yields the array class, so a String component type gives
    // String[].class, and getValue then casts to that array type.
    this(target, field, (Class) Array.newInstance(componentType, 0).getClass());
  }

  public final Field getField() {
    return field;
  }

  public final T getValue() {
    try {
      // A type mismatch makes Class.cast throw ClassCastException, and the catch wraps that too.
      return fieldType.cast(field.get(target));
    } catch (Exception e) {
      throw new SetupException(
              String.format(
                      "Failed to get value of field %s of type %s on object of type %s",
                      field.getName(), target.getClass().getName(), fieldType.getName()),
              e);
    }
  }

  public final void setValue(T value) {
    try {
      field.set(target, value);
    } catch (Exception e) {
      throw new SetupException(
              String.format(
                      "Failed to set value of field %s of type %s on object of type %s",
                      field.getName(), target.getClass().getName(), fieldType.getName()),
              e);
    }
  }

  public void prependAll(Collection coll) {
    Object[] source = (Object[]) getValue();
    int index = 0;
    // A null field value counts as an empty array.
    int sourceLength = (source == null) ? 0 : source.length;
    // Example: an old array of 3 and a collection of 2 give length 5, with the old items at
    // indices 2 to 4 and the collection at 0 to 1 in iteration order.
    Object[] target = (Object[]) Array.newInstance(getComponentType(), sourceLength + coll.size());
    if (source != null) {
      System.arraycopy(source, 0, target, coll.size(), source.length);
    }
    Iterator it = coll.iterator();
    while (it.hasNext()) {
      target[index] = it.next();
      index++;
    }
    setValue((T) target);
  }

  public void appendAll(Collection coll) {
    Object[] source = (Object[]) getValue();
    int index;
    if (source == null) {
      index = 0;
    } else {
      index = source.length;
    }
    // Example: an old array of 3 and a collection of 2 give length 5, and index starts at 3, so
    // the collection fills indices 3 and 4.
    Object[] target = (Object[]) Array.newInstance(getComponentType(), coll.size() + index);
    if (source != null) {
      System.arraycopy(source, 0, target, 0, source.length);
    }
    Iterator it = coll.iterator();
    while (it.hasNext()) {
      target[index] = it.next();
      index++;
    }
    setValue((T) target);
  }

  public final Class getComponentType() {
    // Returns null for a field that is not an array, and Array.newInstance in the add methods then
    // throws.
    return getField().getType().getComponentType();
  }
}
