/*
 * Edits a SOAP message by grouping its header prototypes by namespace and giving each group its
 * own HeaderValueEditor, while the inherited complex editor lays them out. The constructor builds
 * the namespace groups and a QName-to-header-index table. createHeaderContent builds the group
 * editors and their layout once, on the first non-null setValue. setValue splits the message's
 * header parts into per-namespace maps for the group editors, and getValue rebuilds a MessageNode
 * from them through the index table. When the extensibility info reports WS-Addressing in use,
 * both directions fill in MessageID, To and Action defaults.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.GridBagLayout;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.swing.JPanel;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.mdds.ComplexPrototypeImpl;
import oracle.j2ee.ws.mdds.HeaderPrototypeImpl;
import oracle.j2ee.ws.mdds.adt.ComplexNodeImpl;
import oracle.j2ee.ws.mdds.adt.MessageNodeImpl;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.webservices.mdds.HeaderPrototype;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.adt.ComplexNode;
import oracle.webservices.mdds.adt.MessageNode;

/**
 * Message ValueEditor. Manages a set of headers for a Message.
 */
class MessageValueEditor extends ComplexValueEditor
{

  /**
   * This namespace and the local names below locate the addressing headers in m_headerIndex and
   * m_headerEditors.
   */
  private static final String ADDRESSING_NS =
    "http://www.w3.org/2005/08/addressing";
  private static final String ADDRESSING_MESSAGE_ID = "MessageID";
  private static final String ADDRESSING_TO = "To";
  private static final String ADDRESSING_ACTION = "Action";
  
  /**
   * Display names of the known header namespaces.
   */
  private static Map<String, String> NAMESPACE_NAME =
    new HashMap<String, String>();
  /**
   * createHeaderEditors gives a namespace registered here a group named after its display value,
   * collapsed by default; any other namespace becomes an expanded "Parameters" group. The two
   * reliable messaging namespaces map to different display strings.
   */
  static
  {
    NAMESPACE_NAME.put("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
                       "WS-Security");
    NAMESPACE_NAME.put("http://www.w3.org/2005/08/addressing",
                       "WS-Addressing");
    NAMESPACE_NAME.put("http://schemas.xmlsoap.org/ws/2005/02/rm",
                       "WS-ReliableMessaging");
    NAMESPACE_NAME.put("http://docs.oasis-open.org/ws-rx/wsrm/200702",
                       "WS-Reliable Messaging");
  }

  private MessagePrototype m_prototype;
  /**
   * Maps each namespace to its group editor, in insertion order; createHeaderEditors fills it.
   */
  private Map<String, ValueEditor> m_headerEditors =
    new LinkedHashMap<String, ValueEditor>();
  /**
   * Maps namespace to (part name to header prototype). Insertion order follows the first header
   * seen for each namespace, and editor creation and panel layout both rely on that same order.
   */
  private Map<String, Map<String, HeaderPrototype>> m_headerGroups =
    new LinkedHashMap<String, Map<String, HeaderPrototype>>();
  /**
   * Maps a QName of namespace plus part name to the header slot index in the prototype; getValue
   * and checkAndAddAddressingDefaults use it to write header parts back into the right slot.
   */
  private Map<QName, Integer> m_headerIndex =
    new HashMap<QName, Integer>();
  private JPanel[] m_headerPanels;

  /**
   * Guards createHeaderContent so that editors and layout are built only once.
   */
  private boolean m_headersInitialised;

  /**
   * Create MessageValueEditor instance. 
   * @param prototype MessagePrototype
   * @param parentPathKey String
   * @param displayName String
   * @param displayonly boolean
   */
  MessageValueEditor(MessagePrototype prototype, String parentPathKey,
                     String displayName, boolean displayonly,
                     AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo)
  {
    // use the superclass only to layout our headers.
    super(new Prototype[] { prototype }, parentPathKey, displayName, true,
          displayonly, extensInfo);
    m_prototype = prototype;

    // Each header is filed under its namespace and indexed by its first part name, which replaces
    // the header's own local name in the key when the two differ; e.g. header {ns}Security whose
    // first part is "Sec" is indexed as {ns}Sec. A later header with the same namespace and first
    // part name overwrites the earlier one in both maps.
    int headers = m_prototype.getNumHeaders();
    for (int i = 0; i < headers; i++)
    {
      HeaderPrototype pro = m_prototype.getHeaderPrototype(i);
      QName name = pro.getQName();
      String namespaceURI = name.getNamespaceURI();

      Map<String, HeaderPrototype> headerGroup = m_headerGroups.get(namespaceURI);
      if (headerGroup == null && namespaceURI != null)
      {
        headerGroup = new HashMap<String, HeaderPrototype>();
        m_headerGroups.put(namespaceURI, headerGroup);
      }

      if (headerGroup != null)
      {
        String partName = pro.getPartName(0);
        String localPart = name.getLocalPart();
        if (!partName.equals(localPart))
        {
          // replace the header qname with one named after the part
          name = new QName(namespaceURI, partName);
        }
        
        headerGroup.put(partName, pro);
        m_headerIndex.put(name, i);
      }
    }
  }

