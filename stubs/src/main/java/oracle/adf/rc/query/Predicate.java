// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.query.Predicate): only the members the plug-in calls.
package oracle.adf.rc.query;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;

/** A test on an entry's attributes; arguments fill {0}, {1}... in the filter. */
public interface Predicate {
    boolean evaluate(Object[] args, Attributes attrs) throws NamingException;
}
