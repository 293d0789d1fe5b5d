// Stand-in for the IDE host API (oracle.bali.xml.grammar.GrammarProvider): only the members the plug-in calls.
package oracle.bali.xml.grammar;

import java.util.Collections;
import java.util.Set;

/** What the XML editor knows about a document's grammar: the namespaces it has schemas for. */
public class GrammarProvider {
    public Set<String> getNamespaces() {
        return Collections.emptySet();
    }
}
