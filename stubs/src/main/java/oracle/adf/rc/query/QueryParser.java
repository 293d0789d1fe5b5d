// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.query.QueryParser): only the members the plug-in calls.
package oracle.adf.rc.query;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.InvalidSearchFilterException;

import oracle.adf.rc.exception.PredicateException;

/** Reads an LDAP-style filter: (attr=pattern), (&...), (|...), (!...); empty or "*" matches all. */
public class QueryParser {
    public static Predicate parse(String filter) throws NamingException {
        if (filter == null || filter.trim().length() == 0 || filter.trim().equals("*"))
            return (args, attrs) -> true;
        int[] pos = { 0 };
        Predicate p = read(filter.trim(), pos);
        return p;
    }

    private static Predicate read(String f, int[] pos) throws NamingException {
        if (f.charAt(pos[0]) != '(')
            throw new InvalidSearchFilterException(f);
        pos[0]++;
        char c = f.charAt(pos[0]);
        if (c == '&' || c == '|' || c == '!') {
            pos[0]++;
            List<Predicate> parts = new ArrayList<>();
            while (f.charAt(pos[0]) == '(')
                parts.add(read(f, pos));
            pos[0]++;
            Predicate[] ps = parts.toArray(new Predicate[0]);
            if (c == '|')
                return new MatchAnyPredicate(ps);
            if (c == '!')
                return (args, attrs) -> !ps[0].evaluate(args, attrs);
            return (args, attrs) -> {
                for (Predicate p : ps) {
                    if (!p.evaluate(args, attrs))
                        return false;
                }
                return true;
            };
        }
        // Only equality items are read: all text before the first '=' is the attribute, so
        // "(cn>=a)" tests an attribute named "cn>"; the LDAP filters DirContext.search takes also
        // allow >=, <= and ~=.
        int end = f.indexOf(')', pos[0]);
        String item = f.substring(pos[0], end);
        pos[0] = end + 1;
        int eq = item.indexOf('=');
        if (eq < 0)
            throw new InvalidSearchFilterException(f);
        try {
            return new AttributePredicate(item.substring(0, eq).trim(), 0, item.substring(eq + 1).trim());
        } catch (PredicateException e) {
            throw new InvalidSearchFilterException(e.getMessage());
        }
    }
}
