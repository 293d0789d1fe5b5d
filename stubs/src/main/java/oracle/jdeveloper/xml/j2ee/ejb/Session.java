// Stand-in for the IDE host API (oracle.jdeveloper.xml.j2ee.ejb.Session): only the members the plug-in calls.
package oracle.jdeveloper.xml.j2ee.ejb;

/** A session element of ejb-jar.xml. */
public class Session
{
    private String sessionType = "Stateless";

    public String getSessionType() { return sessionType; }
    private String ejbClass, home, remote, local, localHome, serviceEndpoint;
    public String getEjbClass() { return ejbClass; }
    public void setEjbClass(String v) { ejbClass = v; }
    public String getHome() { return home; }
    public void setHome(String v) { home = v; }
    public String getRemote() { return remote; }
    public void setRemote(String v) { remote = v; }
    public String getLocal() { return local; }
    public void setLocal(String v) { local = v; }
    public String getLocalHome() { return localHome; }
    public void setLocalHome(String v) { localHome = v; }
    public String getServiceEndpoint() { return serviceEndpoint; }
    public void setServiceEndpoint(String v) { serviceEndpoint = v; }
    public void setSessionType(String sessionType) { this.sessionType = sessionType; }
}
