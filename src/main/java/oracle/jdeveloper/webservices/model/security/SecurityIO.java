/*
 * Reads and writes per-port and per-operation security settings between SecurityModel property
 * groups and the JAXB form of an Oracle web services XML descriptor, for both service ports and
 * client proxy ports. load unmarshals the descriptor held by the IDE's XML model under a read
 * lock, finds the matching port entry, and fills the group with a PortSecurityModel plus
 * OperationSecurityModel entries keyed "portName:operationName". save reverses this inside an XML
 * model transaction, editing the unmarshalled tree and marshalling it back as the new document
 * root. The save helpers depend on that key format, taking the text after the first colon as the
 * operation name.
 */
package oracle.jdeveloper.webservices.model.security;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.OracleWebServicesPropertyGroupIO;
import oracle.jdeveloper.webservices.model.OracleWebServicesUtils;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientOperationRuntimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientOperationsType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientPortRuntimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.FullyQualifiedNameType;
import oracle.jdeveloper.webservices.model.jaxb.ow.OracleWebserviceClients;
import oracle.jdeveloper.webservices.model.jaxb.ow.OracleWebservices;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortComponent;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortInfoType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SecurityConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SecurityOperationConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerOperationRuntimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerOperationsType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerPortRuntimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.WebserviceClient;
import oracle.jdeveloper.webservices.model.jaxb.ow.WebserviceDescription;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

/**
 * I/O class used to load and save security property groups.
 */
