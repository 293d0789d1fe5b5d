/*
 * Adds one labelled URL row between the base rule panel's top and bottom rows. onEntry loads the
 * rule's target URL into that row. onExit lets the base class validate and store the filter and
 * logging settings first, then checks the URL and writes it to the rule.
 */
package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.net.URLFactory;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.DirectForwardRule;
import oracle.jdevimpl.webservices.util.UrlTextField;

public class DirectForwardRulePanel extends RulePanel<DirectForwardRule>
{
    private JLabel _forwardLabel;
    private JTextField _forwardURLField;
    private static final int COLUMN_COUNT = 2;

    /**
     * Overriding class can adjust to match its contents more widely
     * @return at least 2
     */
    @Override
    protected int getColumnCount()
    {
        // Keeps any wider grid the parent needs. With the base value of 2 this returns 2, so
        // extraColumns below is 0 and the URL field spans one column beside its label.
        return Math.max(super.getColumnCount(), COLUMN_COUNT);
    }

    @Override
    protected void createMiddleUIComponents(LayoutBuilder lb)
    {
        int extraColumns = getColumnCount() - COLUMN_COUNT;
        _forwardLabel = new JLabel();
        lb.add(_forwardLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        _forwardURLField = new UrlTextField();
        lb.add(_forwardURLField, LayoutBuilder.CONTROL_INSETS, 1 + extraColumns, false, true,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL);
        lb.nl();
        ResourceUtils.resLabel(_forwardLabel, _forwardURLField,
            AnalyzerArb.getString(61));
    }

    @Override
    protected final void onEntry(DirectForwardRule rule)
    {
        super.onEntry(rule);
        _forwardURLField.setText(rule.getTargetUrl());
    }

    @Override
    protected final void onExit(DirectForwardRule rule) throws TraversalException
    {
        // The base validation runs first, so a bad filter regex is reported before any URL
        // problem. It also means the filter and logging values are already written to the rule if
        // the URL checks below then throw.
        super.onExit(rule);
        // Using the URL factory to do validation.
        String url = _forwardURLField.getText();
        if ((url == null) || (url.length() == 0))
        {
            throw new TraversalException(AnalyzerArb
                .getString(74));
        }
        if (! (url.startsWith("http://") || url.startsWith("https://")) ||  URLFactory.newURL(url) == null)
        {
            throw new TraversalException(AnalyzerArb
                .getString(75));
        }
        rule.setTargetUrl(url);
    }
}
