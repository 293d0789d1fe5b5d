/*
 * Edits a URL substitution rule made of a pattern to replace, a flag saying whether that pattern
 * is a regular expression, and a replacement string. createMiddleUIComponents builds the pattern
 * and replacement fields, so it must run before onEntry or onExit touch them. It also wires live
 * checks: the replacement field is re-validated whenever the test URL text, the pattern or the
 * regex checkbox changes. onEntry copies a rule into the controls, and onExit checks the input and
 * copies it back, throwing TraversalException to keep the user on the panel when the input is
 * rejected.
 */
package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.net.URLFactory;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.URLSubstitutionRule;
import oracle.jdevimpl.webservices.util.UnderlineValidationHelper;

/**
 * Default panel used to integrate data for default substitution rules.
 * 
 */

public class URLSubstitutionRulePanel extends RulePanel<URLSubstitutionRule> {

    /**
     * Default constructor
     */
    public URLSubstitutionRulePanel()
    {
        super();
    }

    /**
     * Returns the maximum of the requested and required number of columns
     */
    @Override
    protected int getColumnCount()
    {
        // Keeps at least COLUMN_COUNT columns, so a label and its control always fit on one row;
        // if the superclass asks for 4, then 4 is used.
        int requested = super.getColumnCount();
        return Math.max(requested,COLUMN_COUNT);
    }
    
    
    /**
     * Creates all the UI components for this Control into the given
     * builder.
     */        
    @Override
    protected void createMiddleUIComponents(LayoutBuilder lb) {
        // Columns beyond the two this panel needs go to the controls so they stretch across the
        // row; with 3 columns, extraCols is 1 and each text field spans 2.
        int extraCols = getColumnCount() - COLUMN_COUNT;

        m_patternToReplaceField = 
            new RegExURLTextField() 
            {
                {
                    // Toggling the checkbox asks the field's validator to check again, because the
                    // same text can be fine as a literal but not as a regular expression.
                    m_patternIsRegexp.addActionListener(new ActionListener() 
                    {
                        public void actionPerformed(ActionEvent e) 
                        {
                            underlineValidator.changed();
                        }});
                }
                
                // The checkbox is read on every call, so validation always follows its current
                // state rather than its state when the field was built.
                protected boolean isRegEx()
                {
                    return m_patternIsRegexp.isSelected();
                }
                protected boolean isMatchWholeValue() { return false; }
            };
        
        lb.add(m_patternToReplaceLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_patternToReplaceField, LayoutBuilder.CONTROL_INSETS, 1 + extraCols, false, true,
               GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL);
        lb.nl();
        
        // The checkbox spans both the label column and the control column, filling the whole row
        // under the pattern field.
        lb.add(m_patternIsRegexp, LayoutBuilder.CONTROL_INSETS, 2 + extraCols, false, true);
        lb.nl();
        
        m_replacementField = 
            new JTextField()
            {
                @Override
                protected void paintComponent(Graphics g)
                {
                    // The normal text is painted first so the validator's underline is drawn on
                    // top of it.
                    super.paintComponent(g);
                    underlineValidator.paintComponent(g);
                }
                
                // The replacement's validity depends on the test URL, the pattern and the regex
                // flag, so a change to any of them triggers a new check of this field.
                protected UnderlineValidationHelper underlineValidator = new UnderlineValidationHelper(this)
                {
                    {
                        _testFilterURL.getDocument().addDocumentListener(this);
                        m_patternIsRegexp.addActionListener(new ActionListener() 
                        {
                            public void actionPerformed(ActionEvent e) 
                            {
                                underlineValidator.changed();
                            }});
                        m_patternToReplaceField.getDocument().addDocumentListener(this);
                    }

                    public boolean isValid(String replacement)
                    {
                        boolean isValid = true;
                        String testStr = _testFilterURL.getText();
                        String patRepl = m_patternToReplaceField.getText();
                        String resultStr = null;
                        boolean isRegexp = m_patternIsRegexp.isSelected();
                        try
                        {
                            if (isRegexp)
                            {
                                // In regex mode every match is replaced, and the replacement may
                                // use group references such as $1.
                                resultStr = testStr.replaceAll(patRepl, replacement);
                            }
                            else
                            {
                                // In literal mode every occurrence is replaced as plain text, so
                                // regex metacharacters have no special meaning.
                                resultStr = testStr.replace(patRepl, replacement);
                            }
                            // validate the url target
                            isValid = URLFactory.newURL(resultStr) != null;
                            if (!isValid)
                            {
                                // The result text is kept and a message is appended, so the
                                // tooltip shows both the bad result and the reason it failed.
                                resultStr += " " + WebServicesArb.getString(402);
                            }
                        } 
                        catch (PatternSyntaxException pse) 
                        {
                            isValid = false;
                            // An invalid regular expression makes the replacement invalid, and the
                            // tooltip shows the syntax error instead of a preview.
                            resultStr = AnalyzerArb.format(130,pse.getMessage());                            
                        }
                        catch (IllegalArgumentException | IndexOutOfBoundsException ex)
                        {
                            // A replacement that cannot be applied shows the error in place of a preview.
                            isValid = false;
                            resultStr = ex.getMessage();
                        }
                        // The tooltip is set on every check, so it always shows either the current
                        // preview or the current error.
                        setToolTipText(resultStr);
                        return isValid;
                    }
                };
            };
        lb.add(m_replacementLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_replacementField, LayoutBuilder.CONTROL_INSETS, 1 + extraCols, false, true, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL);
        lb.nl();
        
        
        // Label text and mnemonics are applied after layout, and each label is tied to the control
        // it names.
        ResourceUtils.resLabel(m_patternToReplaceLabel, m_patternToReplaceField, AnalyzerArb.getString(82));
        ResourceUtils.resButton(m_patternIsRegexp, AnalyzerArb.getString(83));
        ResourceUtils.resLabel(m_replacementLabel, m_replacementField, AnalyzerArb.getString(85));
    }

