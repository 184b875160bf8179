/*
 * Reads country data cached in PrefsHelper as JSON text and narrows lists down to countries that
 * allow mobile registration. The cached list and the IP-based country sit under their own pref
 * keys and are reparsed on every call. Both filtering methods apply the same rule: keep entries
 * whose enableMobileRegister is exactly "1".
 */
package app.util;

import com.sky.sea.net.response.ListOfAvailableCountriesResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.prefs.PrefsHelper;

public class CountryListHelper {

    /**
     * Returns whatever getclazz2 makes of the stored text. When nothing is cached, the empty
     * default is what gets parsed, so callers should handle a null result.
     */
    public static List<ListOfAvailableCountriesResponse> getCachedCountries() {
        String countryList = PrefsHelper.getString("ListOfAvailableCountriesResponse", "");
        return ListOfAvailableCountriesResponse.getclazz2(countryList);
    }

    /**
     * Gives the same result as filterMobileRegisterCountries(getCachedCountries()): always a new
     * list, never null, in cache order.
     */
    public static List<ListOfAvailableCountriesResponse> getMobileRegisterCountries() {
        List<ListOfAvailableCountriesResponse> countryList = new ArrayList<ListOfAvailableCountriesResponse>();
        List<ListOfAvailableCountriesResponse> cacheList = getCachedCountries();
        if (cacheList != null) {
            for (ListOfAvailableCountriesResponse country : cacheList) {
                // Only the exact string "1" counts; null, "0" and " 1" are all left out.
                if (country.getEnableMobileRegister() != null && country.getEnableMobileRegister().equals("1")) {
                    countryList.add(country);
                }
            }
        }

        return countryList;
    }

    /**
     * Parses the single country stored under the QueryCountryByIpRequest key; nothing is held in
     * memory between calls.
     */
    public static ListOfAvailableCountriesResponse getCountryByIp() {
        String countryByIp = PrefsHelper.getString("QueryCountryByIpRequest", "");
        return ListOfAvailableCountriesResponse.getclazz(countryByIp);
    }

    /**
     * A null input gives an empty list. Matches are copied into a new list, and the list passed in
     * is not changed.
     */
    public static List<ListOfAvailableCountriesResponse> filterMobileRegisterCountries(List<ListOfAvailableCountriesResponse> countryList){
        List<ListOfAvailableCountriesResponse> mobileRegisterCountires = new ArrayList<>();

        if(countryList != null){
            for(ListOfAvailableCountriesResponse country : countryList){
                if(country.getEnableMobileRegister() != null && country.getEnableMobileRegister().equals("1")){
                    mobileRegisterCountires.add(country);
                }
            }
        }

        return mobileRegisterCountires;
    }
}
