/*
 * Builds a Swing editor for one complex XML value described by a ComplexPrototype: one child
 * ValueEditor per attribute, one per part (or per choice selector when the prototype has a
 * structure tree) and one for simple content. The child editors and their rows are built lazily
 * and only once, in createBaseContent. That happens when getComponents lays out an untitled or
 * expanded editor, when a collapsed header is first expanded, or when setValue needs the fields.
 * setValue pushes a ComplexNode's attributes, parts and content down into the children, and
 * getValue gathers them back into a new ComplexNodeImpl through setCommonValues. For optional
 * values, a header checkbox decides whether the value is included: while it is cleared, getValue
 * returns null and the children are disabled.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.j2ee.ws.mdds.XSDPartImpl;
import oracle.j2ee.ws.mdds.adt.ComplexNodeImpl;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderEvent;
import oracle.javatools.ui.HeaderListener;
import oracle.javatools.ui.HeaderPanel;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.jdevimpl.webservices.tcpmonitor.editor.EditorArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.HeaderPanelFactory;
import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.XSDAll;
import oracle.webservices.mdds.XSDChoice;
import oracle.webservices.mdds.XSDPart;
import oracle.webservices.mdds.XSDSequence;
import oracle.webservices.mdds.XSDStructure;
import oracle.webservices.mdds.adt.ComplexNode;

/**
 * Listens to header expansion, so children are built on first expansion, and to choice combo
 * boxes, so the rows are laid out again when the selected alternative changes.
 */
public class ComplexValueEditor extends ValueEditor implements HeaderListener, ActionListener
{
    /**
     * Last element of the prototype path; supplies the attribute, part and content prototypes and
     * the optional structure tree that drive editor creation and layout.
     */
    private ComplexPrototype m_prototype;
    /**
     * Keyed by attribute name; being a HashMap, setValue and setCommonValues visit it in no fixed
     * order, while layout walks attributes by prototype index instead.
     */
    private Map<String, ValueEditor> m_attributeEditors = new HashMap<String, ValueEditor>();
    /**
     * Keyed by part name; editors built from a structure tree also store their choice selector
     * here under the key "Choice".
     */
    private Map<String, ValueEditor> m_partEditors = new HashMap<String, ValueEditor>();
    /**
     * Stays null unless the prototype reports content; it is then laid out as the last row.
     */
    private ValueEditor m_contentEditor;
    /**
     * Cached by getComponents so the panel tree is built only on the first call.
     */
    private ComponentLayoutInfo[] m_components;
    private String m_displayName;
    /**
     * When false and the editor is not display-only, createComponents adds the inclusion checkbox;
     * the flag is also passed on as the content editor's mandatory flag.
     */
    private boolean m_mandatory;
    /**
     * Null when the value is mandatory, display-only or has no title panel, so every use is
     * guarded by a null check.
     */
    private JCheckBox m_checkBox;
    /**
     * Null for root editors and editors without a display name; otherwise hosts the content panel
     * that createBaseContent and refreshEditorContents fill.
     */
    private HeaderPanel m_titlePanel;
    /**
     * Guards createBaseContent so the child editors and rows are created at most once, whichever
     * path triggers it first.
     */
    private boolean m_childrenInitialised;
    protected boolean m_editable;
    /**
     * Mirrors the checkbox selection and picks which of the two localized labels the checkbox
     * shows.
     */
    private boolean m_headerIncluded = false;
    /**
     * Set by a parent before getComponents; when true, createComponents leaves building the
     * children to the first headerExpanded event.
     */
    private boolean m_collapsedByDefault;
    protected boolean m_displayOnly;
    /**
     * When true, part editors are created with a null display name, so complex parts get no title
     * panel of their own.
     */
    protected boolean m_hideHeaderLayer = false;

    /**
     * Prototypes from the root down to this one; handed to every child editor and searched to spot
     * a part type that refers back to an enclosing prototype.
     */
    private Prototype[] m_prototypePath;

    /**
     * Requires a non-empty path whose last element is a ComplexPrototype; otherwise the array
     * access or the cast in the body throws.
     */
    public ComplexValueEditor (Prototype[] prototypePath,
                               String parentPathKey,
                               String displayName,
                               boolean mandatory,
                               boolean displayOnly,
                               AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo)
    {
        // Derives the path key from the parent key: parent "req" with name "item" gives
        // "req.item", while a null or empty name gives "req.#".
        super (displayName != null && displayName.length () > 0
               ? (parentPathKey + "." + displayName)
               : (parentPathKey + ".#"), extensInfo);

        m_prototypePath = prototypePath;
        m_prototype = (ComplexPrototype) prototypePath[prototypePath.length - 1];
        m_displayName = displayName;
        m_mandatory = mandatory;
        m_displayOnly = displayOnly;
    }
     
