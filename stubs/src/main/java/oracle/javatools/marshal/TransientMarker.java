// Stand-in for the host's persistence API (oracle.javatools.marshal.TransientMarker): only the members the plug-in calls.
package oracle.javatools.marshal;

/** Declared by getters whose property is not to be written out; never thrown here. */
public class TransientMarker extends RuntimeException {
}
