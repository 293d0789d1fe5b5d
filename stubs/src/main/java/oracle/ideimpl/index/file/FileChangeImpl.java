// Stand-in for the IDE host API (oracle.ideimpl.index.file.FileChangeImpl): only the members the plug-in calls.
package oracle.ideimpl.index.file;

import java.net.URL;

import oracle.ide.index.file.FileChange;

public class FileChangeImpl implements FileChange {
    private final Type _type;
    private final URL _url;
    private final long _timestamp;

    public FileChangeImpl(Type type, URL url, long timestamp) {
        _type = type;
        _url = url;
        _timestamp = timestamp;
    }

    public Type getType() {
        return _type;
    }

    public URL getURL() {
        return _url;
    }

    public long getTimestamp() {
        return _timestamp;
    }
}
