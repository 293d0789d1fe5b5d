/*
 * Edits the ordered list of rules of a monitor instance, with a list on the left and, on the
 * right, an editor panel chosen by the selected rule's type. onEntry fetches the rules from the
 * traversal context and wraps them in RulesListModel, which edits that same list in place. onExit
 * writes the shown editor back into its rule and stores the list. A single listener moves data
 * between a rule and its editor whenever the selection changes, and on each keystroke in the
 * editor's text fields so the list redraws. The add and delete actions change the model, and
 * delete flags the list so the listener does not write into the removed rule.
 */
package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.config.DirectForwardRule;
import oracle.jdevimpl.webservices.tcpmonitor.config.PassThroughRule;
import oracle.jdevimpl.webservices.tcpmonitor.config.Rule;
import oracle.jdevimpl.webservices.tcpmonitor.config.TapeRule;
import oracle.jdevimpl.webservices.tcpmonitor.config.URLSubstitutionRule;

/**
 * Passes the work of the panel off to the UI classes for the various rule types.
 */
@SuppressWarnings("serial")
class RulesPanel extends DefaultTraversablePanel
{
    private ListPanel m_rulesList = new ListPanel(true, true);
    /**
     * Holds, at CENTER, either the current rule's editor component or a placeholder label.
     */
    private JPanel m_ruleSubPanel = new JPanel(new BorderLayout());
    /**
     * The same list object taken from the options in onEntry; the model edits it in place and
     * onExit hands it back.
     */
    private List<Rule> rules;

    RulesPanel()
    {
        initUI();
        setHelpID("f1_wshaconfigurerules_html");
    }

    public void onEntry(TraversableContext dataContext)
    {
        AnalyzerInstance options =
            (AnalyzerInstance)dataContext.find("packet-monitor-instance-prefs");
        // Transfer values to list
        rules = options.getRules();
        // The model wraps rules without copying, so additions, removals and editor write-backs
        // change the options' list directly.
        m_rulesList.setModel(new RulesListModel(rules));

        // Select the first rule in the list
        JList list = m_rulesList.getList();
        // Selecting index 0 fires the selection listener, which builds the first rule's editor; an
        // empty list gets the placeholder label instead.
        if (rules.size() > 0)
            list.setSelectedIndex(0);
        else
        {
            list.clearSelection();
            m_ruleSubPanel.add(new JLabel(AnalyzerArb.getString(287)),
                               BorderLayout.CENTER);
        }
    }

    /**
     * If validateCurrentRule throws, setRules is never reached and the TraversalException refuses
     * the exit.
     */
    public void onExit(TraversableContext dataContext) throws TraversalException
    {
        // Ensure that the most recent rule, if any, has its values validated on the panel
        validateCurrentRule();

        // Set the values from the list
        AnalyzerInstance options = (AnalyzerInstance)dataContext.find("packet-monitor-instance-prefs");
        options.setRules(rules);
    }

