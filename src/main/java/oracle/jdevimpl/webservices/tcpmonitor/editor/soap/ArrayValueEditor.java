/*
 * Edits an array value as a collapsible header panel with one row per element, each row driven by
 * its own ValueEditor from EditorFactory. Each row's path key is this editor's key plus "[n]". The
 * add button appends rows, each row's remove button deletes it, and an optional include checkbox
 * for non-mandatory arrays switches the whole array on or off. setValue rebuilds the rows from an
 * ArrayNode, and getValue assembles a new ArrayNode from the row editors in row order. The row
 * count is capped at 0x1FF.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import oracle.j2ee.ws.mdds.adt.ArrayNodeImpl;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.jdevimpl.webservices.tcpmonitor.editor.HeaderPanelFactory;
import oracle.webservices.mdds.ArrayPrototype;
import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.adt.ArrayNode;

class ArrayValueEditor extends ValueEditor
{
    private ArrayPrototype      m_arrayPrototype;
    private Prototype     m_elementPrototype;
    private HeaderPanel<JPanel> m_titlePanel;
    private List<ElementPanel>  m_elementPanels = new ArrayList<ElementPanel>();
    private JButton             m_addButton =
        new JButton(OracleIcons.getIcon("add.png"));
    private ComponentLayoutInfo[]    m_components;
    private String              m_displayName;
    /**
     * Next free grid row in the hosted panel; also checked against the 0x1FF cap to enable the add
     * button.
     */
    private int                 m_nextRow = 0;
    private boolean             m_isEditable;
    /**
     * Null for mandatory or display-only arrays; code then treats the array as always included.
     */
    private JCheckBox           m_checkBox;
    private boolean             m_displayOnly;
    /**
     * Ancestor prototypes ending with this array's own prototype; passed on unchanged to every
     * element editor.
     */
    private Prototype[]         m_prototypePath;
    /**
     * Source of the n in "[n]" path keys. Values are not reused after a removal and restart from
     * zero only in setValue.
     */
    private int                 m_editorCounter = 0;
    
    ArrayValueEditor(Prototype[]                             prototypePath,
                     String                                  parentPathKey,
                     String                                  displayName,
                     boolean                                 mandatory,
                     boolean                                 displayOnly,
                     AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo)
    {
        super(parentPathKey + "." + displayName, extensInfo);
        m_prototypePath = prototypePath;
        // The last entry in the path is taken to be this array's prototype.
        m_arrayPrototype = (ArrayPrototype)prototypePath[prototypePath.length - 1];
        m_elementPrototype = m_arrayPrototype.getPrototype();
        m_displayName = displayName;
        m_displayOnly = displayOnly;
        JPanel content = new JPanel(new GridBagLayout());   
        String text = AnalyzerArb.format(182,
                                         m_displayName);
        m_titlePanel = HeaderPanelFactory.newHeaderPanel(content, text, true, 
                                                         Header.Level.SUB);
        Header header = m_titlePanel.getHeader(); 

        // Display-only arrays get no add button in the header.
        if (!m_displayOnly)
        {
          m_addButton.setToolTipText(AnalyzerArb.format(181,
                                                        m_displayName));
          header.addActionControl(m_addButton); 
        }
        if (!mandatory && !displayOnly)
        {
            m_checkBox = new JCheckBox(AnalyzerArb.getString(199)); 
            header.addActionControl(m_checkBox);
            m_checkBox.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        boolean enabled = m_checkBox.isSelected();                           
                        // Adding stays possible only while the array is included and below the row
                        // cap, and each row's editability follows the checkbox.
                        m_addButton.setEnabled(enabled && m_nextRow < 0x1FF);
                        for (ElementPanel ep : m_elementPanels)
                            ep.setEditable(enabled);
                    }                
                });
        }
        // A new editor starts with one empty element row, so the array shows a row before any
        // value is set.
        int nextIndex = m_editorCounter++;
        ValueEditor editor = EditorFactory.createEditorFor(m_elementPrototype, _pathKey + '[' + nextIndex + ']', 
                                                           m_displayName, true, displayOnly, m_prototypePath,
                                                           extensInfo);
        
        // Each element editor gets the same request/response role as this editor.
        if (isUseForRequest())
            editor.setUseForRequest();
        else if (isUseForResponse())
            editor.setUseForResponse();            
        
        ElementPanel ep = new ElementPanel(editor, nextIndex);           
        addElementPanel(ep, false);
        
        // Component names derive from the path key, giving each widget a name unique to its path.
        m_titlePanel.setName(_pathKey + "~titlePanel");
        content.setName(_pathKey + "~context");
        m_addButton.setName(_pathKey + "~add");
        if (m_checkBox != null)
            m_checkBox.setName(_pathKey + "~include");       
                
        // Creates a fresh element editor just like the constructor does, focuses it, and expands
        // the header so the new row is visible.
        m_addButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    int nextIndex = m_editorCounter++;
                    ValueEditor editor = EditorFactory.createEditorFor(m_elementPrototype,
                                                                       _pathKey + '[' + nextIndex + ']', 
                                                                       m_displayName, true, 
                                                                       m_displayOnly,
                                                                       m_prototypePath,
                                                                       m_extensibilityElementsInfo);
                    if (isUseForRequest())
                        editor.setUseForRequest();
                    else if (isUseForResponse())
                        editor.setUseForResponse();
                    
                    ElementPanel ep = new ElementPanel(editor, nextIndex);
                    addElementPanel(ep, true);
                    m_titlePanel.getHeader().setExpanded(true);
                    m_titlePanel.revalidate();
                }   
            });

        m_components =
            new ComponentLayoutInfo[] { new ComponentLayoutInfo(m_titlePanel,
                                                                GridBagConstraints.HORIZONTAL,
                                                                GridBagConstraints.WEST,
                                                                1.0,
                                                                LayoutBuilder.ZERO_INSETS) }; 

    }

    /**
     * Rebuilds everything: the row list and hosted panel are emptied and the row counter reset
     * before any new rows are added.
     */
    public boolean setValue(Object value)
    {
        m_elementPanels.clear();
        m_nextRow = 0;
        // With a checkbox, a null value keeps the add button off until the user includes the
        // array.
        m_addButton.setEnabled(m_isEditable && (m_checkBox == null || value != null));
        m_titlePanel.getHostedComponent().removeAll();
        if (value == null)
        {
            if (m_checkBox != null)
                m_checkBox.setSelected(false);
            
            return true;
        }
        
        if (m_checkBox != null)
            m_checkBox.setSelected(true);

        ArrayNode node = (ArrayNode)value;
        Object[] elements = (Object[])node.getValues();

        // Arrays longer than the row cap are rejected, leaving the panel empty.
        if (elements.length > 0x1FF)
            return false;

        m_editorCounter = 0;
        
        for (Object el : elements)
        {
            int nextIndex = m_editorCounter++;
            ValueEditor editor = EditorFactory.createEditorFor(m_elementPrototype,
                                                               _pathKey + '[' + nextIndex + ']',
                                                               m_displayName, true, 
                                                               m_displayOnly,
                                                               m_prototypePath,
                                                               m_extensibilityElementsInfo);
            
            if (isUseForRequest())
                editor.setUseForRequest();
            else if (isUseForResponse())
                editor.setUseForResponse();            

            // init the editor
            editor.getComponents();

            // A rejected element aborts with false; rows added before it stay in place.
            if (!editor.setValue(el))
                return false;
           
            ElementPanel ep = new ElementPanel(editor, nextIndex);
            addElementPanel(ep, false);
        }
        return true;
    }

    /**
     * Returns null when there are no rows or the checkbox is unchecked; otherwise a new node whose
     * values follow row order.
     */
    public Object getValue()
    {
        if (!m_elementPanels.isEmpty() && (m_checkBox == null || m_checkBox.isSelected()))
        {
            ArrayNode node = (ArrayNode)new ArrayNodeImpl(1);
            Object[] elements = new Object[m_elementPanels.size()]; 
            int count = 0;
           
            for (ElementPanel ep : m_elementPanels)
            {
                ValueEditor editor = ep.getElementEditor();
                elements[count++] = editor.getValue();
            }

            node.setValues(elements);
            return node;
        }

        return null;
    }

    public ComponentLayoutInfo[] getComponents()
    {
        return m_components;
    }

    /**
     * The checkbox stays usable whenever the editor is editable. Rows and the add button need the
     * array to be included as well.
     */
    public void setEditable(boolean editable)
    {
        m_isEditable = editable;
        boolean cbSelected = true;
        
        if (m_checkBox != null)
        {
            m_checkBox.setEnabled(editable);
            cbSelected = m_checkBox.isSelected();
        }
            
        m_titlePanel.getHeader().setEnabled(editable);
        m_addButton.setEnabled(editable && cbSelected && m_nextRow < 0x1FF);
       
        for (ElementPanel ep : m_elementPanels)
            ep.setEditable(editable && cbSelected);      
    }

    /**
     * With no rows, focus goes to the add button so the user can create one.
     */
    public void requestFocus()
    {
        if (m_elementPanels.isEmpty())
            m_addButton.requestFocusInWindow();
        else
            m_elementPanels.get(0).getElementEditor().requestFocus();
    }

    /**
     * Places the row's components on the next grid row, then applies the current editability. The
     * add button can only be switched off here, once the cap is reached.
     */
    private void addElementPanel(ElementPanel ep, boolean requestFocus)
    {
        ComponentLayoutInfo[] components = ep.getComponents();
        addRowToPanel(m_titlePanel.getHostedComponent(), components, components.length,
                      m_nextRow++);    
        if (requestFocus)
            ep.getElementEditor().requestFocus();
        
        ep.setEditable(m_isEditable);
        m_elementPanels.add(ep);
        m_addButton.setEnabled(m_addButton.isEnabled() && m_nextRow < 0x1FF);
    }

    private void removeElementPanel(ElementPanel ep)
    {
        ComponentLayoutInfo[] components = ep.getComponents();
        
        for (ComponentLayoutInfo c : components)
            m_titlePanel.getHostedComponent().remove(c.component);
       
        m_elementPanels.remove(ep);
        // Re-validates the title panel so the layout closes the gap left by the removed
        // components.
        m_components[0].component.validate();
        m_addButton.setEnabled(m_nextRow < 0x1FF);
    }

    /**
     * Pairs one element editor with its remove button; it is the button's own listener, so a click
     * removes this row.
     */
    private class ElementPanel implements ActionListener
    {
        private ValueEditor m_elementEditor;
        private JButton m_removeButton = new JButton(OracleIcons.getIcon("delete.png"));
        private ComponentLayoutInfo[] m_components;

        public ElementPanel(ValueEditor elementEditor, int index)
        {
            super();
            m_elementEditor = elementEditor;
            // The index in the name matches the index in the element editor's path key.
            m_removeButton.setName(_pathKey + ".[" + index + "]~remove");
            m_removeButton.setToolTipText(AnalyzerArb.format(180, m_displayName));
        }

        public ValueEditor getElementEditor()
        {
            return m_elementEditor;
        }

        public void actionPerformed(ActionEvent e)
        {
            removeElementPanel(this);
        }

        public void setEditable(boolean editable)
        {
            m_elementEditor.setEditable(editable);
            m_removeButton.setEnabled(editable);
        }

        public ComponentLayoutInfo[] getComponents()
        {
            // Computed once and cached, since the remove button's listener and placement must be
            // set only once.
            if (m_components == null)
            {
                // If the element type contains this same array prototype as a part, the element
                // editor starts collapsed so a recursive structure does not open endlessly.
                if (m_elementPrototype instanceof ComplexPrototype)
                {
                    // recursive structures: if the element contains this
                    // array prototype again, collapse its content by default
                    ComplexPrototype cprot = (ComplexPrototype)m_elementPrototype;
                    for (int j = 0; j < cprot.getNumParts(); j++)
                    {
                        if (cprot.getPartPrototype(j).equals(m_arrayPrototype))
                        {
                            ((ComplexValueEditor)m_elementEditor).setCollapsedByDefault(true);
                            break;
                        }
                    }
                }

                ComponentLayoutInfo[] components =
                    m_elementEditor.getComponents();
                m_removeButton.addActionListener(this);
                m_removeButton.setBorder(BorderFactory.createEmptyBorder());
                m_removeButton.setOpaque(false);

                // a single header panel gets the remove button in its header;
                // otherwise the button is inserted before the last component
                if (components.length == 1 &&
                    components[0].component instanceof HeaderPanel)
                {
                    HeaderPanel hp =
                        (HeaderPanel)components[0].component;
                    if (!m_displayOnly){
                      hp.getHeader().addActionControl(m_removeButton);
                    }
                    m_components =
                        new ComponentLayoutInfo[] { new ComponentLayoutInfo(hp,
                                                                            GridBagConstraints.HORIZONTAL,
                                                                            GridBagConstraints.WEST,
                                                                            1.0,
                                                                            LayoutBuilder.ZERO_INSETS) };
                }
                else
                {
                    if (m_displayOnly){
                      m_components=components;
                    }
                    else{
                    int len = components.length;
                    m_components = new ComponentLayoutInfo[len + 1];
                    System.arraycopy(components, 0, m_components, 0, len);
                    // Inserts the remove button before the last component: a row of [label, field]
                    // becomes [label, removeButton, field].
                    m_components[len] = m_components[len - 1];
                    m_components[len - 1] = new ComponentLayoutInfo(m_removeButton,
                                                                    GridBagConstraints.NONE,
                                                                    GridBagConstraints.WEST,
                                                                    1.0,
                                                                    LayoutBuilder.LABEL_INSETS);
                    }
                }              
            }
            return m_components;
        }
    }
}
