/*
 * These tests check that PropertyFileMessageProvider reads the stored messages for a base key and
 * a full language-and-country locale, for both pl_PL and de_DE. A locale with only a language
 * gives an empty map, with no fallback to a country variant.
 */
package internationalization.impl;

import static org.fest.assertions.api.Assertions.assertThat;
import static org.fest.assertions.data.MapEntry.entry;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PropertyFileMessageProviderTest {
    /**
     * This base key is TestMessageProvider's qualified name, not the container's; the messages
     * read are found under it.
     */
    private static String baseKey = "internationalization.TestMessageProvider";
    
    private static Set<String> keys;
    
    private PropertyFileMessageProvider provider;
    
    /**
     * The same three keys TestMessageContainer uses are built once for all tests.
     */
    @BeforeClass
    public static void perpere(){
        keys = new HashSet<String>();
        keys.add("testerGreetings");
        keys.add("testPassInfo");
        keys.add("testPassInfo_Class_String");
    }

    @Before
    public void setUp() throws Exception {
        provider = new PropertyFileMessageProvider();
    }

    @Test
    public void shouldReadPosishMessages(){
        Map<String, String> messages = provider.getMessages(new Locale("pl", "PL"), baseKey, keys);
        
        // contains only requires these entries to be present; other entries may also be in the
        // map.
        assertThat(messages).contains(entry("testerGreetings", "Witaj testerze!"), entry("testPassInfo", "Doskonale test działa!"), entry("testPassInfo_Class_String", "Test {0}.{1} działa!"));
    }
    
    @Test
    public void shouldNotFindMessagesOnlyByLanguage(){
        // "pl" alone does not match the pl_PL messages; an empty map is expected, not null.
        Map<String, String> messages = provider.getMessages(new Locale("pl"), baseKey, keys);
        
        assertThat(messages).isEmpty();
    }
    
    @Test
    public void shouldReadGermanMessages(){
        Map<String, String> messages = provider.getMessages(new Locale("de", "DE"), baseKey, keys);
        
        assertThat(messages).contains(entry("testerGreetings", "Hallo tester!"), entry("testPassInfo", "Gut, das Test ist in Ordnung!"), entry("testPassInfo_Class_String", "Das Test {0}.{1} ist in Ordnung!"));
    }
}
