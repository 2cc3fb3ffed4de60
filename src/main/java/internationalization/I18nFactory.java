package internationalization;

/**
 * Gives a message container whose methods answer in the client's locale.
 */
public interface I18nFactory {

    <T> T get(Class<T> container, ClientLocale clientLocale);
}
