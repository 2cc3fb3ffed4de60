/*
 * Builds a dynamic proxy for a container interface, where each call asks the shared I18nData for
 * the method's pattern in the client's locale and formats it with the call's arguments.
 */
package internationalization.impl;

import internationalization.ClientLocale;
import internationalization.I18nFactory;
import internationalization.spi.MessageProvider;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Gives containers as proxies whose methods answer their pattern, formatted with the call's
 * arguments, in the client's locale.
 */
public class I18nRoot implements I18nFactory {

    private final I18nData i18nData;

    public I18nRoot(List<? extends MessageProvider> providers) {
        this.i18nData = new I18nData(providers);
    }

    @Override
    public <T> T get(final Class<T> container, final ClientLocale clientLocale) {
        // Calls without parameters give null arguments, so an empty array is passed to format
        // instead.
        return container.cast(Proxy.newProxyInstance(container.getClassLoader(), new Class<?>[] {container},
                (proxy, method, arguments) -> i18nData.get(clientLocale.getLocale(), container, method)
                        .format(arguments == null ? new Object[0] : arguments, new StringBuffer(), null).toString()));
    }
}
