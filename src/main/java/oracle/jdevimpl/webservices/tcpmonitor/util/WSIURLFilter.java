package oracle.jdevimpl.webservices.tcpmonitor.util;

import java.net.URL;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;

/**
 * Chooser filter for WS-I log files: folders, so the user can browse, and XML files.
 */
public class WSIURLFilter implements URLFilter
{
  public WSIURLFilter()
  {
  }

  public boolean accept(URL url)
  {
    if (url == null)
    {
      return false;
    }
    if (URLFileSystem.isDirectoryPath(url))
    {
      return true;
    }
    String name = URLFileSystem.getFileName(url);
    return name != null && name.toLowerCase().endsWith(".xml");
  }
}
