/*
 * Shows a list of message pairs as a two-level tree table: a "Root" string node, message groups
 * under it, and the message pairs as leaves. Groups are formed from each pair's correlation keys.
 * A group waits in m_preGroupKeyMap until a second pair shares its key, and only then moves into
 * m_groups and m_groupKeyMap and appears. List changes are applied on the event thread.
 * m_duplicateModel mirrors the list so that removals can still reach the pairs just removed. Group
 * column values are computed here, and pair columns come from TableRow.
 */
package oracle.jdevimpl.webservices.tcpmonitor.window;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.ide.controls.AbstractTreeTableModel;
import oracle.ide.controls.TreeTableModel;
import oracle.javatools.util.Pair;
import oracle.jdevimpl.webservices.tcpmonitor.model.MessageGroup;
import oracle.jdevimpl.webservices.tcpmonitor.model.MessagePair;

public class ListTreeTableModelAdaptor extends AbstractTreeTableModel implements TreeTableModel {
  public final static String ROOT = "Root";
  private ListModel m_listmodel;
  /**
   * Mirrors the source list; by the time intervalRemoved runs, the source no longer holds the
   * removed pairs, so they are read from here.
   */
  private DefaultListModel m_duplicateModel  = new DefaultListModel();
  private ListModelListener m_listModelListener = new ListModelListener();
  private TableRow m_row;
  /**
   * The visible groups in display order; a group's position here is its child index under the root
   * in tree events.
   */
  private List<MessageGroup> m_groups = new ArrayList<MessageGroup>();
  /**
   * Groups holding a single pair so far, keyed by correlation key and hidden from the tree.
   */
  private Map<String,MessageGroup> m_preGroupKeyMap = new HashMap<String,MessageGroup>();
  private Map<String,MessageGroup> m_groupKeyMap = new HashMap<String, MessageGroup>();
  
  public ListTreeTableModelAdaptor(ListModel listModel, TableRow rowModel) {
    super(ROOT);
    setListModel(listModel);
    setRowModel(rowModel);
  }
  
  /**
   * Finds only displayed groups; a key whose group is still pending returns null.
   */
  public MessageGroup getGroupForKey(Object key) {
      return m_groupKeyMap.get(key);
  }

  /**
   * Unlike the table adaptor, no event is fired and no groups are rebuilt when the list is
   * swapped.
   */
  public void setListModel(ListModel listModel) {
    if (m_listmodel != null) {
      m_listmodel.removeListDataListener(m_listModelListener);
    }
    m_listmodel = listModel;
    if (m_listmodel != null) {
      m_listmodel.addListDataListener(m_listModelListener);
    }
  }
  
  public void setRowModel(TableRow rowModel) {
    m_row = rowModel;
  }
  
  public int getColumnCount() {
    if (m_row != null) {
      return m_row.getColumnCount();
    }
    return 0;
  }

  public String getColumnName(int column) {
    if (m_row != null) {
      return m_row.getColumnName(column);
    }
    return "";
  }

  /**
   * Column 0 reports TreeTableModel.class, which makes that column draw the tree.
   */
  public Class<?> getColumnClass(int column) {
    if (column == 0) {
      return TreeTableModel.class;
    }
    if (m_row != null) {
      return m_row.getColumnClass(column);
    }
    return Object.class;
  }

  /**
   * Group rows show key, type, total call time and total size, for example a total of 120 shown as
   * "120ms". Other columns are null for groups. Pair rows are delegated to TableRow.
   */
  public Object getValueAt(Object node, int column) {
	  
    if (node.equals(ROOT)) {
      return ROOT;
    } 
    if (node instanceof MessageGroup) {
      Object value = null; 
      MessageGroup group = (MessageGroup)node;
      if (column == HistoryPanel.ConversationRow.COOKIE_COLUMN) {
        value = group.getKey();
      } else if (column == HistoryPanel.ConversationRow.URL_COLUMN) {
        value = group.getType();
      } else if (column == HistoryPanel.ConversationRow.CALL_TIME_COLUMN) {
        value =  (Long.toString(group.getAggregateCallTime()) + "ms");
      } else if (column == HistoryPanel.ConversationRow.SIZE_COLUMN) {
        value =  (Long.toString( group.getAggregateSize()));
      } 
      return value;     
    } else {
	  return m_row.getValueAt(node,column);
    }
        
  }

  public Object getRoot() {
    return ROOT;
  }

  public Object getChild(Object parent, int index) {  
    // An identity check is enough because getRoot returns this same ROOT constant.
    if (parent == ROOT) {
      return m_groups.get(index);
    }
    if (parent instanceof MessageGroup) {
      return ((MessageGroup)parent).getMessagePair(index);
    }
    return null;
  }

  public int getChildCount(Object parent) {    
    if (parent == ROOT) {
      return m_groups.size();
    } 
    if (parent instanceof MessageGroup) {
      return ((MessageGroup)parent).getMessagePairCount();
    }
    return 0;
  }
  
  @Override
public boolean isLeaf(Object node) {
	// The root and groups are never leaves, even when empty, so they always show as expandable.
	return ((node != ROOT) && !(node instanceof MessageGroup)) ? super.isLeaf(node) : false;
  }

  
  private class ListModelListener implements ListDataListener {

