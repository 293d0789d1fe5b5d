// Stand-in for the IDE host API (oracle.bali.xml.grammar.GrammarException): only the members the plug-in calls.
package oracle.bali.xml.grammar;

public class GrammarException extends Exception {
    public GrammarException(String message, Throwable cause) {
        super(message, cause);
    }
}
