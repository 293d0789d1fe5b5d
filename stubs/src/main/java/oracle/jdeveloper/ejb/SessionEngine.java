// Stand-in for the IDE host API (oracle.jdeveloper.ejb.SessionEngine): only the members the plug-in calls.
package oracle.jdeveloper.ejb;

/** The session-bean view of an EJB. */
public class SessionEngine
{
    private final EjbEngine ejb;

    public SessionEngine(EjbEngine ejb) { this.ejb = ejb; }

    public EjbEngine getEjbEngine() { return ejb; }
    public String getSessionType() { return ejb.getSession() == null ? null : ejb.getSession().getSessionType(); }
}
