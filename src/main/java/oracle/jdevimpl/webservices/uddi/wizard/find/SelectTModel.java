/*
 * A wizard page that runs a tModel search in the background, shows a busy bar and stop button
 * meanwhile, and receives the outcome through the SearchResultTarget callbacks searchCompleted,
 * searchFault and searchInterrupted. On success each UDDITModel becomes a SearchResult row in a
 * three-column table model. A DescriptionPopulatorRunnable thread then loads each row's
 * description and WSDL flag one by one, firing cell updates on the Swing event thread. The
 * populator is terminated on pageDeselected and resumed from its last loaded row when the page is
 * re-entered going back. Header clicks sort the rows in place, but only once the populator is no
 * longer running, and the page counts as complete only when it is not searching and a row is
 * selected.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import oracle.ide.controls.JWrappedLabel;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDITModel;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.util.AlignableTableModel;
import oracle.jdevimpl.webservices.uddi.util.CheckRenderer;
import oracle.jdevimpl.webservices.uddi.util.CustomTable;
import oracle.jdevimpl.webservices.uddi.util.SearchResultTarget;
import oracle.jdevimpl.webservices.uddi.util.SearchRunner;

import org.apache.soap.SOAPException;

/**
 * This panel allows the user to select a tModel during the Find Wizard.
 */
class SelectTModel extends FWSWPanel implements SearchResultTarget {

    private GridBagLayout m_layout = new GridBagLayout();
    private JWrappedLabel m_hintText = new JWrappedLabel();
    private JProgressBar m_busyBar = new JProgressBar();
    private JButton m_stopButton = new JButton();
    private JLabel m_resultsLabel = new JLabel();
    private JScrollPane m_resultsScroller = new JScrollPane();
    private JTable m_resultsTable = new CustomTable();
    private JPanel m_paddingPanel = new JPanel();
    /**
     * Cached on forward entry and read by TModelSearchRunner.runSearch, so pageSelected must store
     * it before the runner starts.
     */
    private FindWizardModel m_criteria;
    /**
     * Guarded by this panel's monitor through isSearching and setSearching; while true,
     * getSelectedTModel returns null.
     */
    private boolean m_searching;

    /**
     * Null until a search returns at least one result; each such searchCompleted replaces it with
     * a new populator.
     */
    private DescriptionPopulatorRunnable m_populator;
    /**
     * The header listener installed by the latest results model, kept so the next model can remove
     * it before adding its own rather than stacking listeners on the same header.
     */
    private MouseAdapter m_headerListener;

