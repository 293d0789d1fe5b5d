// Stand-in for the IDE host API (oracle.ide.index.file.FileChange): only the members the plug-in calls.
package oracle.ide.index.file;

import java.net.URL;

/** A change to a file the index should notice. */
public interface FileChange {
    enum Type { TEXT_BUFFER_MODIFIED, FILE_MODIFIED, FILE_ADDED, FILE_REMOVED }

    Type getType();

    URL getURL();
}
