package oracle.jdevimpl.webservices.tcpmonitor;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.wsdl.Definition;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Node;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.editor.HTTPContentEditor;
import oracle.jdevimpl.webservices.tcpmonitor.editor.SOAPMessageEditor;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpMessageBase;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;
import oracle.jdevimpl.webservices.tcpmonitor.model.MessagePair;

/**
 *  Node used to hold all HTTP messages transmitted through an HTTP Analyzer
 *  instance.
 */
public class HTTPDataNode extends Node implements ListDataListener {

    // Protocol used to build the unique URL of each node
    public static final String HTTP_NODE_PROTOCOL = "ide.display.httpanalyzer";

    /**
     * m_dataIndex is an offset into m_contextList. A value below zero marks a placeholder node
     * with no message behind it. In that state the label falls back to a fixed string, and
     * getCurrentMessagePair must not be called.
     */
    private AnalyzerHistoryModel m_allData;
    private ListModel m_contextList;
    private int m_dataIndex;

    private int m_id;

    private HttpRequest m_unsentRequest;                    // Only used if this node is dirty
    private String m_senderInstanceID;

    private URL m_initialWSDLURL;
    private URL m_initialEndpointURL;
    
    private String m_initialMethod;
    
    private String m_initialResponseContentType;
    private String m_initialRequestContentType;

    private Definition m_initialModel;      // no persistence

    private boolean m_awaitingResponse;     // no persistence

    private int m_curMsgId = -1; // initialize with invalid value

    private Class _preferredEditor;

    //
    // *** Constructors
    //

    public HTTPDataNode(AnalyzerHistoryModel allData, ListModel contextList,
                        int dataIndex) {
        super();

        m_allData = allData;
        m_contextList = contextList;
        m_dataIndex = dataIndex;

        // Listen to changes in the context list
        contextList.addListDataListener(this);

        // Since this node is backed by a list node already, don't want the
        // user to see any save/rename/delete options
        getAttributes().unset(
            ElementAttributes.DELETEABLE | ElementAttributes.SAVEABLE |
            ElementAttributes.SAVEABLE_AS |
            ElementAttributes.RENAMEABLE |
            ElementAttributes.EDITOR_SAVEABLE_AS |
            ElementAttributes.REMOVEABLE);
        
        // With this node being unique, also request and reserve an unique id
        // for it.
        m_id = allData.getNewNodeID();
        
        // Reserve the timestamp of when the node was created
        setTimestampDirectly(System.currentTimeMillis());
    }

    /**
     * A node built without an index starts as a placeholder (-1) and dirty. While dirty,
     * getRequest, getResponse and getSenderInstanceID read the node's own fields instead of a
     * MessagePair.
     */
    public HTTPDataNode(AnalyzerHistoryModel allData, ListModel contextList) {
        this(allData, contextList, -1);
        // Another special case, certain save commands get a bit obscure if a
        // node can be clean and yet unsaved so be sure to make this node dirty.
        markDirty(true);
    }
    
    public String getLongLabel() {
        return getShortLabel();
    }
    
    /**
     * The label has three cases. A negative index gives the placeholder text. An index past the
     * end of the list, which can happen briefly after removals, gives an empty identifier.
     * Otherwise the label uses the "ID" property of the current pair.
     */
    public String getShortLabel() {
        String visualIdentifier;
        if (m_dataIndex < 0) { // no data is present. Just a place holder
            visualIdentifier = AnalyzerArb.getString(52);
        } else if (m_contextList.getSize() <= m_dataIndex) {
            visualIdentifier = "";  // out of bounds
        } else {
            visualIdentifier = 
                getCurrentMessagePair().getProperty("ID");
        }
        return AnalyzerArb.format(51, visualIdentifier);
    }
    
    public String getToolTipText() {
        if ((getRequest() != null) && (getRequest().getURL() != null)) {
            return getRequest().getURL().toExternalForm();
        }
        
        return getShortLabel();
    }

