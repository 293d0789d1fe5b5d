// Stand-in for the IDE host API (oracle.jdeveloper.audit.analyzer.Severity): only the members the plug-in calls.
package oracle.jdeveloper.audit.analyzer;

public enum Severity {
    ERROR, WARNING, INCOMPLETE, ADVISORY, ASSIST
}
