/*
 * Maps auditing, namespace and logging property groups onto a port's server runtime description.
 * loadForPort sets the auditing and logging groups' enabled flags from the port runtime's enabled
 * string, then fills each group from its operation's runtime element or from the port's logging
 * namespaces. Groups whose backing element is missing are added to deadGroups. saveForPort writes
 * the groups back, creating runtime elements as needed, then rewrites the enabled string from the
 * groups' flags. Groups of any other class are skipped by both loops.
 */
package oracle.jdeveloper.webservices.model.management;

import java.util.List;

import oracle.jdeveloper.webservices.model.OracleWebServicesPropertyGroupIO;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.jaxb.ow.AuditingType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingNamespacesType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingPortType;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortComponent;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerOperationRuntimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerPortRuntimeType;

public class ManagementIO extends OracleWebServicesPropertyGroupIO
{

    /**
     * The load and save loops dispatch on exactly these three classes.
     */
    public Class[] getSupportedGroups()
    {
        return new Class[]{AuditingProperties.class, NamespaceProperties.class, LoggingProperties.class};
    }

    protected void loadForPort(List groups, List deadGroups, PortComponent port)
    {
        ServerPortRuntimeType runtime = port.getRuntime();
        
        // determine which features are enabled
        String enabledStr = runtime != null ? runtime.getEnabled() : null;
        // A substring test: a string such as "auditing logging" turns both on, while a missing
        // runtime or enabled string turns both off, overriding isEnabled's default of true.
        boolean auditingEnabled = enabledStr != null && enabledStr.indexOf("auditing") >= 0;
        boolean loggingEnabled  = enabledStr != null && enabledStr.indexOf("logging") >= 0;
        
        for (int i = 0; i < groups.size(); i++)
        {
            PropertyGroup pg = (PropertyGroup) groups.get(i);
            if(pg instanceof AuditingProperties)
            {
              AuditingProperties props = (AuditingProperties) pg;
              // The flag is set before the data is loaded and is set even if the group is later
              // reported dead.
              props.setEnabled(auditingEnabled);
              loadAuditingProperties(props, port, deadGroups);
            }
            else if(pg instanceof NamespaceProperties)
            {
              loadNamespaceProperties((NamespaceProperties) pg, port, deadGroups);
            }
            else if(pg instanceof LoggingProperties)
            {
              LoggingProperties props = (LoggingProperties) pg;
              props.setEnabled(loggingEnabled);
              loadLoggingProperties( props, port, deadGroups );
            }
        }
    }

    protected void saveForPort(WebService ctxWebservice, List groups, PortComponent port)
    {
        // The runtime is created before the loop so the enabled string can be written even when no
        // group saves anything.
        ServerPortRuntimeType rt = port.getRuntime();
        if (rt == null)
        {
            rt = s_facOW.createServerPortRuntimeType();
            port.setRuntime(rt);
        }
        
        boolean auditingEnabled = false;
        boolean loggingEnabled = false;
        
        for (int i = 0; i < groups.size(); i++)
        {
            Object next = groups.get(i);        
            if (next instanceof AuditingProperties)
            {
                AuditingProperties props = (AuditingProperties) next;
                saveAuditingProperties(props, port);
                // The flag is ORed over all auditing groups: flags false, true and false give
                // true. The feature is off only when every auditing group is disabled or none is
                // present.
                auditingEnabled = auditingEnabled || props.isEnabled();
            }
            else if (next instanceof NamespaceProperties)
            {
                saveNamespaceProperties((NamespaceProperties) next, port);
            }
            else if (next instanceof LoggingProperties)
            {
                LoggingProperties props = (LoggingProperties) next;
                saveLoggingProperties(props, port);
                loggingEnabled = loggingEnabled || props.isEnabled();
            }
        }        
        
        String enabled = rt.getEnabled();
 
        // Each call's result feeds the next, so both feature changes accumulate on the same
        // string.
        enabled = updateEnabledFeatures(enabled, "auditing", auditingEnabled);
        enabled = updateEnabledFeatures(enabled, "logging",  loggingEnabled);

        rt.setEnabled(enabled);
    }

