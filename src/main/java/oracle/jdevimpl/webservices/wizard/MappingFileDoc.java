/*
 * Gallery entry that opens the mapping document dialog. The icon is loaded once and then cached.
 * The entry is available only when a project's platform and client style avoid all the excluded
 * sets.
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
import oracle.jdevimpl.webservices.mapping.MappingDocDialog;

public class MappingFileDoc extends Wizard
{
    private Icon wizardImage;

    /** Creates a new instance of MappingFileDoc */
    public MappingFileDoc()
    {
    }

    public boolean invoke(Context context)
    {
        // The context is not used; the dialog opens the same way for any selection.
        MappingDocDialog.showDialog();
        return true;
    }

    public Icon getIcon()
    {
        if(wizardImage == null)
        {
            // The cast assumes resource icon 2 is an ImageIcon.
            wizardImage = (ImageIcon) WebServicesArb.getIcon(2);
        }
        return wizardImage;
    }

    public String getShortLabel()
    {
        return GalleryArb.getString(2);
    }

    public String getLongLabel()
    {
        return GalleryArb.getString(3);
    }

    public boolean isAvailable(Context context)
    {
        Project proj = context.getProject();
        if(proj != null)
        {
            PlatformUtils.Platform p = PlatformUtils.getServicePlatform(proj);

            PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(proj);
            // All four conditions must hold: the platform is outside the JAX-WS set, the OC4J
            // JAX-RPC set and J2EE 1.3, and the client style is outside the OC4J client set.
            if(!PlatformUtils.JAXWS_VALIDSET.contains(p) && !PlatformUtils.CLIENT_OC4J_SET.contains(cs)
                    && !PlatformUtils.JAXRPC_OC4J_VALIDSET.contains(p) && p != PlatformUtils.Platform.J2EE_13)
            {
                return true;
            }
            return false;
        }
        // No project in the context means unavailable.
        return false;
    }
}
