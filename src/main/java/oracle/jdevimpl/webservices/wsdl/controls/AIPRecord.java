package oracle.jdevimpl.webservices.wsdl.controls;

import java.net.URL;

import javax.swing.Icon;

import oracle.javatools.status.Severity;

/**
 * One artifact row of the WSDL editor's related-artifacts panel: its label, state, icon and file.
 */
public class AIPRecord
{
  private final String _label;
  private final Severity _severity;
  private final Icon _icon;
  private final URL _url;

  public AIPRecord(String label, Severity severity, Icon icon, URL url)
  {
    _label = label;
    _severity = severity;
    _icon = icon;
    _url = url;
  }

  public String getLabel()
  {
    return _label;
  }

  public Severity getSeverity()
  {
    return _severity;
  }

  public Icon getIcon()
  {
    return _icon;
  }

  public URL getURL()
  {
    return _url;
  }
}
