// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.RCSession): only the members the plug-in calls.
package oracle.adf.rc.core;

/** A session of the catalog; changes are written at once, so flushing has nothing left to do. */
public class RCSession {
    public void flushChanges() {
    }
}
