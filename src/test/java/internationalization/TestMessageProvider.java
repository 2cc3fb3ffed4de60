/*
 * A MessageProvider stub for tests. It returns one preset message map, but only when asked for the
 * exact locale and base key it was given, and null otherwise. If a runtime exception has been set,
 * it throws that exception before anything else.
 */
package internationalization;

import internationalization.spi.MessageProvider;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TestMessageProvider implements MessageProvider {
    
    private Locale locale;
    private String baseKey;
    private Map<String, String> messages;
    private RuntimeException exception;

    @Override
    public Map<String, String> getMessages(Locale locale, String baseKey, Set<String> keys) {
        if(this.exception != null){
            throw exception;
        }
        // The requested keys are ignored and the whole preset map is returned. Before setMessages
        // is called the stored locale is null, so every lookup returns null.
        if(locale.equals(this.locale) && baseKey.equals(this.baseKey)){
            return messages;
        }else{
            return null;
        }
    }
    
    public void setMessages(Locale locale, String baseKey, Map<String, String> messages){
        this.locale = locale;
        this.baseKey = baseKey;
        this.messages = messages;
    }

    /**
     * Once set, every later getMessages call throws this exception, whatever locale is asked for.
     */
    public void setRuntimeException(RuntimeException exception) {
        this.exception = exception;
    }
}