    /**
     * Returns false when a child editor refuses its value; editors before the refusing one keep
     * the values they already received.
     */
    public boolean setValue (Object value)
    {
        // A null or empty node clears every existing child, unchecks the inclusion box and counts
        // as success.
        if (value == null || isEmptyComplexNode (value))
        {
            for (ValueEditor ve : m_attributeEditors.values ())
                ve.setValue (null);
            for (ValueEditor ve : m_partEditors.values ())
                ve.setValue (null);
            if (m_contentEditor != null)
                m_contentEditor.setValue (null);

            if (m_checkBox != null)
                m_checkBox.setSelected (false);
            return true;
        }

        // too many attributes or parts to be handled
        if ( m_attributeEditors.size () > 511
             || m_partEditors.size () > 511 )
        {
            return false;
        }

        // make sure the content is fully expanded
        if (m_titlePanel != null)
            createBaseContent ((JPanel) m_titlePanel.getHostedComponent ());

        // Selecting the box before setEditable lets setOptionalDataEditable see it checked and
        // enable the children for the new value.
        if (m_checkBox != null)
        {
            m_checkBox.setSelected (true);
            setEditable (m_editable);
        }

        // Expands a collapsed header so the fields just populated are visible.
        if (m_titlePanel != null && !m_titlePanel.getHeader ().isExpanded ())
            m_titlePanel.getHeader ().setExpanded (true);

        // Any non-empty value must be a ComplexNodeImpl, or the cast throws ClassCastException.
        // With no title panel, the maps are filled only once getComponents has run, so before that
        // the loops below do nothing.
        ComplexNode node = (ComplexNodeImpl) value;

        for (Map.Entry<String, ValueEditor> att : m_attributeEditors.entrySet ())
        {
            String name = att.getKey ();
            ValueEditor editor = att.getValue ();

            // Attribute values are looked up by the same name that keys the editor.
            if (!editor.setValue (node.getAtt (name)))
                return false;
            editor.setEditable (m_editable);
        }

        for (Map.Entry<String, ValueEditor> part : m_partEditors.entrySet ())
        {
            String name = part.getKey ();
            ValueEditor editor = part.getValue ();

            // Choice selectors are stored under "Choice" rather than a part name, so they only get
            // their editable state here and keep their current selection.
            if (!(editor instanceof ChoiceValueEditor))
                if (!editor.setValue (node.getPart (name)))
                    return false;
            editor.setEditable (m_editable);
        }

        if (m_contentEditor != null)
        {
            // Simple content goes to the content editor last; a refusal there also reports
            // failure.
            if (!m_contentEditor.setValue (node.getContent ()))
                return false;
            m_contentEditor.setEditable (m_editable);
        }

        return true;
    }

    /**
     * Returns null while an optional value's checkbox is cleared, meaning the element is omitted;
     * otherwise it builds a fresh node each call.
     */
    public Object getValue ()
    {

        if (m_checkBox != null
            && !m_checkBox.isSelected ())
            return null;

        ComplexNode value = new ComplexNodeImpl ();

        // setCommonValues is protected, so subclasses can add their own data to the node built
        // here.
        setCommonValues (value);

        ComplexNodeImpl node = (ComplexNodeImpl) value;

        return value;
    }

    /**
     * True only for a ComplexNode with no part names, no attribute names and null content; any
     * other object gives false, so setValue goes on to cast it.
     */
    private boolean isEmptyComplexNode (Object value)
    {
        boolean emptyComplexNode = false;

        if (value instanceof ComplexNode)
        {
            ComplexNode node = (ComplexNode) value;

            emptyComplexNode = !node.getPartNames().hasNext()
                                && !node.getAttNames().hasNext()
                                && node.getContent () == null;

        }
        return emptyComplexNode;
    }

    /**
     * The first call builds the whole panel tree, possibly including the child editors; later
     * calls return the cached array.
     */
    public ComponentLayoutInfo[] getComponents ()
    {
        if (m_components == null)
            createComponents ();
        return m_components;
    }

    /**
     * The checkbox label is refreshed from m_headerIncluded, so it matches the current inclusion
     * state even when called from setValue.
     */
    public void setEditable (boolean editable)
    {
        m_editable = editable;
        if (m_checkBox != null)
            m_checkBox.setText (m_headerIncluded ? AnalyzerArb.getString (200) : AnalyzerArb.getString (199));
        if (m_titlePanel != null)
            m_titlePanel.getHeader ().setEnabled (editable);

        // Children follow both this flag and the inclusion checkbox; the checkbox itself follows
        // only this flag.
        setOptionalDataEditable (editable);

        if (m_checkBox != null)
            m_checkBox.setEnabled (editable);
    }

