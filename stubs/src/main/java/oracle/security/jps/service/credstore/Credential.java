// Stand-in for Oracle Platform Security (oracle.security.jps.service.credstore.Credential): only the members the plug-in calls.
package oracle.security.jps.service.credstore;

/** A stored credential. */
public interface Credential {
}
