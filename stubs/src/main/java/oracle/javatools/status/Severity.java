// Stand-in for the IDE host API (oracle.javatools.status.Severity): only the members the plug-in calls.
package oracle.javatools.status;

/** How good a status is. */
public enum Severity {
    OK, INFO, WARNING, ERROR
}
