// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbMethodInfo): only the members the plug-in calls.
package oracle.jdeveloper.ejb;

import oracle.jdeveloper.engine.MethodInfo;

/** A method of an EJB's component interface. */
public class EjbMethodInfo extends MethodInfo
{
    public EjbMethodInfo(MethodInfo m) { super(m); }
}
