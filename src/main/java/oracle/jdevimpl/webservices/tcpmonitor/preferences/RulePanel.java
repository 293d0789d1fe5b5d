/*
 * Builds and drives a Swing form for editing a Rule: a test URL field, a description label, a
 * regex URL filter field and a logging checkbox. getComponent lays the form out once through top,
 * middle and bottom hooks, so subclasses can add rows in the middle and widen the grid with
 * getColumnCount. onEntry loads a rule into the controls. onExit validates the filter, writes the
 * values back and keeps the test URL in the IDE's DT cache. The filter field checks its text
 * against the test URL and paints the result.
 */
package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.ide.Ide;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.Rule;
import oracle.jdevimpl.webservices.util.UnderlineValidationHelper;
import oracle.jdevimpl.webservices.util.UrlTextField;

public class RulePanel<RULE extends Rule>
{
    /**
     * The DT cache key for the last test URL, shared by every rule panel.
     */
    private final static String DTCACHE_VALUE =
        "oracle.jdevimp.webservice.tcpmonitor.ruleTester"; //NOI18N
    /**
     * The built panel stores this RulePanel under this client property key, so code holding only
     * the Swing component can reach its editor.
     */
    public final static String RULE_PANEL_CLIENT_PROPERTY = "RulePanel";

    /**
     * Column count, which is important when adding cells wrt. resizability and colspan.
     * Subclasses may use more columns by overriding {@link #getColumnCount()}.
     */
    private final static int COLUMN_COUNT = 2;

    private MultiLineLabel _hintTextLabel;
    private JLabel _filterRuleLabel;
    private RegExURLTextField _filterRule;
    private JLabel _testFilterLabel;
    protected JTextField _testFilterURL;
    protected JCheckBox _loggingEnabled = new JCheckBox();

    /**
     * Built on first use and cached, so the same container is returned for the life of this
     * object.
     */
    private Container _component;

    public RulePanel()
    {
        super();
    }

    public final Container getComponent()
    {
        if (_component == null)
        {
            _component = getRulePanel();
        }
        return _component;
    }

    private Container getRulePanel()
    {
        LayoutBuilder lb = new LayoutBuilder();

        JPanel contentPanel = new JPanel();

        // The call order fixes the row order from top to bottom; subclasses add their rows in
        // createMiddleUIComponents.
        createTopUIComponents(lb);
        createMiddleUIComponents(lb);
        createBottomUIComponents(lb);

        lb.addVFiller();
        lb.addToPanel(contentPanel);
        contentPanel.putClientProperty(RULE_PANEL_CLIENT_PROPERTY, this);

        return contentPanel;
    }

    /**
     * Override method to return larger column count than the default, 2,
     * exclusively to match embedded complex control, i.e. mark it is increased
     * for this instance
     * 
     * @return 2 for this implementation
     */
    protected int getColumnCount()
    {
        return COLUMN_COUNT;
    }

