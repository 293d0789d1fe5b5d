// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbModuleEngine): only the members the plug-in calls.
package oracle.jdeveloper.ejb;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.model.JavaSourceNode;

/** The EJBs of a project's EJB module. */
public class EjbModuleEngine
{
    private final List<EjbEngine> engines = new ArrayList<EjbEngine>();

    public Collection<EjbEngine> getEjbEngines() { return engines; }

    /** The EJB 3.0 bean whose class is in that source file, or null. */
    public EjbEngine getEjb30Engine(URL url)
    {
        for (EjbEngine e : engines)
            if (url != null && e.getEjbClass() != null && url.getPath().endsWith(e.getEjbClass().replace('.', '/') + ".java"))
                return e;
        return null;
    }

    public EjbEngine getEjb30Engine(JavaSourceNode node) { return node == null ? null : getEjb30Engine(node.getURL()); }

    public EjbEngine getEjbEngineById(String id)
    {
        for (EjbEngine e : engines)
            if (id != null && id.equals(e.getEjbId())) return e;
        return null;
    }

    public void commitTrans() {}
}
