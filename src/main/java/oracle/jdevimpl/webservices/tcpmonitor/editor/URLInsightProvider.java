/*
 * Offers completions for a text field from the entries of a combo box model: every entry that
 * starts with the text before the caret is suggested, and picking one replaces the text after the
 * caret with the rest of that entry. It reacts only while enabled, which is off until
 * setEnabled(true) is called.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ListCellRenderer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import oracle.javatools.controls.completionfield.FieldInsightProvider;

public class URLInsightProvider implements FieldInsightProvider
{
    private ComboBoxModel m_model;
    /**
     * Defaults to false, so handlesInsight reports nothing until it is enabled.
     */
    private boolean m_enabled;
    
    public URLInsightProvider(ComboBoxModel model)
    {
        m_model = model;
    }

    public ListCellRenderer getCellRenderer()
    {
        return new DefaultListCellRenderer();
    }

    public boolean handlesInsight(Document doc, int pos)
    {
        return m_enabled;
    }

    public Object[] getInsightData(Document doc, int pos)
    {
        List urls = new ArrayList();
        try
        {
            String urlSoFar = doc.getText(0, pos);
            for (int i=0;i<m_model.getSize();i++)
            {
                String next = (String)m_model.getElementAt(i); 
                if (next.startsWith(urlSoFar))
                    urls.add(next);
                
            }
        }
        catch(BadLocationException e)
        {
        }
        Object[] urlArr = new Object[urls.size()]; 
        urls.toArray(urlArr);
        return urlArr;
    }

    public void completeInsight(Document doc, int pos, Object insightObject)
    {
        try
        {
            doc.remove(pos,doc.getLength() - pos);
            doc.insertString(pos,((String)insightObject).substring(pos),null);
            
        }
        catch (BadLocationException e)
        {
        }
    }

    public boolean isAutoPopupChar(char c)
    {
        return false;
    }

    public void setEnabled(boolean enabled)
    {
        m_enabled = enabled;
    }
    
    public boolean isEnabled()
    {
        return m_enabled;
    }
}
