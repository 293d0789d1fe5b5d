/*
 * Holds the captured HTTP history: a Swing list model shown by the UI, plus three maps that use
 * the same message ID to reach the pair, its request and its response. New pairs enter through
 * addMessagePair on the event thread, which attaches correlation keys from each registered
 * correlator, numbers the pair one past the last list entry, and stores it in all four
 * collections. removeMessagePair and clearMessages undo this across all four. It also hands out
 * node IDs for proxy and monitor instances and looks up configured analyzer instances.
 */
package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

import oracle.javatools.util.Pair;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;

public class AnalyzerHistoryModel {
    /**
     * Display order of the history; IDs for new pairs are derived from its last element, so it
     * also serves as the ID source.
     */
    private DefaultListModel m_historyList;
    private Map<String, MessagePair> m_messagePairs;
    private Map<String, HttpRequest> m_requests;
    private Map<String, HttpResponse> m_responses;
    
    /** Remember allocated node-ID's**/
    private SortedSet<Integer> m_nodeIDs = new TreeSet<Integer>();

    public AnalyzerHistoryModel() {
        super();
        m_historyList = new DefaultListModel();
        m_messagePairs = new HashMap<String, MessagePair>();
        m_requests = new HashMap<String, HttpRequest>();
        m_responses = new HashMap<String, HttpResponse>();
    }
    
    public List<MessagePair> getMessages(){
        List<MessagePair> ret = new ArrayList<MessagePair>();
        ret.addAll(m_messagePairs.values());
        return ret;
    }
    public MessagePair getMessagePair(String id){
        return m_messagePairs.get(id);
    }
    
    /**
     * Returns null both for an unknown ID and when the request map has been set to null; an
     * exception from the lookup is logged and also becomes null.
     */
    public HttpRequest getRequest(String id){
        if (m_requests != null){
            try {
                return m_requests.get(id);
            } catch (Exception e){
                System.err.println("Error reading Request "+id);
                return null;
            }
        }
     return null;
    }
    
    public HttpResponse getResponse(String id){
        if (m_responses != null){
            try {
                return m_responses.get(id);
            } catch (Exception e){
                System.err.println("Error reading Response "+id);
                return null;
            }
        }
        return null;
    }
    
    /**
     * Found by equals in the displayed list, giving -1 when the pair is absent.
     */
    public int getMessagePairIndex(MessagePair mp){
        return m_historyList.indexOf(mp);
    }
    
    /**
     * Only the list is replaced; the three maps keep their entries and their IDs.
     */
    public void setHistoryList(DefaultListModel m_historyList) {
        this.m_historyList = m_historyList;
    }

    public DefaultListModel getHistoryList() {
        return m_historyList;
    }

    
    public void setRequests(Map<String, HttpRequest> requests) {
        this.m_requests = requests;
    }

    public Map<String, HttpRequest> getRequests() {
        return m_requests;
    }

    public void setResponses(Map<String, HttpResponse> responses) {
        this.m_responses = responses;
    }

    public Map<String, HttpResponse> getResponses() {
        return m_responses;
    }

    /**
     * Matches each configured instance's toString text against monitorAddress and returns null
     * when none matches.
     */
    public AnalyzerInstance getMonitorThread(String monitorAddress){
        AnalyzerConfiguration prefs = AnalyzerConfiguration.getInstance(); 
        for (AnalyzerInstance instance : prefs.getInstances()){
            if (instance.toString().equals(monitorAddress)){
                return instance;
            }
        }
        return null;
        
    }
    public List<AnalyzerInstance> getAllInstances(){
        AnalyzerConfiguration prefs = AnalyzerConfiguration.getInstance(); 
        return prefs.getInstances();
    }

