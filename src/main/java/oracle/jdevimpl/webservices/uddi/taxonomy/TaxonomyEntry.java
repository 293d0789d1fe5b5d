/*
 * Represents one node of a taxonomy tree that a Swing tree can display and that drag and drop can
 * carry. Children are appended in load order and sorted lazily. The first call to getChildAt,
 * getIndex or children sorts them by their collated display text and sets a flag, and only
 * removeAll clears that flag. As a Transferable, the node offers a single flavor and hands over
 * itself as the data.
 */
package oracle.jdevimpl.webservices.uddi.taxonomy;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import oracle.jdevimpl.webservices.uddi.util.IteratorEnumeration;

/**
 * TaxonomyEntry implements a node in a taxonomy tree. Each node has a name, an id, a parent and children. TaxonomyEntry also implements transferable and can be used for data transfers on any
 * transferable-enabled D&D list, table or tree.
 */
public final class TaxonomyEntry implements TreeNode, Transferable {
    
    private final String m_identifier;
    private final String m_name;
    private final TaxonomyEntry m_parent;
    private final List m_children;
    private final String m_tmodelKey;
    private final String m_taxonomyName;
    /**
     * Becomes true once m_children has been sorted. The TreeNode accessors check it, so sorting
     * happens at most once until removeAll.
     */
    private boolean m_sortedChildren = false;
    
    TaxonomyEntry(String identifier, String name, TaxonomyEntry parent, String tmodelKey, String taxonomyName) {
        m_identifier = identifier;
        m_name = name;
        m_parent = parent;
        m_children = new ArrayList();
        m_tmodelKey = tmodelKey;
        m_taxonomyName = taxonomyName;
    }
    
    /**
     * Appends without touching the sorted flag, so a child added after the first sort stays at the
     * end of the list.
     */
    void addChild(TaxonomyEntry child) {
        m_children.add(child);
    }
    
    /**
     * Also clears the sorted flag.
     */
    void removeAll() {
        m_children.clear();
        m_sortedChildren = false;
    }
    
    public String getTaxonomyModelKey() {
        return m_tmodelKey;
    }
    
    public String getTaxonomyName() {
        return m_taxonomyName;
    }
    
    public String getName() {
        return m_name;
    }
    
    @Override
    public String toString() {
        // Display text. For example, name "Retail", taxonomy "NAICS" and id "44" give "Retail
        // (NAICS - 44)". Sorting uses this text too.
        return getName() + " (" + getTaxonomyName() + " - " + getIdentifier() + ")";
    }
    
    public String getIdentifier() {
        return m_identifier;
    }
    
    private void sortChildren() {
        Collections.sort(m_children, s_entryComparator);
        m_sortedChildren = true;
    }
    
    private static final class EntryComparator implements Comparator {
        
        /**
         * The collator uses the default locale, so ordering follows that locale's language rules
         * rather than raw char codes. It compares the whole toString text, not just the name.
         */
        private Comparator m_delegate = Collator.getInstance();
        
        @Override
        public int compare(Object obj, Object that) {
            return m_delegate.compare(((TaxonomyEntry) obj).toString(), ((TaxonomyEntry) that).toString());
        }
    }
    
    // *** START TreeNode implementation
    @Override
    public TreeNode getParent() {
        return m_parent;
    }
    
    @Override
    public TreeNode getChildAt(int index) {
        // Indexes refer to the sorted order, so getChildAt, getIndex and children agree with one
        // another. An index out of range throws from List.get.
        if (!m_sortedChildren) {
            sortChildren();
        }
        return (TreeNode) m_children.get(index);
    }
    
    @Override
    public int getChildCount() {
        // Does not sort, since the count is the same either way.
        return m_children.size();
    }
    
    @Override
    public int getIndex(TreeNode tn) {
        if (!m_sortedChildren) {
            sortChildren();
        }
        // Returns -1 when tn is not a child of this node.
        return m_children.indexOf(tn);
    }
    
    @Override
    public boolean getAllowsChildren() {
        return true;
    }
    
    @Override
    public boolean isLeaf() {
        return (getChildCount() == 0);
    }
    
    @Override
    public Enumeration children() {
        if (!m_sortedChildren) {
            sortChildren();
        }
        return new IteratorEnumeration(m_children.iterator());
    }
    // *** END TreeNode implementation
    
    // *** START Transferable implementation
    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return FLAVORS;
    }
    
    @Override
    public boolean isDataFlavorSupported(DataFlavor df) {
        // Flavors are compared by identity, so only the shared FLAVOR instance is accepted, not an
        // equal DataFlavor built elsewhere.
        return df == FLAVOR;
    }
    
    @Override
    public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException, IOException {
        if (df == FLAVOR) {
            // The node itself is returned, not a copy, so a drop target receives the same object
            // that sits in the tree.
            return this;
        } else {
            throw new UnsupportedFlavorException(df);
        }
    }

    private static final EntryComparator s_entryComparator = new EntryComparator();

    /**
     * The representation class is TaxonomyEntry, and the human-readable name is the class name.
     */
    static final DataFlavor FLAVOR = new DataFlavor(TaxonomyEntry.class, TaxonomyEntry.class.getName());

    static final DataFlavor[] FLAVORS = new DataFlavor[] {
        TaxonomyEntry.FLAVOR
    };
    // *** END Transferable implementation
    
}
