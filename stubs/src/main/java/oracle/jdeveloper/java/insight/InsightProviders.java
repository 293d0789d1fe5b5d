// Stand-in for the IDE host API (oracle.jdeveloper.java.insight.InsightProviders): only the members the plug-in calls.
package oracle.jdeveloper.java.insight;

import java.util.ArrayList;
import java.util.List;

/** The code-insight providers registered with the Java editor. */
public class InsightProviders
{
    private static final List<Object> annotationValueProviders = new ArrayList<Object>();

    public static synchronized void registerAnnotationElementValueProvider(Object provider)
    {
        annotationValueProviders.add(provider);
    }

    public static synchronized List<Object> getAnnotationElementValueProviders()
    {
        return new ArrayList<Object>(annotationValueProviders);
    }
}
