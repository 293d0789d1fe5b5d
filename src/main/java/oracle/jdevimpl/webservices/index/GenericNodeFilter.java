/*
 * Accepts a URL when the IDE node found for it is an instance of the given class or a subclass; a
 * URL with no node, or any exception during the lookup, yields false.
 */
package oracle.jdevimpl.webservices.index;

import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFilter;

/**
 * A URLFilter implementation which works off the model class of a Node.
 */
public class GenericNodeFilter implements URLFilter {

    private GenericNodeFilter() {
        clazz = null;
    }

    /**
     * A null class is refused here, so accept never dereferences a null field.
     */
    public GenericNodeFilter(Class c) {
        if (c == null)
            throw new IllegalArgumentException("Cannot have a null argument."); //$NON-NLS-1$
        else {
            clazz = c;
            return;
        }
    }

    public boolean accept(URL url) {
        try {
            Node node = NodeFactory.find(url);
            if (node != null && clazz.isAssignableFrom(node.getClass()))
                return true;
        } catch (Exception ignored) { }
        return false;
    }

    private Class clazz;
}