  /**
   * The value is a MessageNode with the headers populated. 
   * @return Object
   */
  public Object getValue()
  {
    MessageNodeImpl impl = new MessageNodeImpl();

    setCommonValues(impl);

    // Each group editor returns a map of part name to ComplexNode; the namespace plus the part
    // name rebuilds the QName key used in m_headerIndex.
    for (String namespace : m_headerEditors.keySet())
    {
      ValueEditor editor = m_headerEditors.get(namespace);
      Map<String, Object> headerMap = (Map<String, Object>)editor.getValue();
      for (String part : headerMap.keySet())
      {
        Object headerValue = headerMap.get(part);
        QName partName = new QName(namespace, part);
        if (headerValue != null)
        {
          ComplexNode complexNode = (ComplexNode)headerValue;
          // A node with neither content nor parts is written as a null header part, so a blank
          // header form leaves its slot empty; null map values are skipped.
          if (complexNode.getContent() != null ||
              complexNode.getPartNames().hasNext())
            ((MessageNode)impl).setHeaderPart(m_headerIndex.get(partName).intValue(),
                                              complexNode);
          else
            ((MessageNode)impl).setHeaderPart(m_headerIndex.get(partName).intValue(),
                                              null);
        }
      }
    }

    // Addressing defaults are applied after the editor values, so they only fill gaps or replace
    // the "anyURI" placeholder.
    if (m_extensibilityElementsInfo != null && m_extensibilityElementsInfo.isUsingAddressing())
      checkAndAddAddressingDefaults((MessageNode)impl);

    return impl;
  }

  /**
   * The provided value is a MessageNode.
   * Its header parts are grouped by namespace and passed on to the
   * header editors.
   * @param value Object MessageNode
   * @return boolean
   */
  public boolean setValue(Object value)
  {
    // If the superclass rejects the value, processing stops before any header editor changes.
    if (!super.setValue(value))
      return false;

    if (value == null)
    {
      // Null clears the existing group editors without creating any, so before the first non-null
      // value this loop may find none.
      for (ValueEditor ve : m_headerEditors.values())
        ve.setValue(null);

      return true;
    }

    // The first non-null value triggers the one-time creation of the group editors and their
    // layout.
    createHeaderContent();
        
    MessageNodeImpl node = (MessageNodeImpl)value;
    Map<String,Map<String,Object>> namespacePartMap =
      new HashMap<String,Map<String,Object>>();
    // Builds a map from namespace to (part name to header node). For each prototype, j restarts at
    // 0 and scans every header slot, skipping null ones. A header part is assigned to the
    // prototype whose first part name it contains.
    int headerValue = m_prototype.getNumHeaders();
    for (int i = 0; i < headerValue; i++)
    {
      HeaderPrototype headerPrototype = m_prototype.getHeaderPrototype(i);
      QName headerName = headerPrototype.getQName();
      Map<String,Object> partValue =
        namespacePartMap.get(headerName.getNamespaceURI());
      if (partValue == null)
      {
        partValue = new HashMap<String,Object>();
        namespacePartMap.put(headerName.getNamespaceURI(), partValue);
      }    
      // For example, prototypes A (first part "MessageID") and B (first part "To") in namespace W:
      // a node in slot 1 that holds part "To" ends up in W's map as {To=node} while prototype B is
      // processed.
      for (int j = 0; j < headerValue; j++)
      {
        ComplexNodeImpl complexNode = (ComplexNodeImpl)node.getHeaderPart(j);
        if (complexNode == null)
          continue;
        String partName = headerPrototype.getPartName(0);
        if (complexNode.getPart(partName) != null)
          partValue.put(partName, complexNode);
      }
    }

    for (String namespace : m_headerEditors.keySet())
    {
      ValueEditor editor = m_headerEditors.get(namespace);
      Map groupValue = namespacePartMap.get(namespace);
      // An empty group map is passed as null, which HeaderValueEditor treats as no value; the
      // editable state is then reapplied to each editor.
      if (!editor.setValue(groupValue.isEmpty() ? null : groupValue))
        return false;
      
      editor.setEditable(m_editable);
    }

    // The defaults are written into the caller's MessageNode itself, after the editors have been
    // loaded.
    if (m_extensibilityElementsInfo != null && m_extensibilityElementsInfo.isUsingAddressing())
      checkAndAddAddressingDefaults((MessageNode)value);
    
    return true;
  }

