// Stand-in for the IDE host API (oracle.ide.net.DefaultURLFilter): only the members the plug-in calls.
package oracle.ide.net;

import java.net.URL;
import java.util.regex.Pattern;

/** Accepts URLs whose file name ends with one of the extensions, or matches a "*.ext" pattern. */
public class DefaultURLFilter implements URLFilter {
  private final String description;
  private final String[] extensions;
  private Pattern pattern;

  public DefaultURLFilter(String pattern) {
    this.description = pattern;
    this.extensions = new String[0];
    this.pattern = Pattern.compile(pattern.replace(".", "\\.").replace("*", ".*").replace("?", "."),
                                   Pattern.CASE_INSENSITIVE);
  }

  public DefaultURLFilter(String description, String extension) {
    this(description, new String[] { extension });
  }

  public DefaultURLFilter(String description, String[] extensions) {
    this.description = description;
    this.extensions = extensions;
  }

  public String getDescription() { return description; }
  public String[] getExtensions() { return extensions; }

  public boolean accept(URL url) {
    if (url == null) return false;
    String name = URLFileSystem.getFileName(url);
    if (pattern != null) return pattern.matcher(name).matches();
    for (String e : extensions) {
      if (name.toLowerCase().endsWith(e.toLowerCase())) return true;
    }
    return false;
  }

  public String toString() { return description; }
}
