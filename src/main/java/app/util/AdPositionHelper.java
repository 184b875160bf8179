/*
 * Reads the ad-position list stored under the "adlistposition" preference and answers questions
 * about a single position code. shouldShowAd and getAdPosition both scan for the first entry whose
 * code equals the argument. shouldShowAd then passes that entry to isSelectedByRate, which
 * combines the entry's enable flag and percentage rate with a random draw from randomPercent.
 */
package app.util;

import com.sky.sea.net.response.AdListPositionResponse;

import java.util.List;
import java.util.Random;

import app.util.prefs.PrefsHelper;

public class AdPositionHelper {

    /**
     * Returns false when the stored list is empty, when no entry matches, or when the matching
     * entry loses the rate draw. Only the first matching entry is considered.
     */
    public static boolean shouldShowAd(String sr){
        List<AdListPositionResponse> adListPositionResponseList = AdListPositionResponse.getclazz2(PrefsHelper.getString("adlistposition", ""));
        if (adListPositionResponseList != null && adListPositionResponseList.size() > 0) {
            for (AdListPositionResponse adPositionResponse : adListPositionResponseList) {
                if (adPositionResponse.getAdpositioncode() != null && adPositionResponse.getAdpositioncode().equals(sr)) {
                    return isSelectedByRate(adPositionResponse);
                }
            }
        }
        return false;
    }

    public static AdListPositionResponse getAdPosition(String sr){
        List<AdListPositionResponse> adListPositionResponseList = AdListPositionResponse.getclazz2(PrefsHelper.getString("adlistposition", ""));
        if (adListPositionResponseList != null && adListPositionResponseList.size() > 0) {
            for (AdListPositionResponse adPositionResponse : adListPositionResponseList) {
                if (adPositionResponse.getAdpositioncode() != null && adPositionResponse.getAdpositioncode().equals(sr)) {
                    return adPositionResponse;
                }
            }
        }
        return null;
    }

    /**
     * Needs the enable flag to be "1". A rate of "0" or "100" gives a fixed answer. Any other rate
     * is parsed as an integer and compared with a draw n in 0..99, succeeding when rate >= n. For
     * example, "50" succeeds for n = 0..50, which is 51 of the 100 values.
     */
    public static boolean isSelectedByRate(AdListPositionResponse adListPositionResponse) {
        if (adListPositionResponse != null && adListPositionResponse.getEnableflag().equals("1")) {
            int n = randomPercent();
            if (adListPositionResponse.getPinlv().equals("0")) {
                return false;
            }
            if (adListPositionResponse.getPinlv().equals("100")) {
                return true;
            }
            if (Integer.valueOf(adListPositionResponse.getPinlv()) >= n) {
                return true;
            }
        }
        return false;
    }


    public static int randomPercent() {
        Random rand = new Random();
        int randomInt = rand.nextInt(100);
        return randomInt;
    }
}
