/*
 * Registers a gallery wizard that runs TLDBWizard, built with the flag true, against the calling
 * context. It supplies a lazily loaded icon and localized labels, and it hides itself for projects
 * whose service platform or client style falls in the excluded JAX-RPC and OC4J sets, or whose
 * platform is J2EE_13.
 */
package oracle.jdevimpl.webservices.wizard;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.GalleryArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.TLDBWizard;

/**
 * Main Wizard invoker
 */
public class TLDBWebServicePublish extends Wizard
{
    public final static String INVOKED_FROM_PROJECT = "INVOKED_FROM_PROJECT";
    public final static String INVOKED_FROM_CONN = "INVOKED_FROM_CONN";

    private Icon wizardImage = null;

    /**
     * Always returns true. Each call builds a new TLDBWizard with the constructor flag set to true
     * and passes the context straight to runWizard.
     */
    public boolean invoke(Context context)
    {
        TLDBWizard wizard = new TLDBWizard(true);

        wizard.runWizard(context);
        return true;
    }

    public Icon getIcon()
    {
        // The icon is loaded on the first call only and cached in wizardImage, so later calls
        // return the same instance.
        if (wizardImage == null)
        {
            wizardImage = WebServicesArb.getIcon(3);
        }

        return wizardImage;
    }

    public String getShortLabel()
    {
        return GalleryArb.getString(18);
    }

    public String getLongLabel()
    {
        return GalleryArb.getString(19);
    }

    public boolean isAvailable(Context context)
    {
        // With no project in the context the wizard is never offered.
        Project proj = context.getProject();

        if (proj != null)
        {
            PlatformUtils.Platform p = PlatformUtils.getServicePlatform(proj);
            PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(proj);

            // Offered only when none of the five exclusions match: the platform is in none of the
            // three JAX-RPC valid sets, the client style is not in the OC4J client set, and the
            // platform is not J2EE_13.
            return  !(PlatformUtils.JAXRPC_VALIDSET.contains(p) ||
                      PlatformUtils.JAXRPC_WLS_VALIDSET.contains(p) ||
                      PlatformUtils.JAXRPC_OC4J_VALIDSET.contains(p) || 
                      PlatformUtils.CLIENT_OC4J_SET.contains(cs) ||
                      p == PlatformUtils.Platform.J2EE_13);
        }

        return false;
    }
}
