package oracle.jdeveloper.webservices.wizard.rclookup;

import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Lets the user look up a WSDL document to use: a chooser over the WSDL files reachable from
 * this machine.
 */
public class WSDLLookupDialog
{
  public WSDLLookupDialog()
  {
  }

  /**
   * Shows the lookup and returns the chosen WSDL.
   * @return the URL of the chosen WSDL, or null when the user cancelled.
   */
  public URL runDialog()
  {
    URLChooser chooser = DialogUtil.newURLChooser();
    chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
    chooser.setSelectionScope(URLChooser.FILES_ONLY);
    DefaultURLFilter wsdlFilter = new DefaultURLFilter("*.wsdl");
    chooser.addChooseableURLFilter(wsdlFilter);
    chooser.setURLFilter(wsdlFilter);
    if (chooser.showOpenDialog(Ide.getMainWindow(), WebServicesArb.getString(789)) != URLChooser.APPROVE_OPTION)
      return null;
    return chooser.getSelectedURL();
  }
}