    /**
     * Only the mirror is refreshed before the whole tree is reported as changed; the groups and
     * key maps are left as they are.
     */
    public void contentsChanged(final ListDataEvent e) {
      invokeLater(new Runnable() {
        public void run() {
          m_duplicateModel.clear();
          int n = m_listmodel.getSize();
          for(int i = 0; i < n; i++) {
            m_duplicateModel.addElement(m_listmodel.getElementAt(i));
          }       
          
            fireTreeStructureChanged(this, new Object[] { ROOT }, null, null);
        }       
      });
    }

    public void intervalAdded(final ListDataEvent e) {
      invokeLater(new Runnable() {
        public void run() {
          // Each inserted pair is copied into the mirror at the same index and then joins one
          // group for every correlation key it carries.
          for(int index = e.getIndex0(); index <= e.getIndex1(); index++) {
            MessagePair object = (MessagePair)m_listmodel.getElementAt(index);
            m_duplicateModel.add(index, object);
            for(Map.Entry<String, List<Pair<String, Boolean>>> entry: object.getCorrelationKeys().entrySet()) {
              for(Pair <String, Boolean> key: entry.getValue()) {
                MessageGroup mg = m_groupKeyMap.get(key.getFirst());
                boolean messageGroupDisplayed = mg != null;
                // For a new key K, the first pair creates a pending group and is added with no
                // event. A second pair with K moves the group into m_groups, fires an insert at
                // its index under the root, and then fires an insert for the pair under the group.
                if (mg == null) {
                  Map<String, MessageGroup> preGroupKeyMap = m_preGroupKeyMap;
                  mg = m_preGroupKeyMap.get(key.getFirst());
                  if (mg != null) {
                    // Second message for this key: the pending group becomes visible
                    m_preGroupKeyMap.remove(mg.getKey());
                    m_groups.add(mg);
                    m_groupKeyMap.put(mg.getKey(), mg);
                    messageGroupDisplayed = true;
                  } else {
                    mg = new MessageGroup(key.getFirst(), entry.getKey());
                    m_preGroupKeyMap.put(mg.getKey(), mg);
                  }
                  if (messageGroupDisplayed) {
                    fireTreeNodesInserted(this, new Object[] { ROOT }, new int [] { m_groups.indexOf(mg)}, new Object [] { mg});
                  }
                }
                
                // The index returned by the group is the pair's child position used in the insert
                // event.
                int addIndex = mg.addMessagePair(object);
                if (messageGroupDisplayed) {
                  fireTreeNodesInserted(this, new Object[] { ROOT, mg}, new int [] { addIndex}, new Object [] { object});
                }
              }
            }
          }
        }
      });
    }

    public void intervalRemoved(final ListDataEvent e) {
      invokeLater(new Runnable() {
        public void run() {
          // Each removal shifts the following elements down to index0
          for(int index = e.getIndex0(); (index <= e.getIndex1()) && (e.getIndex0() < m_duplicateModel.size()); index++) {
            MessagePair object = (MessagePair)m_duplicateModel.getElementAt(e.getIndex0());
            m_duplicateModel.removeElementAt(e.getIndex0());
            for(Map.Entry<String, List<Pair<String, Boolean>>> entry: object.getCorrelationKeys().entrySet()) {
              for(Pair <String, Boolean> key: entry.getValue()) {
                MessageGroup mg = m_groupKeyMap.get(key.getFirst());
                Map<String, MessageGroup> preGroupKeyMap = m_preGroupKeyMap;
                if (mg != null) {
                  int mpindex = mg.getMessagePairIndex(object);
                  mg.removeMessagePair(mpindex);
                  // At one pair or fewer, the group is hidden and returned to pending, matching
                  // the two-pair threshold for showing it. For example, a group of two that loses
                  // one goes back to pending with one pair.
                  if (mg.getMessagePairCount() <= 1) {
                    int mgIndex = m_groups.indexOf(mg);
                    m_groups.remove(mgIndex);
                    m_groupKeyMap.remove(mg.getKey());
                    m_preGroupKeyMap.put(mg.getKey(), mg);
                    fireTreeNodesRemoved(this, new Object[] { ROOT }, new int [] { mgIndex},  new Object [] { mg});
                  }
                  else {
                    fireTreeNodesRemoved(this, new Object[] { ROOT, mg }, new int [] { mpindex }, new Object [] { object});
                  }
                }
                // If no displayed group held this message, any pending group for this key is discarded.
                mg = (mg == null) ? m_preGroupKeyMap.get(key.getFirst()) : null;
                if (mg != null) {
                  m_preGroupKeyMap.remove(key.getFirst());                  
                }
              }
            }
          }
        }
      });
    }

    /**
     * Runs at once when already on the event thread, so changes made there are applied before the
     * listener returns; otherwise the change is queued.
     */
    private void invokeLater(Runnable run) {
      if (EventQueue.isDispatchThread()) {
        run.run();
      } else {
        EventQueue.invokeLater(run);
      }
    }
  }
}
