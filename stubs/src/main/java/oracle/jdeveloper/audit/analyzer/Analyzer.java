// Stand-in for the IDE host API (oracle.jdeveloper.audit.analyzer.Analyzer): only the members the plug-in calls.
package oracle.jdeveloper.audit.analyzer;

/**
 * Base of an audit analyzer. The host calls its public enter/exit(AuditContext, construct) methods
 * for each construct of the audited file whose type matches the second parameter.
 */
public abstract class Analyzer {
    public Rule[] getRules() {
        return new Rule[0];
    }
}
