/*
 * These tests check that I18nData resolves a container method to a MessageFormat for a locale. It
 * should use the provider's text when one exists, and fall back to the annotation pattern when the
 * provider returns nothing, throws, or lacks that key. The tests expect the base key to be the
 * container's fully qualified name. They expect the message key to be the method name, with the
 * parameter types' simple names appended by underscores for the overload that takes arguments.
 */
package internationalization.impl;

import static org.fest.assertions.api.Assertions.assertThat;

import com.ibm.icu.text.MessageFormat;

import internationalization.TestMessageContainer;
import internationalization.TestMessageProvider;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class I18nDataTest {
    
    /**
     * No test configures the provider for this locale, so lookups with it always fall back to the
     * annotation text.
     */
    private static Locale japaneseLocale = new Locale("jp", "JP");
    private static Locale polishLocale = new Locale("pl", "PL");
    private static Locale germanLocale = new Locale("de", "DE");
    /**
     * Must equal TestMessageContainer's fully qualified name, or TestMessageProvider returns null
     * and the annotation text is used instead.
     */
    private static String baseKey = "internationalization.TestMessageContainer";
    private static String testerGreetingsKey = "testerGreetings";
    private static String testPassInfoKey = "testPassInfo";
    /**
     * Key for testPassInfo(Class, String): the method name followed by "_Class_String". This is
     * how the overloads are told apart from the plain testPassInfo key.
     */
    private static String testPassInfo_Class_StringKey = "testPassInfo_Class_String";
    private static Method testerGreetingsMethod;
    private static Method testPassInfoMethod;
    private static Method testPassInfo_Class_StringMethod;
    I18nData i18nData;
    TestMessageProvider messageProvider;
    
    /**
     * The Method objects never change, so they are looked up once per class. Passing Class.class
     * and String.class to getDeclaredMethod picks the two-argument overload.
     */
    @BeforeClass
    public static void setUp2() throws SecurityException, NoSuchMethodException{
        testerGreetingsMethod = TestMessageContainer.class.getDeclaredMethod("testerGreetings");
        testPassInfoMethod = TestMessageContainer.class.getDeclaredMethod("testPassInfo");
        testPassInfo_Class_StringMethod = TestMessageContainer.class.getDeclaredMethod("testPassInfo", Class.class, String.class);
    }

    /**
     * A new provider and I18nData are built for each test, so neither provider settings nor
     * anything I18nData keeps can leak between tests.
     */
    @Before
    public void setUp() {
        messageProvider = new TestMessageProvider();
        i18nData = new I18nData(Collections.singletonList(messageProvider));
    }
    @Test
    public void shouldReturnDevMessagesWhenProviderIsEmpty(){
        // The provider has no locale set, so it returns null and the annotation text "Hallo
        // tester!" comes back unchanged.
        MessageFormat message = i18nData.get(japaneseLocale, TestMessageContainer.class, testerGreetingsMethod);
        assertThat(formatMessage(message)).isEqualTo("Hallo tester!");
    }
    
    @Test
    public void shouldReturnLocalisedMessages(){
        Map<String, String> expectedMessages = new HashMap<String, String>();
        expectedMessages.put(testerGreetingsKey, "Witaj testerze!");
        expectedMessages.put(testPassInfoKey, "Doskonale test działa!");
        // The translated pattern keeps the {0}.{1} placeholders, so the call arguments are
        // formatted into it.
        expectedMessages.put(testPassInfo_Class_StringKey, "Test {0}.{1} działa!");
        
        messageProvider.setMessages(polishLocale, baseKey, expectedMessages);
        
        MessageFormat testerGreetingsMessage = i18nData.get(polishLocale, TestMessageContainer.class, testerGreetingsMethod);
        MessageFormat testPassInfoMessage = i18nData.get(polishLocale, TestMessageContainer.class, testPassInfoMethod);
        MessageFormat testPassInfo_Class_StringMessage = i18nData.get(polishLocale, TestMessageContainer.class, testPassInfo_Class_StringMethod);
        
        assertThat(formatMessage(testerGreetingsMessage)).isEqualTo("Witaj testerze!");
        assertThat(formatMessage(testPassInfoMessage)).isEqualTo("Doskonale test działa!");
        // The Class argument formats through toString, which gives "class
        // internationalization.impl.I18nDataTest" before the dot and the method name.
        assertThat(formatMessage(testPassInfo_Class_StringMessage, getClass(), "shouldReturnLocalisedMessages()")).isEqualTo("Test class internationalization.impl.I18nDataTest.shouldReturnLocalisedMessages() działa!");
    }
    
    @Test
    public void shouldReturnMessagesForDifferentLocale(){
        Map<String, String> expectedMessagesPL = new HashMap<String, String>();
        expectedMessagesPL.put(testerGreetingsKey, "Witaj testerze!");
        expectedMessagesPL.put(testPassInfoKey, "Doskonale test działa!");
        
        Map<String, String> expectedMessagesDE = new HashMap<String, String>();
        expectedMessagesDE.put(testPassInfoKey, "Gut, das Test ist in Ordnung!");
        
        messageProvider.setMessages(polishLocale, baseKey, expectedMessagesPL);
        MessageFormat testerGreetingsMessagePL = i18nData.get(polishLocale, TestMessageContainer.class, testerGreetingsMethod);
        // From here the provider only answers German; Polish lookups now return null.
        messageProvider.setMessages(germanLocale, baseKey, expectedMessagesDE);
        MessageFormat testPassInfoMessageDE = i18nData.get(germanLocale, TestMessageContainer.class, testPassInfoMethod);
        // This still expects the Polish text, although the provider no longer answers Polish.
        // I18nData must therefore keep the Polish map it got on the first Polish call.
        MessageFormat testPassInfoMessagePL = i18nData.get(polishLocale, TestMessageContainer.class, testPassInfoMethod);
        
        assertThat(formatMessage(testerGreetingsMessagePL)).isEqualTo("Witaj testerze!");
        assertThat(formatMessage(testPassInfoMessagePL)).isEqualTo("Doskonale test działa!");
        assertThat(formatMessage(testPassInfoMessageDE)).isEqualTo("Gut, das Test ist in Ordnung!");
    }
    
    @Test
    public void shouldWorksNormallyWhenSomeMessageIsMissing(){
        Map<String, String> expectedMessages = new HashMap<String, String>();
        expectedMessages.put(testPassInfoKey, "Gut, das Test ist in Ordnung!");
        
        // The German map lacks testPassInfo_Class_String. That one message falls back to the
        // annotation pattern "... is ok.", while testPassInfo stays translated.
        messageProvider.setMessages(germanLocale, baseKey, expectedMessages);
        MessageFormat testPassInfoMessage = i18nData.get(germanLocale, TestMessageContainer.class, testPassInfoMethod);
        MessageFormat testPassInfo_Class_StringMessage = i18nData.get(germanLocale, TestMessageContainer.class, testPassInfo_Class_StringMethod);
        
        assertThat(formatMessage(testPassInfo_Class_StringMessage, getClass(), "shouldWorksNormallyWhenSomeMessageIsMissing()")).isEqualTo("Test class internationalization.impl.I18nDataTest.shouldWorksNormallyWhenSomeMessageIsMissing() is ok.");
        assertThat(formatMessage(testPassInfoMessage)).isEqualTo("Gut, das Test ist in Ordnung!");
    }
    
    @Test
    public void shouldReturnMessagesWhenMessageProviderThrowException(){
        // The provider throws on every call. I18nData is expected to absorb the exception and
        // return the annotation texts for all three methods.
        messageProvider.setRuntimeException(new IllegalStateException());
        MessageFormat testerGreetingsMessage = i18nData.get(polishLocale, TestMessageContainer.class, testerGreetingsMethod);
        MessageFormat testPassInfoMessage = i18nData.get(polishLocale, TestMessageContainer.class, testPassInfoMethod);
        MessageFormat testPassInfo_Class_StringMessage = i18nData.get(polishLocale, TestMessageContainer.class, testPassInfo_Class_StringMethod);
        
        assertThat(formatMessage(testerGreetingsMessage)).isEqualTo("Hallo tester!");
        assertThat(formatMessage(testPassInfoMessage)).isEqualTo("Greate test works!");
        assertThat(formatMessage(testPassInfo_Class_StringMessage, getClass(), "shouldReturnMessagesWhenMessageProviderThrowException()")).isEqualTo("Test class internationalization.impl.I18nDataTest.shouldReturnMessagesWhenMessageProviderThrowException() is ok.");
    }

    /**
     * Formats with ICU MessageFormat; the varargs are empty for messages without placeholders.
     */
    private String formatMessage(MessageFormat message, Object ... arguments) {
        return message.format(arguments, new StringBuffer(), null).toString();
    }
}
