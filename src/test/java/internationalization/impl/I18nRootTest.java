/*
 * These tests check that I18nRoot, used as an I18nFactory, builds an implementation of
 * TestMessageContainer for a ClientLocale whose methods return formatted strings. With no
 * provider, or with a provider that has nothing for the locale, each method returns its annotation
 * text with the arguments filled in. When a provider holds messages for the exact locale and the
 * container's base key, each method returns the translated text instead.
 */
package internationalization.impl;

import static org.fest.assertions.api.Assertions.assertThat;

import internationalization.ClientLocale;
import internationalization.I18nFactory;
import internationalization.TestMessageContainer;
import internationalization.TestMessageProvider;
import internationalization.spi.MessageProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

public class I18nRootTest {
    
    /**
     * The pl_PL Locale inside this ClientLocale is what the provider in the localised test is
     * configured with, through getLocale().
     */
    private static ClientLocale polishLocale = new ClientLocale(new Locale("pl", "PL"), Collections.emptyList(), TimeZone.getTimeZone("GMT+1:00"));
    
    @Test
    public void shouldCreateMessageContainerWithDevMessagesWhenNoProviderIsAvailable(){
        // With an empty provider list, only the annotation texts are available.
        I18nFactory i18nFactory = new I18nRoot(Collections.emptyList());
        TestMessageContainer messages = i18nFactory.get(TestMessageContainer.class, polishLocale);
        
        assertThat(messages.testerGreetings()).isEqualTo("Hallo tester!");
        assertThat(messages.testPassInfo()).isEqualTo("Greate test works!");
        // The Class argument formats through its toString, so the expected text starts with "class
        // ".
        assertThat(messages.testPassInfo(getClass(), "shouldCreateMessageContainerWithDevMessagesWhenNoProviderIsAvailable()")).isEqualTo("Test class internationalization.impl.I18nRootTest.shouldCreateMessageContainerWithDevMessagesWhenNoProviderIsAvailable() is ok.");
    }
    
    @Test
    public void shouldCreateMessageContainerWithDevMessagesWhenLocaleAreMissing(){
        // A provider with nothing set returns null for every lookup, which has the same result as
        // having no provider.
        I18nFactory i18nFactory = new I18nRoot(Collections.<MessageProvider>singletonList(new TestMessageProvider()));
        TestMessageContainer messages = i18nFactory.get(TestMessageContainer.class, polishLocale);
        
        assertThat(messages.testerGreetings()).isEqualTo("Hallo tester!");
        assertThat(messages.testPassInfo()).isEqualTo("Greate test works!");
        assertThat(messages.testPassInfo(getClass(), "shouldCreateMessageContainerWithDevMessagesWhenLocaleAreMissing()")).isEqualTo("Test class internationalization.impl.I18nRootTest.shouldCreateMessageContainerWithDevMessagesWhenLocaleAreMissing() is ok.");
    }
    
    @Test
    public void shouldCreateMessageContainerWithLocalisedMessages(){
        String baseKey = "internationalization.TestMessageContainer";
        
        Map<String, String> expectedMessages = new HashMap<String, String>();
        expectedMessages.put("testerGreetings", "Witaj testerze!");
        expectedMessages.put("testPassInfo", "Doskonale test działa!");
        expectedMessages.put("testPassInfo_Class_String", "Test {0}.{1} działa!");
        
        TestMessageProvider testMessageProvider = new TestMessageProvider();
        // Both the locale and the base key must match the lookup exactly, or the stub returns null
        // and the annotation texts come back.
        testMessageProvider.setMessages(polishLocale.getLocale(), baseKey, expectedMessages);
        I18nFactory i18nFactory = new I18nRoot(Collections.<MessageProvider>singletonList(testMessageProvider));
        TestMessageContainer messages = i18nFactory.get(TestMessageContainer.class, polishLocale);
        
        assertThat(messages.testerGreetings()).isEqualTo("Witaj testerze!");
        assertThat(messages.testPassInfo()).isEqualTo("Doskonale test działa!");
        assertThat(messages.testPassInfo(getClass(), "shouldCreateMessageContainerWithLocalisedMessages()")).isEqualTo("Test class internationalization.impl.I18nRootTest.shouldCreateMessageContainerWithLocalisedMessages() działa!");
    }
}
