/*
 * Builds a shuttle for picking taxonomy entries. The left side is a TaxonomyPicker holding one
 * TaxonomyModel per bundled taxonomy, and the right side is a JList whose picker refuses entries
 * the list already holds. getSelectedEntries reads back whatever the right-hand list contains.
 */
package oracle.jdevimpl.webservices.uddi.taxonomy;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import oracle.bali.ewt.shuttle.ListPicker;
import oracle.bali.ewt.shuttle.Shuttle;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * A shuttle component with a TaxonomyPicker of selectable taxonomies on the left hand side. The right hand side shows all entries a user has selected.
 * Available taxonomies are : UDDI types, NAICS 1997, ISO 3166 country codes and UNSPSC.
 */
public final class TaxonomyChooser extends Shuttle {
    
    /**
     * A flat table in groups of four: resource path, display name, tModel key and taxonomy name.
     * The length must stay a multiple of four, because the constructor steps by four and reads i+1
     * to i+3.
     */
    private static final String[] TAXONOMIES = new String[] {"uddi-org.txn", UDDIArb.getString(194),
        "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4", "uddi-org:types", "/oracle/uddi/taxonomy/naics-97.txt",
        UDDIArb.getString(195), "", "ntis-gov:naics:1997", "/oracle/uddi/taxonomy/iso3166-99.txt",
        UDDIArb.getString(197), "", "uddi-org:iso-ch:3166:1999", "/oracle/uddi/taxonomy/unspsc-73.txt",
        UDDIArb.getString(198), "", "unspsc-org:unspsc:3-1"};
    
    private final TaxonomyModel[] m_models = new TaxonomyModel[TaxonomyChooser.TAXONOMIES.length / 4];
    private final TaxonomyPicker m_picker = new TaxonomyPicker();
    private final JList m_rhsList;
    
    public TaxonomyChooser() {
        for (int i = 0; i < TaxonomyChooser.TAXONOMIES.length; i += 4) {
            // The arguments map to TaxonomyModel(nlsName, url, tmodelKey, taxonomyName, fileName).
            // fileName is set only when the key is empty, as the path without its leading slash:
            // "/oracle/uddi/taxonomy/naics-97.txt" gives "oracle/uddi/taxonomy/naics-97.txt". The
            // first group has a key, so its fileName is null, and its relative path resolves
            // against this class's package.
            TaxonomyModel model = new TaxonomyModel(TaxonomyChooser.TAXONOMIES[i + 1], TaxonomyChooser.class
                    .getResource(TaxonomyChooser.TAXONOMIES[i]), TaxonomyChooser.TAXONOMIES[i + 2],
            TaxonomyChooser.TAXONOMIES[i + 3],
            TaxonomyChooser.TAXONOMIES[i + 2].length() == 0 ? TaxonomyChooser.TAXONOMIES[i].substring(1) : null);
            m_picker.addTaxonomyModel(model);
            m_models[i / 4] = model;
        }
        
        setFromPicker(m_picker);
        
        m_rhsList = new JList<>();
        m_rhsList.setCellRenderer(new ChooserListCellRenderer());
        setToPicker(new NoDupeListPicker(m_rhsList));
        
        super.setButtonsShown(13);
    }
    
    /**
     * Returns a new list that copies the right-hand list's elements in display order, so later
     * changes to the shuttle do not affect it.
     */
    public List getSelectedEntries() {
        ArrayList al = new ArrayList(m_rhsList.getModel().getSize());
        for (int i = 0; i < m_rhsList.getModel().getSize(); i++) {
            al.add(m_rhsList.getModel().getElementAt(i));
        }
        return al;
    }
    
    final private class NoDupeListPicker extends ListPicker {
        
        NoDupeListPicker(JList l) {
            super(l);
        }
        
        @SuppressWarnings("unchecked")
        @Override
        public boolean addSelectedItems(Transferable[] items) {
            // Keeps only the items not already in the list, comparing each one with equals against
            // every current list element.
            ArrayList al = new ArrayList(items.length);
            for (int i = 0; i < items.length; i++) {
                if (!listContains(items[i])) {
                    al.add(items[i]);
                }
            }
            
            // When every item is already present, the superclass is not called and false is
            // returned.
            if (al.size() > 0) {
                Transferable[] t = new Transferable[al.size()];
                al.toArray(t);
                return super.addSelectedItems(t);
            }
            return false;
        }
        
        private boolean listContains(Transferable t) {
            for (int j = 0; j < getList().getModel().getSize(); j++) {
                if (getList().getModel().getElementAt(j).equals(t)) {
                    return true;
                }
            }
            return false;
        }
    }
    
    private class ChooserListCellRenderer extends DefaultListCellRenderer {
        
        @Override
        public String getToolTipText() {
            // The renderer is a label, so the tooltip repeats the text rendered in the cell.
            return getText();
        }
    }
}