  public void setEditable(boolean editable)
  {
    super.setEditable(editable);

    for (ValueEditor ve : m_headerEditors.values())
    {
      ve.setEditable(editable);
    }
  }

  public void requestFocus()
  {
    // Focus goes to the first group editor in insertion order, or to the superclass when there are
    // no groups.
    if (m_headerEditors.isEmpty())
      super.requestFocus();
    else
      m_headerEditors.values().iterator().next().requestFocus();
  }

  /**
   * Create a JPanel for each Header prototype.
   * @return JPanel[]
   */
  protected JPanel[] getHeaderPanels()
  {
    // Panels are created once, one per header prototype, which is at least as many as there are
    // namespace groups.
    if (m_headerPanels == null)
    {
      int headers = m_prototype.getNumHeaders();
      m_headerPanels = new JPanel[headers];

      for (int i = 0; i < headers; i++)
      {
        m_headerPanels[i] = new JPanel(new GridBagLayout());
      }
    }
    return m_headerPanels;
  }
  
  protected void createHeaderEditors() 
  {
    int headerCounter = 0;
    for (String namespace : m_headerGroups.keySet()) 
    {
      // Each namespace gets a synthetic header prototype whose parts are that group's header
      // prototypes, so one editor shows all headers of the namespace.
      HeaderPrototypeImpl fake = new HeaderPrototypeImpl();
      QName fakeQName = null;
      boolean isParameters;
      
      if(NAMESPACE_NAME.get(namespace) == null)
      {
        fakeQName = new QName(namespace, "Parameters");
        isParameters = true;
      }
      else
      {
        fakeQName = new QName(namespace,  
                              NAMESPACE_NAME.get(namespace));
        isParameters = false;
      }
      
      if(fakeQName == null)
        continue;
	
      fake.setName(fakeQName);

      Map<String, HeaderPrototype> map = m_headerGroups.get(namespace);
      for (String part : map.keySet()) 
      {
        HeaderPrototype partProt = map.get(part);
        fake.addPart(new ComplexPrototypeImpl.Part(namespace, part, partProt, false, false));
      }

      // Path keys are numbered per group, e.g. the second group gets _pathKey + "h1". The label is
      // a formatted resource message built from the synthetic QName's prefix and local part.
      HeaderValueEditor editor =
        new HeaderValueEditor(map, new Prototype[] { fake },
                              _pathKey + "h" + headerCounter++,
                              AnalyzerArb.format(194, 
						fakeQName.getPrefix(), 
						fakeQName.getLocalPart()),
                              false, m_displayOnly, m_extensibilityElementsInfo);

      editor.setEditable(m_editable);
      // Registered namespaces start collapsed and "Parameters" groups start expanded.
      editor.setCollapsedByDefault(!isParameters);
      // Request mode takes precedence when both modes are set.
      if(isUseForRequest())
        editor.setUseForRequest();
      else
      if(isUseForResponse())
        editor.setUseForResponse();
      
      m_headerEditors.put(namespace, editor);
    }
  }
  
  protected void createHeaderContent()
  {
    if (m_headersInitialised)
      return;
    
    m_headersInitialised = true;
    
    createHeaderEditors();

    // lay out the headers
    int panel = 0;
    // This loop iterates in the same namespace order as createHeaderEditors, so the nth group goes
    // into m_headerPanels[n]. It relies on getHeaderPanels having already filled m_headerPanels.
    for (String namespace : m_headerGroups.keySet())
    {
      ValueEditor editor = m_headerEditors.get(namespace);
      ComponentLayoutInfo[] row = editor.getComponents();

      layoutRows(m_headerPanels[panel++],
                 Collections.singletonList(row));
    }
    
    // Runs after the editors exist; the seeding is skipped unless addressing is enabled and the
    // addressing group editor is present.
    initAddressingHeaderEditor();
  }

