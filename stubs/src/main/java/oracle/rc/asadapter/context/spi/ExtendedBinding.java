// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.context.spi.ExtendedBinding): only the members the plug-in calls.
package oracle.rc.asadapter.context.spi;

import javax.naming.Binding;
import javax.naming.directory.Attributes;

/** A binding that also carries the bound object's attributes. */
public class ExtendedBinding extends Binding {
    private final Attributes _attributes;

    private ExtendedBinding(String name, String className, Object object, Attributes attributes) {
        super(name, className, object);
        _attributes = attributes;
    }

    public static ExtendedBinding newInstance(String name, String className, Object object, Attributes attributes) {
        return new ExtendedBinding(name, className, object, attributes);
    }

    public Attributes getAttributes() {
        return _attributes;
    }
}
