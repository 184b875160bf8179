/*
 * Masks a phone number string for display by hiding a fixed span of its characters.
 */
package app.util;

public class MaskUtils {



    /**
     * 脱敏号码：长度大于9时保留前6位和第10位起的内容，中间3位替换为****
     *
     * @param phone
     * @return 脱敏后的号码
     */
    public static String maskPhone(String phone) {
        // phone must be non-null. Example: "1234567890" becomes "123456****0", and strings of nine
        // or fewer characters are returned unchanged.
        int length = phone.length();
        StringBuilder phoneBuilder = new StringBuilder();
        if (length > 9) {
            phoneBuilder.append(phone.substring(0, 6)).append("****").append(phone.substring(9, phone.length()));
            return phoneBuilder.toString();
        }
        return phone;
    }

}
