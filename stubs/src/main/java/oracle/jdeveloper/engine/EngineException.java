// Stand-in for the IDE host API (oracle.jdeveloper.engine.EngineException): only the members the plug-in calls.
package oracle.jdeveloper.engine;

public class EngineException extends Exception
{
    public EngineException() { }

    public EngineException(String message) { super(message); }
}