    /**
     * Saving discards the unsent request. The new timestamp records when the save happened.
     */
    protected void saveImpl() {
        m_unsentRequest = null;

        // Flag that this node is saved by reserving the timestamp for when it
        // was saved
        setTimestampDirectly(System.currentTimeMillis());
    }

    
    // The URL is built from the node's unique id
    public URL getURL() {
        // The URL is unique because m_id is reserved from the history model. For example, id 3
        // gives the path "node3" under HTTP_NODE_PROTOCOL.
        return URLFactory.newURL(HTTP_NODE_PROTOCOL, "node" + String.valueOf(m_id)); 
    }
    
    /**
     * This must mirror the constructor: it unregisters the list listener and releases the id
     * reserved by getNewNodeID.
     */
    protected void closeImpl() {
        m_contextList.removeListDataListener(this);
        // also inform allData so it can remove its local list of nodes
        m_allData.nodeClosed(m_id);
    }

    //
    // *** ListDataListener Interface
    //

    public void intervalAdded(ListDataEvent e) {
    }

    /**
     * This keeps m_dataIndex pointing at a surviving entry after rows are removed. Index0 and
     * Index1 are both inclusive. If the removed range lies wholly after the index, nothing
     * changes; a placeholder (-1) never moves. For example, removing 2..4 while at 7 moves the
     * index to 4.
     */
    public void intervalRemoved(ListDataEvent e) {
      
        int start = e.getIndex0();   // Inclusive offsets
        int end = e.getIndex1();

        int newIndex = m_dataIndex;
        if (m_dataIndex >= start) {
            if (m_dataIndex > end) {
                // Easy case, just shift to account for the removed entries
                int removed = end - start + 1;
                newIndex = m_dataIndex - removed;
            }
            else {
                // If the current entry was inside the removed range, the node moves to the entry
                // just above the range. For example, removing 3..5 while at 4 moves the index to
                // 2.
                if (start > 0) {
                    // The selection was removed, find the next closest item at
                    // the top of the remaining selection
                    newIndex = start - 1;
                }
                else {
                    // The entire list has now been deleted, close this node.
                    if (m_contextList.getSize() == 0) {
                        CloseNodeCommand cmd = new CloseNodeCommand();
                        cmd.close(this);
                        return;
                    }

                    // From the very beginning entry, one or more records were
                    // deleted and more entries still remain.
                    int removed = end - start + 1;
                    newIndex = end + 1 - removed;
                }
            }
        }

        // Update the index (modifies the window label)
        setDataIndex(newIndex);

    }

    public void contentsChanged(ListDataEvent e) {
        
    }

    //
    // *** Get/Set Interfaces
    //

    public AnalyzerHistoryModel getAllData() {
        return m_allData;
    }

    public ListModel getContextList() {
        return m_contextList;
    }

    public int getDataIndex() {
        return m_dataIndex;
    }

    /**
     * Nothing happens unless the index actually changes. The ID is looked up in the history list,
     * not the context list, and must parse as an int.
     */
    public void setDataIndex(int dataIndex) {
        if (m_dataIndex != dataIndex) {
            m_dataIndex = dataIndex;
            
            // make sure that the editors on this window are updated as well,
            // so look up the message pair at the new index
            MessagePair mp = (MessagePair)m_allData.getHistoryList().get(m_dataIndex);
            Object id = 
                mp.getProperty("ID");
            int intID = Integer.parseInt((String)id);
            
            
            // The compare of m_curMsgId !=intID and the subsequent update is necessary 
            // to prevent a stack overflow situation during data node rerun scenarios.
            // UpdateMessage.fireStructureChanged eventually loops back into this method
            // in this same rerun scenario.
            boolean needsUpdating = false;
            if (m_curMsgId != intID) {
                // While a response is pending, the structure-change event is suppressed, but the
                // new ID is still recorded. It will therefore not fire later for the same message.
                if (!isAwaitingResponse()) {
                    needsUpdating = true;
                }
                m_curMsgId = intID;
            }
            
            // Notify listeners so that editor names are updated
            setTimestampDirectly(System.currentTimeMillis());
            if (needsUpdating) {
                UpdateMessage.fireStructureChanged(getSubject(), Collections.singletonList(this));
            }
            // A rename is fired on every index change, even when no structure change is fired, so
            // editor titles follow the new ID.
            UpdateMessage.fireObjectRenamed(getSubject());
        }
    }
    
