// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeploymentModule): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The contents of an archive being deployed (a WAR, JAR or EAR file): its entries, which listeners
 * may read, add or rewrite before save writes the archive.
 */
public class DeploymentModule {
    private final File _archive;
    private final Map<String, ArchiveEntry> _entries = new LinkedHashMap<String, ArchiveEntry>();
    private final Map<String, byte[]> _contents = new LinkedHashMap<String, byte[]>();

    /** The module of an archive file; an existing archive's entries are read. */
    public DeploymentModule(File archive) throws IOException {
        _archive = archive;
        if (archive.exists()) {
            ZipInputStream in = new ZipInputStream(new FileInputStream(archive));
            try {
                for (ZipEntry e; (e = in.getNextEntry()) != null;) {
                    if (e.isDirectory())
                        continue;
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0;)
                        b.write(buf, 0, n);
                    _entries.put(e.getName(), new ArchiveEntry(e.getName(), null));
                    _contents.put(e.getName(), b.toByteArray());
                }
            } finally {
                in.close();
            }
        }
    }

    public File getArchive() {
        return _archive;
    }

    public ArchiveEntry getEntryByName(String name) {
        return _entries.get(name);
    }

    public void addContents(ArchiveEntry entry) throws IOException {
        _entries.put(entry.getName(), entry);
        if (entry.getSource() != null) {
            InputStream in = entry.getSource().openStream();
            try {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0;)
                    b.write(buf, 0, n);
                _contents.put(entry.getName(), b.toByteArray());
            } finally {
                in.close();
            }
        } else if (!_contents.containsKey(entry.getName())) {
            _contents.put(entry.getName(), new byte[0]);
        }
    }

    public InputStream openInputStream(ArchiveEntry entry) throws IOException {
        byte[] b = _contents.get(entry.getName());
        if (b == null)
            throw new IOException("no entry " + entry.getName());
        return new ByteArrayInputStream(b);
    }

    public OutputStream openOutputStream(final ArchiveEntry entry) throws IOException {
        return new ByteArrayOutputStream() {
            public void close() throws IOException {
                super.close();
                _contents.put(entry.getName(), toByteArray());
            }
        };
    }

    /** Writes the archive file. */
    public void save() throws IOException {
        File parent = _archive.getParentFile();
        if (parent != null)
            parent.mkdirs();
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(_archive));
        try {
            for (Map.Entry<String, byte[]> e : _contents.entrySet()) {
                out.putNextEntry(new ZipEntry(e.getKey()));
                out.write(e.getValue());
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }
}