    // Auditing data is kept only on port operations; port-level values
    // are inherited by the operations.
    private void loadAuditingProperties(AuditingProperties pg, PortComponent port, List deadGroups)
    {
        // Groups on other objects, such as the port, have no element here; their values stay in
        // the group's own storage.
        if(!(pg.getAppliedTo() instanceof PortOperation))
        {
            return;
        }
        
        PortOperation op = (PortOperation)pg.getAppliedTo();
        String name = op.getOperationBinding().getOperation().getName();
        
        ServerOperationType opMatch = getServerOperationType(port, name);
        // A missing operation entry or runtime marks the group dead, but a missing auditing
        // element just leaves the group's current data in place.
        if(opMatch == null)
        {
            deadGroups.add(pg);
            return;
        }
        
        ServerOperationRuntimeType rt = opMatch.getRuntime();
        if(rt == null)
        {
            deadGroups.add(pg);
            return;
        }
        
        AuditingType auditing = rt.getAuditing();
        if(auditing != null)
        {
            pg.setAuditingData(auditing);
        }
    }

    private void saveAuditingProperties(AuditingProperties pg, PortComponent port)
    {
        if(!(pg.getAppliedTo() instanceof PortOperation))
        {
            return;
        }
        
        PortOperation op = (PortOperation)pg.getAppliedTo();
        String name = op.getOperationBinding().getOperation().getName();
        
        ServerOperationType opMatch = getServerOperationType(port, name);
        if(opMatch == null)
        {
            // When the operation has no entry, nothing is saved and no entry is created.
            return;
        }
        
        ServerOperationRuntimeType rt  = opMatch.getRuntime();
        if(rt == null)
        {
            rt = s_facOW.createServerOperationRuntimeType();
            opMatch.setRuntime(rt);
        }
        // getAuditingData first writes the effective values, including ones inherited from the
        // port's group, so the saved element holds resolved values.
        AuditingType data = pg.getAuditingData();
        changeElementName(data);
        rt.setAuditing(data);
    }

    private void loadNamespaceProperties(NamespaceProperties pg, PortComponent port, List deadGroups)
    {
        // Namespace groups are not limited to operations; their data lives under the port
        // runtime's logging element.
        ServerPortRuntimeType rt = port.getRuntime();
        
        if(rt == null)
        {
            deadGroups.add(pg);
            return;
        }
        
        LoggingPortType lpt = rt.getLogging();
        if(lpt == null)
        {
            deadGroups.add(pg);
            return;
        }
        
        LoggingNamespacesType lnt = lpt.getNamespaces();
        
        if(lnt == null)
        {
            deadGroups.add(pg);
            return;
        }
        
        pg.setNamespaces(lnt);
    }

    private void saveNamespaceProperties(NamespaceProperties pg, PortComponent port)
    {
        ServerPortRuntimeType rt = port.getRuntime();
        // Missing runtime and logging containers are created so the namespaces always have
        // somewhere to go.
        if(rt == null)
        {
            rt = s_facOW.createServerPortRuntimeType();
            port.setRuntime(rt);
        }
        
        LoggingPortType lpt = rt.getLogging();
        if(lpt == null)
        {
            lpt = s_facOW.createLoggingPortType();
            rt.setLogging(lpt);
        }
        
        LoggingNamespacesType lnt = pg.getNamespaces();
        changeElementName(lnt);
        lpt.setNamespaces(pg.getNamespaces());
    }


    private void loadLoggingProperties(LoggingProperties pg, PortComponent port, List deadGroups)
    {
        // Only operation groups are loaded, as for auditing.
        if(!(pg.getAppliedTo() instanceof PortOperation))
        {
            return;
        }
        
        PortOperation op = (PortOperation)pg.getAppliedTo();
        String name = op.getOperationBinding().getOperation().getName();
        
        ServerOperationType opMatch = getServerOperationType(port, name);
        if(opMatch == null)
        {
            deadGroups.add(pg);
            return;
        }
        
        ServerOperationRuntimeType rt = opMatch.getRuntime();
        if(rt == null)
        {
            deadGroups.add(pg);
            return;
        }
        
        LoggingOperationType logging = rt.getLogging();
        // If the runtime has no logging element, the group keeps the empty LoggingOperationType it
        // started with.
        if(logging != null)
        {
            pg.setLoggingData(logging);
        }
    }

    private void saveLoggingProperties(LoggingProperties pg, PortComponent port)
    {
        if(!(pg.getAppliedTo() instanceof PortOperation))
        {
            return;
        }
        
        PortOperation op = (PortOperation)pg.getAppliedTo();
        String name = op.getOperationBinding().getOperation().getName();
        
        ServerOperationType opMatch = getServerOperationType(port, name);
        if(opMatch == null)
        {
            return;
        }
        
        ServerOperationRuntimeType rt  = opMatch.getRuntime();
        if(rt == null)
        {
            rt = s_facOW.createServerOperationRuntimeType();
            opMatch.setRuntime(rt);
        }
        // The group's live object is attached, so the saved element and the group share one
        // instance.
        LoggingOperationType data = pg.getLoggingData();
        changeElementName(data);
        rt.setLogging(data);
    }
}
