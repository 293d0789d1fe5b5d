// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbComponentEngine): only the members the plug-in calls.
package oracle.jdeveloper.ejb;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.engine.EngineException;

/** Keeps the methods of one component interface of an EJB. */
public class EjbComponentEngine
{
    private final List<EjbMethodInfo> methods = new ArrayList<EjbMethodInfo>();

    public EjbMethodInfo[] getMethods() { return methods.toArray(new EjbMethodInfo[methods.size()]); }

    public void addEjbMethod(EjbMethodInfo m) throws EngineException { methods.add(m); }

    public void removeEjbMethod(EjbMethodInfo m) throws EngineException { methods.remove(m); }
}