    public void setInitialWSDLModel(Definition model) {
        m_initialModel = model;
    }

    public Definition getInitialWSDLModel() {
        return m_initialModel;
    }

    public URL getInitialWSDLURL() {
        return m_initialWSDLURL;
    }

    public URL getInitialEndpointURL() {
            return m_initialEndpointURL;    
    }

    public void setInitialEndpointURL(URL initialEndpointURL) {
        m_initialEndpointURL = initialEndpointURL;
    }
    
    public String getInitialMethod() {
        return m_initialMethod;    
    }

    public void setInitialMethod(String method) {
        m_initialMethod = method;
    }
    
    public String getInitialResponseContentType() {
        return m_initialResponseContentType;    
    }

    public void setInitialResponseContentType(String contentType) {
        m_initialResponseContentType = contentType;
    }

    public String getInitialRequestContentType() {
        return m_initialRequestContentType;    
    }

    public void setInitialRequestContentType(String contentType) {
        m_initialRequestContentType = contentType;
    }
    
    //
    // *** Content Generator Interface
    //

    public void setInitialWSDLURL(URL url) {
        m_initialWSDLURL = url;
    }

    // A flag used to denote if a HTTPDataNode has been started but no response
    // has been received yet.
    public void setAwaitingResponse(boolean awaitingRequest) {
        // The event is built before the field is assigned so that it carries the previous value as
        // its old value.
        PropertyChangeEvent propertyChanges[] = { new PropertyChangeEvent(this, "m_awaitingResponse", m_awaitingResponse, awaitingRequest)};
        m_awaitingResponse = awaitingRequest;
        
        // Update the timestamp to reflect that activity has occurred on this
        // page as part of the unsaved change detection mechinism.
        setTimestampDirectly(System.currentTimeMillis());
        
        // Also make sure that the editors on this window are
        // updated as well, so notify them of the property change
        UpdateMessage.firePropertiesChanged(getSubject(), propertyChanges, this);
    }

    public boolean isAwaitingResponse() {
        return m_awaitingResponse;
    }

    //
    // *** HTTPDataNode Interface
    //

    public HttpRequest getRequest() {
        // A dirty node has no MessagePair of its own. A clean node resolves its request through
        // the ID of the current pair.
        if (isDirty()) {
            // Any unsent request is only here as an origin for creating
            // subsequent requests. It isn't stored as a MessagePair
            return m_unsentRequest;
        }

        String id = getCurrentMessagePair().getProperty("ID");
        return m_allData.getRequest(id);
    }

    public void setRequest(HttpRequest request) {
        // Only a dirty (unsent) node may hold a replacement request. Calling this on a clean node
        // throws IllegalStateException.
        if (!isDirty()) {
            throw new IllegalStateException();
        }
        m_unsentRequest = request;
        
        // This change has to happen sequentially with the setting of m_unsentRequest
        setTimestampDirectly(System.currentTimeMillis());
    }

    public String getSenderInstanceID() {
        // If this node is not currently based on a MessagePair then we look
        // for the default configuration instead
        if (isDirty()) {
            // The default instance is looked up lazily and cached. If several instances are marked
            // default, the last one wins. If none is, the field stays null and the lookup repeats
            // on every call.
            if (m_senderInstanceID == null) {
                AnalyzerConfiguration monitorPrefs = AnalyzerConfiguration.getInstance();
                
                for (Iterator iterator = 
                    monitorPrefs.getInstances().iterator(); iterator.hasNext();) {
                    AnalyzerInstance m = (AnalyzerInstance)iterator.next();
                    if (m.getIsDefault()) {
                        m_senderInstanceID = m.toString();
                    }
                }
            }
            return m_senderInstanceID;
        }

        return
            getCurrentMessagePair().getProperty("VIA_MONITOR");
    }

