/*
 * Supplies the middle rows of the RulePanel layout for a tape rule: a tape file field with a
 * browse button, then four check boxes each on its own row. onEntry copies the rule's tape file
 * and flags into the controls. onExit first runs the base class's onExit, then throws a
 * TraversalException unless the path is non-blank and names an existing URL, copies the values
 * into the rule and finally requires the rule to open the tape.
 */
package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import oracle.ide.Context;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.TapeRule;
import oracle.jdevimpl.webservices.tcpmonitor.util.WSIURLFilter;

@SuppressWarnings("serial")
public class TapeRulePanel extends RulePanel<TapeRule>
{
    private JLabel      _tapeLabel          = new JLabel();
    /**
     * The trimmed text must name an existing regular file on the local file system; a directory or
     * blank text is invalid.
     */
    private URLTextField _tapeURLField       = new URLTextField()
    {
        @Override
        protected boolean isTextValid()
        {
            return new File(getText().trim()).isFile();
        }
    };
    private JCheckBox _matchPathAndMethod = new JCheckBox();
    private JCheckBox _correctHeaderDate  = new JCheckBox();
    private JCheckBox _correctContextSize = new JCheckBox();
    private JCheckBox         _loop                = new JCheckBox();    
    private JButton _browseButton = new JButton();

    /**
     * The number of layout columns this panel's rows use.
     */
    private static final int COLUMN_COUNT = 4;

    @Override
    protected int getColumnCount()
    {
        // At least four, and more when the base class needs a wider grid.
        return Math.max(super.getColumnCount(), COLUMN_COUNT);
    }

    @Override
    protected void createMiddleUIComponents(LayoutBuilder lb)
    {
        // Trace: if the base reports 6 columns, extraColumns is 2, the browse button spans 3 and
        // each check box spans 6, so every row fills the base width; with 4 or fewer it is 0.
        int extraColumns = getColumnCount() - COLUMN_COUNT;
        ResourceUtils.resLabel(_tapeLabel, _tapeURLField, AnalyzerArb.getString(266));
        ResourceUtils.resButton(_browseButton, AnalyzerArb.getString(124));
        ResourceUtils.resButton(_loop, AnalyzerArb.getString(268));
        ResourceUtils.resButton(_matchPathAndMethod,
                                AnalyzerArb.getString(267));
        ResourceUtils.resButton(_correctHeaderDate,
                                AnalyzerArb.getString(269));
        ResourceUtils.resButton(_correctContextSize,
                                AnalyzerArb.getString(270));

        lb.add(_tapeLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(_tapeURLField, LayoutBuilder.CONTROL_INSETS, 1, false, true, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL);
        _tapeURLField.setValidateExistingFile(true);
        _tapeURLField.setDirectoryOnly(false);
        // Opens the chooser at the field's current URL, filtered by WSIURLFilter; only a result of
        // 0 replaces the field's URL.
        _browseButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                URL tapeURL = _tapeURLField.getURL();
                URLChooser chooser = DialogUtil.newURLChooser(Context.newIdeContext(), tapeURL);
                chooser.setURLFilter(new WSIURLFilter());
                int result = chooser.showOpenDialog(_browseButton, AnalyzerArb.getString(125));
                if (result == 0)
                {
                    _tapeURLField.setURL(chooser.getSelectedURL());
                }
            }
        });
        lb.addHGap();
        lb.add(_browseButton, LayoutBuilder.CONTROL_INSETS, 1 + extraColumns, false, false);

        lb.nl();
        lb.add(_loop, LayoutBuilder.CONTROL_INSETS, COLUMN_COUNT + extraColumns, false, true);

        lb.nl();
        lb.add(_matchPathAndMethod, LayoutBuilder.CONTROL_INSETS, COLUMN_COUNT + extraColumns, false, true);

        lb.nl();
        lb.add(_correctHeaderDate, LayoutBuilder.CONTROL_INSETS, COLUMN_COUNT + extraColumns, false, true);

        lb.nl();
        lb.add(_correctContextSize, LayoutBuilder.CONTROL_INSETS, COLUMN_COUNT + extraColumns, false, true);

        lb.nl();
    }

    protected final void onEntry(TapeRule rule)
    {
        // The base class fills its own controls before the tape-specific ones.
        super.onEntry(rule);
        _tapeURLField.setURL(rule.getTapeFile());
        // The loop box shows the rule's rewind flag and the context-size box its content-length
        // flag.
        _loop.setSelected(rule.getRewind());
        _correctContextSize.setSelected(rule.getCorrectContentLength());
        _correctHeaderDate.setSelected(rule.getCorrectDate());
        _matchPathAndMethod.setSelected(rule.getMatchURL());
    }

    protected final void onExit(TapeRule rule) throws TraversalException
    {
        super.onExit(rule);

        // Don't allow exit until we can open the tape file
        URL url = _tapeURLField.getURL();
        // The blank check comes first so an empty field gets its own message (76) rather than the
        // missing-file one (77).
        String tapePath = _tapeURLField.getText().trim();
        if (tapePath == null || tapePath.length() == 0)
            throw new TraversalException(AnalyzerArb.getString(76));
        else if (url == null || !URLFileSystem.exists(url))
            throw new TraversalException(AnalyzerArb.getString(77));
        else
        {
            // The rule is changed only when both checks pass.
            rule.setTapeFile(url);
            rule.setRewind(_loop.isSelected());
            rule.setCorrectContentLength(_correctContextSize.isSelected());
            rule.setCorrectDate(_correctHeaderDate.isSelected());
            rule.setMatchURL(_matchPathAndMethod.isSelected());
        }

        try
        {
            // Runs after the setters, so on failure the rule already holds the new values; the
            // error text joins the formatted path message with the cause's localized message.
            rule.openTape();
        }
        catch (Exception e)
        {
            throw new TraversalException(AnalyzerArb.format(229, tapePath) +
                                         "\n\n" + e.getLocalizedMessage());
        }
    }
}