    /**
     * Children are editable only when editable is true and the value is included: with a checkbox
     * present but cleared, editable=true still gives false to every child.
     */
    private void setOptionalDataEditable (boolean editable)
    {
        // With no checkbox the value is always included, so only the editable argument counts.
        boolean cbSelected = m_checkBox == null || m_checkBox.isSelected ();
        for (ValueEditor ve : m_attributeEditors.values ())
            ve.setEditable (editable && cbSelected);
        for (ValueEditor ve : m_partEditors.values ())
            ve.setEditable (editable && cbSelected);
        if (m_contentEditor != null)
            m_contentEditor.setEditable (editable && cbSelected);
    }

    /**
     * Gives focus to the first attribute editor the HashMap yields, else to the part editors, else
     * to the content editor.
     */
    public void requestFocus ()
    {
        if (m_attributeEditors.size () > 0)
            m_attributeEditors.values ().iterator ().next ().requestFocus ();
        else
            if (m_partEditors.size () > 0)
            {
                // Every part editor is asked in turn; complex parts pass focus on only when their
                // header is expanded, so collapsed sections are skipped.
                for (ValueEditor editor : m_partEditors.values ())
                {
                    if (editor instanceof ComplexValueEditor)
                    {
                        ComplexValueEditor cve = (ComplexValueEditor)editor;
                        if (cve.m_titlePanel != null)
                        {
                            if (cve.m_titlePanel.getHeader ().isExpanded ())
                                cve.requestFocus ();
                        }
                    }
                    else
                        editor.requestFocus ();
                }
            }
            else
                if (m_contentEditor != null)
                    m_contentEditor.requestFocus ();
    }
    
    /**
     * The first expansion builds the children; later expansions find them already built and only
     * rerun createHeaderContent and setEditable.
     */
    public void headerExpanded (HeaderEvent event)
    {
        createUI ();
    }

    public void headerCollapsed (HeaderEvent event)
    {
    }

    /**
     * Used only when m_titlePanel exists, since the hosted panel of the header is the layout
     * target.
     */
    private void createUI ()
    {
        // add the components when not collapsed
        createBaseContent ((JPanel) m_titlePanel.getHostedComponent ());
        createHeaderContent ();

        // Reapplies the stored editable state to the newly created children and header.
        setEditable (m_editable);
    }

    /**
     * Takes effect only if called before the first getComponents, because createComponents reads
     * it once.
     */
    void setCollapsedByDefault (boolean collapsed)
    {
        m_collapsedByDefault = collapsed;
    }

    /**
     * Attributes come first, then parts from the structure tree when present (otherwise the flat
     * part list), then content.
     */
    private void createEditors ()
    {
        createAttributeEditors (m_prototype);

        if (m_prototype.getStructureTree () != null)
            createEditorsFromXSDStructure (m_prototype.getStructureTree (), m_prototype);
        else
            createEditorsFromComplexPrototype (m_prototype);

        createContentEditors (m_prototype);
    }

    /**
     * Each attribute editor gets the path key plus "@" and is mandatory when the prototype marks
     * the attribute as required.
     */
    private void createAttributeEditors (ComplexPrototype cp)
    {
        if (cp == null)
            return;

        for (int i = 0; i < cp.getNumAtts (); i ++)
        {
            ValueEditor editor = EditorFactory.createEditorFor (cp.getAttPrototype (i),
                                     _pathKey + "@",
                                     cp.getAttName (i),
                                     cp.isAttRequired (i),
                                     m_displayOnly,
                                     m_prototypePath,
                                     m_extensibilityElementsInfo);
            editor.setEditable (m_editable);

            // Children take this editor's request or response role; request wins when both are
            // reported.
            if (isUseForRequest ())
                editor.setUseForRequest ();
            else
                if (isUseForResponse ())
                    editor.setUseForResponse ();


            m_attributeEditors.put(cp.getAttName(i),editor);
        }
    }

