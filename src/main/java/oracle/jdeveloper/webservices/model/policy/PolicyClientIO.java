/*
 * Synchronises client policy settings between PolicyClientModel groups and the Oracle web services
 * client descriptor of a proxy. Loading parses the descriptor DOM with JAXB under a read lock and
 * copies each port-info's policy-reference categories and stub-properties into the model. Saving
 * creates the descriptor on disk if it is missing, opens an XmlModel transaction, reconciles each
 * port-info's policy-reference list and stub-properties with the model, and marshals the result
 * back into the document. The finally block then commits and saves, or rolls back if anything
 * failed. Groups owned by an asynchronous WebService are handed to the superclass at most once per
 * call.
 */
package oracle.jdeveloper.webservices.model.policy;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.OracleWebServicesPropertyGroupIO;
import oracle.jdeveloper.webservices.model.OracleWebServicesUtils;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.jaxb.ow.OracleWebserviceClients;
import oracle.jdeveloper.webservices.model.jaxb.ow.PolicyReference;
import oracle.jdeveloper.webservices.model.jaxb.ow.PolicyReferences;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortComponent;
import oracle.jdeveloper.webservices.model.jaxb.ow.PortInfoType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServRefPropertyType;
import oracle.jdeveloper.webservices.model.jaxb.ow.WebserviceClient;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

/**
 * Provides IO support for getting policy data from 
 * the Oracle web services client descriptor of a proxy to populate/update
 * the PolicyClientModel, and writing out the
 * client policy data from the model to that descriptor.
 */
