/*
 * Holds a mutable String key with a value of any type; the fields are public and also have
 * accessors.
 */
package app.tree.sort;

public class KeyedValue<T> {

    public String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T value;

}