    private void initUI()
    {
        LayoutBuilder lb = new LayoutBuilder();

        m_rulesList.setName("RulesListPanel");
        lb.add(m_rulesList, LayoutBuilder.CONTROL_INSETS, 1, true, false, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL);

        // Listeners for list changes to keep the subpanel in synch with the list
        class Listener implements ListSelectionListener, DocumentListener
        {
            /**
             * oldRule is the rule whose editor is shown, oldPanel is that editor, and ignoreOne
             * swallows the one selection event caused by reverting a failed change.
             */
            Rule   oldRule;
            RulePanel oldPanel;
            boolean      ignoreOne = false;

            public void valueChanged(ListSelectionEvent e)
            {
                if (ignoreOne)
                {
                    ignoreOne = false;
                    return;
                }

                // Reordering moves rules without changing which rule is selected, so the editor is
                // left alone.
                if (m_rulesList.isReorderAction())
                    return;
                
                Rule rule = getRule();

                // Ignore notification if we haven't actually changed selection
                if (rule == oldRule)
                    return;

                // Ignore notification if previous selection was a removal and not an edit.
                if (oldRule != null && !m_rulesList.isRemoveAction())
                {
                    // Transfer data to the previous rule
                    try
                    {
                        // Writes and validates the editor's values into the rule being left; on
                        // failure the selection is put back on that rule and the new editor is not
                        // built.
                        oldPanel.onExit(oldRule);
                    }
                    catch (TraversalException f)
                    {
                        // Invalid attempt to change to new rule. Cancel transition
                        f.showMessageDialog(m_rulesList);
                        // Set before setSelectedValue because that call fires valueChanged again,
                        // and that event must be skipped rather than treated as a new change.
                        ignoreOne = true;
                        m_rulesList.getList().setSelectedValue(oldRule, true);
                        return;
                    }
                }

                // Transfer data from the model to the UI
                if (rule != null)
                {
                    oldRule = rule;
                    // Picks the editor by runtime type; PassThroughRule and any other type get the
                    // generic RulePanel.
                    oldPanel = (rule instanceof TapeRule)
                    ? (RulePanel)new TapeRulePanel()
                    : (rule instanceof DirectForwardRule)
                    ? (RulePanel)new DirectForwardRulePanel()
                    : (rule instanceof URLSubstitutionRule)
                    ? (RulePanel)new URLSubstitutionRulePanel()
                    : (RulePanel)new RulePanel<>();
                    Container component = oldPanel.getComponent();

                    // TODO: Should handle exceptions from here, somehow unwinding the
                    //       UI if there is a problem.
                    oldPanel.onEntry(rule);

                    m_ruleSubPanel.removeAll();
                    m_ruleSubPanel.add(component, BorderLayout.CENTER);
                    // Hooks every text field in the new editor so typing updates the rule and
                    // repaints the list.
                    addTextListener(component);
                }
                else if (oldRule != null)
                {
                    // The selection became empty after a rule was shown, so the editor is swapped
                    // for the placeholder and the tracked state is cleared.
                    m_ruleSubPanel.removeAll();
                    m_ruleSubPanel.add(new JLabel(AnalyzerArb.getString(287)),
                                       BorderLayout.CENTER);
                    oldRule = null;
                    oldPanel = null;
                }

                // Children were replaced, so the sub-panel must be laid out and painted again.
                m_ruleSubPanel.validate();
                m_ruleSubPanel.repaint();
            }

            /**
             * Walks the component tree recursively; removing before adding keeps this listener
             * registered at most once per document.
             */
            private void addTextListener(Container component)
            {
                for (Component comp: component.getComponents())
                {
                    // Checked before Container because a text component is also a Container, so
                    // its inner parts are not walked.
                    if (comp instanceof JTextComponent)
                    {
                        JTextComponent tc = (JTextComponent)comp;
                        Document document = tc.getDocument();
                        document.removeDocumentListener(this);
                        document.addDocumentListener(this);
                    }
                    else if (comp instanceof Container)
                        addTextListener((Container)comp);
                }
            }

            public void insertUpdate(DocumentEvent e)
            {
                updateList();
            }

            public void removeUpdate(DocumentEvent e)
            {
                updateList();
            }

            public void changedUpdate(DocumentEvent e)
            {
                updateList();
            }
            
            /**
             * Pushes the editor's current values into the rule on every edit so list cells show
             * them at once; validation failures are ignored here because onExit and selection
             * changes validate again.
             */
            private void updateList()
            {
                if (oldPanel != null)
                {
                    try
                    {
                        oldPanel.onExit(oldRule);
                    }
                    catch (TraversalException e)
                    {
                        // Eat it, it is harmless when we are just updating the list for the user
                        // to see changes as they happen.
                    }
                }
                m_rulesList.repaint();
            }
        }

        // One instance serves both selection and document events, so both see the same oldRule and
        // oldPanel.
        m_rulesList.addListSelectionListener(new Listener());

        // "Add" button to create a new rule
        @SuppressWarnings("serial")
        class CreateRuleAction extends AbstractAction
        {
            /**
             * Instantiated by reflection in actionPerformed, so it must have an accessible
             * no-argument constructor.
             */
            Class<? extends Rule> _ruleClass;

            public CreateRuleAction(String name, Icon icon, Class<? extends Rule> ruleClass)
            {
                super(name, icon);
                _ruleClass = ruleClass;
            }

            /**
             * Validates the shown rule first; on failure a dialog is shown and nothing is added.
             */
            public void actionPerformed(ActionEvent e)
            {
                // Transfer data from UI into model
                try
                {
                    validateCurrentRule();
                }
                catch (TraversalException te)
                {
                    te.showMessageDialog(m_rulesList);
                    return;
                }

                JList list = m_rulesList.getList();
                RulesListModel model = (RulesListModel)m_rulesList.getModel();
                // Trace: with selection 2 the new rule goes in at 2, the old one moves to 3 and 2
                // is reselected, so the new rule is shown; with selection 0 or -1 it goes in at 0.
                int selection = list.getSelectedIndex();
                try
                {
                    Rule instance = _ruleClass.newInstance();
                    if (model.getSize() > 0)
                        model.insert(instance, (selection >= 1) ? selection : 0);
                    else
                        model.add(instance);
                }
                catch (Exception ex)
                {
                    // Should never happpen
                }

                // Selecting the new rule makes the listener build its editor; in an empty list
                // selection is -1 and the added rule at 0 is selected.
                if (model.getSize() > 0)
                    list.setSelectedIndex(selection > 0 ? selection : 0);
            }
        }

        m_rulesList.addAddActions(new CreateRuleAction(PassThroughRule.NAME, PassThroughRule.ICON, PassThroughRule.class),
                                  new CreateRuleAction(DirectForwardRule.NAME, DirectForwardRule.ICON, DirectForwardRule.class),
                                  new CreateRuleAction(URLSubstitutionRule.NAME, URLSubstitutionRule.ICON, URLSubstitutionRule.class),
                                  new CreateRuleAction(TapeRule.NAME, TapeRule.ICON, TapeRule.class));
        m_rulesList.addDeleteAction(new AbstractAction()
                                    {
            public void actionPerformed(ActionEvent e)
            {
                // FIXME: Validation?
                JList list = m_rulesList.getList();
                RulesListModel model = (RulesListModel)m_rulesList.getModel();
                // Removal happens at the current selection, and the neighbour before it is
                // selected afterwards.
                int oldSelectedIndex = list.getSelectedIndex();

                // Prevent list listener from prompting for saving changes
                m_rulesList.setRemoveAction(true);

                // With the remove flag set, the selection events fired here do not write the
                // editor back into the removed rule.
                model.remove(oldSelectedIndex);

                // Trace: removing index 3 selects 2; removing 1 or 0 falls through and selects 0
                // if any rule is left.
                if ((oldSelectedIndex - 1) > 0)
                    list.setSelectedIndex(oldSelectedIndex - 1);
                else if (model.getSize() > 0)
                    list.setSelectedIndex(0);

                // Cleared so later selection changes write back again.
                m_rulesList.setRemoveAction(false);
            }
                                    });

        lb.addHGap();
        lb.add(m_ruleSubPanel, LayoutBuilder.CONTROL_INSETS, 1, true, true, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
        lb.nl();

        lb.addToPanel(this);
    }

    /**
     * Returns the selected rule, or null when nothing is selected (index -1).
     */
    private Rule getRule()
    {
        Rule rule = null;
        int index = m_rulesList.getList().getSelectedIndex();

        if (index != -1)
            rule = (Rule)m_rulesList.getList().getModel().getElementAt(index);
        return rule;
    }

    /**
     * Transfers data from the UI to the model.
     *
     * @throws TraversalException Thrown if the data on the UI cannot be validated.
     */
    private void validateCurrentRule() throws TraversalException
    {
        Rule rule = getRule();
        if (rule != null)
        {
            // Expects the sub-panel's first child to carry its RulePanel under the client property
            // "RulePanel"; only reached when a rule is selected, so that child is an editor and
            // not the placeholder label.
            RulePanel rp = (RulePanel)((JComponent)m_ruleSubPanel.getComponent(0)).getClientProperty("RulePanel");
            rp.onExit(rule);
        }
    }

    /**
     * List model over the caller's rule list; each change fires the matching interval event so the
     * JList updates.
     */
    public class RulesListModel extends AbstractListModel
        implements ListPanel.ModifiableListModel<Rule>
    {
        private List<Rule> _rules;

        public RulesListModel(List<Rule> rules)
        {
            _rules = rules;
        }

        public int getSize()
        {
            return _rules.size();
        }

        public Rule getElementAt(int index)
        {
            return _rules.get(index);
        }

        public void add(Rule tcpOptions)
        {
            _rules.add(tcpOptions);
            fireIntervalAdded(this, getSize() - 1, getSize() - 1);
        }

        public Rule remove(int index)
        {
            Rule r = _rules.remove(index);
            fireIntervalRemoved(this, index, index);
            return r;
        }

        public void insert(Rule object, int index)
        {
            // Inserting shifts the element at index and later ones up by one.
            _rules.add(index, object);
            fireIntervalAdded(this, index, index);
        }
    }
}
