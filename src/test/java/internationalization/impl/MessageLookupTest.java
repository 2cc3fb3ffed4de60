/*
 * Checks lookup through I18nRoot proxies backed by property files, and through I18nData with test
 * providers for provider order, failure handling and the returned format's locale. Each test makes
 * its own I18nData, so no cached patterns carry over between tests.
 */
package internationalization.impl;

import static org.fest.assertions.api.Assertions.assertThat;

import internationalization.ClientLocale;
import internationalization.TestMessageContainer;
import internationalization.TestMessageProvider;
import internationalization.spi.MessageProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class MessageLookupTest {

    /**
     * pl_PL serves both as the lookup locale and as the locale the test providers answer for.
     */
    private static Locale polishLocale = new Locale("pl", "PL");

    @Test
    public void shouldReadContainerMessagesFromPropertyFiles(){
        I18nRoot i18nRoot = new I18nRoot(Collections.<MessageProvider>singletonList(new PropertyFileMessageProvider()));
        TestMessageContainer polish = i18nRoot.get(TestMessageContainer.class, new ClientLocale(polishLocale, Collections.<Locale>emptyList(), TimeZone.getDefault()));
        TestMessageContainer japanese = i18nRoot.get(TestMessageContainer.class, new ClientLocale(new Locale("jp", "JP"), Collections.<Locale>emptyList(), TimeZone.getDefault()));

        // The Polish file holds only testerGreetings; there is no Japanese file.
        assertThat(polish.testerGreetings()).isEqualTo("Witaj testerze!");
        // The Polish file lacks testPassInfo, so I18nData falls back to that method's Message text
        // even though the locale has other keys.
        assertThat(polish.testPassInfo()).isEqualTo("Greate test works!");
        // jp_JP finds no resource, so the provider's empty map leaves the Message text to answer.
        assertThat(japanese.testerGreetings()).isEqualTo("Hallo tester!");
    }

    @Test
    public void shouldTakeFirstProviderGivingKeyAndPassOverFailingOne() throws Exception {
        TestMessageProvider failing = new TestMessageProvider();
        // Placed first, so both lookups must get past its exception, which load only logs.
        failing.setRuntimeException(new IllegalStateException());
        TestMessageProvider first = new TestMessageProvider();
        first.setMessages(polishLocale, TestMessageContainer.class.getName(), Collections.singletonMap("testerGreetings", "Witaj testerze!"));
        TestMessageProvider second = new TestMessageProvider();
        second.setMessages(polishLocale, TestMessageContainer.class.getName(), Collections.singletonMap("testerGreetings", "Cześć!"));
        TestMessageProvider third = new TestMessageProvider();
        third.setMessages(polishLocale, TestMessageContainer.class.getName(), Collections.singletonMap("testPassInfo", "Doskonale test działa!"));
        // first and second both give testerGreetings, and putIfAbsent keeps first's; third, coming
        // after them, still supplies testPassInfo because no earlier provider gave it.
        I18nData i18nData = new I18nData(Arrays.asList(failing, first, second, third));

        assertThat(i18nData.get(polishLocale, TestMessageContainer.class, TestMessageContainer.class.getMethod("testerGreetings")).toPattern()).isEqualTo("Witaj testerze!");
        assertThat(i18nData.get(polishLocale, TestMessageContainer.class, TestMessageContainer.class.getMethod("testPassInfo")).toPattern()).isEqualTo("Doskonale test działa!");
    }

    @Test
    public void shouldMakeMessageFormatForAskedLocale() throws Exception {
        // With no providers the pattern comes from Message; only the locale of the returned
        // MessageFormat is checked.
        I18nData i18nData = new I18nData(Collections.<MessageProvider>emptyList());

        assertThat(i18nData.get(polishLocale, TestMessageContainer.class, TestMessageContainer.class.getMethod("testerGreetings")).getLocale()).isEqualTo(polishLocale);
    }
}
