// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.query.MatchAnyPredicate): only the members the plug-in calls.
package oracle.adf.rc.query;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;

public class MatchAnyPredicate implements Predicate {
    private final Predicate[] parts;

    public MatchAnyPredicate(Predicate[] parts) {
        this.parts = parts;
    }

    public boolean evaluate(Object[] args, Attributes attrs) throws NamingException {
        for (Predicate p : parts) {
            if (p.evaluate(args, attrs))
                return true;
        }
        return false;
    }
}
