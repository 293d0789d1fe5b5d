/*
 * Adds to the WLS policy options wizard panel a checkbox that imports the policies a Java web
 * service's WSDL already advertises. On entry, readAdvertisedWlsPolicies walks the matching
 * service's ports, their binding operations and each operation's input and output, and
 * fishForWlsPolicies pulls PolicyReference URIs out of wsp:Policy extensibility elements into
 * lists keyed by port name or "port:operation". The checkbox is shown only when that map is
 * non-empty. Checking it replaces the policies of each keyed node in m_nodePolicyMap, unchecking
 * removes only the matching URIs, and both then refresh the UI. onEntry and enableControls use the
 * checkbox that initUI creates.
 */
package oracle.jdeveloper.webservices.wizard.policy;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.wsdl.Binding;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;

import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdevimpl.webservices.WebServicesArb;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TDWlsPolicyOptionsPanel extends WlsPolicyOptionsPanel {

    /**
     * Namespace used both to recognise a Policy extensibility element by its QName and to find its
     * PolicyReference descendants.
     */
    private static String WLS_POLICY_NS = "http://schemas.xmlsoap.org/ws/2004/09/policy";

    private JCheckBox m_importPolicyChkBox;
    /**
     * Policies read from the WSDL, keyed by port name or "port:operation"; it is null until
     * onEntry reaches a JavaWebService. Each key is looked up in m_nodePolicyMap, so keys are
     * expected to match that map's node names.
     */
    private Map<String, List<WlsPolicyModel.WlsPolicy>> m_wsdlPoliciesMap;

    /**
     * When the model is a JavaWebService, reads the WLS policies advertised in its
     * wsdl and shows a checkbox if there are any that can be imported into the
     * WLS-specific policy model.
     */
    @Override
    public void onEntry(TraversableContext dataContext) {
        super.onEntry(dataContext);
        // Hidden before any checks so that every early return below leaves the checkbox invisible.
        m_importPolicyChkBox.setVisible(false);
        if (m_model == null || !(m_model instanceof JavaWebService)) {            
            return;
        }
        JavaWebService jws = (JavaWebService)m_model;
        Definition defs = null;
        try {
            // If the WSDL model cannot be built, the trace is printed and the panel stays usable
            // without the import option.
            defs = ((JavaWebService)m_model).getWSDLModel();
        }
        catch(Exception e) {
            e.printStackTrace();
            return;
        }
        // The web service URI's string form is matched against the local part of each WSDL service
        // QName.
        m_wsdlPoliciesMap = readAdvertisedWlsPolicies(defs, jws.getURI().toString());
        // Shown only when at least one port or operation carried a policy reference.
        boolean showCheckBox = (m_wsdlPoliciesMap != null && !m_wsdlPoliciesMap.isEmpty());
        m_importPolicyChkBox.setVisible(showCheckBox);        
    }
    
    @Override
    protected void enableControls(boolean bEnable) {
        super.enableControls(bEnable);
        // The import checkbox follows the same enabled state as the inherited controls.
        m_importPolicyChkBox.setEnabled(bEnable);        
    }
    
    /**
     * Scaffold the GUI. 
     */
    @Override
    protected void initUI() {
        m_hintTextLabel.setText(WebServicesArb.getString(1100));
        ResourceUtils.resLabel(m_portListLabel, m_portsTree, 
                WebServicesArb.getString(881));
        ResourceUtils.resLabel(m_tableLabel, m_table, 
                WebServicesArb.getString(1109));
        ResourceUtils.resButton(m_customPolBtn, 
                WebServicesArb.getString(1108));
        m_customPolBtn.addActionListener(new WlsPolicyOptionsPanel.CustomPolicyBtnActionListener());
        
        // Created here, so initUI must run before onEntry or enableControls touch the checkbox.
        m_importPolicyChkBox = new JCheckBox();
        ResourceUtils.resButton(m_importPolicyChkBox, 
            WebServicesArb.getString(1116));
        // Selecting imports the WSDL policies and deselecting removes them again; the checkbox's
        // state drives both directions.
        m_importPolicyChkBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    importWsdlPoliciesIntoModel();
                }
                else if (e.getStateChange() == ItemEvent.DESELECTED){
                    removeImportedWsdlPoliciesFromModel();
                }
            }            
        });
        m_portsTree.addTreeSelectionListener(new WlsPolicyOptionsPanel.PortTreeListener());
        
        // Stacks from top to bottom the hint, a 10-pixel gap, the import checkbox, the ports tree,
        // the table label, the scrolling table and the custom policy button.
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintTextLabel,LayoutBuilder.CONTROL_INSETS,1,false,true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(m_importPolicyChkBox,LayoutBuilder.CONTROL_INSETS,1,false,true);
        lb.nl();
        lb.nl();
        lb.add(m_portsTree,LayoutBuilder.CONTROL_INSETS,1,false,true);
        lb.nl();
        // The scroll pane is kept in a field so layoutComponents can reuse it instead of wrapping
        // the table a second time.
        m_scrollPane = new JScrollPane(m_table);
        lb.add(m_tableLabel,LayoutBuilder.LABEL_INSETS,1,false,true);
        lb.nl();
        lb.add(m_scrollPane,LayoutBuilder.CONTROL_INSETS,1,true,true);
        lb.nl();
        lb.add(m_customPolBtn,LayoutBuilder.CONTROL_INSETS,1,
               false,false, 13, 0);
        lb.nl();
        lb.addToPanel(this);  
    }
    
    @Override
    public void layoutComponents(LayoutBuilder builder) {
        // Ignores the supplied builder, clears the panel and rebuilds the initUI layout without
        // the hint label and its gap.
        removeAll();            
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_importPolicyChkBox,LayoutBuilder.CONTROL_INSETS,1,false,true);
        lb.nl();
        lb.nl();            
        lb.add(m_portsTree,LayoutBuilder.CONTROL_INSETS,1,false,true);
        lb.nl();
        if (m_scrollPane == null) {
            m_scrollPane = new JScrollPane(m_table);
        }
        lb.add(m_tableLabel,LayoutBuilder.LABEL_INSETS,1,false,true);
        lb.nl();
        lb.add(m_scrollPane,LayoutBuilder.CONTROL_INSETS,1,true,true);
        lb.nl();
        lb.add(m_customPolBtn,LayoutBuilder.CONTROL_INSETS,1,
               false,false, 13, 0);
        lb.nl();
        lb.addToPanel(this);
    }
    
    /**
     * Replace the policies of each port/operation node that has wsdl policies
     * with the WLS-specific policies that originated from the wsdl.
     */
    private void importWsdlPoliciesIntoModel() {
        // Only nodes named in the WSDL map are touched. Each one loses all of its current
        // policies, including any the user chose by hand, before the WSDL list is added.
        Iterator<String> portIter = m_wsdlPoliciesMap.keySet().iterator();
        while (portIter.hasNext()) {
            String name = portIter.next();
            List<WlsPolicyModel.WlsPolicy> policies = m_wsdlPoliciesMap.get(name);
            WlsPolicyModel pm = m_nodePolicyMap.get(name);
            pm.removeAllPolicies();            
            pm.addPolicies(policies);
        }
        // Refreshes the tree and table so they show the rewritten node models.
        updateUIFromModel();            
    }
 
    /**
     * Remove only the WLS-specific policies that originated from the wsdl from the 
     * node policy models.
     */
    private void removeImportedWsdlPoliciesFromModel() {
        Iterator<String> portIter = m_wsdlPoliciesMap.keySet().iterator();
        while (portIter.hasNext()) {
            String name = portIter.next();
            List<WlsPolicyModel.WlsPolicy> policies = m_wsdlPoliciesMap.get(name);
            // The URIs identify which policies came from the WSDL. For example, if a node holds A
            // and B from the WSDL plus a user-added C, unchecking leaves only C.
            List<String> wsldNodePolicyNames = new ArrayList<String>();
            for (WlsPolicyModel.WlsPolicy p: policies) {
                wsldNodePolicyNames.add(p.getUri());                
            }            
            WlsPolicyModel pm = m_nodePolicyMap.get(name);
            List<WlsPolicyModel.WlsPolicy> policiesInNode = pm.getPolicies();
            // Walks from the end so that, if removePolicy shrinks the list being iterated, the
            // indices not yet visited still point at the same entries.
            for (int i = policiesInNode.size()-1; i >=0; i--) {
               if (wsldNodePolicyNames.contains(policiesInNode.get(i).getUri())) {
                   pm.removePolicy(policiesInNode.get(i).getUri());
               }
            }
        }
        updateUIFromModel();
    }
    
    /**
     * Return a mapping of port/portop -> List<WlsPolicy>, read from the
     * port- and operation-level policies of the service whose name matches svcUri.
     * 
     * @param defs the wsdl definition
     * @param svcUri the local name of the service to read
     */
    public Map<String,List<WlsPolicyModel.WlsPolicy>> readAdvertisedWlsPolicies(Definition defs, String svcUri) {
        // A null definition yields an empty map rather than null, so callers only need the isEmpty
        // test.
        Map<String,List<WlsPolicyModel.WlsPolicy>> allPortsPolicyMap = 
            new HashMap<String,List<WlsPolicyModel.WlsPolicy>>();        
        if (defs == null) {
            return allPortsPolicyMap;
        }
        Iterator svcIter = defs.getServices().values().iterator();
        while (svcIter.hasNext()) {
            Service svc = (Service)svcIter.next();
            // Only the local part is compared, so services in different namespaces with the same
            // local name are treated alike.
            if (!svc.getQName().getLocalPart().equals(svcUri)) {
                continue;
            }
            Iterator portIter = svc.getPorts().values().iterator();
            while (portIter.hasNext()) {
                Port port = (Port)portIter.next();
                String portName = port.getName();
                List<ExtensibilityElement> extElems = port.getExtensibilityElements();                
                // Policies attached directly to the port apply in both directions. A port with
                // none gets no map entry of its own.
                List<WlsPolicyModel.WlsPolicy> portPolicies = fishForWlsPolicies(extElems, "Both");
                if (!portPolicies.isEmpty()) {
                    allPortsPolicyMap.put(portName, portPolicies);
                }
                Binding bind = port.getBinding();
                // Operation-level, input and output policies are merged into one list per
                // operation, with directions "Both", "Request" and "Response" respectively.
                List<BindingOperation> opers = bind.getBindingOperations();
                for (BindingOperation oper: opers) {
                    String operName = oper.getName();
                    List<ExtensibilityElement> operExtElems = oper.getExtensibilityElements();
                    List<WlsPolicyModel.WlsPolicy> operPolicies  = fishForWlsPolicies(operExtElems, "Both");
                    BindingInput input =  oper.getBindingInput();
                    // one-way and notification operations lack an input or output binding
                    if (input != null) {
                        List<ExtensibilityElement> inputExtElems = input.getExtensibilityElements();
                        List<WlsPolicyModel.WlsPolicy> inPolicies  = fishForWlsPolicies(inputExtElems, "Request");
                        operPolicies.addAll(inPolicies);
                    }
                    BindingOutput output = oper.getBindingOutput();
                    if (output != null) {
                        List<ExtensibilityElement> outputExtElems = output.getExtensibilityElements();
                        List<WlsPolicyModel.WlsPolicy> outPolicies = fishForWlsPolicies(outputExtElems, "Response");
                        operPolicies.addAll(outPolicies);
                    }
                    if (!operPolicies.isEmpty()) {
                        // For port "MyPort" and operation "echo" the key is "MyPort:echo";
                        // operations without any policy get no entry.
                        allPortsPolicyMap.put(portName+":"+operName, operPolicies);
                    }
                }
            }
            // only the first service whose name matches is read
            break;
        }
        return allPortsPolicyMap;
    }

    /**
     * Process the supplied list of WSDL Extensibility elements, extracting all WLS 
     * policies into a WlsPolicyModel.
     * When we see a policy element matching the following format:
     * 		 <wsp:Policy>
     *          <wsp:PolicyReference URI="myPolicy" />
     *       </wsp:Policy> 
     * add the part of the URI after the last '#' to the model, prefixed with
     * "policy:" when that prefixed name is a known WLS policy.
     * @param extElems the extensibility elements obtained from a port/operation/binding
     * @param policyDirection the direction applicable for all the policies in the supplied list
     * @return the policies found
     */
    private List<WlsPolicyModel.WlsPolicy> fishForWlsPolicies(List<ExtensibilityElement> extElems,
                                           String policyDirection) {
        // A fresh model accumulates the policies found in this one list of elements, and its
        // policy list is what gets returned.
        WlsPolicyModel policyModel = new WlsPolicyModel();
        for (ExtensibilityElement extElem: extElems) {
            // Only unknown extensibility elements expose their raw DOM element, which is needed to
            // read the PolicyReference children.
            if (extElem instanceof UnknownExtensibilityElement) {
                QName extQName = extElem.getElementType();
                String localName = extQName.getLocalPart();
                String uri = extQName.getNamespaceURI();
                if (localName != null && localName.equals("Policy") &&
                    uri != null && uri.equals(WLS_POLICY_NS)) {
                    UnknownExtensibilityElement unExtElem = (UnknownExtensibilityElement)extElem;
                    Element policyElem = unExtElem.getElement();
                    if (policyElem != null) {
                        // collect WLS Policies if any
                        NodeList policyRefNodes = policyElem.getElementsByTagNameNS(WLS_POLICY_NS, "PolicyReference");
                        for (int i = 0; i < policyRefNodes.getLength(); i++) {
                            Node policyRefNode = policyRefNodes.item(i);
                            NamedNodeMap attrs = policyRefNode.getAttributes();
                            Node attr = attrs.getNamedItem("URI");
                            if (attr != null) {
                                String policyUri = attr.getNodeValue();
                                if (policyUri != null) {
                                    // Keeps the text after the last '#', so "p.xml#Auth" gives
                                    // "Auth". With no '#', lastIndexOf returns -1, the index
                                    // becomes 0 and the whole URI is kept.
                                    String puri = policyUri.substring(policyUri.lastIndexOf("#")+1);
                                    // "Auth" becomes "policy:Auth" only when that prefixed name is
                                    // a key of m_wlsPoliciesMap; otherwise the bare name is
                                    // stored.
                                    if (m_wlsPoliciesMap.keySet().contains("policy:"+puri)) {
                                        puri = "policy:"+puri;
                                    }
                                    // Every policy from this call gets the single direction passed
                                    // in by the caller.
                                    policyModel.addPolicy(puri, policyDirection, true);
                                }
                            }
                        }
                    }
                }
            }
        }
        return policyModel.getPolicies();        
    }    
}
