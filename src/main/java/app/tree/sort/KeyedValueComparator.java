/*
 * Orders keyed country entries so that "#" keys come first, "@" keys come last and all other keys
 * follow compareTo; keys B, #, A, @ sort as #, A, B, @.
 */
package app.tree.sort;

import com.sky.sea.net.response.ListOfAvailableCountriesResponse;

import java.util.Comparator;

public class KeyedValueComparator implements Comparator<KeyedValue<ListOfAvailableCountriesResponse>> {
    @Override
    public int compare(KeyedValue<ListOfAvailableCountriesResponse> o1, KeyedValue<ListOfAvailableCountriesResponse> o2) {
        if (o1.getKey().equals(o2.getKey())) {
            return 0;
        } else if (o1.getKey().equals("@") || o2.getKey().equals("#")) {
            return 1;
        } else if (o1.getKey().equals("#") || o2.getKey().equals("@")) {
            return -1;
        } else {
            return o1.getKey().compareTo(o2.getKey());
        }
    }
}