    /**
     * The content editor shares this editor's path key and mandatory flag and uses a localized
     * label as its display name.
     */
    private void createContentEditors (ComplexPrototype cp)
    {
        if (cp == null)
            return;

        if (cp.hasContent ())
        {
            m_contentEditor = EditorFactory.createEditorFor (cp.getContentPrototype (),
                                                           _pathKey,
                                                           AnalyzerArb.getString (183),
                                                           m_mandatory,
                                                           m_displayOnly,
                                                           m_prototypePath,
                                                           m_extensibilityElementsInfo);
            m_contentEditor.setEditable (m_editable);

            if (isUseForRequest ())
                m_contentEditor.setUseForRequest ();
            else
                if (isUseForResponse ())
                    m_contentEditor.setUseForResponse ();
        }
    }

    /**
     * Flat parts get index-based keys, so part 2 under "req.item" becomes "req.item.part2"; a part
     * is mandatory when it is not nillable.
     */
    private void createEditorsFromComplexPrototype ( ComplexPrototype cp)
    {
        if (cp == null)
            return;

        for (int i = 0; i < cp.getNumParts (); i ++)
        {
            Prototype prot = cp.getPartPrototype (i);
            ValueEditor editor = EditorFactory.createEditorFor (prot,
                                                           _pathKey + ".part" + i,
                                                           m_hideHeaderLayer ? null : cp.getPartName(i),
                                                           !cp.isPartNillable (i),
                                                           m_displayOnly,
                                                           m_prototypePath,
                                                           m_extensibilityElementsInfo);
            editor.setEditable (m_editable);

            if (isUseForRequest ())
                editor.setUseForRequest ();
            else
                if (isUseForResponse ())
                    editor.setUseForResponse ();

            m_partEditors.put (cp.getPartName(i), editor);

            // When any part of a complex child equals a prototype already on the path, the child
            // starts collapsed, so a self-referring type is not built out eagerly. The cast relies
            // on the factory returning a ComplexValueEditor for a ComplexPrototype.
            if (prot instanceof ComplexPrototype)
            {
                ComplexPrototype cprot = (ComplexPrototype)prot;
                for (int j = 0; j < cprot.getNumParts(); j ++)
                {
                    for (Prototype inPath : m_prototypePath)
                    {
                        if (cprot.getPartPrototype (j).equals (inPath))
                        {
                            ((ComplexValueEditor) editor).setCollapsedByDefault (true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the structure tree depth first, creating an editor for every part reached, including
     * parts nested under choices, plus a selector for each choice node.
     */
    private void createEditorsFromXSDStructure (XSDStructure struct, ComplexPrototype cp)
    {
        if (struct == null)
            return;

        if (struct instanceof XSDPart)
        {
            XSDPart part = (XSDPart)struct;
            int partIndex = part.getPartIndex ();
            String partName = cp.getPartName(partIndex);
            Prototype proto = cp.getPartPrototype (partIndex);
            // A structured part is mandatory only when it is both not nillable and required, a
            // stricter test than the flat path uses.
            boolean manditory = !cp.isPartNillable (partIndex) && cp.isPartRequired (partIndex);
            // Unlike flat parts, structured part editors receive this editor's path key unchanged.
            ValueEditor editor = EditorFactory.createEditorFor (proto,
                                                           _pathKey,
                                                           m_hideHeaderLayer ? null : partName,
                                                           manditory,
                                                           m_displayOnly,
                                                           m_prototypePath,
                                                           m_extensibilityElementsInfo);
            editor.setEditable (m_editable);

            if (isUseForRequest ())
                editor.setUseForRequest ();
            else
                if (isUseForResponse ())
                    editor.setUseForResponse ();

            m_partEditors.put (partName, editor);

            if (proto instanceof ComplexPrototype)
            {
                ComplexPrototype cprot = (ComplexPrototype)proto;
                for (int j = 0; j < cprot.getNumParts(); j ++)
                {
                    for (Prototype inPath : m_prototypePath)
                    {
                        if (cprot.getPartPrototype (j).equals (inPath))
                        {
                            ((ComplexValueEditor) editor).setCollapsedByDefault (true);
                            break;
                        }
                    }
                }
            }
        }

        if (struct instanceof XSDChoice)
        {
            // The choice selector is built from the whole choice node and never mandatory; its
            // value is later read as the name of the selected part.
            ValueEditor choiceEditor = EditorFactory.createEditorForXSDStructure (struct,
                                                          cp,
                                                          _pathKey,
                                                          AnalyzerArb.getString (119),
                                                          false,
                                                          m_extensibilityElementsInfo);
            choiceEditor.setEditable (m_editable);
            // refresh the shown editors when another choice is selected
            JComponent choiceComp = ((ChoiceValueEditor)choiceEditor).getChoiceSelectionComponent ();
            // Listening on the combo box makes each new selection call actionPerformed, which lays
            // the rows out again.
            if (choiceComp != null && choiceComp instanceof JComboBox)
                ((JComboBox) choiceComp).addActionListener (this);

            if (isUseForRequest ())
                choiceEditor.setUseForRequest ();
            else
                if (isUseForResponse ())
                    choiceEditor.setUseForResponse ();

            m_partEditors.put ("Choice", choiceEditor);
        }
        else
            if (struct instanceof XSDSequence)
            {
                XSDSequence seq = (XSDSequence)struct;
            }
            else
                if (struct instanceof XSDAll)
                {
                    XSDAll all = (XSDAll)struct;
                }

        // Recursing into every child means parts inside sequences, alls and choices all get
        // editors under their part names.
        for (int i = 0; i < struct.getNumChildren (); i ++)
            createEditorsFromXSDStructure (struct.getChild (i), cp);

    }

    /**
     * Collects layout rows in tree order and expects createEditors to have filled m_partEditors
     * first, since every lookup is used without a null check.
     */
    private List<ComponentLayoutInfo[]> getComponentsFromXSDStructure (XSDStructure struct, ComplexPrototype cp)
    {
        List<ComponentLayoutInfo[]> rows = new ArrayList<ComponentLayoutInfo[]>();

        if (struct == null)
            return rows;

        if (struct instanceof XSDPart)
        {
            XSDPartImpl part = (XSDPartImpl)struct;
            // Parts inside a choice are skipped here, so only the selected alternative is shown,
            // through the choice branch below.
            if (!part.isInChoice())
            {
                int partIndex = part.getPartIndex ();
                String partName = cp.getPartName(partIndex);

                ValueEditor editor = m_partEditors.get(partName);
                ComponentLayoutInfo[] rowContent = editor.getComponents ();
                if (rowContent.length > 0)
                    rows.add (rowContent);
            }

        }

        if (struct instanceof XSDChoice)
        {
            int nr = struct.getNumChildren();
            if (nr > 0)
            {
                // A choice with children gives the selector row, followed by the row of the part
                // editor named by the selector's current value.
                ValueEditor editor = m_partEditors.get("Choice");
                ComponentLayoutInfo[] rowContent = editor.getComponents ();
                if (rowContent.length > 0)
                    rows.add (rowContent);
                
                String selChoice = (String)editor.getValue ();
                if (selChoice != null)
                {
                    ValueEditor selEditor = m_partEditors.get (selChoice);
                    ComponentLayoutInfo[] selRowContent = selEditor.getComponents ();
                    if (selRowContent.length > 0)
                        rows.add (selRowContent);
                }
            }
        }
        else
            if (struct instanceof XSDSequence)
            {
                XSDSequence seq = (XSDSequence)struct;
            }
            else
                if (struct instanceof XSDAll)
                {
                    XSDAll all = (XSDAll)struct;
                }

        // Child rows are appended after the node's own rows; parts under a choice add nothing
        // because of the isInChoice check.
        for (int i = 0; i < struct.getNumChildren (); i ++)
        {
            List<ComponentLayoutInfo[]> choiceRows = getComponentsFromXSDStructure (struct.getChild (i), cp);
            for (ComponentLayoutInfo[] infos : choiceRows)
                rows.add (infos);
        }

        return rows;

    }

    /**
     * Mirrors the layout walk, but gathers non-null part values keyed by part name; a choice
     * contributes only its selected alternative.
     */
    private Map<String, Object> getPartValuesFromXSDStructure (XSDStructure struct, ComplexPrototype cp)
    {
        Map<String, Object> valueMap = new HashMap<String, Object>();

        if (struct == null)
            return valueMap;

        if (struct instanceof XSDPart)
        {
            XSDPartImpl part = (XSDPartImpl)struct;
            if (!part.isInChoice())
            {
                int partIndex = part.getPartIndex ();
                String partName = cp.getPartName(partIndex);

                // A structure part with no editor is skipped here rather than failing.
                ValueEditor editor = m_partEditors.get(partName);
                if (editor != null)
                {
                    if (editor.getValue () != null)
                        valueMap.put(partName, editor.getValue());
                }
            }

        }

        if (struct instanceof XSDChoice)
        {
            XSDChoice choice = (XSDChoice)struct;
            int nr = struct.getNumChildren();
            if (nr > 0)
            {
                ValueEditor editor = m_partEditors.get("Choice");
                String selChoice = (String)editor.getValue ();
                if (selChoice != null)
                {
                    ValueEditor selEditor = m_partEditors.get (selChoice);
                    Object value = selEditor.getValue ();
                    if (value != null)
                        valueMap.put (selChoice, value);
                }
            }
        }
        else
            if (struct instanceof XSDSequence)
            {
                XSDSequence seq = (XSDSequence)struct;
            }
            else
                if (struct instanceof XSDAll)
                {
                    XSDAll all = (XSDAll)struct;
                }

        // Values from children are merged in, so a later child with the same part name replaces an
        // earlier value.
        for (int i = 0; i < struct.getNumChildren (); i ++)
        {
            Map<String, Object> choiceValueMap = getPartValuesFromXSDStructure (struct.getChild (i), cp);
            for (String valName : choiceValueMap.keySet())
                valueMap.put(valName, choiceValueMap.get(valName));
        }

        return valueMap;

    }

    /**
     * Wraps the content panel in a collapsible header only for a named, non-root editor; otherwise
     * the children are built at once into the bare panel.
     */
    private void createComponents ()
    {

        JPanel content = new JPanel (new GridBagLayout ());

        m_titlePanel = null;

        JPanel[] headerPanels = getHeaderPanels ();

        if (m_displayName != null && !isRootEditor ())
        {
            // The header starts expanded unless collapsed-by-default was set, and only then are
            // the children built immediately.
            m_titlePanel = HeaderPanelFactory.newHeaderPanel (content, m_displayName, !m_collapsedByDefault, Header.Level.SUB);

            Header header = m_titlePanel.getHeader ();

            header.addHeaderListener (this);

            if (!m_collapsedByDefault)
                createUI ();

            // Only optional, editable values get the inclusion checkbox, placed in the header's
            // action area.
            if (!m_mandatory && !m_displayOnly)
            {
                m_checkBox = new JCheckBox (m_headerIncluded ? AnalyzerArb.getString (200) : AnalyzerArb.getString (199));
                header.addActionControl (m_checkBox);
                m_checkBox.addActionListener
                        (
                            new ActionListener ()
                            {
                                // Keeps the flag, label and enabled state in step with the box,
                                // and expands the header when the value is included so its fields
                                // are built and visible.
                                public void actionPerformed (ActionEvent e)
                                {
                                    boolean included = m_checkBox.isSelected ();
                                    m_headerIncluded = included;
                                    if (m_checkBox != null)
                                        m_checkBox.setText (m_headerIncluded ? AnalyzerArb.getString (200) : AnalyzerArb.getString (199));

                                    // Children and header are enabled only when the value is both
                                    // included and editable.
                                    boolean editable = included && m_editable;
                                    if (m_titlePanel != null)
                                        m_titlePanel.getHeader().setEnabled(editable);
                                    setOptionalDataEditable (editable);
                                    // expand if included and collapsed
                                    // at the time the panel is being included
                                    Header header = m_titlePanel.getHeader ();
                                    if (included)

                                        if (!header.isExpanded ())
                                            header.setExpanded (true);
                                }
                            }
                        );

            }
        }
        else
        {
            // if null created now since header not wrapped around the content
            createBaseContent (content);
            createHeaderContent ();
        }
            
        // Subclasses can return extra header panels; these are stacked in their own group above
        // the body.
        if (headerPanels != null && headerPanels.length > 0)
        {
            // create SOAP Header headher
            JPanel holder = new JPanel (new GridBagLayout ());


            JPanel soapHeaderPanel = new JPanel (new GridBagLayout());

            String text = EditorArb.getString (9);
            HeaderPanel soapHeaders = HeaderPanelFactory.newHeaderPanel (soapHeaderPanel, text,
                                                                   true, Header.Level.SUB);


            Header h = soapHeaders.getHeader ();
            boolean expanded = false;

            for (int i = 0; i < headerPanels.length; i ++)
            {
                JPanel nextPanel = headerPanels[i];
                soapHeaderPanel.add (nextPanel, new GridBagConstraints (0, i, 1, 1, 1, 0,
                                     GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     LayoutBuilder.ZERO_INSETS,
                                     0, 0));

                // The group starts expanded if any panel holds an expanded HeaderPanel; with three
                // panels where the second qualifies, expanded turns true and the third is only
                // added.
                if (!expanded)
                {
                    for (Component child : nextPanel.getComponents ())
                        if (child instanceof HeaderPanel)
                            if (((HeaderPanel) child).getHeader ().isExpanded ())
                            {
                                expanded = true;
                                break;
                            }
                }
            }

            h.setExpanded (expanded);

            holder.add (soapHeaders, new GridBagConstraints (0,0, 1, 1, 1, 0, 
                                       GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       LayoutBuilder.ZERO_INSETS,
                                       0, 0));

            // The body goes in row 1 below the header group; the filler in row 2 has weighty 1, so
            // it takes spare height and keeps both rows at the top.
            holder.add (m_titlePanel != null ? m_titlePanel : content, 
                             new GridBagConstraints (0,1, 1, 1, 1, 0, 
                                                     GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.HORIZONTAL,
                                                     LayoutBuilder.GROUP_INSETS,
                                                     0, 0));
            JPanel filler = new JPanel ();
            holder.add (filler, new GridBagConstraints (0,2, 1, 1, 1, 1,
                                   GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.BOTH, LayoutBuilder.ZERO_INSETS,
                                   0, 0));


            m_components = new ComponentLayoutInfo[] { new ComponentLayoutInfo (holder,GridBagConstraints.HORIZONTAL, 
                          GridBagConstraints.WEST, 1.0f, LayoutBuilder.ZERO_INSETS) };
        }
        else
            m_components = new ComponentLayoutInfo[] { new ComponentLayoutInfo (m_titlePanel != null ? m_titlePanel : content,
                                                                   GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0f, LayoutBuilder.ZERO_INSETS) };
        
        // Makes the whole built tree transparent so the surrounding background shows through.
        for (ComponentLayoutInfo cli : m_components)
        {
            fixOpaque ((Container)cli.component);
        }
    }

    /**
     * Walks containers recursively and sets every JComponent in the tree to non-opaque.
     */
    private void fixOpaque(Container container)
        {
            if (container instanceof JComponent)
            {
                JComponent jcomponent = (JComponent) container;
                if (jcomponent.isOpaque() == false)
                {
                }
                jcomponent.setOpaque(false);
            }
            for (Component comp : container.getComponents())
            {
                if (comp instanceof Container)
                {
                    fixOpaque((Container) comp);
                }
            }
        }
    
    /**
     * Builds the children and lays out their rows into content once; attributes form one
     * sub-header group in prototype index order, followed by the part rows and the content row.
     */
    private void createBaseContent (JPanel content)
    {
        // already initialised
        if (m_childrenInitialised)
            return;

        m_childrenInitialised = true;

        createEditors ();

        List<ComponentLayoutInfo[]> rows = new ArrayList<ComponentLayoutInfo[]>();

        if (!m_attributeEditors.isEmpty ())
        {

            JPanel attrs = new JPanel (new GridBagLayout ());

            String text = AnalyzerArb.getString (179);
            HeaderPanel attrContent = HeaderPanelFactory.newHeaderPanel (attrs, text,
                                                                   true, Header.Level.SUB);

            int atts = m_prototype.getNumAtts ();
            List<ComponentLayoutInfo[]> attRows = new ArrayList<ComponentLayoutInfo[]>();
            for (int i = 0; i < atts; ++ i)
            {
                String attName = m_prototype.getAttName (i);
                ValueEditor editor = m_attributeEditors.get (attName);
                ComponentLayoutInfo[] attContent = editor.getComponents ();
                // Attribute editors that supply no components add no row.
                if (attContent.length > 0)
                    attRows.add (attContent);
            }

            layoutRows (attrs, attRows);
            rows.add (new ComponentLayoutInfo[] { new ComponentLayoutInfo (attrContent, GridBagConstraints.HORIZONTAL,
                                                                   GridBagConstraints.WEST, 1.0f,
                                                                   LayoutBuilder.ZERO_INSETS) });
        }

        // With a structure tree, part rows follow tree order and choice selection; otherwise they
        // follow prototype index order.
        if (m_prototype.getStructureTree () != null)
        {
            List<ComponentLayoutInfo[]> structRows = getComponentsFromXSDStructure (m_prototype.getStructureTree (), m_prototype);


            for (ComponentLayoutInfo[] infos : structRows)
                rows.add (infos);

        }
        else
        {
            int parts = m_prototype.getNumParts ();

            for (int i = 0; i < parts; ++ i)
            {
                String partName = m_prototype.getPartName (i);
                ValueEditor editor = m_partEditors.get (partName);
                ComponentLayoutInfo[] rowContent = editor.getComponents ();
                if (rowContent.length > 0)
                    rows.add (rowContent);
            }
        }

        // The content row is always added last when a content editor exists.
        if (m_contentEditor != null)
            rows.add (m_contentEditor.getComponents ());

        layoutRows (content, rows);
    }

    /**
     * Hook for subclasses, called after the base content has been built.
     */
    protected void createHeaderContent ()
    {
    }

    /**
     * Hook returning panels for the header group; null or empty means createComponents adds no
     * group.
     */
    protected JPanel[] getHeaderPanels ()
    {
        return null;
    }

    /**
     * Copies only non-null attribute values into the node; for parts, see the two branches below.
     */
    protected void setCommonValues (ComplexNode value)
    {
        for (Map.Entry<String, ValueEditor> att : m_attributeEditors.entrySet ())
        {
            String name = att.getKey ();
            ValueEditor editor = att.getValue ();

            Object attValue = editor.getValue ();

            if (attValue != null)
                value.setAtt (name, attValue);
        }

        if (m_prototype.getStructureTree () != null)
        {
            Map<String, Object> partValuesMap = getPartValuesFromXSDStructure (m_prototype.getStructureTree (), m_prototype);


            for (String name : partValuesMap.keySet ())
            {
                Object partValue = partValuesMap.get (name);
                // Part names from the map are turned back into prototype indexes to check whether
                // the part is required.
                if (m_prototype.isPartRequired (m_prototype.getPartIndex (name)) || partValue != null)
                    value.setPart (name, partValue);
            }
        }
        else
        {
            for (Map.Entry<String, ValueEditor> part : m_partEditors.entrySet ())
            {
                String name = part.getKey ();
                ValueEditor editor = part.getValue ();

                Object partValue = editor.getValue ();
                // Without a structure tree, choice selectors are skipped; a required part is
                // written even when its value is null.
                if (!(editor instanceof ChoiceValueEditor))
                {
                    if (m_prototype.isPartRequired (m_prototype.getPartIndex (name)) || partValue != null)
                        value.setPart (name, partValue);
                }
            }

        }
        // Content is set only when the content editor reports a non-null value.
        if (m_contentEditor != null && m_contentEditor.getValue () != null)
            value.setContent (m_contentEditor.getValue ());
    }

    /**
     * Fired by a choice combo box; rebuilds the visible rows for the new selection.
     */
    public void actionPerformed (ActionEvent e)
    {
        refreshEditorContents ();
    }

    /**
     * Rebuilds the same rows as createBaseContent, including a fresh attribute group panel, but
     * only for titled editors; otherwise it returns an empty list.
     */
    private List<ComponentLayoutInfo[]> getEditorComponents ()
    {
        List<ComponentLayoutInfo[]> rows = new ArrayList<ComponentLayoutInfo[]>();

        if (m_titlePanel != null)
        {
            if (!m_attributeEditors.isEmpty ())
            {

                JPanel attrs = new JPanel (new GridBagLayout ());

                String text = AnalyzerArb.getString (179);
                HeaderPanel attrContent = HeaderPanelFactory.newHeaderPanel (attrs, text,
                                                                       true, Header.Level.SUB);

                int atts = m_prototype.getNumAtts ();
                List<ComponentLayoutInfo[]> attRows = new ArrayList<ComponentLayoutInfo[]>();
                for (int i = 0; i < atts; ++ i)
                {
                    String attName = m_prototype.getAttName (i);
                    ValueEditor editor = m_attributeEditors.get (attName);
                    ComponentLayoutInfo[] attContent = editor.getComponents ();
                    if (attContent.length > 0)
                        attRows.add (attContent);
                }

                layoutRows (attrs, attRows);
                rows.add (new ComponentLayoutInfo[] { new ComponentLayoutInfo (attrContent, GridBagConstraints.HORIZONTAL,
                                                                       GridBagConstraints.WEST, 1.0f,
                                                                       LayoutBuilder.ZERO_INSETS) });
            }

            if (m_prototype.getStructureTree () != null)
            {
                List<ComponentLayoutInfo[]> structRows = getComponentsFromXSDStructure (m_prototype.getStructureTree (), m_prototype);

                for (ComponentLayoutInfo[] infos : structRows)
                    rows.add (infos);
            }
            else
            {
                int parts = m_prototype.getNumParts ();

                for (int i = 0; i < parts; ++ i)
                {
                    String partName = m_prototype.getPartName (i);
                    ValueEditor editor = m_partEditors.get (partName);
                    ComponentLayoutInfo[] rowContent = editor.getComponents ();
                    if (rowContent.length > 0)
                        rows.add (rowContent);
                }
            }

            if (m_contentEditor != null)
                rows.add (m_contentEditor.getComponents ());
        }

        return rows;
    }

    /**
     * Clears the hosted panel and lays out the current rows again; editors without a title panel
     * ignore the refresh.
     */
    private void refreshEditorContents ()
    {
        if (m_titlePanel != null)
        {
            List<ComponentLayoutInfo[]> rows = getEditorComponents ();

            JPanel content = (JPanel) m_titlePanel.getHostedComponent ();
            content.removeAll ();

            layoutRows (content, rows);
        }
    }
}