    /**
     * Get a new unique node-id
     * @return a unique valid id
     */
    public int getNewNodeID(){
        int newID;
        
        // The new ID is the largest live ID plus one, not the lowest free one: with {1,2,3},
        // closing 2 gives 4 next, but closing 3 gives 3 again.
        if (m_nodeIDs.isEmpty()) {
            newID = 1;
        } else {
            newID = m_nodeIDs.last() + 1;
        }
        
        m_nodeIDs.add(newID);
        return newID;
    }
    
    /**
     * A node (proxy,monitor instance) was closed,
     * release its ID.
     **/
    public void nodeClosed(int nodeID){
        // Removing an ID that was never allocated changes nothing.
        m_nodeIDs.remove(nodeID);
    }
    
    /** Add MessagePair to history.
     * 
     * @param request
     * @param response
     * @return msgID for new MessagePair.
     */
    public String addMessagePair(HttpRequest request, HttpResponse response) throws Exception {
        MessagePair conversation = new MessagePair(request, response);
        return addMessagePair(conversation, request, response);
    }


    /** Add conversation to the view.
     * The history list is locked while the new ID is assigned.
     * @return a new message-ID
     */
    public String addMessagePair(MessagePair conversation, HttpRequest request, HttpResponse response) throws Exception {
        // The check runs before anything is built or stored, so a call from another thread leaves
        // the model unchanged.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new Exception("UI modification not being done on event thread");
        }

           // identify
        MessageCorrelator.CorrelatorContext mccc = new MessageCorrelator.CorrelatorContext(this, conversation, request, response);
        // LinkedHashMap keeps the correlators' order; a correlator that finds no keys gets no
        // entry.
        Map<String, List<Pair<String, Boolean>>> correlationMap = new LinkedHashMap<String, List<Pair<String, Boolean>>>();
        List<Pair<String, Boolean>> results = new ArrayList<Pair<String, Boolean>>();
        for (MessageCorrelator mc : MessageCorrelator.CORRELATORS) {
            mc.findCorrelationKey(mccc, results);
            if (!results.isEmpty()) {
                // A copy is stored because results is reused and cleared for the next correlator.
                correlationMap.put(mc.getDisplayName(), new ArrayList<Pair<String, Boolean>>(results));
            }
            results.clear();
        }
        conversation.setCorrelationKeys(correlationMap);
        String id;
        // Reading the last ID and appending happen under the list's monitor, so code that locks
        // the same list sees them as one step.
        synchronized (m_historyList) {
           
            if (m_historyList.getSize() > 0) {
                // One more than the last entry's ID, so a last ID of "7" gives "8"; removing the
                // last entry lets its ID be issued again, and a non-numeric ID makes
                // Integer.valueOf throw NumberFormatException.
                id = ((MessagePair)m_historyList.getElementAt( m_historyList.getSize()-1)).getProperty("ID");
                id = Integer.toString((Integer.valueOf(id).intValue() + 1));
                
            } else {
                id = "1";
                
            }

            conversation.setProperty("ID", id);
            m_historyList.addElement(conversation);
        }

        
        // The maps are filled outside the lock, keyed by the same ID string just set on the pair.
        m_messagePairs.put(id, conversation);
        m_requests.put(id, request);
        m_responses.put(id, response);
        return id;
        
    }
    
    /** pairs HttpRequest/HttpResponse as a conversation.
     * */
    public MessagePair createMessagePair(HttpRequest request, HttpResponse response){
        // Only builds the pair; it is neither added to the history nor given an ID.
        return  new MessagePair(request, response);
    }

    /**
     * Remove message-pair from model
     */
    public void removeMessagePair(MessagePair mp) {
        // The ID property links the list entry to its three map entries, so all four are removed
        // together.
        String id = mp.getProperty("ID");
        m_historyList.removeElement(mp);
        m_messagePairs.remove(id);
        m_requests.remove(id);
        m_responses.remove(id);
        
    }
    
    /**
     * Clear whole model
     */
    public void clearMessages(){
        // Node IDs are not touched, so open nodes keep their numbers.
        m_historyList.clear();
        m_messagePairs.clear();
        m_responses.clear();
        m_requests.clear();
    }

}