public class SecurityIO
  extends OracleWebServicesPropertyGroupIO {
    /**
     * Declares no fields of its own; everything it works on comes from the groups passed in and
     * the descriptor read on each call.
     */
    public SecurityIO() {
    }

    /**
     * Names the property group class this reader handles. load and save still test each list entry
     * with instanceof and pass over anything that is not a SecurityModel.
     */
    public Class[] getSupportedGroups() {
        return new Class[] { SecurityModel.class };
    }

    /**
     * Load the property groups.
     */
    public void load(List groups, List deadGroups) {
        //Security model
        if (groups != null && groups.size() > 0) {
            // Each group is handled on its own. A proxy-owned group is read from the proxy's
            // client descriptor, and any other owner is cast to WebService and read from the
            // service descriptor. A return in either branch ends the whole load, so later groups
            // in the list are not visited, while continue only skips the current group.
            for (int i = 0; i < groups.size(); i++) {
                PropertyGroup group = (PropertyGroup)groups.get(i);
                if (group instanceof SecurityModel) {
                    SecurityModel securityModel = (SecurityModel)group;
                    Model owningModel = securityModel.getOwningModel();
                    if(owningModel instanceof WebServiceProxy) {
                        // For a proxy-owned group the applied-to object must be a ProxyPort, or
                        // this cast throws ClassCastException.
                        ProxyPort proxyPort = (ProxyPort)securityModel.getAppliedTo();
                        // find only looks up an existing node, so a proxy whose descriptor has no
                        // node yet yields null and nothing is read.
                        XMLSourceNode xsn =
                        (XMLSourceNode)NodeFactory.find(proxyPort.getProxy().getOracleWebServicesXML());
                        if(xsn == null) return;
                        XmlModel model =
                        XmlModelUtil.getModel(proxyPort.getProxy().getTargetProject(),
                                              xsn);
                        // The finally block below releases this read lock on every exit, including
                        // the early returns and a JAXBException.
                        model.acquireReadLock();
                        OracleWebserviceClients jaxb = null;
                        try {
                            Document doc = model.getDocument();
                            // A context for the whole generated package is built on each call.
                            // Unmarshalling the root element gives a JAXBElement whose value is
                            // the client descriptor root.
                            JAXBContext context =
                                JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
                            Unmarshaller unmarshaller = context.createUnmarshaller();
                            JAXBElement<OracleWebserviceClients> jaxbElement =
                                (JAXBElement<OracleWebserviceClients>)unmarshaller.unmarshal(doc.getDocumentElement());
                            if(jaxbElement != null)
                                jaxb = jaxbElement.getValue();
                            
                            // Every client entry and every port-info entry under it is scanned, so
                            // a proxy port whose name appears in several entries is loaded once
                            // per match.
                            List clientWebServices = jaxb.getWebserviceClient();
                            for(int j=0; j < clientWebServices.size(); j++) {
                                WebserviceClient cws =
                                    (WebserviceClient)clientWebServices.get(j);
                                
                                List portInfoList=cws.getPortInfo();
                                    
                                for(int k=0;k<portInfoList.size();k++) {
                                    PortInfoType portInfo=(PortInfoType)portInfoList.get(k);
                                    FullyQualifiedNameType wsdlPortName=portInfo.getWsdlPort();
                                    // Ports are matched only on the local part of the WSDL port
                                    // QName against the proxy port name. The namespace is not
                                    // compared, so ports with the same local name in different
                                    // namespaces both match.
                                    String localPart= wsdlPortName.getLocalpart();
                                    wsdlPortName.getNamespaceURI();
                                   String proxyPortName=proxyPort.getName();
                                    
                                    if(proxyPortName.equals(localPart)) {
                                        if(portInfo == null)
                                            return;
                                        // For example, a proxy port named EchoPort matches a
                                        // port-info whose wsdl-port local part is EchoPort, and
                                        // that entry's runtime security is copied into this group.
                                        loadProxySecurityProperties(proxyPort,
                                                                    (SecurityModel)group,
                                                                    portInfo);
                                    }
                                }
                            }
                        } catch (JAXBException ex) {
                            // A descriptor that cannot be unmarshalled leaves the group unchanged
                            // and stops the load.
                            return;
                        } finally {
                            model.releaseReadLock();
                        }
                    }
                    //Java Webservice
                    else {
                        // For service-owned groups findOrCreate is used, so a node is created when
                        // none exists. Any failure there ends the load.
                        XMLSourceNode xsn = null;
                        WebService javaWebService = (WebService)owningModel;
                        try {
                            xsn =
                                (XMLSourceNode)NodeFactory.findOrCreate(javaWebService.getOracleWebservicesXMLFile());
                        } catch (Exception e) {
                            return;
                        }
                        if(xsn == null) return;
                        XmlModel model =
                            XmlModelUtil.getModel(javaWebService.getTargetProject(),
                                                  xsn);
                        // Only the unmarshal runs under the read lock. JAXB builds a separate
                        // object graph, so the lookups after the finally block read that graph and
                        // not the XML model.
                        model.acquireReadLock();
                        OracleWebservices jaxb = null;
                        try {
                            Document doc = model.getDocument();
                            JAXBContext context =
                                JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
                            Unmarshaller unmarshaller = context.createUnmarshaller();
                            JAXBElement<OracleWebservices> jaxbElement =
                                (JAXBElement<OracleWebservices>)unmarshaller.unmarshal(doc.getDocumentElement());
                            if(jaxbElement != null)
                                jaxb = jaxbElement.getValue();
                        } catch (JAXBException ex) {
                            return;
                        } finally {
                            model.releaseReadLock();
                        }
                        // A null root, or a service or port missing from the descriptor, skips
                        // just this group and moves on to the next.
                        if(jaxb == null)
                            continue;
                        // The description is chosen by the service URI string and the port
                        // component by the port name, both through inherited helpers.
                        WebserviceDescription wsd =
                            getWebServiceDescription(jaxb,
                                                     javaWebService.getURI().toString());
                        if(wsd == null)
                            continue;
                        Port owner = (Port)group.getAppliedTo();
                        PortComponent portComponent =
                            getPortComponent(owner.getName(), wsd);
                        // A port without a runtime element is not loaded, so the group keeps
                        // whatever security state it had before.
                        if(portComponent != null &&
                           portComponent.getRuntime() != null)
                          loadServerSecurityProperties(owner, (SecurityModel)group,
                                                       portComponent);
                    }
                }
            }
        }
    }
    
    /**
     * Load the server port security properties
     * @param serverPort - server port object
     * @param model  - server security property group
     * @param portComponent - portcomponent object
     */
    private void loadServerSecurityProperties(Port serverPort, 
                                              SecurityModel model, 
                                              PortComponent portComponent) {
        // Fills the group from a server port's runtime element. The caller has already checked
        // that this runtime is non-null.
        if(portComponent==null)
           return;
        
        ServerPortRuntimeType serverPortRuntime = portComponent.getRuntime();
        // The flag comes from a substring test. For example, an enabled value of "addressing
        // security" contains "security", so the flag is true. A null value leaves it false.
        boolean securityEnabled = false;
        if (serverPortRuntime.getEnabled() != null) {
            securityEnabled =
                    serverPortRuntime.getEnabled().indexOf("security") >= 0 ? true :
                    false;
        }
        // When the runtime has no security element, the group is marked disabled whatever the
        // enabled text says.
        if(serverPortRuntime.getSecurity() != null) {
            SecurityConfigType securityConfig =  serverPortRuntime.getSecurity();
            PortSecurityModel portModel = new PortSecurityModel(securityConfig);
            model.setPortSecurityModel(portModel);
            
            // Each operation whose runtime carries a security element becomes an
            // OperationSecurityModel keyed "portName:operationName". For example, port EchoPort
            // and operation echo give "EchoPort:echo". Operations without a runtime or security
            // element add no entry.
            ServerOperationsType portOperationsElement = portComponent.getOperations();
            List operations = portOperationsElement.getOperation();
            for (int i=0; i<operations.size(); i++) {
               ServerOperationType operation = (ServerOperationType) operations.get(i);
               ServerOperationRuntimeType opRuntime = operation.getRuntime();
               if(opRuntime != null) {
                   SecurityOperationConfigType opSecurity = opRuntime.getSecurity();
                   if(opSecurity != null) {
                       OperationSecurityModel opModel = new OperationSecurityModel(opSecurity);
                           model.setOperationSecurityModel(serverPort.getName() + ":" + operation.getName(),
                                                                         opModel);
                   }
               }
            }
            // The enabled flag is applied only on this path, after all operation models are
            // stored.
            model.setSecurityEnabled(securityEnabled);
        }
        else model.setSecurityEnabled(false);
    }
    
    /**
     * Fills the group from a client port-info entry the caller has matched by name. Unlike the
     * server path, it does not set the group's enabled flag. A runtime with no security element
     * still produces a PortSecurityModel, built from that null config.
     */
    private void loadProxySecurityProperties(ProxyPort proxyPort, SecurityModel model,
                                             PortInfoType port) {
                     ClientPortRuntimeType proxyPortRuntime = port.getRuntime();
                     if(proxyPortRuntime != null) { 
                         SecurityConfigType securityConfig =  proxyPortRuntime.getSecurity();
                         String proxyPortName = null;
                         proxyPortName = (proxyPort.getName());
                         PortSecurityModel portModel = new PortSecurityModel(securityConfig);
                         model.setPortSecurityModel(portModel);

                         // Operation keys join the proxy port name and the operation name with a
                         // colon, the format the save helpers parse.
                         ClientOperationsType portOperationsElement = port.getOperations();
                         List operations = portOperationsElement.getOperation();
                         for (int i=0; i<operations.size(); i++) {
                             ClientOperationType operation = (ClientOperationType) operations.get(i);
                             ClientOperationRuntimeType opRuntime = operation.getRuntime();
                             if(opRuntime != null) {
                                 SecurityOperationConfigType opSecurity =  opRuntime.getSecurity();
                                 if(opSecurity != null) {
                                     OperationSecurityModel opModel = new OperationSecurityModel(opSecurity);
                                         model.setOperationSecurityModel(proxyPortName + ":" +operation.getName(), opModel);
                                 }
                             }
                         }
                     }
    }
    /**
     * Save the property groups.
     */
    public void save(List groups, TransactionToken txnToken) {

        // Each SecurityModel group is written in its own transaction on the descriptor's XML
        // model. Before the descriptor is touched, inheritPortSettingsForOperations is called with
        // the group's own port model. Any exception is wrapped in IllegalStateException and stops
        // the loop, so later groups are not saved.
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                PropertyGroup group = (PropertyGroup)groups.get(i);
                if (group instanceof SecurityModel) {
                    SecurityModel securityModel = (SecurityModel)group;
                    Model owningModel = securityModel.getOwningModel();
                    XMLSourceNode xsn = null;
                    XmlModel model = null;
                    boolean failed = false;
                    try {
                        if(owningModel instanceof WebService) {
                            WebService javaWebService = (WebService)owningModel;
                            securityModel.inheritPortSettingsForOperations(securityModel.getPortSecurityModel());
                            // find is tried first and findOrCreate only when no node exists, so an
                            // existing node and its XML model are reused.
                            xsn =
                                    (XMLSourceNode)NodeFactory.find(javaWebService.getOracleWebservicesXMLFile());
                            if(xsn == null)
                                xsn =
                                        (XMLSourceNode)NodeFactory.findOrCreate(javaWebService.getOracleWebservicesXMLFile());
                            model =
                                    XmlModelUtil.getModel(javaWebService.getTargetProject(),
                                                          xsn);
                            // The transaction label comes from the resource bundle. A token passed
                            // by the caller is attached to the model context after the transaction
                            // starts.
                            model.startTransaction(GeneratorArb.getString(50));
                            if (txnToken != null) {
                                model.getContext().setTransactionToken(txnToken);
                            }
                            // The document is unmarshalled inside the transaction. The resulting
                            // tree is edited in memory and later marshalled back as a whole.
                            Document doc = model.getDocument();
                            JAXBContext context = JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
                            Unmarshaller unmarshaller = context.createUnmarshaller();
                            OracleWebservices jaxb = null;
                            JAXBElement<OracleWebservices> jaxbElement = (JAXBElement<OracleWebservices>)unmarshaller.unmarshal(doc.getDocumentElement());
                            if (jaxbElement != null)
                              jaxb = jaxbElement.getValue();
                            WebserviceDescription wsd = getWebServiceDescription(jaxb,
                                                                                 javaWebService.getURI().toString());
                            // Save skips this group when the service or port has no entry in the file.
                            if(wsd == null) {
                                // continue bypasses the commit, so the transaction opened above is
                                // rolled back first.
                                model.rollbackTransaction();
                                continue;
                            }
                            Port owner = (Port)securityModel.getAppliedTo();
                            PortComponent port = getPortComponent(owner.getName(),
                                                                     wsd);
                            if (port == null) {
                                model.rollbackTransaction();
                                continue;
                            }
                            // A port without a runtime element gets a new one from the inherited
                            // factory, so saveServerSecurityProperties always receives a non-null
                            // runtime.
                            ServerPortRuntimeType rt = port.getRuntime();
                            if (rt == null) {
                                rt = s_facOW.createServerPortRuntimeType();
                                port.setRuntime(rt);
                            }
                            saveServerSecurityProperties(owner, (SecurityModel)group, port, rt);
                    
                            // The inherited updateEnabledFeatures turns the "security" feature on
                            // or off in the runtime's enabled list, based on the group's flag.
                            // This happens after the security elements are set.
                            String enabled = updateEnabledFeatures(rt.getEnabled(), "security",
                                                                                                             securityModel.isSecurityEnabled());
                            rt.setEnabled(enabled);
                            // The old root is removed first because a DOM document holds only one
                            // document element. Marshalling the whole JAXBElement then writes the
                            // edited tree as the new root in one step.
                            doc.removeChild(doc.getDocumentElement());
                            context.createMarshaller().marshal(jaxbElement, doc);
                            // The service branch commits without calling save on the node, whereas
                            // the proxy branch below also calls xsn.save.
                            model.commitTransaction();
                        }
                        //Save the proxy's Oracle web services XML
                       else{
                          // For a proxy-owned group the applied-to object is cast to ProxyPort.
                          // The caller's transaction token is not applied in this branch.
                          WebServiceProxy proxy = (WebServiceProxy)owningModel;
                          ProxyPort owner = (ProxyPort)securityModel.getAppliedTo();
                          securityModel.inheritPortSettingsForOperations(securityModel.getPortSecurityModel());
                          URL oracleWebServicesProxyURL=proxy.getOracleWebServicesXML();
                          OracleWebserviceClients jaxb=null;
                          Document doc=null;
                          JAXBContext context =  JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
                        /*create the Oracle web services XML file if it does not exist */
                          if (!URLFileSystem.exists(oracleWebServicesProxyURL)) {
                              doc = OracleWebServicesUtils.createInitialClientOracleWebservices(proxy);
                              OracleWebServicesUtils.writeXMLToFile(oracleWebServicesProxyURL,
                                                                        (XMLDocument)doc);
                          }

                         xsn = (XMLSourceNode)NodeFactory.find(proxy.getOracleWebServicesXML());
                         if (xsn == null) {
                                     xsn = (XMLSourceNode)NodeFactory.findOrCreate(proxy.getOracleWebServicesXML());
                        }
                                 model = XmlModelUtil.getModel(proxy.getTargetProject(),
                                                                             xsn);
                                 model.startTransaction(GeneratorArb.getString(50));
                                 // The cast requires the model's document to be an XMLDocument.
                                 // Otherwise it throws ClassCastException, which the catch below
                                 // turns into IllegalStateException.
                                 doc = (XMLDocument)model.getDocument();
                                 Unmarshaller unmarshaller = context.createUnmarshaller();
                                 JAXBElement<OracleWebserviceClients> jaxbElement = (JAXBElement<OracleWebserviceClients>)unmarshaller.unmarshal(doc.getDocumentElement());
                                 if (jaxbElement != null)
                                                             jaxb=jaxbElement.getValue();
                              
                                 // Every client and port-info entry is scanned. Each entry whose
                                 // WSDL port local part equals the proxy port name is updated, and
                                 // the namespace is not compared.
                                 List clientWebServices = jaxb.getWebserviceClient();
                                 for(int j=0; j < clientWebServices.size(); j++) {
                                     WebserviceClient cws =
                                         (WebserviceClient)clientWebServices.get(j);
                                     
                                     List portInfoList=cws.getPortInfo();
                                         
                                     for(int k=0;k<portInfoList.size();k++) {
                                         PortInfoType portInfo=(PortInfoType)portInfoList.get(k);
                                         FullyQualifiedNameType wsdlPortName=portInfo.getWsdlPort();
                                         String localPart= wsdlPortName.getLocalpart();
                                         wsdlPortName.getNamespaceURI();
                                         String proxyPortName=owner.getName();
                                         
                                         if(proxyPortName.equals(localPart)) {
                                             // The runtime is created here because
                                             // saveProxySecurityProperties reads it back from
                                             // portInfo and writes port security into it directly.
                                             ClientPortRuntimeType rt = portInfo.getRuntime();
                                             if (rt == null) {
                                                 rt = s_facOWC.createClientPortRuntimeType();
                                                 portInfo.setRuntime(rt);
                                              }
                                         
                                          saveProxySecurityProperties(owner, (SecurityModel)group, portInfo);
                                            
                                          
                                          String enabled = updateEnabledFeatures(rt.getEnabled(),"security", 
                                                                 securityModel.isSecurityEnabled());                   
                                          rt.setEnabled(enabled);
                                          }    
                                      }
                              }
                                         
                                         // The root is swapped as in the service branch. After the
                                         // commit, the node is saved to its file.
                                         doc.removeChild(doc.getDocumentElement());
                                         context.createMarshaller().marshal(jaxbElement, doc);
                                         model.commitTransaction();
                                         xsn.save();
                         }
                    } catch(Exception ex) {
                        // Setting failed before the throw lets the finally block, which runs
                        // before the exception leaves the method, roll back this group's
                        // transaction. If the failure came before an XML model was obtained, there
                        // is nothing to roll back.
                        failed = true;
                        throw new IllegalStateException("Unable to save the security settings", ex);
                    }
                              
                    finally {
                        if (failed && model != null) {
                            model.rollbackTransaction();
                        }
                    }
              }
           }
        }   
    }
    
    /**
     * Save the server port security properties
     * @param port - the server port object
     * @param model - the security property group
     * @param portComponent - the service model's port component
     * @param serverPortRuntime - the runtime element of the port component
     */
    private void saveServerSecurityProperties(Port port, SecurityModel model,
                                              PortComponent portComponent,
                                              ServerPortRuntimeType serverPortRuntime) {
        //save PortLevel Settings
        PortSecurityModel portSecModel = model.getPortSecurityModel();
        // Port-level settings are written only when the group has a port model. Disabled details
        // are dropped from it, the inherited changeElementName is applied, and the result replaces
        // the runtime's security element. With no port model, the existing port security in the
        // file stays as it was.
        if(portSecModel != null) {
            portSecModel.removeDisabledConfigDetails();
            SecurityConfigType securityPort = portSecModel.getSecurityPort();
            changeElementName(securityPort);
            serverPortRuntime.setSecurity(securityPort);
        }
        
        // portName is used only by the cleanup pass below to rebuild map keys.
        String portName = port.getName();
        //save OperationLevel Settings
        HashMap opSecModels = model.getOperationSecurityModel();
        Set opKeys = opSecModels.keySet();
        Iterator opKeysIterator = opKeys.iterator();
        ServerOperationsType portOperationsElement = portComponent.getOperations();
        while(opKeysIterator.hasNext()){
            String operationName = (String)opKeysIterator.next();
            // The operation name is the text after the first colon of the key, so "EchoPort:echo"
            // gives "echo". A key with no colon gives indexOf -1, so the substring starts at 0 and
            // the whole key is used.
            String globalOperationName=operationName.substring(operationName.indexOf(":")+1,operationName.length());
            // An operation missing from the port component gets a new operation element appended
            // to the port's operation list. A missing runtime is also created, so the security
            // element has somewhere to attach.
            ServerOperationType operationElement = getServerOperationType(portComponent,globalOperationName);
                if(operationElement == null) {
                    operationElement = s_facOW.createServerOperationType();
                    List portOperations = portOperationsElement.getOperation();
                    portOperations.add(operationElement);
                }
                ServerOperationRuntimeType serverOpRuntime = operationElement.getRuntime();
                if (serverOpRuntime == null) {
                    serverOpRuntime = s_facOW.createServerOperationRuntimeType();
                    operationElement.setRuntime(serverOpRuntime);
                }
                OperationSecurityModel opSecModel = (OperationSecurityModel)opSecModels.get(operationName);
                // Disabled details are stripped before the element is read. An operation model
                // with no secure-operation element leaves that runtime's existing security
                // unchanged.
                opSecModel.removeDisabledConfigDetails();
                SecurityOperationConfigType secureOperationElement = opSecModel.getSecureOperation();
                if(secureOperationElement != null) {
                   changeElementName( secureOperationElement );
                   serverOpRuntime.setSecurity(secureOperationElement);
                }
            }
            // This second pass removes operation security that the map no longer holds. For
            // example, if the file secures echo and ping on EchoPort but the map holds only
            // "EchoPort:echo", the security of ping is set to null.
            List operations = portOperationsElement.getOperation();
            for (int i=0; i<operations.size(); i++) {
               ServerOperationType operation = (ServerOperationType) operations.get (i);
               ServerOperationRuntimeType opRuntime = operation.getRuntime();
               if(opRuntime != null) {
                   SecurityOperationConfigType opSecurity = opRuntime.getSecurity();
                   if(opSecurity != null) {
                       String operationName = portName + ":" +operation.getName();
                       if(opSecModels.get(operationName) == null)
                           opRuntime.setSecurity(null);
                   }
               }
            }
    }
    
    /**
     * Save the proxy port properties
     * @param proxyPort - the proxyPort object
     * @param model - the security property group
     * @param port - the client port info element
     */
    private void saveProxySecurityProperties(ProxyPort proxyPort, SecurityModel model,
                                             PortInfoType port) {
        // Mirrors the server helper for a client port-info entry. It relies on the caller having
        // created the port runtime, and it does not call removeDisabledConfigDetails on the port
        // or operation models before writing them.
        ClientPortRuntimeType clientPortRuntime = port.getRuntime();
        String proxyPortName = proxyPort.getName() ;
        PortSecurityModel portSecModel = model.getPortSecurityModel();
        if(portSecModel != null) {
            SecurityConfigType securityPort = portSecModel.getSecurityPort();
            changeElementName(securityPort);
            clientPortRuntime.setSecurity(securityPort);
        }
        
        HashMap opSecModels = model.getOperationSecurityModel();
        Set opKeys = opSecModels.keySet();
        Iterator opKeysIterator = opKeys.iterator();
        ClientOperationsType portOperationsElement = port.getOperations();
        while(opKeysIterator.hasNext()){
            String operationName = (String)opKeysIterator.next();
            // Keys are parsed as for server ports, with the text after the first colon naming the
            // operation. That operation is looked up through the inherited getClientOperationType.
            String globalOperationName=operationName.substring(operationName.indexOf(":")+1,operationName.length());
            ClientOperationType operationElement = getClientOperationType(port,globalOperationName);
                if(operationElement == null) {
                    // Missing operation elements and operation runtimes are created from the
                    // client factory, and new operations are appended to the port's operation
                    // list.
                    operationElement = s_facOWC.createClientOperationType();
                    List portOperations = portOperationsElement.getOperation();
                    portOperations.add(operationElement);
                }
            ClientOperationRuntimeType clientOpRuntime = operationElement.getRuntime();
                if (clientOpRuntime == null) {
                    clientOpRuntime = s_facOWC.createClientOperationRuntimeType();
                    operationElement.setRuntime(clientOpRuntime);
                }
                OperationSecurityModel opSecModel = (OperationSecurityModel)opSecModels.get(operationName);
                SecurityOperationConfigType secureOperationElement = opSecModel.getSecureOperation();
                if(secureOperationElement != null) {
                    changeElementName( secureOperationElement );
                    clientOpRuntime.setSecurity(secureOperationElement);
                }
            }
            // The cleanup pass skips null entries in the operation list. It clears security on any
            // operation that has no matching "proxyPortName:operationName" key in the map.
            List operations = portOperationsElement.getOperation();
            for (int i=0; i<operations.size(); i++) {
               ClientOperationType operation = (ClientOperationType) operations.get (i);
               if(operation !=null){
               ClientOperationRuntimeType opRuntime = operation.getRuntime();
                if(opRuntime != null) {
                    SecurityOperationConfigType opSecurity = opRuntime.getSecurity();
                    if(opSecurity != null) {
                        String operationName = proxyPortName + ":" +operation.getName();
                        if(opSecModels.get(operationName) == null)
                          opRuntime.setSecurity(null);
                        }
                    }
              }
            }
    }
}
