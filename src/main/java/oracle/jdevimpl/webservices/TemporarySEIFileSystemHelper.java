/*
 * Keeps files only in memory, using a synchronized map from URL to ByteArrayOutputStream as the
 * whole store. openOutputStream creates or replaces a URL's buffer. exists, canRead, getLength and
 * openInputStream look that buffer up. Listener, directory, rename and timestamp methods do
 * nothing or report false or zero.
 */
package oracle.jdevimpl.webservices;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFileSystemHelper;
import oracle.ide.net.URLFileSystemListener;

/**
 * FileSystem helper to support writing to temporary in-memory storage.
 */
public class TemporarySEIFileSystemHelper extends URLFileSystemHelper
{
  /**
   * The synchronized wrapper makes single get, put and remove calls atomic, but iteration still
   * needs the explicit lock taken in list.
   */
  private Map<URL, ByteArrayOutputStream> m_files =
    Collections.synchronizedMap(new HashMap<URL, ByteArrayOutputStream>());

  public void addURLFileSystemListener(URL rootURL,
                                       URLFileSystemListener listener) {
    // Not supported, nor required
  }

  public boolean canCreate(URL url) {
    return true;
  }

  public boolean canDelete(URL url) {
    return m_files.containsKey(url);
  }

  public boolean canRead(URL url) {
    return m_files.containsKey(url);
  }

  public boolean canWrite(URL url) {
    return true;
  }

  public void delete(URL url) throws IOException {
    m_files.remove(url);
  }

  public boolean exists(URL url) {
    return m_files.containsKey(url);
  }

  public long getLength(URL url) {
    if (m_files.containsKey(url)) {
      // toByteArray copies the buffer, so this counts the bytes written so far. After writing abc
      // the result is 3, and an absent URL gives -1.
      return m_files.get(url).toByteArray().length;
    }
    return -1L;
  }

  public boolean isDirectory (URL url) {
    return isDirectoryPath(url);
  }


  public boolean isReadOnly(URL url) {
    return false;
  }

  public boolean isRegularFile(URL url) {
    return true;
  }

  public boolean isValid(URL url) {
    return true;
  }

  public long lastModified(URL url) {
    return 0L;
  }

  public URL[] list(URL url) {
    List<URL> found = new ArrayList<URL>();
    // Iterating a synchronized map's key set must hold the map's lock, or a concurrent put could
    // break the iteration.
    synchronized (m_files) {
      for (URL next : m_files.keySet()) {
        // Matches stored keys under url at any depth and skips url itself. Listing /a/ with keys
        // /a/b.txt and /a/c/d.txt returns both.
        if (!URLFileSystem.equals(url, next) &&
           URLFileSystem.isBaseURLFor(url, next)) {
          // Return every stored file below 'url'
          found.add(next);
        }
      }
    }
    URL[] list = new URL[found.size()];
    found.toArray(list);
    return list;
  }

  public boolean mkdir(URL url) {
    // Not supported, nor required
    return false;
  }

  public boolean mkdirs(URL url) {
    // Not supported, nor required
    return false;
  }

  public InputStream openInputStream(URL url) throws IOException {
    ByteArrayOutputStream os = m_files.get(url);
    if (os == null) {
      throw new FileNotFoundException(URLFileSystem.getPlatformPathName(url));
    }
    // The reader gets a snapshot, so later writes to the buffer are not seen.
    return new ByteArrayInputStream(os.toByteArray());
  }

  public OutputStream openOutputStream(URL url) throws IOException {
    // An existing buffer is discarded, so each open truncates the file. The new buffer is stored
    // before it is returned, so readers can see partial content mid-write.
    ByteArrayOutputStream os = m_files.get(url);
    if (os != null) {
      os.close();
      m_files.remove(url);
    }
    os = new ByteArrayOutputStream();
    m_files.put(url, os);
    return os;
  }

  public void removeURLFileSystemListener(URL rootURL,
                                          URLFileSystemListener listener) {
    // Not supported, nor required
  }

  public void rename(URL oldURL, URL newURL) throws IOException {
    // Not supported, nor required
  }

  public boolean setLastModified(URL url, long time) {
    // Not supported, nor required
    return false;
  }

  public boolean setReadOnly(URL url, boolean readOnly) {
    // Not supported, nor required
    return false;
  }
}
