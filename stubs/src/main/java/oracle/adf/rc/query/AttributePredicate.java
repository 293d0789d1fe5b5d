// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.query.AttributePredicate): only the members the plug-in calls.
package oracle.adf.rc.query;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

import oracle.adf.rc.exception.PredicateException;

/** Matches when a value of the attribute fits the pattern ('*' is any text, {n} an argument). */
public class AttributePredicate implements Predicate {
    private final String attribute;
    private final String pattern;

    public AttributePredicate(String attribute, int operator, String pattern) throws PredicateException {
        if (attribute == null || pattern == null)
            throw new PredicateException("attribute and pattern are required");
        this.attribute = attribute;
        this.pattern = pattern;
    }

    public boolean evaluate(Object[] args, Attributes attrs) throws NamingException {
        Attribute a = attrs.get(attribute);
        if (a == null)
            return false;
        String p = pattern;
        // Arguments are pasted in before '*' becomes a wildcard, so an argument's '*' matches
        // anything here; DirContext.search escapes filter arguments, so there it matches only
        // itself.
        if (args != null) {
            for (int i = 0; i < args.length; i++)
                p = p.replace("{" + i + "}", String.valueOf(args[i]));
        }
        StringBuilder re = new StringBuilder();
        for (char c : p.toCharArray())
            re.append(c == '*' ? ".*" : java.util.regex.Pattern.quote(String.valueOf(c)));
        String regex = re.toString();
        for (NamingEnumeration<?> e = a.getAll(); e.hasMore();) {
            if (java.util.regex.Pattern.compile(regex, java.util.regex.Pattern.CASE_INSENSITIVE).matcher(String.valueOf(e.next())).matches())
                return true;
        }
        return false;
    }
}