public class PolicyClientIO extends OracleWebServicesPropertyGroupIO
{   
    /* (non-Javadoc)
     * @see oracle.jdeveloper.webservices.model.PropertyGroupIO#load(java.util.List, java.util.List)
     */
    @Override
    public void load(final List groups, final List deadGroups) {
        // A null or empty list returns at once without touching deadGroups.
        if (groups != null && groups.size() > 0)
        {
            // Iterate through the list of PropertyGroup objects
            boolean superLoaded = false;
            // superLoaded exists because super.load receives the whole list, not one group, so it
            // must run at most once however many asynchronous groups the list holds.
            for (int i = 0; i < groups.size(); i++) {
                PropertyGroup group = (PropertyGroup)groups.get(i);
                if (group instanceof PolicyClientModel)
                {
                    PolicyClientModel policyModel = (PolicyClientModel)group;
                    Model m = policyModel.getOwningModel();
                    if (m instanceof WebServiceProxy) {
	                    // The descriptor URL comes from the proxy of the port that the policy is
	                    // applied to, so a proxy-owned group is expected to be applied to a
	                    // ProxyPort.
	                    ProxyPort proxyPort = (ProxyPort)policyModel.getAppliedTo();
	                    XMLSourceNode xsn = 
	                        (XMLSourceNode)NodeFactory.find(proxyPort.getProxy().getOracleWebServicesXML());
	                    // A missing source node marks every group in the list dead, not just this
	                    // one, and returns, so later groups in the list are not read.
	                    if (xsn == null) {
	                        deadGroups.addAll(groups);
	                        return;
	                    }
                    
	                    // Get the XmlModel
	                    XmlModel model = XmlModelUtil.getModel(proxyPort.getProxy().getTargetProject(), xsn);
                    
	                    // The read lock covers only the DOM read and the unmarshal; the finally
	                    // block releases it on every path, including the early return on a JAXB
	                    // error.
	                    model.acquireReadLock();
	                    OracleWebserviceClients jaxb = null;
	                    try {
	                        Document doc = model.getDocument();
	                        // The context is built from the package of the generated descriptor
	                        // classes, so it can unmarshal any root element that package declares.
	                        JAXBContext context = JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
                    
	                        // Create the unmarshaller, which reads the DOM tree
	                        Unmarshaller unmarshaller = context.createUnmarshaller();
                    
	                        // Unmarshal the document element
	                        JAXBElement<OracleWebserviceClients> jaxbElement = (JAXBElement)
	                            unmarshaller.unmarshal(doc.getDocumentElement());
	                        // A null wrapper leaves jaxb null, which the check after the try block
	                        // turns into a dead list.
	                        if (jaxbElement != null)
	                            jaxb = jaxbElement.getValue();
	                    } catch (JAXBException ex) {
	                        // inform the deadGroups list
	                        deadGroups.addAll(groups);
	                        // The finally block still runs before this return, so the lock is
	                        // released before the caller sees the dead groups.
	                        return;
	                    } finally {
	                        // Release the lock
	                        model.releaseReadLock();
	                    }
		                // Reached when unmarshalling succeeded but produced no root value; treated
		                // the same as a parse failure.
		                if (jaxb == null) {
	                        deadGroups.addAll(groups);
	                        return;
	                    }
                    
		                // get the clientWebServices
		                List<WebserviceClient> clientWebServices = jaxb.getWebserviceClient();
		                // Every port-info of every client is applied to the same policyModel. The
		                // last port-info processed therefore decides the security list, while
		                // single-valued categories keep the last value seen.
		                for (WebserviceClient cws : clientWebServices) {
		                    List<PortInfoType> portInfoList = cws.getPortInfo();
		                    for (PortInfoType portInfo : portInfoList) {
		                        // Null entries in the JAXB list are skipped rather than
		                        // dereferenced.
		                        if (portInfo == null)
		                            continue;
		                        // get the policy-references element
		                        PolicyReferences refs = portInfo.getPolicyReferences();
		                        List<String> security = new ArrayList<String>();
		                        List<String> mgmt = new ArrayList<String>();
		                        // Cleared for each port-info, so a port-info without
		                        // policy-references leaves the security list null rather than
		                        // carrying over an earlier port's values.
		                        policyModel.setSecurityPolicies(null);
		                        if (refs != null) {
		                            // Marks that the values came from the descriptor; this is set
		                            // only when a policy-references element exists.
		                            policyModel.setLoadedFromDD(true);
		                            // get the list of policy-reference objects
                                    List<PolicyReference> policies = refs.getPolicyReference();
                                    for (PolicyReference policy : policies) {
                                        String type = policy.getCategory();
                                        String value = policy.getUri();
                                        // Unknown categories are ignored. For mtom, wsrm and
                                        // addressing a later entry of the same category overwrites
                                        // an earlier one, while security and management collect
                                        // every URI in document order.
                                        if ("security".equals(type))
                                            security.add(value);
                                        else if ("management".equals(type))
                                            mgmt.add(value);
                                        else if ("mtom".equals(type))
                                            policyModel.setMtomPolicy(value);
                                        else if ("wsrm".equals(type))
                                            policyModel.setReliabilityPolicy(value);
                                        else if ("addressing".equals(type))
                                            policyModel.setAddressingPolicy(value);
                                    }   
                                    
                                    // Management is only set when at least one entry was found, so
                                    // an earlier management value survives a port-info without
                                    // management references.
                                    if (!mgmt.isEmpty())
                                        policyModel.setManagementPolicy(mgmt);
                                    
                                
		                            // Set even when the list is empty. For example, references
		                            // holding only an mtom entry give an empty list here, not
		                            // null.
		                            policyModel.setSecurityPolicies(security);
		                            
		                            // Stub-properties are read only for port-infos that have a
		                            // policy-references element.
		                            loadOverrideProperties(portInfo, policyModel);
		                        }
		                    }
		                }
                    }
                    else if (m instanceof WebService && m.isServiceAsync() && !superLoaded) {
                    	// asynchronous services are loaded by the superclass
                    	super.load(groups, deadGroups);
                    	// Prevents a second asynchronous group from saving the same list to the
                    	// superclass again.
                    	superLoaded = true;
                    }
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see oracle.jdeveloper.webservices.model.PropertyGroupIO#save(java.util.List, oracle.bali.xml.share.TransactionToken)
     */
    @Override
    public void save(final List groups,
                     final TransactionToken txnToken)
    {
        // A null or empty list writes nothing and starts no transaction.
        if (groups != null && groups.size() > 0)
        {
            // Iterate through the list of PropertyGroup objects
            boolean superSaved = false;
            // superSaved plays the same role as superLoaded in load: super.save handles the whole
            // list, so it must run at most once.
            for (int i = 0; i < groups.size(); i++)
            {
                PropertyGroup group = (PropertyGroup)groups.get(i);
                if (group instanceof PolicyClientModel)
                {

                    PolicyClientModel policyModel = (PolicyClientModel)group;
                    Model m = policyModel.getOwningModel();
                    // These are declared outside the try so the finally block can commit, save or
                    // roll back with them; they stay null when a failure happens before they are
                    // assigned.
                    XmlModel model = null;
                    XMLSourceNode xsn = null;
                    boolean failed = false;
        
                    try {
                        // Only proxy-owned groups edit the client descriptor here; the finally
                        // block applies its transaction handling to this branch alone.
                        if (m instanceof WebServiceProxy) {
                    
	                        WebServiceProxy proxy = (WebServiceProxy)m;
	                        URL oracleWebServicesProxyURL = proxy.getOracleWebServicesXML();
	                        OracleWebserviceClients jaxb = null;
	                        Document doc = null;
                    
	                        // One context serves both the unmarshal of the current document and
	                        // the marshal of the edited tree.
	                        JAXBContext context = JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.ow");
                        
	                        // create the descriptor file if it does not exist yet
	                        if (!URLFileSystem.exists(oracleWebServicesProxyURL)) {
	                            // The initial document is written to disk before the node lookup,
	                            // so NodeFactory can resolve a URL that now exists.
	                            doc = OracleWebServicesUtils.createInitialClientOracleWebservices(proxy);
	                            OracleWebServicesUtils.writeXMLToFile(oracleWebServicesProxyURL, 
	                                                                  (XMLDocument)doc);
	                        }
                        
	                        // An existing node is reused so edits go to the model the IDE already
	                        // holds; findOrCreate is the fallback for a freshly written file.
	                        xsn = (XMLSourceNode)NodeFactory.find(proxy.getOracleWebServicesXML());
	                        if (xsn == null) {
	                            xsn = (XMLSourceNode)NodeFactory.findOrCreate(proxy.getOracleWebServicesXML());
	                        }
                        
	                        // Get the XmlModel
	                        model = XmlModelUtil.getModel(proxy.getTargetProject(), xsn);
                    
	                        // Start the transaction
	                        model.startTransaction(GeneratorArb.getString(50));
                    
	                        // Attaching the caller's token lets this edit join the caller's larger
	                        // transaction instead of standing alone.
	                        if (txnToken != null)
	                            model.getContext().setTransactionToken(txnToken);
                    
	                        // Retrieve all of the clientsWebService
	                        doc = model.getDocument();
	                        // The document is read back through the XmlModel after the transaction
	                        // starts, so the edits apply to the live model rather than to the
	                        // initial file content.
	                        Unmarshaller unmarshaller = context.createUnmarshaller();
	                        JAXBElement<OracleWebserviceClients> jaxbElement = (JAXBElement)unmarshaller.unmarshal(doc.getDocumentElement());
	                        if (jaxbElement != null)
	                            jaxb = jaxbElement.getValue();

                    
	                        // get the clientWebServices
	                        List<WebserviceClient> clientWebServices = jaxb.getWebserviceClient();
                    
	                        // iterate through the clientWebServices
	                        for (WebserviceClient cws : clientWebServices) {
                        
	                            // each clientWebService will have a list of portInfo
	                            List<PortInfoType> portInfoList = cws.getPortInfo();
                        
	                            // iterate through the portInfo
	                            for (PortInfoType portInfo : portInfoList) {

                                    // skip missing portInfo entries
                                    if (portInfo == null)
                                        continue;
                                    
                                    // get the policy-references element
		                            PolicyReferences refs = portInfo.getPolicyReferences();
                                    
		                            // get the stub-properties if any
		                            // Note: These properties are processed in a batch,
		                            // not as single property values.
                                    List<ServRefPropertyType> propsList = portInfo.getStubProperty();
                                    // clear existing stub-property elements if any
                                    propsList.clear();
                                    
		                            // get the policy-reference data from the policyModel for this portInfo
		                            List<String> security = policyModel.getSecurityPolicies();
		                            // Security and management are collected lists, while mtom,
		                            // wsrm and addressing each hold at most one URI. The
		                            // reconciliation loop below consumes all five locals as it
		                            // matches existing entries.
		                            List<String> mgmt = policyModel.getManagementPolicy();
		                            String mtom = policyModel.getMtomPolicy();
		                            String reli = policyModel.getReliabilityPolicy();
		                            String addr = policyModel.getAddressingPolicy();
		                            
		                            // If any of the policy fields are populated, 
		                            // we need a policy-references element.
		                            if (security.isEmpty() && mgmt.isEmpty() && mtom == null && reli == null && addr == null) {

		                                // If there are no policy fields populated and the 
		                                // policy-references element exist, remove it.
		                                if (refs != null) {
		                                    // When the model holds no policies, the element's
		                                    // children are cleared and the element is detached, so
		                                    // no empty policy-references element is written.
		                                    refs.getPolicyReference().clear();
		                                    portInfo.setPolicyReferences(null);
		                                }
		                                // Skipping here also skips saveOverrideProperties, so the
		                                // stub-properties cleared above stay empty for this port.
		                                continue;
		                            }
                                    
		                            // The element is created only once the model has at least one
		                            // policy to write.
		                            if (refs == null) {
                                        refs = s_facOWC.createPolicyReferences();
		                                portInfo.setPolicyReferences(refs);
		                            }

		                            // get the list of PolicyReference objects
                                    List<PolicyReference> masterList = refs.getPolicyReference();
                    
                            
		                            // iterate the list and adjust it to match model
		                            Iterator<PolicyReference> it = masterList.iterator();
		                            // Each existing entry is kept if its URI is still in the
		                            // model, and that URI is removed from the pending local so it
		                            // is not added twice; otherwise the entry is removed. For
		                            // example, XML security A,B against model B,C drops A, keeps B
		                            // and leaves C pending. Entries of unknown categories are left
		                            // untouched.
		                            while (it.hasNext()) {
                                        PolicyReference next = it.next();
                                        String type = next.getCategory();
                                        String value = next.getUri();
		                                // Removing the matched value from the list means a second
		                                // XML entry with the same URI finds no match and is
		                                // deleted, so duplicate entries collapse to one.
		                                if ("security".equals(type)) {
		                                    if (security.contains(value))
		                                        security.remove(value);
		                                    else
		                                        it.remove();
		                                } else if ("management".equals(type)) {
		                                    if (mgmt.contains(value))
		                                        mgmt.remove(value);
		                                    else
		                                        it.remove();
		                                } else if ("mtom".equals(type)) {
		                                    // After the first match the local becomes null, so any
		                                    // further mtom entry is removed. The same rule applies
		                                    // to wsrm and addressing below.
		                                    if (mtom != null && mtom.equals(value))
		                                        mtom = null;
		                                    else
		                                        it.remove();
		                                } else if ("wsrm".equals(type)) {
		                                    if (reli != null && reli.equals(value))
		                                        reli = null;
		                                    else
		                                        it.remove();
		                                } else if ("addressing".equals(type)) {
		                                    if (addr != null && addr.equals(value))
		                                        addr = null;
		                                    else
		                                        it.remove();
		                                }
		                            }
                            
		                            // at this point, if there are values in the lists,
		                            // they were not in the original XML and must be
		                            // added to it
		                            for (String value : security) {
                                        // Whatever is left in the locals was not present in the
                                        // XML and is appended after the kept entries, in model
                                        // order.
                                        PolicyReference pr = s_facOWC.createPolicyReference();
                                        pr.setCategory("security");
                                        pr.setUri(value);
		                                masterList.add(pr);
		                            }
		                            for (String value : mgmt) {
                                        PolicyReference pr = s_facOWC.createPolicyReference();
                                        pr.setCategory("management");
                                        pr.setUri(value);
		                                masterList.add(pr);
		                            }
		                            // A non-null mtom here means no existing entry matched it, so
		                            // exactly one new entry is added.
		                            if (mtom != null) {
                                        PolicyReference pr = s_facOWC.createPolicyReference();
                                        pr.setCategory("mtom");
                                        pr.setUri(mtom);
		                                masterList.add(pr);
		                            }
		                            if (reli != null) {
                                        PolicyReference pr = s_facOWC.createPolicyReference();
                                        pr.setCategory("wsrm");
                                        pr.setUri(reli);
		                                masterList.add(pr);
		                            }
		                            if (addr != null) {
                                        PolicyReference pr = s_facOWC.createPolicyReference();
                                        pr.setCategory("addressing");
                                        pr.setUri(addr);
		                                masterList.add(pr);
		                            }
		                            
		                            // Stub-properties were cleared for this port earlier, so they
		                            // are rebuilt solely from the model's override properties.
		                            saveOverrideProperties(portInfo, policyModel);
		                        }
	                        }
		                
	                        // remove WebserviceClients node
	                        doc.removeChild(doc.getDocumentElement());
	                        // The old root is removed first because a DOM document holds only one
	                        // root element; marshaling the edited tree into the same document then
	                        // replaces it inside the open transaction.
	                        Marshaller m2 = context.createMarshaller();
	                        m2.marshal(jaxbElement, doc);
                        }
                        else if (m instanceof WebService && m.isServiceAsync() && !superSaved) {
                    	    // asynchronous services are saved by the superclass
                    	    super.save(groups, txnToken);
                    	    // Set after the superclass call so later asynchronous groups in the
                    	    // same list are skipped.
                    	    superSaved = true;
                        }
                    } catch (Exception ex) {
                        // The flag makes the finally block roll back before the failure reaches
                        // the caller.
                        failed = true;
                        // xsn is null when the failure came before the node lookup, so the message
                        // then names no URL. The flag set above makes the finally block roll back.
                        throw new IllegalStateException("Unable to write client descriptor " +
                                                        (xsn != null ? xsn.getURL() : null), ex);
                    } finally {
                    	// The asynchronous branch never opened a transaction here, so only the
                    	// proxy case commits or rolls back.
                    	if (m instanceof WebServiceProxy) {
	                        // model is null when the failure came before getModel, and then no
	                        // transaction exists to roll back.
	                        if (failed == true) {
	                            if (model != null)
	                                model.rollbackTransaction();
	                        }
	                        else {
	                            // Commit the transaction
	                            try {
	                                // Commit applies the edits to the in-memory model, and save
	                                // writes the node to disk. A failure in either is only logged,
	                                // so the caller is not told about it.
	                                model.commitTransaction();
	                                xsn.save();
	                            } catch (Exception iex) {
	                                // Logged at warning level because no exception leaves this
	                                // block.
	                                Logger.getLogger(PolicyClientIO.class.getName()).log(Level.WARNING,
	                                    "Could not save the client descriptor", iex);
	                            }
	                        }
                    	}
                    }
                }
            }
        }
    }

    /**
     * Load the stub-property element data into the override properties.
     */
    private void loadOverrideProperties(PortInfoType portInfo, PolicyClientModel policyModel) {

        // An empty stub-property list leaves the model's existing override properties unchanged
        // instead of clearing them.
        List<ServRefPropertyType> propsList = portInfo.getStubProperty();
        if (propsList != null && propsList.size() > 0) {
            // The TreeMap orders properties by name, and when the same name appears twice the
            // later element's value wins.
            Map<String, String> propMap = new TreeMap<String, String>();
            for (ServRefPropertyType srpt : propsList) {
                String propName = srpt.getName();
                String propValue = srpt.getValue();
                propMap.put(propName, propValue);
            }
            // The map replaces the stored override properties as a whole.
            policyModel.setOverrideProperties(propMap);
        }
    }
    
    /**
     * Save the override properties as stub-property element data.
     */
    private void saveOverrideProperties(PortInfoType portInfo, PolicyClientModel policyModel) {

        // Entries are appended to this live JAXB list, so the caller must clear it first or
        // existing stub-properties would be duplicated.
        List<ServRefPropertyType> propsList = portInfo.getStubProperty();
    
        // getOverrideProperties builds a TreeMap, so stub-properties are written in name order.
        Map<String, String> propMap = policyModel.getOverrideProperties();
        // With no override properties nothing is added, and the port's stub-properties stay empty.
        if (propMap != null && ! propMap.isEmpty()) {
            Iterator<String> keysIterator = propMap.keySet().iterator();
            while (keysIterator.hasNext()) {
                
                String propName = keysIterator.next();
                String propValue = propMap.get(propName);
                // Pairs with a null or empty name or value are dropped; for example, a property
                // set to an empty string is not written at all.
                if (propName != null && propName.length() > 0 &&
                    propValue != null && propValue.length() > 0) {
                	ServRefPropertyType srpt = s_facOWC.createServRefPropertyType();
                    srpt.setName(propName);
                    srpt.setValue(propValue);
                    propsList.add(srpt);
                }
            }
        }
    }
    /**
     * @see oracle.jdeveloper.webservices.model.PropertyGroupIO#getSupportedGroups()
     */
    @Override
    public Class[] getSupportedGroups()
    {
        // Only PolicyClientModel groups are routed to this IO class.
        return new Class[] { PolicyClientModel.class };
    }


    /**
     * checks if the DD element that will hold the policy data has been created.
     * @return true if the DD element that will hold the policy data (.i.e <policy-reference/> element)
     * has not yet been created, false otherwise.
     */
    @Override
    protected boolean checkDescriptorStructurePresent(PortComponent ddPort) {
        // The result is inverted relative to the method name: true means the port has no
        // policy-references element yet and the structure still has to be created.
        return ddPort.getPolicyReferences() == null;
    }
}
