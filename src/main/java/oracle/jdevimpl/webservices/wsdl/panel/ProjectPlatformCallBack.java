package oracle.jdevimpl.webservices.wsdl.panel;

import oracle.bali.xml.gui.jdev.JDevXmlContext;

/**
 * The WSDL editor asks the addin stored in PLATFROM_UTILS which web service platform the edited
 * document's project uses. It stays null until such an addin initializes.
 */
public abstract class ProjectPlatformCallBack
{
  public static ProjectPlatformCallBack PLATFROM_UTILS = null;

  public abstract WebServicePlatform getWebServicePlatform(JDevXmlContext viewContext);
}
