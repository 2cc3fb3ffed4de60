/*
 * Answers message patterns from a UTF-8 properties resource named after the container and the
 * exact locale, keeping only those asked keys that the file holds. A missing resource gives an
 * empty map. A read failure is thrown unchecked, and I18nData logs it before trying the next
 * provider.
 */
package internationalization.impl;

import internationalization.spi.MessageProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Reads messages from the UTF-8 class-path resource baseKey/as/path_locale.properties, for the
 * exact locale only.
 */
public class PropertyFileMessageProvider implements MessageProvider {

    @Override
    public Map<String, String> getMessages(Locale locale, String baseKey, Set<String> keys) {
        Map<String, String> messages = new HashMap<String, String>();
        // For container a.b.Msgs and locale pl_PL this gives a/b/Msgs_pl_PL.properties; there is
        // no fallback to a file for pl alone.
        String resource = baseKey.replace('.', '/') + "_" + locale + ".properties";
        InputStream stream = getClass().getClassLoader().getResourceAsStream(resource);
        if (stream == null) {
            return messages;
        }
        Properties properties = new Properties();
        // Closing the reader also closes the stream.
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(resource, e);
        }
        for (String key : keys) {
            String message = properties.getProperty(key);
            if (message != null) {
                messages.put(key, message);
            }
        }
        return messages;
    }
}
