package oracle.jdevimpl.webservices.wsdl.relationship;

import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdevimpl.webservices.wsdl.controls.AIPRecord;

/**
 * The WSDL editor asks the analyzer stored in DAF_ANALYZER for the artifacts related to the edited
 * document. It stays null until such an addin initializes.
 */
public abstract class AIPCallBack
{
  public static AIPCallBack DAF_ANALYZER = null;

  public abstract List<AIPRecord> convertDafListToAIPRecord(JDevXmlContext viewContext, boolean appLevel);
}
