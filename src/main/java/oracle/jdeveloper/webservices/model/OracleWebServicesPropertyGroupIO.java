/*
 * Reads and writes per-port property groups of a web service against its oracle-webservices XML
 * descriptor through JAXB. Both load and save find the service's descriptor node and unmarshal the
 * document root. They then pick the webservice-description whose name equals the service URI, pair
 * each Port with its port-component, and pass that port's groups to the loadForPort or saveForPort
 * hooks, which are empty here. load reads under the model's read lock and reports groups it cannot
 * serve in deadGroups. save works inside an XML model transaction and writes the changed tree back
 * over the document root.
 */
package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.NodeFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientOperationsType;
import oracle.jdeveloper.webservices.model.jaxb.ow.FullyQualifiedNameType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.OracleWebserviceClients;
import oracle.jdeveloper.webservices.model.jaxb.ow.OracleWebservices;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortComponent;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortInfoType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.WebserviceClient;
import oracle.jdeveloper.webservices.model.jaxb.ow.WebserviceDescription;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.util.XmlModelUtil;

import org.w3c.dom.Document;

/**
 * Abstract superclass of providing Webservices DD related data.
 */
public abstract class OracleWebServicesPropertyGroupIO implements PropertyGroupIO
{
    /**
     * Package handed to JAXBContext.newInstance by both load and save; a new context is built on
     * every call.
     */
    public static final String JAXB_SECURITY_CONTEXT_PACKAGE =
        "oracle.jdeveloper.webservices.model.jaxb.ow";

    /**
     * s_facOWC is the factory that getClientOperationTypeForPort uses to create missing client
     * operation elements.
     */
    protected static final ObjectFactory s_facOW = new ObjectFactory();
    protected static final ObjectFactory s_facOWC = new ObjectFactory();

    @Override
    public void load(List groups, List deadGroups)
    {
        // groups must be non-empty, since get(0) throws on an empty list; the first group's owning
        // model stands for every group in the call.
        PropertyGroup firstGroup = (PropertyGroup)groups.get(0);
        Model m = firstGroup.getOwningModel();

        // proxies are not handled here
        if (m instanceof WebServiceProxy)
            return;
        // Any owning model that is not a proxy is cast to WebService, so any other model type
        // throws ClassCastException here.
        WebService svc = (WebService)m;

        XMLSourceNode xsn =
            (XMLSourceNode)NodeFactory.find(svc.getOracleWebservicesXMLFile());
        // Without a descriptor node nothing can be read, so every group is reported dead.
        if (xsn == null)
        {
            deadGroups.addAll(groups);
            return;
        }

        XmlModel model = XmlModelUtil.getModel(svc.getTargetProject(), xsn);
        // The read lock covers only the unmarshalling; finally releases it even on a JAXB failure,
        // and the port loop then works on the JAXB tree without the lock.
        model.acquireReadLock();
        OracleWebservices jaxb = null;
        try
        {
            Document doc = model.getDocument();
            JAXBContext context =
                JAXBContext.newInstance(JAXB_SECURITY_CONTEXT_PACKAGE);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            @SuppressWarnings("unchecked")
            JAXBElement<OracleWebservices> jaxbElement =
                (JAXBElement<OracleWebservices>)unmarshaller.unmarshal(doc.getDocumentElement());
            if (jaxbElement != null)
                jaxb = jaxbElement.getValue();
        }
        catch (JAXBException ex)
        {
            // On a JAXB failure load returns without touching deadGroups, so the groups are
            // neither loaded nor reported dead.
            return;
        }
        finally
        {
            model.releaseReadLock();
        }

        if (jaxb == null)
            return;

        // Descriptor entries are matched on the URI's string form; a service whose URI string is X
        // matches only a webservice-description named exactly X.
        WebserviceDescription wsd =
            getWebServiceDescription(jaxb, svc.getURI().toString());
        if (wsd == null)
            return;

        List ports = svc.getPorts();
        for (int i = 0; i < ports.size(); i++)
        {
            Port next = (Port)ports.get(i);
            // Groups are filtered per port, so each group reaches at most one port's handling.
            List groupsForPort = getGroupsForPort(next, groups);
            PortComponent ddPort = getPortComponent(next.getName(), wsd);
            // A port with no matching port-component, or one with no runtime element, has its
            // groups marked dead instead of loaded.
            if (ddPort == null || checkDescriptorStructurePresent(ddPort))
            {
                deadGroups.addAll(groupsForPort);
            }
            else
            {
                loadForPort(groupsForPort, deadGroups, ddPort);
            }
        }
    }

    /**
     * Returns true when the port-component has no runtime element, which load treats as a port its
     * groups cannot be read from.
     */
    protected boolean checkDescriptorStructurePresent(PortComponent ddPort)
    {
        return ddPort.getRuntime() == null;
    }

    /**
     * Hook that load calls once for each port that passed the checks; it is empty here, so those
     * groups end up neither loaded nor dead.
     */
    protected void loadForPort(List groups,
                               List deadGroups,
                               PortComponent port)
    {
    }

