// Stand-in for the IDE host API (oracle.jdevimpl.adrs.AdrsArb): the integrated server's strings.
package oracle.jdevimpl.adrs;

/** The host's integrated-server texts, which are not part of the plug-in: each is a placeholder naming its id. */
public class AdrsArb {
    public static String getString(int id) {
        return "AdrsArb" + id;
    }
}