    /**
     * Takes care of setting up the UI with data from the given Rule
     */
    @Override
    protected final void onEntry(URLSubstitutionRule rule)
    {
        // Fields are loaded only after the superclass has handled its own part of the rule.
        super.onEntry(rule);
        m_patternIsRegexp.setSelected(rule.getPatternIsRegexp());
        m_patternToReplaceField.setText(rule.getPatternToReplace());
        m_replacementField.setText(rule.getReplacement());
    }
    
    /**
     * Takes care of setting up the given Rule with the data from the UI
     */
    @Override
    protected final void onExit(URLSubstitutionRule rule)
        throws TraversalException
    {
        super.onExit(rule);
        
        String stringToReplace = m_patternToReplaceField.getText();
        // An empty pattern is rejected, and the rule is not updated.
        if (!ModelUtil.hasLength(stringToReplace))
        {
            throw new TraversalException(AnalyzerArb.getString(86));
        }
        if (m_patternIsRegexp.isSelected())
        {
            try
            {
                // The compiled pattern is thrown away; compiling only checks the syntax, so a bad
                // regex stops the exit before the rule is changed.
                Pattern.compile(stringToReplace);
            } 
            catch (PatternSyntaxException pse) 
            {
                throw new TraversalException
                    (AnalyzerArb.format(84,
                                        stringToReplace));                            
            }
        }
        // The pattern and flag are written only after both checks pass.
        rule.setPatternToReplace(stringToReplace);

        rule.setPatternIsRegexp(m_patternIsRegexp.isSelected());

        String replacement = m_replacementField.getText();
        // A null replacement is stored as an empty string, so the rule never holds null; an empty
        // replacement deletes the matched text.
        if (replacement == null)
        {
            rule.setReplacement("");
        }
        else
        {
            rule.setReplacement(replacement);
        }
    }

    /**
     * One column for the label and one for its control.
     */
    private static final int COLUMN_COUNT = 2;

    private JLabel m_patternToReplaceLabel = new JLabel();
    private JCheckBox m_patternIsRegexp = new JCheckBox();
    private RegExURLTextField m_patternToReplaceField;
    private JLabel m_replacementLabel = new JLabel();
    private JTextField m_replacementField;
}
