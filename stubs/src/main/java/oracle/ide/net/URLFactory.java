// Stand-in for the IDE host API (oracle.ide.net.URLFactory): only the members the plug-in calls.
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.URLStreamHandler;

/** Makes URLs: file: URLs from paths, URLs relative to a base, jar: URLs, and URLs of any scheme. */
public final class URLFactory {
  /** Lets URLs of schemes the JDK does not know (helpers' schemes) be made; they are opened by helpers. */
  private static final URLStreamHandler ANY = new URLStreamHandler() {
    protected URLConnection openConnection(URL u) throws IOException {
      throw new IOException("no connection for " + u);
    }
  };

  private URLFactory() {}

  /** A URL from its text, or null when the text is no URL. */
  public static URL newURL(String spec) {
    if (spec == null) return null;
    try {
      return new URL(spec);
    } catch (MalformedURLException e) {
      int colon = spec.indexOf(':');
      if (colon > 1 && spec.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
        try {
          return new URL(null, spec, ANY);
        } catch (MalformedURLException x) {
          return null;
        }
      }
      // a spec with no protocol is a path on this machine
      return spec.startsWith("/") ? newFileURL(spec) : null;
    }
  }

  /** spec resolved against base (a folder URL; a missing trailing '/' is treated as a folder). */
  public static URL newURL(URL base, String spec) {
    if (base == null) return newURL(spec);
    if (spec == null) return base;
    try {
      URL b = base;
      if (!b.getPath().endsWith("/") && !spec.startsWith("#") && !spec.startsWith("?")) b = newDirURL(b.toExternalForm());
      if (spec.startsWith("/") && !spec.startsWith("//") && b.getPath().length() > 0) spec = spec.substring(1);
      return new URL(b, spec);
    } catch (MalformedURLException e) {
      return null;
    }
  }

  /** A URL of the scheme with the path and no host, e.g. "ide.display.x:node1". */
  public static URL newURL(String protocol, String path) {
    return newURL(protocol, null, null, -1, path, null, null);
  }

  public static URL newURL(String protocol, String userInfo, String host, int port, String path, String query, String ref) {
    StringBuilder sb = new StringBuilder(protocol).append(':');
    if (host != null) {
      sb.append("//");
      if (userInfo != null) sb.append(userInfo).append('@');
      sb.append(host);
      if (port >= 0) sb.append(':').append(port);
    }
    if (path != null) sb.append(path);
    if (query != null) sb.append('?').append(query);
    if (ref != null) sb.append('#').append(ref);
    return newURL(sb.toString());
  }

  public static URL newFileURL(String path) {
    // An empty path names no file (the plug-in checks for null to report an empty location).
    if (path == null || path.length() == 0) return null;
    return newFileURL(new File(path));
  }

  public static URL newFileURL(File file) {
    try {
      // one URL per file, as the IDE's nodes have: "." and ".." of a relative path are resolved
      URL u = file.getAbsoluteFile().toURI().normalize().toURL();
      // a folder that exists gets a trailing '/', which newFileURL does not want
      String s = u.toExternalForm();
      if (s.endsWith("/") && !file.getPath().endsWith(File.separator) && !file.getPath().endsWith("/")) {
        u = new URL(s.substring(0, s.length() - 1));
      }
      return u;
    } catch (MalformedURLException e) {
      return null;
    }
  }

  /** A folder URL (ending in '/') from a path or URL text. */
  public static URL newDirURL(java.io.File dir) { return newDirURL(dir.getAbsolutePath()); }

  public static URL newDirURL(String path) {
    if (path == null) return null;
    URL u = path.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") ? newURL(path) : null;
    if (u == null) {
      try {
        u = new File(path).getAbsoluteFile().toURI().toURL();
      } catch (MalformedURLException e) {
        return null;
      }
    }
    String s = u.toExternalForm();
    return s.endsWith("/") ? u : newURL(s + "/");
  }

  public static URL newDirURL(URL base, String relative) {
    URL u = newURL(base, relative);
    return u == null ? null : newDirURL(u.toExternalForm());
  }

  /**
   * A folder URL of a helper's scheme ("ide.webservices", "/path/"); when the first argument is a
   * folder path instead of a scheme name, the folder path under it.
   */
  public static URL newDirURL(String protocol, String path) {
    if (!protocol.matches("[a-zA-Z][a-zA-Z0-9+.-]*")) return newDirURL(newDirURL(protocol), path);
    String p = path.startsWith("/") ? path : "/" + path;
    if (!p.endsWith("/")) p += "/";
    return newURL(protocol + ":" + p);
  }

  public static URL newJarURL(URL jar, String entry) {
    String e = entry.startsWith("/") ? entry.substring(1) : entry;
    return newURL("jar:" + jar.toExternalForm() + "!/" + e);
  }

  public static URL copyURL(URL url) { return url == null ? null : newURL(url.toExternalForm()); }

  public static URL replaceRefPart(URL url, String ref) {
    if (url == null) return null;
    String s = url.toExternalForm();
    int hash = s.indexOf('#');
    if (hash >= 0) s = s.substring(0, hash);
    return newURL(ref == null ? s : s + "#" + ref);
  }

  public static URL replaceQueryPart(URL url, String query) {
    if (url == null) return null;
    return newURL(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), query, url.getRef());
  }

  /** The URL with unsafe characters of its path encoded. */
  public static URL encodeURL(URL url, String encoding) {
    if (url == null) return null;
    try {
      return new java.net.URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                              url.getPath(), url.getQuery(), url.getRef()).toURL();
    } catch (Exception e) {
      return url;
    }
  }
}
