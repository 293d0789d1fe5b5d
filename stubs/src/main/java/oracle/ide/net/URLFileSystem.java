// Stand-in for the IDE host API (oracle.ide.net.URLFileSystem): only the members the plug-in calls.
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** File operations on URLs: file: URLs on the local file system, other schemes by registered helpers. */
public final class URLFileSystem {
  private static final URLFileSystemHelper fileHelper = new URLFileSystemHelper();
  private static final Map<String, URLFileSystemHelper> helpers = new HashMap<String, URLFileSystemHelper>();

  private URLFileSystem() {}

  public static synchronized void registerHelper(String scheme, URLFileSystemHelper helper) {
    helpers.put(scheme, helper);
  }

  private static synchronized URLFileSystemHelper helper(URL url) {
    URLFileSystemHelper h = helpers.get(url.getProtocol());
    return h != null ? h : fileHelper;
  }

  // ---- names and paths
  /** The local path of a file: URL (decoded), or the URL's path for other schemes. */
  public static String getPlatformPathName(URL url) {
    if (url == null) return null;
    if ("file".equals(url.getProtocol())) {
      try {
        String p = new File(url.toURI().getPath()).getPath();
        return p;
      } catch (URISyntaxException | IllegalArgumentException e) {
        try {
          return new File(URLDecoder.decode(url.getPath(), "UTF-8")).getPath();
        } catch (java.io.UnsupportedEncodingException x) {
          return url.getPath();
        }
      }
    }
    return url.getPath();
  }

  /** The path part of the URL (with '/' separators). */
  public static String getPath(URL url) { return url == null ? null : url.getPath(); }

  /** The last name in the path ("a/b/c.wsdl" -> "c.wsdl"; a directory's own name). */
  public static String getFileName(URL url) {
    if (url == null) return "";
    String p = url.getPath();
    if ("jar".equals(url.getProtocol())) p = p.substring(p.lastIndexOf('!') + 1);
    if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
    String name = p.substring(p.lastIndexOf('/') + 1);
    try {
      return URLDecoder.decode(name.replace("+", "%2B"), "UTF-8");
    } catch (Exception e) {
      return name;
    }
  }

  /** The file name without its suffix. */
  public static String getName(URL url) {
    String n = getFileName(url);
    int dot = n.lastIndexOf('.');
    return dot > 0 ? n.substring(0, dot) : n;
  }

  public static String getSuffix(URL url) { return url == null ? "" : helper(url).getSuffix(url); }

  public static boolean hasSuffix(URL url, String suffix) {
    return url != null && getFileName(url).toLowerCase().endsWith(suffix.toLowerCase());
  }

  public static URL convertSuffix(URL url, String oldSuffix, String newSuffix) {
    String s = url.toExternalForm();
    if (!s.endsWith(oldSuffix)) return url;
    return URLFactory.newURL(s.substring(0, s.length() - oldSuffix.length()) + newSuffix);
  }

  /** The folder holding the URL (a directory URL ending in '/'), or null at the root. */
  public static URL getParent(URL url) {
    if (url == null) return null;
    String s = url.toExternalForm();
    if (s.endsWith("/")) s = s.substring(0, s.length() - 1);
    int slash = s.lastIndexOf('/');
    if (slash < 0 || s.substring(0, slash).endsWith(":") || s.substring(0, slash + 1).endsWith("://")) return null;
    return URLFactory.newURL(s.substring(0, slash + 1));
  }

  public static boolean isDirectoryPath(URL url) { return url != null && url.getPath().endsWith("/"); }

  public static boolean equals(URL a, URL b) {
    if (a == null || b == null) return a == b;
    return a.toExternalForm().equals(b.toExternalForm());
  }

  /** Whether base (a folder) contains url. */
  public static boolean isBaseURLFor(URL base, URL url) {
    if (base == null || url == null) return false;
    String b = base.toExternalForm();
    if (!b.endsWith("/")) b += "/";
    return url.toExternalForm().startsWith(b);
  }

  public static String toRelativeSpec(URL url, URL base) { return toRelativeSpec(url, base, false); }

