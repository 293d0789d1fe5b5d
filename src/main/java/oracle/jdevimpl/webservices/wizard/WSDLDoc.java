/*
 * Registers a gallery wizard that opens the WSDL document dialog. It supplies a lazily cached icon
 * and localized labels, and it is offered only in projects that are neither on an OC4J JAX-RPC
 * platform, nor using an OC4J client style, nor on J2EE_13.
 */
package oracle.jdevimpl.webservices.wizard;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.GalleryArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.wsdl.WSDLDocDialog;

/**
 * Document service wizard invoker
 */
public class WSDLDoc extends Wizard
{
    private Icon wizardImage = null;

    public boolean invoke(Context context)
    {
        // Nothing from the context reaches the dialog: showDialog is static and takes no
        // arguments, and invoke always returns true.
        WSDLDocDialog.showDialog();
        return true;
    }

    public Icon getIcon()
    {
        if (wizardImage == null)
        {
            // The resource is cast to ImageIcon and loaded only on the first call; later calls
            // reuse the cached instance.
            wizardImage = (ImageIcon)WebServicesArb.getIcon(6);
        }

        return wizardImage;
    }

    public String getShortLabel()
    {
        return GalleryArb.getString(10);
    }

    public String getLongLabel()
    {
        return GalleryArb.getString(11);
    }

    public boolean isAvailable(Context context)
    {
        // A context without a project makes the wizard unavailable.
        Project proj = context.getProject();

        if (proj != null)
        {
            PlatformUtils.Platform p = PlatformUtils.getServicePlatform(proj);
            PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(proj);

            // This check is narrower than the one in TLDBWebServicePublish: only the OC4J JAX-RPC
            // set, the OC4J client set and J2EE_13 exclude the wizard, so projects on other
            // JAX-RPC platforms still see it.
            return !(PlatformUtils.JAXRPC_OC4J_VALIDSET.contains(p) || 
                    PlatformUtils.CLIENT_OC4J_SET.contains(cs) ||
                    p == PlatformUtils.Platform.J2EE_13);
        }

        return false;
    }
}
