// Stand-in for the IDE host API (oracle.jdevimpl.runner.adrs.AdrsStarter): only the members the plug-in calls.
package oracle.jdevimpl.runner.adrs;

/** Starts what was deployed; this plain one only deploys and starts nothing afterwards. */
public class AdrsStarter {
    protected final AdrsAdmin _adrsAdmin;

    public AdrsStarter(AdrsAdmin adrsAdmin) {
        _adrsAdmin = adrsAdmin;
    }

    public AdrsAdmin getAdrsAdmin() {
        return _adrsAdmin;
    }
}
