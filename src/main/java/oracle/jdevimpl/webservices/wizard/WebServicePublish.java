package oracle.jdevimpl.webservices.wizard;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.GalleryArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.BottomUpWizard;

/**
 * Main Wizard invoker
 */
public class WebServicePublish extends Wizard
{
    private Icon wizardImage = null;

    /**
     * Always reports success, whatever the wizard run does.
     */
    public boolean invoke(Context context)
    {
        BottomUpWizard       wizard = new BottomUpWizard();

        wizard.runWizard();
        return true;
    }

    public Icon getIcon()
    {
        // The icon is loaded on the first call and cached, so later calls return the same
        // instance.
        if (wizardImage == null)
        {
            wizardImage = WebServicesArb.getIcon(2);
        }

        return wizardImage;
    }

    public String getShortLabel()
    {
        return GalleryArb.getString(0);
    }

    public String getLongLabel()
    {
        return GalleryArb.getString(1);
    }

    /**
     * Offered only when the context has a project.
     */
    public boolean isAvailable(Context context)
    {
        Project proj = context.getProject();

        if (proj != null)
        {
            PlatformUtils.Platform p = PlatformUtils.getServicePlatform(proj);
            PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(proj);

            // Hidden for OC4J JAX-RPC platforms, an OC4J client style or J2EE_13.
            return  !(PlatformUtils.JAXRPC_OC4J_VALIDSET.contains(p) || 
                      PlatformUtils.CLIENT_OC4J_SET.contains(cs) ||
                      p == PlatformUtils.Platform.J2EE_13);
        }

        return false;
    }
}
