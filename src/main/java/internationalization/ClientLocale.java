package internationalization;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What is known of a client's language and place. Only the locale takes part in message lookups.
 */
public class ClientLocale {

    private final Locale locale;
    private final List<Locale> acceptedLocales;
    private final TimeZone timeZone;

    public ClientLocale(Locale locale, List<Locale> acceptedLocales, TimeZone timeZone) {
        this.locale = locale;
        this.acceptedLocales = acceptedLocales;
        this.timeZone = timeZone;
    }

    public Locale getLocale() {
        return locale;
    }
}
