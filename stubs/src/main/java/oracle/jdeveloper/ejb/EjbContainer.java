// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbContainer): only the members the plug-in calls.
package oracle.jdeveloper.ejb;

import oracle.ide.model.Node;

/** The node of one EJB under an ejb-jar node. */
public class EjbContainer extends Node
{
    private EjbEngine engine;

    public EjbEngine getEjbEngine() { return engine; }
    public String getEjbId() { return engine == null ? null : engine.getEjbId(); }
    public String getEjbName() { return engine == null ? null : engine.getEjbName(); }
    public void setEjbEngine(EjbEngine engine) { this.engine = engine; }
}