    /**
     * Composite control to test whether the regex tests a given URL
     */
    protected void createTopUIComponents(LayoutBuilder lb)
    {
        // Overriding class can adjust to match its contents more widely
        int extraColumns = getColumnCount() - COLUMN_COUNT;

        // Example: with 2 columns, extraColumns is 0 and each field spans one column beside its
        // label. A subclass returning 4 makes each field span 3, so label plus field still fill
        // the width.
        _testFilterLabel = new JLabel();
        _testFilterURL = new UrlTextField();

        ResourceUtils.resLabel(_testFilterLabel, _testFilterURL, 
            AnalyzerArb.getString(126));
        _testFilterLabel.setToolTipText(AnalyzerArb.getString(127));
        _testFilterURL.setToolTipText(_testFilterLabel.getToolTipText());
        lb.add(_testFilterLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(_testFilterURL, LayoutBuilder.CONTROL_INSETS, 1 + extraColumns, false, true,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL);
        lb.nl();

        // onEntry replaces this text with the rule's description. The label spans every column.
        _hintTextLabel = new MultiLineLabel("High on a hill lay a lonely goat hurd yodelay oh oh oh oh");
        _hintTextLabel.setTextWrapper(WordWrapper.getTextWrapper());
        lb.add(_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 2 + extraColumns, false, true,
            GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL);
        lb.nl();

        // Must be created after _testFilterURL, because the validator inside RegExURLTextField
        // registers on _testFilterURL's document while this field is being built.
        _filterRule = new RegExURLTextField();

        _filterRuleLabel = new JLabel();
        ResourceUtils.resLabel(_filterRuleLabel, _filterRule, 
            AnalyzerArb.getString(265));
        lb.add(_filterRuleLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(_filterRule, LayoutBuilder.CONTROL_INSETS, 1 + extraColumns, false, true,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL);
        lb.nl();

    }

    protected void createMiddleUIComponents(LayoutBuilder lb)
    {
    }

    protected void createBottomUIComponents(LayoutBuilder lb)
    {
        int extraColumns = getColumnCount() - COLUMN_COUNT;
        ResourceUtils.resButton(_loggingEnabled,
            AnalyzerArb.getString(264));
        lb.add(_loggingEnabled, LayoutBuilder.CONTROL_INSETS, 2 + extraColumns, false, true);
        lb.nl();
    }

    protected void onEntry(RULE rule)
    {
        _hintTextLabel.setText(rule.getDescription());
        _filterRule.setText(rule.getUrlFilter());
        // Restores the last test URL from the DT cache rather than a value kept on the rule, so
        // the same test URL carries over from one rule to the next.
        _testFilterURL.setText(Ide.getDTCache().getString(DTCACHE_VALUE));
        _loggingEnabled.setSelected(rule.isLoggingEnabled());
    }

    protected void onExit(RULE rule) throws TraversalException
    {
        String filter = _filterRule.getText();
        // An empty filter skips compilation and is stored as it is.
        if ((filter != null) && (filter.length() > 0))
        {
            try
            {
                Pattern.compile(filter);
            }
            catch (PatternSyntaxException pse)
            {
                // Throwing here happens before any setter runs, so an invalid regex leaves the
                // rule untouched and does not save the test URL.
                TraversalException te = new TraversalException(
                    AnalyzerArb.format(73, pse.getMessage()));
                te.initCause(pse);
                throw te;
            }
        }
        rule.setUrlFilter(filter);
        // remember the test filter URL in the DT cache
        Ide.getDTCache().putString(DTCACHE_VALUE, _testFilterURL.getText());
        rule.setLoggingEnabled(_loggingEnabled.isSelected());
    }

    /**
     * When no regex is used, a simple substring match is performed, so no
     * PatternSyntaxException can occur. The regex can either match the whole
     * value or search within it. See {@link #isMatchWholeValue()}.
     */
    class RegExURLTextField extends JTextField
    {
        protected boolean isRegEx()
        {
            return true;
        }

        protected boolean isMatchWholeValue()
        {
            return true;
        }

        protected UnderlineValidationHelper underlineValidator = new UnderlineValidationHelper(
            this)
        {
            {
                // Runs while the field is being constructed. It adds the helper as a listener on
                // the test URL's document, so edits there reach the helper as well as edits in
                // this field.
                _testFilterURL.getDocument().addDocumentListener(this);

            }

            @Override
            public boolean isValid(String filter)
            {
                if (isRegEx())
                {
                    try
                    {
                        // An empty filter is treated as ".*", which matches any test URL,
                        // including an empty one.
                        Pattern p = Pattern.compile(((filter == null) || (filter.length() == 0)) ? ".*"
                            : filter);
                        Matcher matcher = p.matcher(_testFilterURL.getText());
                        if ((isMatchWholeValue()) ? matcher.matches() : matcher.find())
                        {
                            RegExURLTextField.this.setToolTipText(AnalyzerArb.getString(128));
                            return true;
                        }
                        RegExURLTextField.this.setToolTipText(AnalyzerArb.getString(129));
                        return false;
                    }
                    catch (PatternSyntaxException pse)
                    {
                        RegExURLTextField.this.setToolTipText(AnalyzerArb.format(130, 
                            pse.getMessage()));
                        return false;
                    }
                }
                else
                {
                    // This branch is used when isRegEx is overridden to return false. A null or
                    // empty filter is contained in any text, so it counts as valid.
                    filter = (filter != null) ? filter : "";
                    if (_testFilterURL.getText().contains(filter))
                    {
                        RegExURLTextField.this.setToolTipText(AnalyzerArb.getString(128));
                        return true;
                    }
                    RegExURLTextField.this.setToolTipText(AnalyzerArb.getString(129));
                    return false;
                }
            }
        };

        /**
         * @param g the <code>Graphics</code> context in which to paint
         * @see #underlineValidator
         */
        @Override
        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            // The helper paints after the field's own painting, so its marks appear on top of the
            // text.
            underlineValidator.paintComponent(g);

        }
    }
}
