/*
 * Gallery entry that opens the PL/SQL web service wizard. The icon is loaded once and then cached.
 * The entry is offered only when the project's service platform and client style avoid the
 * excluded sets.
 */
package oracle.jdevimpl.webservices.wizard;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.GalleryArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.PLSQLWizard;

/**
 * Gallery wizard that launches the PL/SQL Web Service wizard.
 */
public class SPWebServicePublish extends Wizard
{
    
    public static final String INVOKED_FROM_PROJECT = "INVOKED_FROM_PROJECT";
    public static final String INVOKED_FROM_CONN = "INVOKED_FROM_CONN";
    
    /**
     * Loaded on first getIcon call from resource icon 3 and reused afterwards.
     */
    private Icon wizardImage = null;
    
    /** Creates a new instance of SPWebServicePublish */
    public SPWebServicePublish()
    {
    }
    
    public boolean invoke(Context context)
    {
        // Unlike the JMS entry, the context goes to runWizard instead of the constructor.
        PLSQLWizard wizard = new PLSQLWizard(true);
        wizard.runWizard(context);
        // Reports success whatever the wizard's result.
        return true;
    }
    
    public Icon getIcon()
    {
        if(wizardImage==null)
        {
            wizardImage = WebServicesArb.getIcon(3);
        }
        return wizardImage;
    }
    
    public String getShortLabel()
    {
        return GalleryArb.getString(4);
    }
    
    public String getLongLabel()
    {
        return GalleryArb.getString(5);
    }
    
    public boolean isAvailable(Context context)
    {
        Project proj = context.getProject();
        if(proj != null)
        {
            PlatformUtils.Platform p = PlatformUtils.getServicePlatform(proj);

            PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(proj);
            // Available only if the platform is in none of the JAX-WS set, the OC4J JAX-RPC set or
            // J2EE 1.3, and the client style is not in the OC4J client set.
            if(!PlatformUtils.JAXWS_VALIDSET.contains(p) && !PlatformUtils.CLIENT_OC4J_SET.contains(cs)
                    && !PlatformUtils.JAXRPC_OC4J_VALIDSET.contains(p) && p != PlatformUtils.Platform.J2EE_13)
            {
                return true;
            }
            return false;
        }
        // Without a project the entry is hidden.
        return false;
    }    
}