  private void initAddressingHeaderEditor()
  {
    ValueEditor editor = m_headerEditors.get(ADDRESSING_NS);
    if(m_extensibilityElementsInfo != null &&
       m_extensibilityElementsInfo.isUsingAddressing() &&
       editor != null &&
       editor instanceof HeaderValueEditor)
    {
      // Each header is a separate node keyed by its part name, which must match the part names the
      // addressing group editor accepts, because that editor keeps only names found in its group.
      Map<String, Object> valueMap = new HashMap<String, Object>();
  
      ComplexNode msgNode = new ComplexNodeImpl();
      // Every call produces a new MessageID: "uuid:" followed by a random UUID string.
      msgNode.setPart(ADDRESSING_MESSAGE_ID, "uuid:"+UUID.randomUUID().toString());
      valueMap.put(ADDRESSING_MESSAGE_ID, msgNode);
  
      ComplexNode toNode = new ComplexNodeImpl();
      // "anyURI" is a placeholder that checkAndAddAddressingDefaults replaces once a service URL
      // is known.
      toNode.setPart(ADDRESSING_TO, 
                     m_extensibilityElementsInfo.getServiceURL() != null ? 
             m_extensibilityElementsInfo.getServiceURL().toString() : "anyURI");
      valueMap.put(ADDRESSING_TO, toNode);
  
      ComplexNode actNode = new ComplexNodeImpl();
      actNode.setPart(ADDRESSING_ACTION,
                      m_extensibilityElementsInfo.getInputActionURI() != null ?
                      m_extensibilityElementsInfo.getInputActionURI() : "anyURI");
      valueMap.put(ADDRESSING_ACTION, actNode);
  
      ((HeaderValueEditor)editor).setValue(valueMap);
    }
  }

  private void checkAndAddAddressingDefaults(MessageNode value)
  {
    // Nothing is done unless the addressing group editor exists.
    if(m_headerEditors == null || m_headerEditors.isEmpty())
      return;
    
    if(!m_headerEditors.containsKey(ADDRESSING_NS))
      return;

    QName msgID = new QName(ADDRESSING_NS, ADDRESSING_MESSAGE_ID);
    QName to = new QName(ADDRESSING_NS, ADDRESSING_TO);
    QName act = new QName(ADDRESSING_NS, ADDRESSING_ACTION);
    
    // The slot indexes come from the constructor's part-name indexing, so these headers are found
    // only if their first parts are named MessageID, To and Action.
    Integer msgIdx = m_headerIndex.get(msgID);
    Integer toIdx = m_headerIndex.get(to);
    Integer actIdx = m_headerIndex.get(act);
  
    ComplexNode msgNode = value.getHeaderPart(msgIdx);
    // A missing MessageID header or value gets a fresh UUID; an existing one is kept.
    if(msgNode == null)
    {
      msgNode = new ComplexNodeImpl();
      msgNode.setPart(ADDRESSING_MESSAGE_ID, 
                      "uuid:"+UUID.randomUUID().toString());
      value.setHeaderPart(msgIdx, msgNode);
    }
    else
    if(msgNode.getPart(ADDRESSING_MESSAGE_ID) == null)
    {
      msgNode.setPart(ADDRESSING_MESSAGE_ID, 
                      "uuid:" + UUID.randomUUID().toString());
    }
        
    URL svcUrl = m_extensibilityElementsInfo.getServiceURL();
    ComplexNode toNode = value.getHeaderPart(toIdx);
    if(toNode == null)
    {
      toNode = new ComplexNodeImpl();
      toNode.setPart(ADDRESSING_TO, 
                     svcUrl != null ? svcUrl.toString() : "anyURI");
      value.setHeaderPart(toIdx, toNode);
    }
    else
    if(toNode.getPart(ADDRESSING_TO) == null)
    {
      toNode.setPart(ADDRESSING_TO, 
                     svcUrl != null ? svcUrl.toString() : "anyURI");
    }
    else
    {
      // An existing To of exactly "anyURI" is replaced by the service URL when one is available;
      // any other value is kept.
      if(svcUrl != null)
      {
        String str = (String)toNode.getPart(ADDRESSING_TO);
        if(str != null && str.equals("anyURI"))
          toNode.setPart(ADDRESSING_TO, svcUrl.toString());
      }
    }

    String actUri = m_extensibilityElementsInfo.getInputActionURI();
    ComplexNode actNode = value.getHeaderPart(actIdx);
    if(actNode == null)
    {
      actNode = new ComplexNodeImpl();
      // Unlike To, a missing Action with no input action URI becomes an empty string rather than
      // "anyURI"; e.g. a null actUri and no node give Action "".
      actNode.setPart(ADDRESSING_ACTION, actUri != null ? actUri : "");
      value.setHeaderPart(actIdx, actNode);
    }
    else
    if(actNode.getPart(ADDRESSING_ACTION) == null)
    {
      actNode.setPart(ADDRESSING_ACTION, actUri != null ? actUri : "");
    }
    else
    {
      // A placeholder Action of "anyURI", as seeded by initAddressingHeaderEditor, is swapped for
      // the real input action URI.
      if(actUri != null)
      {
        String str = (String)actNode.getPart(ADDRESSING_ACTION);
        if(str != null && str.equals("anyURI"))
          actNode.setPart(ADDRESSING_ACTION, actUri);
      }
    }
  }
  
}