    @Override
    public void save(List groups, TransactionToken txnToken)
    {
        // Same precondition as load: groups must be non-empty and share one owning model.
        PropertyGroup firstGroup = (PropertyGroup)groups.get(0);
        Model m = firstGroup.getOwningModel();

        // proxies are not handled here
        if (m instanceof WebServiceProxy)
            return;
        WebService svc = (WebService)m;

        XMLSourceNode xsn =
            (XMLSourceNode)NodeFactory.find(svc.getOracleWebservicesXMLFile());
        // With no descriptor, save returns before any transaction starts, so nothing is written.
        if (xsn == null)
            return;

        XmlModel model = XmlModelUtil.getModel(svc.getTargetProject(), xsn);
        // The transaction opens before the read, so the port edits and the root replacement commit
        // or roll back together; its name is GeneratorArb string 50.
        model.startTransaction(GeneratorArb.getString(50));
        // A caller-supplied token is set on the model context so this edit runs under the caller's
        // token.
        if (txnToken != null)
            model.getContext().setTransactionToken(txnToken);
        // Read by finally to choose between rollback and commit.
        boolean failed = false;
        OracleWebservices jaxb = null;

        try
        {
            Document doc = model.getDocument();
            JAXBContext context =
                JAXBContext.newInstance(JAXB_SECURITY_CONTEXT_PACKAGE);
            Unmarshaller unmarshaller = context.createUnmarshaller();
            @SuppressWarnings("unchecked")
            JAXBElement<OracleWebservices> jaxbElement =
                (JAXBElement<OracleWebservices>)unmarshaller.unmarshal(doc.getDocumentElement());
            if (jaxbElement != null)
                jaxb = jaxbElement.getValue();

            WebserviceDescription wsd =
                getWebServiceDescription(jaxb, svc.getURI().toString());
            // This return is inside try, so finally still runs with failed false and commits. If
            // the unmarshaller returned null, jaxb is null and getWebServiceDescription throws,
            // which is caught as a failure.
            if (wsd == null)
                return;

            List ports = svc.getPorts();
            for (int i = 0; i < ports.size(); i++)
            {
                Port next = (Port)ports.get(i);
                List groupsForPort = getGroupsForPort(next, groups);
                PortComponent ddPort = getPortComponent(next.getName(), wsd);
                // Ports with no descriptor entry are skipped, whereas load marks them dead.
                if (ddPort != null)
                {
                    saveForPort(svc, groupsForPort, ddPort);
                }
            }

            // The old root is removed and the whole jaxbElement, changed in place by saveForPort,
            // is marshalled into the same Document, so the edits reach the XML model inside the
            // transaction.
            doc.removeChild(doc.getDocumentElement());
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(jaxbElement, doc);
        }
        catch (Exception ex)
        {
            // Any exception, including one from saveForPort or marshalling, sets failed so finally
            // rolls back.
            failed = true;
            return;
        }
        finally
        {
            if (failed)
                model.rollbackTransaction();
            else
            {
                // Commit exceptions are caught and dropped, so save returns normally either way.
                try
                {
                    model.commitTransaction(false);
                }
                catch (Exception iex)
                {
                }
            }
        }
    }

    /**
     * Hook that save calls for each port with a matching port-component; changes must be made on
     * port, whose tree is marshalled after the loop.
     */
    protected void saveForPort(WebService ctxWebservice,
                               List groups,
                               PortComponent port)
    {
    }

    /**
     * Linear search that returns the first description whose name equals svcName, or null when
     * none does.
     */
    protected WebserviceDescription getWebServiceDescription(OracleWebservices root,
                                                             String svcName)
    {
        WebserviceDescription retval = null;

        List wsds = root.getWebserviceDescription();
        for (int i = 0; i < wsds.size(); i++)
        {
            WebserviceDescription next = (WebserviceDescription)wsds.get(i);
            if (next.getName().equals(svcName))
            {
                retval = next;
                break;
            }
        }

        return retval;
    }

    /**
     * Tolerates a null port-component list; returns the first port-component with the given name,
     * or null.
     */
    protected PortComponent getPortComponent(String portName,
                                                    WebserviceDescription wsd)
    {
        PortComponent retval = null;

        List ports = wsd.getPortComponent();
        for (int i = 0; ports != null && i < ports.size(); i++)
        {
            PortComponent pc = (PortComponent)ports.get(i);
            if (pc.getName().equals(portName))
            {
                retval = pc;
                break;
            }
        }

        return retval;
    }

    /**
     * Assumes the port has an operations element, since getOperations is dereferenced directly;
     * the first operation with a matching name wins.
     */
    protected ServerOperationType getServerOperationType(PortComponent port,
                                                         String opName)
    {
        ServerOperationType retval = null;
        List ops = port.getOperations().getOperation();
        for (int j = 0; j < ops.size(); j++)
        {
            ServerOperationType next = (ServerOperationType)ops.get(j);
            if (next.getName().equals(opName))
            {
                retval = next;
                break;
            }
        }
        return retval;
    }

