// Stand-in for the IDE host API (oracle.jdeveloper.deploy.ArchiveEntry): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

import java.net.URL;

/** One entry of an archive being built: its path in the archive and the file it comes from (if any). */
public class ArchiveEntry {
    private final String _name;
    private final URL _source;

    public ArchiveEntry(String name, URL source) {
        _name = name;
        _source = source;
    }

    public String getName() {
        return _name;
    }

    public URL getSource() {
        return _source;
    }
}
