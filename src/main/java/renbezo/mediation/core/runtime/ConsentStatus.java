package renbezo.mediation.core.runtime;

import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SettingKey2;
import Zenrivan.Ilil.IL1Iii.Ilil.llu4e28L1ii.SharedPreferencesManager;

import android.content.Context;

/// Manages persistent consent details such as whether the user is age restricted and
/// if the user provided their consent.
///
public class ConsentStatus
{
    public static final ConsentFlag hasConsentFlag;
    public static final ConsentFlag ageRestrictedFlag;
    public static final ConsentFlag doNotSellFlag;

    // Returns the status for all consent flags in string form.
    public static String getConsentStatusString(final Context context)
    {
        // Each part starts with a newline, so the result begins with "\n" and lists age
        // restriction, consent and "Do Not Sell" in that order.
        return getConsentFlagDescriptionString( ageRestrictedFlag, context )
               + getConsentFlagDescriptionString( hasConsentFlag, context )
               + getConsentFlagDescriptionString( doNotSellFlag, context );
    }

    // Returns a description for the status of specific consent flag in string form.
    public static String getConsentFlagDescriptionString(final ConsentFlag flag, final Context context)
    {
        // The flag must not be null, since its label is read directly.
        return "\n" + ConsentFlag.labelOf( flag ) + " - " + flag.describeValue( context );
    }

    // Updates whether the user is age restricted.
    // Return true if the state of age restriction changed, else false.
    public static boolean setAgeRestricted(final boolean ageRestricted, final Context context)
    {
        return setConsent( SettingKey2.AGE_RESTRICTED_USER, ageRestricted, context );
    }

    // Updates "Do Not Sell" value for user's consent choice.
    // Return true if the "Do Not Sell" state changed, else false.
    public static boolean setDoNotSell(final boolean doNotSell, final Context context)
    {
        return setConsent( SettingKey2.DO_NOT_SELL, doNotSell, context );
    }

    // Updates user's consent choice.
    // Return true if consent choice changed, else false.
    public static boolean setHasUserConsent(final boolean hasUserConsent, final Context context)
    {
        return setConsent( SettingKey2.HAS_USER_CONSENT, hasUserConsent, context );
    }

    // Sets and reports if a specific user consent setting was changed by the update.
    public static boolean setConsent(final SettingKey2<Boolean> key,
                                     final Boolean value,
                                     final Context context)
    {
        // Read before writing so the old value can be compared; a null default means the key was
        // never stored.
        Boolean storedValue = SharedPreferencesManager.getStoredValue( key, null, context );

        SharedPreferencesManager.setStoredValue( key, value, context );

        // A first-ever write always reports a change, even when the new value is false.
        return (storedValue == null) || (storedValue != value);
    }

    // Collection of consent flags maintained by this class.
    public static ConsentFlag getAgeRestrictedFlag()
    {
        return ageRestrictedFlag;
    }

    public static ConsentFlag getHasConsentFlag()
    {
        return hasConsentFlag;
    }

    public static ConsentFlag getDoNotSellFlag()
    {
        return doNotSellFlag;
    }

    // Meta-data describing logical aspects of consent.
    static
    {
        ageRestrictedFlag = new ConsentFlag( "Age Restricted User", SettingKey2.AGE_RESTRICTED_USER );
        hasConsentFlag = new ConsentFlag( "Has User Consent", SettingKey2.HAS_USER_CONSENT );
        // The label has embedded quotes, so it prints as "Do Not Sell" with the quotes.
        doNotSellFlag = new ConsentFlag( "\"Do Not Sell\"", SettingKey2.DO_NOT_SELL );
    }

    // Meta-data for describing details a consent flag.
    public static class ConsentFlag
    {
        public final String label;
        public final SettingKey2<Boolean> key;

        public ConsentFlag(final String label, final SettingKey2<Boolean> key)
        {
            this.label = label;
            this.key = key;
        }

        public static String labelOf(final ConsentFlag flag) { return flag.label; }

        public String getLabel() { return label; }

        public Boolean getValue(final Context context)
        {
            // The null default keeps "never set" apart from an explicit false.
            return SharedPreferencesManager.getStoredValue( key, null, context );
        }

        public String describeValue(final Context context)
        {
            Boolean value = getValue( context );
            // Unset flags print "No value set" instead of "null".
            return (value != null) ? value.toString() : "No value set";
        }
    }
}
