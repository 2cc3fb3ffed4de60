package internationalization.spi;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A source of message patterns, asked once per locale and container.
 */
public interface MessageProvider {

    /**
     * Answers the patterns this provider has for the given keys of the container named by
     * baseKey, its fully qualified name.
     */
    Map<String, String> getMessages(Locale locale, String baseKey, Set<String> keys);
}
