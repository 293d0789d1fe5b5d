/*
 * Shows two checkboxes that mirror the model's collection and simple-XML-format settings. onEntry
 * loads both values from the model into the boxes. onExit writes a box back only if the user has
 * clicked it at least once, so a setting the user never touched is not overwritten. The exit
 * transition is always null.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService;
import oracle.jdevimpl.webservices.WebServicesArb;

public class TLDBExtrasPanel extends JPanel implements Traversable
{
    public static final String NAME = "TLDB_EXTRAS_PANEL";

    private JLabel m_hintText = new JLabel();
    private TopLinkDBWebService m_model;
    private JCheckBox m_collection = new JCheckBox();
    private JCheckBox m_simpleXmlFormat = new JCheckBox();
    /**
     * These stay true until the user clicks the matching box and are never reset, so after one
     * click every later exit writes that box's value.
     */
    private boolean m_defaultCollectionUsed = true;
    private boolean m_defaultSimpleXmlFormatUsed = true;

    public TLDBExtrasPanel()
    {
        m_hintText.setText("<HTML>" + WebServicesArb.getString(1664) + "</HTML>");
        ResourceUtils.resButton(m_collection, WebServicesArb.getString(1665));
        ResourceUtils.resButton(m_simpleXmlFormat, WebServicesArb.getString(1666));
        // ActionEvents come from user clicks, not from setSelected in onEntry, so loading values
        // from the model does not mark a box as changed.
        m_collection.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_defaultCollectionUsed = false;
            }
        });
        m_simpleXmlFormat.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_defaultSimpleXmlFormatUsed = false;
            }
        });
        buildLayout();
    }

    public void onEntry(TraversableContext ctx)
    {
        m_model = (TopLinkDBWebService) ctx.get(WebService.class.getName());
        m_collection.setSelected(m_model.isCollection());
        m_simpleXmlFormat.setSelected(m_model.isSimpleXmlFormat());
    }

    public Component getComponent()
    {
        return this;
    }

    public void onExit(TraversableContext ctx)
    {
        // For example, clicking the collection box twice returns it to its loaded value but still
        // clears the flag, so that unchanged value is written back to the model.
        if (!m_defaultCollectionUsed)
        {
            m_model.setCollection(m_collection.isSelected());
        }
        if (!m_defaultSimpleXmlFormatUsed)
        {
            m_model.setSimpleXmlFormat(m_simpleXmlFormat.isSelected());
        }
    }

    public Object getExitTransition()
    {
        return null;
    }

    public String getHelpID()
    {
        return "";
    }
    
    /**
     * Build panel layout
     */
    private void buildLayout()
    {
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintText, LayoutBuilder.ZERO_INSETS,
               1, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        lb.add(m_collection, LayoutBuilder.CONTROL_INSETS,
               1, false, false);
        lb.nl();
        lb.add(m_simpleXmlFormat, LayoutBuilder.CONTROL_INSETS,
               1, false, false);
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }
}
