// Stand-in for the IDE host API (oracle.jdeveloper.engine.MethodInfo): only the members the plug-in calls.
package oracle.jdeveloper.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A method described by name, return type, parameters ([type, name] lists) and exceptions. */
public class MethodInfo
{
    public String type;
    public String name;
    public int modifiers;
    public List parameters;
    public List exceptions;

    public MethodInfo(String type, String name, int modifiers)
    {
        this.type = type;
        this.name = name;
        this.modifiers = modifiers;
    }

    public MethodInfo(MethodInfo other)
    {
        this(other.type, other.name, other.modifiers);
        parameters = other.parameters == null ? null : new ArrayList(other.parameters);
        exceptions = other.exceptions == null ? null : new ArrayList(other.exceptions);
    }

    public String getName() { return name; }

    public void addParameter(String type, String name)
    {
        if (parameters == null) parameters = new ArrayList();
        parameters.add(new ArrayList(Arrays.asList(type, name)));
    }

    public void addException(String type)
    {
        if (exceptions == null) exceptions = new ArrayList();
        exceptions.add(type);
    }
}
