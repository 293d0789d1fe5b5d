// Stand-in for the IDE host API (oracle.jdeveloper.asnav.nodes.ElementFactory): only the members the plug-in calls.
package oracle.jdeveloper.asnav.nodes;

import oracle.ide.model.Element;

/** Makes the navigator node of a server object, or null when it is not one of its kind. */
public interface ElementFactory<T> {
    Element create(T object, Element parent);
}
