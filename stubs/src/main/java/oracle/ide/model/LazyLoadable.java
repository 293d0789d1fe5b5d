// Stand-in for the IDE host API (oracle.ide.model.LazyLoadable): only the members the plug-in calls.
package oracle.ide.model;

/** Marks an element whose children are read only when first shown. */
public interface LazyLoadable {
}
