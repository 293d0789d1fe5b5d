package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.ide.net.URLFactory;
import oracle.javatools.controls.completionfield.CompletionPopupHandler;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.util.UnderlineValidationHelper;

/**
 * An editable combo box which allows the user to select from an existing URL via the 
 * combo box drop-down, or enter a new free-form URL.  The combo box will display a combo-box
 * drop-down allowing the user to select one of the URLs that has already been used.  As the
 * user types, a completion-list will apply, allowing them to select from the already-used list
 * of URLs. Note that if the combo box is set to uneditable, then a combo box drop-down list
 * will appear.
 */
public class URLComboBox extends JComboBox
{
    /** Static registry of key-> list of URLs, used for shared lists of URLs */
    private static Map<String, Vector> LISTS = new HashMap<String, Vector>();
    
    /** Model used to back the combo-box */
    private DefaultComboBoxModel m_urlModel; 
    
    /** Field allowing for editing of "other" URLs */
    private JTextField m_textField = new JTextField()
        {
        // Underlines the field's text whenever URLComboBox.this.isValid rejects it, so a subclass
        // that overrides isValid changes what gets underlined.
        protected UnderlineValidationHelper underlineValidator = new UnderlineValidationHelper(this)
            {
                @Override
                public boolean isValid(String text)
                {
                    return URLComboBox.this.isValid(text);
                }                
            };
            
        protected void paintComponent(Graphics g)
            {
            super.paintComponent(g);
            // Drawn after the normal painting so the underline sits on top of the text.
            underlineValidator.paintComponent(g);
            }
        };

    /** Insight provider for the URLs */
    private URLInsightProvider m_provider;
    
    /** Vector backing the URL model */
    private Vector m_urlVec;

    /**
     * With no key, the list starts as a copy of the URLs-used list from AnalyzerConfiguration and
     * is not shared with other boxes.
     */
    public URLComboBox()
    {
        this(null);
    }
    
    /**
     * Create the URL combo-box, with the given key specifying which list of URLs is to be used
     * @param key Specifies the list of URLs to use
     */
    public URLComboBox(String key)
    {
        super();
        if (key == null)
        {
            AnalyzerConfiguration monitorPrefs = AnalyzerConfiguration.getInstance();
            m_urlVec = new Vector(monitorPrefs.getURLsUsedList());
        }
        else
        {
            // Boxes built with the same key share one Vector, so a URL added in one box shows up
            // in all of them.
            m_urlVec = LISTS.get(key);
            if (m_urlVec == null)
            {
                m_urlVec = new Vector();
                LISTS.put(key, m_urlVec);
            }
        }
        
        // The model wraps m_urlVec itself, so sorting the vector reorders the model.
        m_urlModel = new DefaultComboBoxModel(m_urlVec);
        
        m_provider = new URLInsightProvider(m_urlModel)
            {
                @Override
                public boolean isAutoPopupChar(char c)
                {  
                    // This resolves to the provider's own isEnabled, so while insight is enabled
                    // every typed character may pop up completions.
                    return isEnabled();
                }            
            };
    
        CompletionPopupHandler cph = new CompletionPopupHandler(m_textField);
        cph.registerInsightProvider(m_provider);
        
        setModel(m_urlModel);
        // Start with nothing selected and an empty field.
        setSelectedIndex(-1);
        
        m_textField.addFocusListener(new FocusListener()
        {
            private String origText;
            public void focusGained(FocusEvent e)
            {
                origText = m_textField.getText();
            }

            public void focusLost(FocusEvent e)
            {
                String text = m_textField.getText();
                // A URL is added only if the text changed during this focus, is a valid URL and is
                // not already listed.
                if (!text.equals(origText) && isValid(text) && m_urlModel.getIndexOf(text) == -1)
                {
                    m_urlModel.addElement(text);
                    // Keeps the shared list in order for the drop-down and for completion.
                    Collections.sort(m_urlVec);
                }
                
            }
        });
        
        setEditable(true);

        setEditor(new ComboBoxEditor()
        {            
            public Component getEditorComponent()
            {
                return m_textField;
            }
            
            public void setItem(Object anObject)
            {
                // The previous state is restored in finally so it survives an exception from
                // setText.
                boolean oldInsightState = m_provider.isEnabled();
                try
                {
                    // ignore any insight activity while setting the item
                    m_provider.setEnabled(false);
                    
                    // do NOT set entire item into the field unless the field currently
                    // has the focus!
                    if (m_textField.hasFocus())
                    {
                        // may be null!
                        if (anObject != null)
                        {                           
                            m_textField.setText(anObject.toString());
                        }
                        else
                        {
                            m_textField.setText("");
                        }                
                    }
                }
                finally
                {
                    m_provider.setEnabled(oldInsightState);
                }
            }
            
            public Object getItem()
            {
                // The editor's item is the raw text, valid or not.
                return m_textField.getText();

            }
            
            public void selectAll()
            {
                m_textField.selectAll();
            }
            
            public void addActionListener(ActionListener l)
            {
                m_textField.addActionListener(l);
            }
            
            public void removeActionListener(ActionListener l)
            {
                m_textField.removeActionListener(l);
            }
        });

        // Clear the "doNotCancelPopup" client property on the editor field
        m_textField.putClientProperty("doNotCancelPopup", null);
    }

    /**
     * Only new boxes see the reset; existing boxes keep their current vectors.
     */
    public static void clear()
    {
        LISTS = new HashMap<String, Vector>();
    }

    protected boolean isValid(String text)
    {
        // Text is valid when URLFactory.newURL gives a non-null URL.
        return URLFactory.newURL(text) != null;
    }

    public String getSelectedURL()
    {
        // Returns whatever is typed, whether or not it is listed or valid.
        return m_textField.getText();
    }
    
    public void setSelectedURL(URL url)
    {
        String text;
        if (url == null)
            text = "";
        else
            text = url.toExternalForm();
        setSelectedURL(text);
    }

    public void setSelectedURL(String text)
    {
        // Text that is not in the list leaves the selection empty rather than adding it.
        String selectedText = m_urlModel.getIndexOf(text) == -1 ? null : text;
        setSelectedItem(selectedText);

        // Set after the selection because setItem writes the field only while it has focus.
        m_textField.setText(text);
    }
    
    public void setURLChangeable(boolean changeable)
    {
        setEnabled(changeable);
        m_provider.setEnabled(changeable);
        
        JTextField tjf = (JTextField)getEditor().getEditorComponent();
        if (changeable)
        {
            tjf.setEnabled(true);
            tjf.setEditable(true);
        }
        else
        {
            // Read-only but still enabled, so the text can be selected and copied.
            tjf.setEnabled(true);
            tjf.setEditable(false);
        }
    }
}
