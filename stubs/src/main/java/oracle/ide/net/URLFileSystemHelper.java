// Stand-in for the IDE host API (oracle.ide.net.URLFileSystemHelper): only the members the plug-in calls.
package oracle.ide.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Does file operations for one URL scheme. This base works on the local file system for file:
 * URLs and reads any other URL through java.net; URLFileSystem picks a registered helper by scheme.
 */
public class URLFileSystemHelper {
  protected static File toFile(URL url) {
    return "file".equals(url.getProtocol()) ? new File(URLFileSystem.getPlatformPathName(url)) : null;
  }

  /**
   * Both listener methods have empty bodies in this stub, so a listener is never stored and never
   * told of any change under rootURL.
   */
  public void addURLFileSystemListener(URL rootURL, URLFileSystemListener listener) {}
  public void removeURLFileSystemListener(URL rootURL, URLFileSystemListener listener) {}

  public boolean canCreate(URL url) {
    File f = toFile(url);
    if (f == null) return false;
    File p = f.getAbsoluteFile().getParentFile();
    while (p != null && !p.exists()) p = p.getParentFile();
    return p != null && p.canWrite();
  }

  public boolean canDelete(URL url) { File f = toFile(url); return f != null && f.exists() && canCreate(url); }
  public boolean canRead(URL url) { File f = toFile(url); return f != null ? f.canRead() : exists(url); }
  public boolean canWrite(URL url) { File f = toFile(url); return f != null && (f.exists() ? f.canWrite() : canCreate(url)); }

  public void delete(URL url) throws IOException {
    File f = toFile(url);
    if (f == null || !f.delete()) throw new IOException("cannot delete " + url);
  }

  public boolean exists(URL url) {
    File f = toFile(url);
    if (f != null) return f.exists();
    if ("jar".equals(url.getProtocol()) || "http".equals(url.getProtocol()) || "https".equals(url.getProtocol())) {
      try {
        url.openStream().close();
        return true;
      } catch (IOException e) {
        return false;
      }
    }
    return false;
  }

  public long getLength(URL url) { File f = toFile(url); return f == null ? 0 : f.length(); }
  public boolean isDirectory(URL url) { File f = toFile(url); return f != null && f.isDirectory(); }
  public boolean isReadOnly(URL url) { File f = toFile(url); return f != null && f.exists() && !f.canWrite(); }
  public boolean isRegularFile(URL url) { File f = toFile(url); return f != null && f.isFile(); }
  public boolean isValid(URL url) { return url != null; }
  public long lastModified(URL url) { File f = toFile(url); return f == null ? 0 : f.lastModified(); }

  public URL[] list(URL url) {
    File f = toFile(url);
    File[] fs = f == null ? null : f.listFiles();
    if (fs == null) return new URL[0];
    java.util.Arrays.sort(fs);
    URL[] out = new URL[fs.length];
    for (int i = 0; i < fs.length; i++) {
      out[i] = fs[i].isDirectory() ? URLFactory.newDirURL(fs[i].getPath()) : URLFactory.newFileURL(fs[i].getPath());
    }
    return out;
  }

  public boolean mkdir(URL url) { File f = toFile(url); return f != null && f.mkdir(); }
  public boolean mkdirs(URL url) { File f = toFile(url); return f != null && (f.isDirectory() || f.mkdirs()); }

  public InputStream openInputStream(URL url) throws IOException {
    File f = toFile(url);
    if (f != null) return new FileInputStream(f);
    return url.openStream();
  }

  public OutputStream openOutputStream(URL url) throws IOException {
    File f = toFile(url);
    if (f == null) throw new FileNotFoundException("cannot write " + url);
    File p = f.getAbsoluteFile().getParentFile();
    if (p != null) p.mkdirs();
    return new FileOutputStream(f);
  }

  public void rename(URL oldURL, URL newURL) throws IOException {
    File a = toFile(oldURL), b = toFile(newURL);
    if (a == null || b == null) throw new IOException("cannot rename " + oldURL);
    File p = b.getAbsoluteFile().getParentFile();
    if (p != null) p.mkdirs();
    if (!a.renameTo(b)) throw new IOException("cannot rename " + oldURL + " to " + newURL);
  }

  public boolean setLastModified(URL url, long time) { File f = toFile(url); return f != null && f.setLastModified(time); }
  public boolean setReadOnly(URL url, boolean readOnly) { File f = toFile(url); return f != null && f.setWritable(!readOnly); }

  public String getSuffix(URL url) {
    String name = URLFileSystem.getFileName(url);
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot);
  }
  public String getName(URL url) { return URLFileSystem.getName(url); }
  public String getFileName(URL url) { return URLFileSystem.getFileName(url); }
  public URL getParent(URL url) { return URLFileSystem.getParent(url); }
  public boolean isDirectoryPath(URL url) { return url != null && url.getPath().endsWith("/"); }
}