    public HttpResponse getResponse() {
        // An unsent node never has a response.
        if (isDirty()) {
            return null;
        }

        String id =getCurrentMessagePair().getProperty("ID");
        return m_allData.getResponse(id);
    }

    /**
     * The copy comes from the two-argument constructor, so it is a dirty placeholder that will
     * carry an unsent request. If no instance matches and no default exists, an error is shown and
     * null is returned.
     */
    public HTTPDataNode createEditableCopy() {

        // Check if the node selected has an unknown instance. If so, switch to
        // the default as currently no UI exists that allows the user to tweak
        // their options.
        String monID = getCurrentMessagePair().getProperty("VIA_MONITOR");
        AnalyzerInstance options = getInstanceOptions(monID);
        if (options == null) {
            // Can happen if a user disables the default instance and then tries
            // to re-run a message associated with one that was removed.
            MessageDialog.error(Ide.getMainWindow(),
                                AnalyzerArb.getString(156),
                                AnalyzerArb.getString(157), 
                                null);
            return null;
        }

        HTTPDataNode copy = new HTTPDataNode(m_allData, m_contextList);

        // The copy uses the ID of the instance found, which may be the default. The initial
        // method and content types are not carried over.
        copy.m_senderInstanceID = options.toString();
        copy.m_unsentRequest = new HttpRequest(getRequest());

        copy.m_initialEndpointURL = m_initialEndpointURL;
        copy.m_initialWSDLURL = m_initialWSDLURL;
        copy.m_initialModel = m_initialModel;

        return copy;
    }

    //
    // *** Helper Functions
    //

    private MessagePair getCurrentMessagePair() {
        // The caller must ensure 0 <= m_dataIndex < list size.
        return (MessagePair)m_contextList.getElementAt(m_dataIndex);
    }

    /**
     * Instances are matched by their toString() value. If none matches, or the ID is null, the
     * first default instance is returned; if there is no default either, null is returned.
     */
    private AnalyzerInstance getInstanceOptions(String instanceID) {
        AnalyzerConfiguration monitorPrefs = AnalyzerConfiguration.getInstance();
        List allMonitors = monitorPrefs.getInstances();

        // Attempt to find an instance with the instance identifier
        if (instanceID != null) {
            for (Iterator iterator = allMonitors.iterator(); iterator.hasNext();) {
                Object o1 = iterator.next();
                if (instanceID.equals(o1.toString())) {
                    return (AnalyzerInstance)o1;
                }
            }
        }

        // The instance wasn't found, search for the default.
        for (Iterator iterator = allMonitors.iterator(); iterator.hasNext();) {
            Object o1 = iterator.next();
            if (((AnalyzerInstance)o1).getIsDefault()) {
                return (AnalyzerInstance)o1;
            }
        }

        return null;
    }

    public void setPreferredEditor(Class preferredEditor) {
        // Setting the same editor class again does not reopen the node.
        if (_preferredEditor != preferredEditor) {
            _preferredEditor = preferredEditor;
            
            // Delay the activation until the EDT gets thru the model's posted update events.
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    openInPreferredEditor();
                }
            });
        }
    }
    
    /**
     * With no preferred editor set, the editor is chosen from the response, or from the request
     * when there is no response. A response with status "202" is skipped in favour of the request.
     * SOAP and MULTIPART messages open in SOAPMessageEditor, and everything else in
     * HTTPContentEditor.
     */
    public void openInPreferredEditor() {
        Class preferredEditor = _preferredEditor;
        if (preferredEditor == null) {
            HttpResponse response = getResponse();
            HttpMessageBase message = (response!=null) ? response : getRequest();
            if (response != null && "202".equals(response.getStatus())) {
                message = getRequest();
            }
            if ( message.getMessageType().equals("SOAP") || 
                message.getMessageType().equals("MULTIPART"))
                preferredEditor = SOAPMessageEditor.class;
            else
                preferredEditor = HTTPContentEditor.class;
        }
        EditorManager.getEditorManager().openEditorInFrame(preferredEditor, Context.newIdeContext(this));
    }

} // END HTTPDataNode
