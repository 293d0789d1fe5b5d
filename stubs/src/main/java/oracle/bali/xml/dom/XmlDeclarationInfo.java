// Stand-in for the XML editor API (oracle.bali.xml.dom.XmlDeclarationInfo): only the members the plug-in calls.
package oracle.bali.xml.dom;

/** The <?xml version encoding standalone?> declaration of a document. */
public class XmlDeclarationInfo
{
  public static final String VERSION_1_0 = "1.0";
  public static final XmlDeclarationInfo SUITABLE_DEFAULT = new XmlDeclarationInfo(VERSION_1_0, "UTF-8", null);

  private final String version;
  private final String encoding;
  private final Boolean standalone;

  public XmlDeclarationInfo(String version, String encoding, Boolean standalone)
  {
    this.version = version;
    this.encoding = encoding;
    this.standalone = standalone;
  }

  public String getVersion() { return version; }
  public String getEncoding() { return encoding; }
  public Boolean getStandalone() { return standalone; }
}