    /**
     * Builds the layout, then forwards every table selection change to the inherited
     * completeValueChanged hook, which setSearching also calls.
     */
    SelectTModel() {
        jbInit();
        m_resultsTable.getSelectionModel().addListSelectionListener(
          new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent lse) {
                completeValueChanged();
              }
          });
        // Column 1 of ResultsTableModel reports Boolean.class, so this renderer draws the WSDL
        // flags.
        m_resultsTable.setDefaultRenderer(Boolean.class, new CheckRenderer());

        // Single selection matches getSelectedTModel and sortByColumn, which both read one
        // selected row.
        m_resultsTable.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        m_busyBar.setIndeterminate(true);
    }
    
    /**
     * Grid rows: 0 hint text across two columns, 1 busy bar stretching beside the stop button, 2
     * results label, 3 results scroller, 4 padding panel. The scroller and padding panel share
     * vertical weight, so which one is visible decides what fills the page.
     */
    private void jbInit() {
        setLayout(m_layout);

        m_stopButton.setText(UDDIArb.getString(218));
        m_stopButton.setMnemonic(UDDIArb.getMnemonic(219));

        m_resultsLabel.setText(UDDIArb.getString(220));
        m_resultsLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(221));

        m_resultsLabel.setLabelFor(m_resultsTable);

        add(m_hintText, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 2, 20, 2), 0, 0));
        add(m_busyBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
        add(m_stopButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));

        add(m_resultsLabel, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));

        m_resultsScroller.getViewport().add(m_resultsTable, null);
        add(m_resultsScroller, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 0, 0));
        add(m_paddingPanel, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 0, 0));

        // A zero preferred size lets GridBagLayout size the scroller by its weight instead of by
        // the table's preferred size.
        m_resultsScroller.setPreferredSize(new Dimension(0, 0));
        // Matching the viewport to the table background keeps the empty area below the last row
        // the same colour as the rows.
        m_resultsScroller.getViewport().setBackground(m_resultsTable.getBackground());

    }

    /**
     * Synchronized with setSearching so both reads and writes of the flag use this panel's
     * monitor.
     */
    synchronized boolean isSearching() {
        return m_searching;
    }

    /**
     * The hook is called after every change because getSelectedTModel, and so isComplete, depends
     * on the flag.
     */
    synchronized void setSearching(boolean isSearching) {
        m_searching = isSearching;
        completeValueChanged();
    }

    /**
     * Disables back, hides any previous results, shows the busy bar and padding panel, and sets
     * the flag last.
     */
    void startSearch() {
        // disable back
        getWizard().getPage(FindWebServicesWizard.TMODEL_PAGE).setCanGoBack(false);

        m_stopButton.setVisible(true);
        m_busyBar.setVisible(true);
        m_resultsLabel.setVisible(false);
        m_resultsScroller.setVisible(false);
        m_paddingPanel.setVisible(true);
        m_hintText.setText(UDDIArb.getString(214));

        setSearching(true);
    }

    /**
     * Reverses only the busy state; the results widgets stay hidden until searchCompleted shows
     * them. getWizard can return null here, so the back re-enable is guarded.
     */
    private void stopSearch() {
        // enable back
        if (getWizard() != null) {
            getWizard().getPage(FindWebServicesWizard.TMODEL_PAGE).setCanGoBack(true);
        }

        m_stopButton.setVisible(false);
        m_busyBar.setVisible(false);
        setSearching(false);
    }


    /**
     * Going back into this page starts no new search: resume bumps the populator's generation and
     * a fresh thread continues from the row after the last one loaded.
     */
    void pageSelected(FindWizardModel model, boolean forward) {
        // If going forward, start the search (which can be stopped via the stop button).
        if (forward) {
            // cache search criteria, we use it frequently
            m_criteria = model;

            startSearch();
            TModelSearchRunner runner = new TModelSearchRunner();
            runner.startSearch();
        } else {       
            // when coming back to the panel, the populator thread will restart from where it left off
            m_populator.resume();
            new Thread(m_populator).start();
        }
    }

    /**
     * Stores null when getSelectedTModel finds no usable selection.
     */
    void save(FindWizardModel model) {
        model.setTModel(getSelectedTModel());
    }

    /**
     * terminate only clears the running flag; the populator thread exits at its next row check.
     */
    void pageDeselected() {
        // kill the populator
        if (m_populator != null) {
            m_populator.terminate();
        }
    }

    /**
     * The selected view row is used directly as a model index because sorting reorders the model's
     * own list rather than installing a row sorter.
     */
    UDDITModel getSelectedTModel() {
        if (!isSearching() && m_resultsScroller.isVisible() && m_resultsTable.getSelectedRow() != -1) {
            return ((ResultsTableModel)(m_resultsTable.getModel())).getTModelAt(m_resultsTable.getSelectedRow());
        }

        return null;
    }

    /**
     * runSearch chooses the registry query from the cached criteria: by name with the case and
     * exact-match flags, or by taxonomy categories; any other search type yields null.
     */
    private class TModelSearchRunner extends SearchRunner {

        TModelSearchRunner() {
            super(SelectTModel.this);
        }

        protected List runSearch() throws Exception {

            if (m_criteria.getSearchType() == FindWizardModel.ST_NAME) {
                return m_criteria.getRegistry().findTModel(m_criteria.getSearchFor(), m_criteria.isCaseSensitive(), m_criteria.isExactMatch());
            } else if (m_criteria.getSearchType() == FindWizardModel.ST_CATEGORIES) {
                return m_criteria.getRegistry().findTModel(m_criteria.getTaxonomyCategories());
            } else {
                return null;
            }
        }
    }


    /**
     * Listens for 'stop' button clicks.
     * @param al an ActionListener
     */
    public void addStopListener(ActionListener al) {
        m_stopButton.addActionListener(al);
    }

    /**
     * Stops listening for 'stop' button clicks.
     * @param al an ActionListener
     */
    public void removeStopListener(ActionListener al) {
        m_stopButton.removeActionListener(al);
    }

    /**
     * Called when a fault occurs during a search.
     * @param t the Throwable which was thrown
     */
    public void searchFault(Throwable t) {
        // Clean up GUI and allow user to search again.
        stopSearch();
        // The message and dialogs appear only while the panel has a wizard. Runtime exceptions and
        // UDDI exceptions wrapping a SOAPException get exception dialogs with their own resource
        // texts; every other throwable gets a plain error dialog with its message.
        if (getWizard() != null) {
            m_hintText.setText(UDDIArb.format(215, t.getMessage()));

            // Treat different exceptions differently.
            if (t instanceof RuntimeException) {
                String title = UDDIArb.getString(92);
                String message = UDDIArb.getString(93);
                ExceptionDialog.showExceptionDialog(this, t, title, message, null);
            } else if (t instanceof UDDIModelException && ((UDDIModelException)t).getBaseException() instanceof SOAPException) {
                String title = UDDIArb.getString(94);
                String message = UDDIArb.getString(95);
                ExceptionDialog.showExceptionDialog(this, t, title, message, null);
            } else {
            // The default, for safety.
                MessageDialog.error(this, t.getMessage(), UDDIArb.getString(0), null);
            }
        }       
    }

    /**
     * Called when a search completes succesfully.
     * @param results the list of results (UDDITModels)
     */
    public void searchCompleted(List results) {
        // With no results only the hint text changes and the table stays hidden, so the page
        // cannot complete.
        stopSearch();
        if (results.size() == 0) {
            m_hintText.setText(UDDIArb.getString(216));
        } else {
            m_hintText.setText(UDDIArb.getString(217));
            m_resultsScroller.setVisible(true);
            m_resultsLabel.setVisible(true);

            // Each result starts as an unloaded SearchResult, showing a placeholder description
            // and no WSDL flag until the populator fills it.
            ArrayList resultsList = new ArrayList(results.size());

            // convert results list into search results
            for (int i=0; i<results.size(); i++) {
                resultsList.add(new SearchResult((UDDITModel)results.get(i)));
            }

            // Pass on the results to the results list
            ResultsTableModel rtm = new ResultsTableModel(resultsList);
            m_resultsTable.setModel(rtm);
            rtm.addMouseListenerToHeaderInTable(m_resultsTable);

            // Column 1 is sized from the header renderer's preferred width for its name, plus one
            // pixel. If the header renders 50 pixels wide, width is 51: minimum and preferred 51,
            // maximum 91.
            int width = m_resultsTable.getTableHeader().getDefaultRenderer().
              getTableCellRendererComponent(m_resultsTable,
              m_resultsTable.getModel().getColumnName(1),
              false, false, 0, 1).getPreferredSize().width + 1;

            m_resultsTable.getColumnModel().getColumn(1).setMaxWidth(width + 40);
            m_resultsTable.getColumnModel().getColumn(1).setMinWidth(width);
            m_resultsTable.getColumnModel().getColumn(1).setPreferredWidth(width);

            // Hiding the padding panel gives the scroller all the vertical weight; invalidate and
            // validate apply the new layout.
            m_paddingPanel.setVisible(false);

            invalidate();
            validate();

            // start populator runnable
            m_populator = new DescriptionPopulatorRunnable(rtm, results);
            Thread t = new Thread(m_populator);
            t.start();
        }
    }

    /**
     * Called if a search is interrupted via the "stop" button.
     */
    public void searchInterrupted() {
        // The results stay hidden, so the user can go back and search again.
        stopSearch();
        m_hintText.setText(UDDIArb.getString(213));
    }

    // Runnable to populate descriptions for SearchResult objects 
    private class DescriptionPopulatorRunnable implements Runnable {
        private ResultsTableModel m_resultsModel;
        private List m_results;
        private volatile boolean m_isRunning = true;
        /**
         * Last row whose details loaded; a restarted run begins at the next row. A failed row does
         * not advance it, but a later success moves past it.
         */
        private volatile int m_lastIndex = -1;
        /**
         * Incremented by each resume. A run captures it at start and quits once it changes, so a
         * thread left over from before a resume stops instead of loading beside the new one.
         */
        private volatile int m_generation = 0;

        DescriptionPopulatorRunnable(ResultsTableModel mod, List results) {
            m_resultsModel = mod;
            m_results = results;
        }

        /**
         * Rows are checked one at a time: a cleared running flag or a newer generation ends the
         * loop before the next registry lookup.
         */
        public void run() {
            int generation = m_generation;
            for (int i=(m_lastIndex + 1); i<m_resultsModel.getRowCount(); i++) {
                // pause when thread is stopped
                if (!m_isRunning || generation != m_generation) {
                    return;
                }
                // The UDDITModel comes from the original results list, and its details go into the
                // SearchResult at the same index in the model's list.
                UDDITModel mod = (UDDITModel)m_results.get(i);

                try {
                    String desc = mod.getDescription();
                    Boolean wsdl = mod.isWSDLModel() ? Boolean.TRUE : Boolean.FALSE;
                    ((SearchResult)(m_resultsModel.m_results.get(i))).setDetails(desc, wsdl);
                    m_lastIndex = i;
                } catch (UDDIModelException uddimod) {
                    // Do nothing.  
                }

                // signal JTable to change row
                final int row = i;
                // Table events must fire on the Swing event thread. Columns 1 and 2 are the WSDL
                // flag and the description, and they are refreshed even when the lookup failed.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_resultsModel.fireTableCellUpdated(row, 1);
                        m_resultsModel.fireTableCellUpdated(row, 2);
                    }
                });
            }
            // The flag is cleared only if no resume happened since this run started; otherwise it
            // belongs to a newer thread, and clearing it would stop that thread and allow sorting
            // early.
            synchronized (this) {
                if (generation == m_generation) {
                    m_isRunning = false;
                }
            }
        }

        /**
         * Synchronized with resume and with the end of run, so the flag and the generation change
         * together.
         */
        public synchronized void terminate() {
            m_isRunning = false;
        }

        /**
         * The generation is bumped before the flag is set, so an older thread that sees the new
         * value stops even though running is true again.
         */
        public synchronized void resume() {
            m_generation++;
            m_isRunning = true;
        }

        /**
         * The header listener reads this to refuse sorting while details are still loading.
         */
        public boolean isRunning() {
            return m_isRunning;
        }
    }


    // inner class representing an individual search result
    private class SearchResult {
        private String m_name;
        private boolean m_isLoaded = false;
        private String m_description;
        private UDDITModel m_tmodel;
        private Boolean m_isWSDLModel;

        SearchResult(UDDITModel tmodel) {
            m_name = tmodel.getName();
            m_tmodel = tmodel;
        }

        void setDetails(String description, Boolean isWSDL) {
            m_isLoaded = true;
            m_description = description;
            m_isWSDLModel = isWSDL;
        }

        Boolean isWSDLModel() {
            if (m_isLoaded) {
                return m_isWSDLModel;
            }
            return null;
        }

        String getName() {
            return m_name;
        }

        String getDescription() {
            if (m_isLoaded) {
                return m_description;
            }
            return UDDIArb.getString(222);            
        }

        UDDITModel getTModel() {
            return m_tmodel;
        }
    }

    // table model
    private class ResultsTableModel extends AbstractTableModel implements AlignableTableModel {
        private List m_results;

        ResultsTableModel(List results) {
            m_results = results;
        }

        public int getAlignment(int col) {
            if (col==1) {
                return SwingConstants.CENTER;
            } else {
                return SwingConstants.LEFT;
            }
        }

        /**
         * Reporting Boolean makes the JTable use the CheckRenderer registered in the constructor.
         */
        public Class getColumnClass(int col) {
            if (col == 1) {
                return Boolean.class;
            } else {
                return super.getColumnClass(col);
            }
        }

        public String getColumnName(int col) {
            if (col==0) {
                return UDDIArb.getString(203);
            } else if (col==1) {
                return UDDIArb.getString(204);
            } else if (col==2) {
                return UDDIArb.getString(205);
            } else {
                return null;
            }
        }

        public int getRowCount() {
            return m_results.size();
        }

        public int getColumnCount() {
            return 3;
        }

        public UDDITModel getTModelAt(int row) {
            SearchResult re = (SearchResult)m_results.get(row);
            return (re.getTModel());
        }

        /**
         * Column indexes outside 0 to 2 give an empty string.
         */
        public Object getValueAt(int row, int col) {
            SearchResult tmodel = (SearchResult)m_results.get(row);
            if (col==0) {
                return tmodel.getName();
            } else if (col==1) {
                return tmodel.isWSDLModel();
            } else if (col==2) {
                return tmodel.getDescription();
            } else {
                return "";
            }
         }
         
        /**
         * On press the clicked column is passed to CustomTable.columnHeaderClicked and the header
         * repainted at once. On release a single click sorts that column; then, after a 100 ms
         * pause, the marker is reset to -1 and repainted. Both handlers do nothing while the
         * populator is running. getColumnIndexAtX gives -1 past the last column, and release then
         * skips sorting.
         */
        public void addMouseListenerToHeaderInTable(JTable table) {
            final JTable theTable = table;
            theTable.setColumnSelectionAllowed(false);
            MouseAdapter headerMouseListener = new MouseAdapter() {
                @Override
                public void mouseReleased(MouseEvent e) {
                  if (!m_populator.isRunning()) {
                    TableColumnModel colMod = theTable.getColumnModel();
                    int col = colMod.getColumnIndexAtX(e.getX());
                    col = theTable.convertColumnIndexToModel(col);
                    if (e.getClickCount() == 1 && col != -1) {
                        sortByColumn(col);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (Exception ex) {
                    }
                    ((CustomTable)theTable).columnHeaderClicked(-1);
                    theTable.getTableHeader().paintImmediately(theTable.getTableHeader().getBounds());
                  }
                }

                @Override
                public void mousePressed(MouseEvent e) {
                    if (!m_populator.isRunning()) {
                      TableColumnModel colMod = theTable.getColumnModel();
                      int col = colMod.getColumnIndexAtX(e.getX());
                      col = theTable.convertColumnIndexToModel(col);
                      ((CustomTable)theTable).columnHeaderClicked(col);
                      theTable.getTableHeader().paintImmediately(theTable.getTableHeader().getBounds());
                    }
                }
            };
            // The previous model's listener is removed first, so only the current model's listener
            // sorts.
            JTableHeader th = theTable.getTableHeader();
            th.removeMouseListener(m_headerListener);
            m_headerListener = headerMouseListener;
            th.addMouseListener(headerMouseListener);
        }

        /**
         * One comparator per column, held by the model, so each column's direction alternates
         * across clicks. Each starts descending and is toggled before sorting, so the first click
         * sorts ascending.
         */
        TModelComparator m_tComp = new TModelComparator();
        WSDLComparator m_wComp = new WSDLComparator();
        DescriptionComparator m_dComp = new DescriptionComparator();

        /**
         * Remembers the selected tModel, sorts the list in place, fires a whole-table change, then
         * reselects the row with the same key. If the selected row 0 has key K and moves to row 5,
         * row 5 is selected. Rows whose key lookup throws are skipped.
         */
        private void sortByColumn(int col) {
            if (m_results != null && m_results.size() > 0) {
                UDDITModel selectedModel = null;
                int row = m_resultsTable.getSelectedRow();
                if (row > -1) {
                    selectedModel = getTModelAt(row);
                }
                if (col == 0) { 
                    m_tComp.toggleAscending();
                    Collections.sort(m_results, m_tComp);
                } else if (col == 1) {
                    m_wComp.toggleAscending();
                    Collections.sort(m_results, m_wComp);
                } else {
                    m_dComp.toggleAscending();
                    Collections.sort(m_results, m_dComp);
                }
                super.fireTableChanged(new TableModelEvent(this));
                if (selectedModel != null) {
                    synchronized (m_results) {
                      int size = getRowCount();
                      for (int i = 0; i < size; i++) {
                          try {
                              if (getTModelAt(i).getKey().equals(selectedModel.getKey())) {
                                  m_resultsTable.clearSelection();
                                  m_resultsTable.addRowSelectionInterval(i, i);
                                  return;
                              }
                          } catch (Exception ex) {
                              // passed by those that dont have a key
                          }
                      }
                    }
                }
            }
        }
    }

    public String getHelpTopic() {
        return "f1_wsfindwebserviceswizstep4_html";
    }

    /**
     * Focus starts on the stop button because a search begins as soon as the page is entered going
     * forward.
     */
    public Component getInitialFocus() {
        return m_stopButton;
    }
        
    /**
     * True only when not searching, the results are visible and a row is selected.
     */
    public boolean isComplete() {
        return getSelectedTModel() != null;
    }

    public boolean doValidation() {
        return true;
    }

    /**
     * Compares names ignoring case. When descending, a non-zero result is flipped to 1 or -1: for
     * "abc" against "Abd" the result is negative, so descending returns 1 and "Abd" sorts first.
     * Equal names stay 0.
     */
    private class TModelComparator implements Comparator {
        private boolean m_ascending = false;

        private void toggleAscending() {
            m_ascending = !m_ascending;
        }

        public int compare(Object o1, Object o2) {
            int ret = ((SearchResult)o1).getName().compareToIgnoreCase(((SearchResult)o2).getName());
            if (ret != 0 && !m_ascending) {
                return (ret > 0) ? -1 : 1;
            }
            return ret;
        }

        public boolean equals(Object obj) {
            return false;
        }
    }

    /**
     * Rows with the same flag are ordered by name ascending, whatever the direction. Across flags,
     * ascending puts WSDL rows first and descending puts them last. Any exception makes the pair
     * equal.
     */
    private class WSDLComparator implements Comparator {
        private boolean m_ascending = false;

        private void toggleAscending() {
            m_ascending = !m_ascending;
        }

        public int compare(Object o1, Object o2) {
            try {
                int ret;
                // isWSDLModel() is null until a row's details load. Such rows are ordered as
                // non-WSDL rows.
                Boolean b1 = ((SearchResult)o1).isWSDLModel();
                Boolean b2 = ((SearchResult)o2).isWSDLModel();
                boolean ob1 = b1 != null && b1.booleanValue();
                boolean ob2 = b2 != null && b2.booleanValue();
                if ((ob1 && ob2) || !(ob1 || ob2)) {
                    ret = ((SearchResult)o1).getName().compareToIgnoreCase(((SearchResult)o2).getName());
                } else if (ob1 && !ob2) {
                    if (m_ascending) {
                        ret = -1;
                    } else {
                        ret = 1;
                    }
                } else {
                    if (m_ascending) {
                        ret = 1;
                    } else {
                        ret = -1;
                    }
                }

                return ret;
            } catch (Exception ex) {
                return 0;
            }
        }

        public boolean equals(Object obj) {
            return false;
        }
    }

    /**
     * Unloaded rows compare by their placeholder text. A null loaded description throws inside
     * compare, and the pair then counts as equal.
     */
    private class DescriptionComparator implements Comparator {
        private boolean m_ascending = false;

        private void toggleAscending() {
            m_ascending = !m_ascending;
        }

        public int compare(Object o1, Object o2) {
            try {
                int ret = ((SearchResult)o1).getDescription().compareToIgnoreCase(((SearchResult)o2).getDescription());
                if (ret != 0 &&
                    !m_ascending) {
                    ret = ret > 0 ? -1 : 1;
                }
                return ret;
            } catch (Exception ex) {
                return 0;
            }
        }

        public boolean equals(Object obj) {
            return false;
        }
    }
}
