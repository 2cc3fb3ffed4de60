package internationalization.impl;

import com.ibm.icu.text.MessageFormat;

import internationalization.Message;
import internationalization.spi.MessageProvider;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps, per locale and container, the patterns the providers gave, and falls back to each
 * method's {@link Message} text where they gave none.
 */
public class I18nData {

    private static final Logger LOGGER = Logger.getLogger(I18nData.class.getName());

    private final List<? extends MessageProvider> providers;
    private final Map<Locale, Map<Class<?>, Map<String, String>>> messages = new ConcurrentHashMap<Locale, Map<Class<?>, Map<String, String>>>();

    public I18nData(List<? extends MessageProvider> providers) {
        this.providers = providers;
    }

    public MessageFormat get(Locale locale, Class<?> container, Method method) {
        Map<String, String> containerMessages = messages
                .computeIfAbsent(locale, l -> new ConcurrentHashMap<Class<?>, Map<String, String>>())
                .computeIfAbsent(container, c -> load(locale, c));
        String pattern = containerMessages.get(key(method));
        if (pattern == null) {
            pattern = method.getAnnotation(Message.class).value();
        }
        return new MessageFormat(pattern, locale);
    }

    /**
     * Asks every provider, in list order, for all keys of the container; the first to give a key
     * wins.
     */
    private Map<String, String> load(Locale locale, Class<?> container) {
        Set<String> keys = new HashSet<String>();
        for (Method method : container.getMethods()) {
            keys.add(key(method));
        }
        Map<String, String> loaded = new HashMap<String, String>();
        for (MessageProvider provider : providers) {
            try {
                Map<String, String> provided = provider.getMessages(locale, container.getName(), keys);
                if (provided != null) {
                    for (Map.Entry<String, String> entry : provided.entrySet()) {
                        loaded.putIfAbsent(entry.getKey(), entry.getValue());
                    }
                }
            } catch (RuntimeException e) {
                LOGGER.log(Level.WARNING, "Message provider " + provider + " failed for " + container.getName() + " in " + locale, e);
            }
        }
        return loaded;
    }

    /**
     * The method's name followed, for each parameter, by an underscore and the type's simple name.
     */
    private static String key(Method method) {
        StringBuilder key = new StringBuilder(method.getName());
        for (Class<?> type : method.getParameterTypes()) {
            key.append('_').append(type.getSimpleName());
        }
        return key.toString();
    }
}