    /**
     * Same search for client operations; getClientOperationTypeForPort makes sure the operations
     * element exists before calling this.
     */
    protected ClientOperationType getClientOperationType(PortInfoType port,
                                                         String opName)
    {
        ClientOperationType retval = null;
        List ops = port.getOperations().getOperation();
        for (int j = 0; j < ops.size(); j++)
        {
            ClientOperationType next = (ClientOperationType)ops.get(j);
            if (next.getName().equals(opName))
            {
                retval = next;
                break;
            }
        }
        return retval;
    }

    /**
     * The web service client in oracle-webservices.xml is for port level specifications
     * where as operations have client operation type elements containing port specific
     * configurations
     *
     * @param clients the client descriptor root
     * @param opName the operation name
     * @param portName the local part of the WSDL port name
     * @return the matching client operation, created if missing, or null if
     *         no port with the given name exists
     */
    public ClientOperationType getClientOperationTypeForPort(OracleWebserviceClients clients,
                                                             String opName,
                                                             String portName)
    {
        // Stays null when no port matches, and the final return passes that null on.
        ClientOperationType opMatch = null;

        // search of the appropriate port
        List clientWebServices = clients.getWebserviceClient();
        for (int j = 0; j < clientWebServices.size(); j++)
        {
            WebserviceClient cws = (WebserviceClient)clientWebServices.get(j);

            //search for port with the port name
            List portInfoList = cws.getPortInfo();
            for (int k = 0; k < portInfoList.size(); k++)
            {
                PortInfoType portInfoType = (PortInfoType)portInfoList.get(k);

                FullyQualifiedNameType wsdlPortName = portInfoType.getWsdlPort();
                // Only the local part is compared, so ports that share a local part in different
                // namespaces match the first one in client order.
                String localPart = wsdlPortName.getLocalpart();
                wsdlPortName.getNamespaceURI();

                if (portName.equals(localPart))
                {
                    ClientOperationsType ops = portInfoType.getOperations();
                    // The operations container is created when absent, so getClientOperationType
                    // can dereference it and a new operation has a list to join.
                    if (ops == null)
                    {
                        ops = s_facOWC.createClientOperationsType();
                        portInfoType.setOperations(ops);
                    }
                    opMatch = getClientOperationType(portInfoType, opName);
                    // A missing operation is created with the name and appended, so repeated calls
                    // for the same operation and port return one element.
                    if (opMatch == null)
                    {
                        opMatch = s_facOWC.createClientOperationType();
                        opMatch.setName(opName);
                        ops.getOperation().add(opMatch);
                    }
                    // Returns at the first matching port across all clients; later clients are not
                    // visited.
                    return opMatch;
                }
            }
        }
        return opMatch;
    }

    protected List getGroupsForPort(Port port, List groups)
    {
        List groupsForPort = new ArrayList();
        for (int j = 0; j < groups.size(); j++)
        {
            PropertyGroup pg = (PropertyGroup)groups.get(j);
            // A group applied to a port operation belongs to that operation's port, and a group
            // applied to a port matches it directly; groups applied to anything else are never
            // included.
            if (pg.getAppliedTo() instanceof PortOperation)
            {
                if (((PortOperation)pg.getAppliedTo()).getPort().equals(port))
                    groupsForPort.add(pg);
            }
            else if (pg.getAppliedTo() instanceof Port)
            {
                if (pg.getAppliedTo().equals(port))
                    groupsForPort.add(pg);
            }
        }
        return groupsForPort;
    }

    /**
     * Updates a space-separated list of features by adding or removing the
     * feature. Note that incoming enabled can be null.
     *
     * @param enabled A list of space-separated features. May be null.
     * @param feature The feature to add or remove
     * @param featureEnabled true if the feature should be added, false if the
     *        feature should be removed.
     *
     * @return The updated list of features. The value returned will never be
     *         null.
     */
    protected String updateEnabledFeatures(String enabled, String feature, boolean featureEnabled)
    {
        // A null list is treated as empty, which keeps the result non-null.
        if (enabled == null)
            enabled = "";
        // Removal goes through replaceAll, so feature is read as a regex and every occurrence is
        // removed, including inside longer names: removing "mtom" from "a mtom b" leaves "a  b".
        if (featureEnabled)
        {
            // indexOf is a substring test: with "mtom-ext" enabled, adding "mtom" counts as
            // already present and nothing is appended.
            if (enabled.indexOf(feature) < 0)
                enabled = enabled + " " + feature;
        }
        else
            enabled = enabled.replaceAll(feature, "");
        // trim drops the leading space from appending to an empty list, so adding "mtom" to ""
        // gives "mtom". It does not collapse inner spaces left by a removal.
        enabled = enabled.trim();
        return enabled;
    }

    /**
     * Does nothing with obj.
     */
    public static void changeElementName(Object obj)
    {
    }
}
