package oracle.jdevimpl.webservices.wizard.jaxrpc;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.GalleryArb;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Gallery entry that launches the proxy wizard.
 */
public class ProxyGalleryWizard extends Wizard
{
    private Icon wizardImage = null;

    // Runs the proxy wizard.
    public boolean invoke(Context context)
    {
      // The context is ignored, and the wizard always reports success.
      ProxyWizard wizard = new ProxyWizard(false, false);
      wizard.runWizard();
      return true;
    }

    // Return the icon that appears in the Gallery.  
    public Icon getIcon()
    {
	    // The icon is loaded on first use and cached.
	    if (wizardImage == null)
      {
    		wizardImage = WebServicesArb.getIcon( 2 );
      }
    	return wizardImage;
    }

    public String getShortLabel()
    {
        return GalleryArb.getString(8);
    }

    public String getLongLabel()
    {
        return GalleryArb.getString(9);
    }

    // Return true if the Wizard is available, false otherwise.
    public boolean isAvailable(oracle.ide.Context context)
    {
      // Unavailable without a project, and for J2EE 1.3 or any OC4J platform or client style.
      boolean rc = true;
      Project proj = context.getProject();
      if (proj != null) 
      {
        PlatformUtils.Platform p = PlatformUtils.getServicePlatform(proj);
        PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(proj);
        // disable for J2EE 1.3 and for OC4J platforms or client styles
        if (PlatformUtils.JAXRPC_OC4J_VALIDSET.contains(p) || PlatformUtils.CLIENT_OC4J_SET.contains(cs) || 
           (p == PlatformUtils.Platform.J2EE_13))
          rc = false;
      } else
        rc = false;
      return rc; 
    }

}