  /**
   * The relative path from base to url, with "../" where needed (a base that is a file stands for its
   * folder, as when a relative URL is resolved against it); with mustBeUnder, null unless url is under base.
   */
  public static String toRelativeSpec(URL url, URL base, boolean mustBeUnder) {
    if (url == null) return null;
    if (base == null) return url.toExternalForm();
    String b = base.toExternalForm();
    if (!b.endsWith("/")) b = mustBeUnder || isDirectory(base) ? b + "/" : getParent(base).toExternalForm();
    String u = url.toExternalForm();
    if (u.startsWith(b)) return u.substring(b.length());
    if (mustBeUnder || !url.getProtocol().equals(base.getProtocol())) return null;
    String[] bp = b.split("/");
    String[] up = u.split("/", -1);
    int i = 0;
    while (i < bp.length && i < up.length && bp[i].equals(up[i])) i++;
    StringBuilder sb = new StringBuilder();
    for (int j = i; j < bp.length; j++) sb.append("../");
    for (int j = i; j < up.length; j++) {
      sb.append(up[j]);
      if (j < up.length - 1) sb.append('/');
    }
    return sb.toString();
  }

  // ---- file operations
  public static boolean exists(URL url) { return url != null && helper(url).exists(url); }
  public static boolean isDirectory(URL url) { return url != null && helper(url).isDirectory(url); }
  public static boolean isReadOnly(URL url) { return url != null && helper(url).isReadOnly(url); }
  public static boolean isLocal(URL url) { return url != null && "file".equals(url.getProtocol()); }
  public static boolean canWrite(URL url) { return url != null && helper(url).canWrite(url); }
  /** A null URL names no file, so there is nothing that could not be created (a new service has no mapping file yet). */
  public static boolean canCreate(URL url) { return url == null || helper(url).canCreate(url); }
  public static boolean canDelete(URL url) { return url != null && helper(url).canDelete(url); }
  public static long lastModified(URL url) { return url == null ? 0 : helper(url).lastModified(url); }
  public static boolean setReadOnly(URL url, boolean readOnly) { return url != null && helper(url).setReadOnly(url, readOnly); }
  public static boolean mkdir(URL url) { return url != null && helper(url).mkdir(url); }
  public static boolean mkdirs(URL url) { return url != null && helper(url).mkdirs(url); }

  public static InputStream openInputStream(URL url) throws IOException { return helper(url).openInputStream(url); }
  public static OutputStream openOutputStream(URL url) throws IOException { return helper(url).openOutputStream(url); }

  public static URL[] list(URL dir) { return dir == null ? new URL[0] : helper(dir).list(dir); }

  public static URL[] list(URL dir, URLFilter filter) {
    List<URL> out = new ArrayList<URL>();
    for (URL u : list(dir)) if (filter == null || filter.accept(u)) out.add(u);
    return out.toArray(new URL[out.size()]);
  }

  /** Deletes a file, or a folder with its contents; false when nothing was deleted. */
  public static boolean delete(URL url) {
    try {
      deleteEx(url);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static void deleteEx(URL url) throws IOException {
    if (url == null) throw new IOException("no URL");
    if (isDirectory(url)) {
      for (URL child : list(url)) deleteEx(child);
    }
    helper(url).delete(url);
  }

  public static boolean renameTo(URL from, URL to) {
    try {
      helper(from).rename(from, to);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** Copies a file (or a folder with its contents). */
  public static void copy(URL from, URL to) throws IOException {
    if (isDirectory(from)) {
      mkdirs(to);
      String base = to.toExternalForm().endsWith("/") ? to.toExternalForm() : to.toExternalForm() + "/";
      for (URL child : list(from)) {
        copy(child, URLFactory.newURL(base + getFileName(child) + (isDirectory(child) ? "/" : "")));
      }
      return;
    }
    InputStream in = openInputStream(from);
    try {
      OutputStream out = openOutputStream(to);
      try {
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) out.write(b, 0, n);
      } finally {
        out.close();
      }
    } finally {
      in.close();
    }
  }

  /** A new, empty temporary file (in dir, or the system temp folder). */
  public static URL createTempFile(String prefix, String suffix, URL dir) throws IOException {
    File d = dir == null ? null : new File(getPlatformPathName(dir));
    String p = prefix == null || prefix.length() < 3 ? "tmp" + (prefix == null ? "" : prefix) : prefix;
    File f = File.createTempFile(p, suffix == null || suffix.isEmpty() ? null : suffix, d);
    return URLFactory.newFileURL(f.getPath());
  }
}
