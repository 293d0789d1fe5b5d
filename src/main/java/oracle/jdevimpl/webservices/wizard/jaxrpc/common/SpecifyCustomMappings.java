/*
 * A wizard page that lets the user edit a three-column table mapping Java classes to XML qualified
 * names and serializer classes for a web service. onEntry takes the WebService from the traversal
 * context, plus a second model of the other Java or EJB kind, merges the project's schema URLs
 * into both once, then fills the table and its three combo-box cell editors. The class and
 * serializer combos are filled once from project index queries. The QName combo is rebuilt from
 * the mapping schemas and the WSDL types, and any schema that fails to load is recorded for the
 * Invalid Schemas dialog. onExit writes the table rows back into both models, flags
 * WSDL_CHANGES_REQUIRED in the context when the set of mappings changed, and remembers the
 * selected row for the next entry.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.wsdl.Definition;
import javax.wsdl.Types;
import javax.xml.namespace.QName;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.index.QueryCriteria;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaSchemaElement;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.controls.nicetable.NiceTable;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.CustomTypeMapping;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.index.ClassFilter;
import oracle.jdevimpl.webservices.index.IndexFacade;
import oracle.jdevimpl.webservices.util.ComboBoxTooltipUpdater;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.schema.XMLSchemaNode;
import oracle.xml.parser.schema.XSDBuilder;
import oracle.xml.parser.schema.XSDNode;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Panel used to define Custom Type Mappings.
 */
public class SpecifyCustomMappings extends JPanel implements Traversable {
    public static final String NAME = "SpecifyCustomMappings";

    /**
     * Its model is replaced on every populatePanel call; column 0 holds the Java class string,
     * column 1 a QName (or "" for a freshly added row), column 2 the serializer class string.
     */
    protected NiceTable m_mappingsTable = new NiceTable();
    private JLabel m_mappingsTableLabel = new JLabel();
    protected JButton m_addButton = new JButton();
    protected JButton m_removeButton = new JButton();
    private JButton m_specifySchemas = new JButton();
    private JButton m_showInvalidSchemas = new JButton();

    /**
     * Replaced in populatePanel, so the button actions and saveMappings read it through this field
     * and so always use the table's current model.
     */
    private DefaultTableModel m_tm = new DefaultTableModel();
    private JLabel m_hintText = new JLabel();
    private TraversableContext m_context = null;

    protected WebService m_model = null;
    /**
     * A second model of the other web service kind taken from the context; when non-null, every
     * schema URL and mapping written to m_model is written to it as well.
     */
    private JavaWebService m_shadowModel;

    // Custom mappings table columns
    private String[] m_columns =
        new String[] { WebServicesArb.getString(860), "XML Qualified Name",
                       WebServicesArb.getString(861) };

    /**
     * Cell editor for column 0; it is editable, so names not found by the index query can be typed
     * in.
     */
    private JComboBox m_classCombo = new JComboBox();
    /**
     * Checked by populateClassCombo so the index query results are added to the combo only once
     * across repeated entries to the page.
     */
    private boolean m_classComboPopulated = false;
    /**
     * Set by populateSerializerCombo(JComboBox) after its query and checked by
     * populateSerializerCombo() so serializer names are added once.
     */
    private boolean m_classSerializerPopulated = false;

    private JComboBox m_serializerCombo = new JComboBox();
    /**
     * Unlike the other two combos, its model is rebuilt on every populateQNameCombo call, so it
     * tracks the current schema list.
     */
    private JComboBox m_qnameCombo = new JComboBox();

    /**
     * Makes doPopulate merge the project's schema URLs into the models only on the first entry.
     */
    private boolean m_projectSchemasAdded = false;

    private WizardCallbacks m_callbacks;

    /**
     * Row index saved in onExit and reselected in onEntry; it is 0 on first entry and -1 if
     * nothing was selected on exit.
     */
    private int m_currMapping = 0;
    /**
     * Maps each schema URL that failed to load to its exception text; cleared and refilled by each
     * populateQNameCombo, shown by the Invalid Schemas dialog, and its emptiness decides whether
     * that button is enabled.
     */
    private Map m_invalidSchemas = new HashMap();

    /**
     * Only the UI is built here; data arrives later through onEntry.
     */
    public SpecifyCustomMappings(Boolean enableFinishButton) {
        initUI();
    }

    /**
     * Get the default model
     */
    protected Model getModel() {
        return m_model;
    }

    /**
     * Get the WSDL for this wizard
     */
    protected Definition getWsdlModel() throws Exception {
        // May throw; populateQNameCombo catches the failure and then offers only names from the
        // schema files.
        return ((WebService)getModel()).getWSDLModel();
    }

    /**
     * Get the SOAP style for this wizard
     */
    protected int getSoapStyle() {
        // The style decides whether global elements or complex types are offered as qualified
        // names.
        return m_model.getDefaultSOAPBinding().getDefaultStyle();
    }

    /**
     * Copy model stored in TraversableContext to local variable
     */
    // Traversable interface
    public void onEntry(TraversableContext ctx) {
        // Kept for getExitTransition and as the parent context of the Specify Schemas dialog.
        m_context = ctx;
        WebService ws = (WebService)ctx.get(WebService.class.getName());
        m_model = ws;

        // Each model kind is stored in the context under its class name, so the shadow is
        // whichever kind m_model is not.
        if (m_model instanceof EJBWebService) {
            m_shadowModel =
                    (JavaWebService)ctx.get(JavaWebService.class.getName());
        } else {
            m_shadowModel =
                    (EJBWebService)ctx.get(EJBWebService.class.getName());
        }

        List modelMappings = ws.getCustomTypeMappingsList();
        doPopulate(modelMappings, m_model.getTargetProject());

        // Restores the row that was selected when the page was last left.
        m_mappingsTable.setSelectedRowsInModel(new int[] { m_currMapping });
        updateControls();
        m_callbacks = ctx.getWizardCallbacks();

        if (m_callbacks != null) {
            m_callbacks.wizardSetInitialFocus(m_mappingsTable);
            // Only the third argument is set from the context: it is true when either the topdown
            // or the FAST_CREATE key is present.
            m_callbacks.wizardEnableButtons(null, null,
                                            ctx.contains("oracle.jdeveloper.webservices.topdown") ||
                                            ctx.contains("FAST_CREATE"));
        }
    }

    /**
     * Populates the panel using the information from the model
     */
    protected void doPopulate(List modelMappings, Project project) {
        if (!m_projectSchemasAdded) {
            URL[] projSchemas = WebServiceManager.getProjectSchemasURLs(project);
            for (int i = 0; i < projSchemas.length; i++) {
                URL projSchema = projSchemas[i];
                // Skipping URLs already present keeps repeated visits and repeated project schemas
                // from adding duplicates.
                if (!getModel().getCustomTypeMappingSchemas().contains(projSchema)) {
                    getModel().addCustomTypeMappingSchema(projSchema);
                    if (m_shadowModel != null) {
                        m_shadowModel.addCustomTypeMappingSchema(projSchema);
                    }
                }
            }
            m_projectSchemasAdded = true;
        }
        // The table comes first so its column editors get the combos; the QName combo comes last,
        // after the project schemas were added above, so their types are included.
        populatePanel(modelMappings);
        populateClassCombo();
        populateSerializerCombo();
        populateQNameCombo();
    }
    
    // Traversable interface
    public Component getComponent() {
        return (Component)this;
    }

    // Traversable interface
    public void onExit(TraversableContext ctx) throws TraversalException {
        // saveMappings may throw TraversalException for an incomplete row, in which case neither
        // the context flag nor m_currMapping is updated.
        boolean wsdlChange = saveMappings();
        if (wsdlChange)
            ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
        m_currMapping =
                m_mappingsTable.getSelectionModel().getMaxSelectionIndex();
    }

    protected boolean saveMappings() throws TraversalException {
        // Snapshot taken as a set, so the later comparison ignores order and collapses mappings
        // that are equal.
        Set oldMappings = new HashSet(getModel().getCustomTypeMappingsList());
        // Removed one by one, so the models' stored lists are emptied too, not only their caches.
        Iterator old = new ArrayList(getModel().getCustomTypeMappingsList()).iterator();
        while (old.hasNext())
            getModel().removeCustomTypeMapping((CustomTypeMapping)old.next());
        // The shadow model is emptied the same way so both models end up holding the same rebuilt
        // list.
        if (m_shadowModel != null) {
            old = new ArrayList(m_shadowModel.getCustomTypeMappingsList()).iterator();
            while (old.hasNext())
                m_shadowModel.removeCustomTypeMapping((CustomTypeMapping)old.next());
        }
        // Each table row becomes a new mapping, in table order; if a row fails a check, both
        // models have already been emptied above and hold only the rows before it.
        Iterator it = m_tm.getDataVector().iterator();
        while (it.hasNext()) {
            Vector next = (Vector)it.next();
            CustomTypeMapping customMapping = new CustomTypeMapping();

            String javaClass = (String)next.get(0);
            // The Add button inserts "" into this column, so a row whose class was never chosen is
            // rejected here.
            if (javaClass.equals("")) {
                throw new TraversalException(WebServicesArb.getString(863));
            } else
                customMapping.setJavaClass(javaClass);

            Object qnameTableValue = next.get(1);
            // A new row still holds the String "" in this column and fails the instanceof check;
            // the empty QName offered at the top of the combo has an empty namespace and fails the
            // length check.
            if (!(qnameTableValue instanceof QName) ||
                (((QName)qnameTableValue).getNamespaceURI().length() <=
                 0)) {

                throw new TraversalException(WebServicesArb.getString(864));
            }
            QName qname = (QName)next.get(1);
            customMapping.setQName(qname);
            // The serializer is stored as it stands, including "" when none was chosen.
            customMapping.setSerializerClass((String)next.get(2));
            getModel().addCustomTypeMapping(customMapping);
            if (m_shadowModel != null)
                m_shadowModel.addCustomTypeMapping(customMapping);
        }
        Set newMappings = new HashSet(getModel().getCustomTypeMappingsList());

        // True whenever the rebuilt set differs, for example after one row's serializer changed or
        // a row was removed.
        return (!newMappings.equals(oldMappings));
    }

    // Traversable interface
    public Object getExitTransition() {
        // Only on the JSR 181 MR2 platform does the page name a next state, telling the wizard
        // callbacks first; otherwise it returns null.
        if (m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY).equals(PlatformUtils.Platform.J2EE_14_JSR_181_MR2)) {
            m_callbacks.wizardUpdateExpectedTransition("WLS_JAXRPC_STATE_PANEL");
            return "WLS_JAXRPC_STATE_PANEL";
        }
        return null;
    }

    // Traversable interface
    public String getHelpID() {
        return "f1_wscreate14javawizard2_html";
    }

    /**
     * Initialize the model table with the data stored in the binding
     * information
     * 
     * @param modelMappings binding information to use in initializing table
     */
    protected void populatePanel(List modelMappings) {
        // Populate the table of javaclass/xmltype mappings
        int size = modelMappings.size();

        // With no mappings a 0x3 model with headers is still installed, so the table shows its
        // three columns.
        if (size == 0) {
            m_tm = new DefaultTableModel(0, 3);
            m_tm.setColumnIdentifiers(m_columns);
            m_mappingsTable.setModel(m_tm);
        } else {
            Object[][] dataVector = new Object[size][3];
            for (int i = 0; i < size; i++) {
                CustomTypeMapping ctm =
                    (CustomTypeMapping)modelMappings.get(i);
                dataVector[i][0] = ctm.getJavaClass();
                QName qname = ctm.getQName();
                // The QName object is stored as is, so saveMappings finds a QName in column 1 for
                // rows loaded from the model.
                dataVector[i][1] = qname;
                dataVector[i][2] = ctm.getSerializerClass();
            }
            m_tm = new DefaultTableModel(dataVector, m_columns);
            m_mappingsTable.setModel(m_tm);
        }

        // Editors are attached to the columns of the model that was just installed, so this runs
        // after setModel on every populate.
        TableColumn javaColumn = m_mappingsTable.getColumnModel().getColumn(0);
        javaColumn.setCellEditor(new DefaultCellEditor(m_classCombo));

        TableColumn serColumn = m_mappingsTable.getColumnModel().getColumn(2);
        serColumn.setCellEditor(new DefaultCellEditor(m_serializerCombo));

        TableColumn qnameColumn = m_mappingsTable.getColumnModel().getColumn(1);
        qnameColumn.setCellEditor(new DefaultCellEditor(m_qnameCombo));
        qnameColumn.setPreferredWidth(200);
    }

    /**
     * One-time setup of the serializer combo: editable, backed by a shared Vector, kept sorted on
     * every addition.
     */
    protected void populateSerializerCombo() {
        if (!m_classSerializerPopulated) {
            JComboBox serCombo = m_serializerCombo;
            serCombo.setEditable(true);
            // DefaultComboBoxModel uses the given Vector as its item store, so sorting
            // comboContents reorders the combo's items.
            final Vector comboContents = new Vector();
            serCombo.setModel(new DefaultComboBoxModel(comboContents));
            final ToStringComparator comp = new ToStringComparator();
            serCombo.getModel().addListDataListener(new ListDataListener() {
                    public void contentsChanged(ListDataEvent e) {
                    }

                    public void intervalAdded(ListDataEvent e) {
                        // Each addItem resorts the whole vector in place; for example adding
                        // "b.Ser" then "A.Ser" leaves "", "A.Ser", "b.Ser".
                        Collections.sort(comboContents, comp);
                    }

                    public void intervalRemoved(ListDataEvent e) {
                    }
                });
            ComboBoxTooltipUpdater.addToComboBox(serCombo);
            // The empty entry lets the user choose no serializer; it sorts first because ""
            // compares lowest.
            serCombo.addItem("");
            populateSerializerCombo(serCombo);
        }
        m_classComboPopulated = true;
    }

    protected void populateQNameCombo() {
        List schemas = getModel().getCustomTypeMappingSchemas();
        m_invalidSchemas.clear();
        List qnameModel = new ArrayList();
        // Placeholder with empty namespace whose toString is "", so it sorts to the top; picking
        // it fails the namespace check in saveMappings.
        qnameModel.add(new QName(""));
        for (int i = 0; i < schemas.size(); i++) {
            URL schemaURL = (URL)schemas.get(i);
            XmlModel xmlModel = null;
            try {
                // For each schema URL the DOM is read under the model's read lock, printed to a
                // string, and reparsed by XSDBuilder with the schema's own URL as base.
                XMLSourceNode schema =
                    (XMLSourceNode)NodeFactory.findOrCreate(XMLSourceNode.class,
                                                            schemaURL);
                xmlModel =
                        XmlModelUtil.getModel(getModel().getTargetProject(), schema);
                // Released in the finally block only when a model was obtained; if lookup failed
                // before this, there is nothing to release.
                xmlModel.acquireReadLock();

                XSDBuilder builder = new XSDBuilder();
                Node schemaNode =
                    xmlModel.getDomModel().getDocument();

                StringWriter out = new StringWriter();
                PrintWriter pw = new PrintWriter(out);
                ((XMLElement)schemaNode).print(pw);
                String schemaString = new String(out.getBuffer());

                StringReader sr = new StringReader(schemaString);
                XMLSchema xs = builder.build(sr, schema.getURL());
                // Only the schema node for the document's own target namespace is read.
                XMLSchemaNode xsn =
                    xs.getSchemaByTargetNS(xs.getSchemaTargetNS());

                // Document style offers global elements, any other style offers complex types.
                boolean doc = (SOAPBinding.STYLE_DOCUMENT == getSoapStyle());
                XSDNode[] schemaTypes =
                    doc ? xsn.getElementSet() : xsn.getComplexTypeSet();

                for (int j = 0; j < schemaTypes.length; j++) {
                    XSDNode schemaType = schemaTypes[j];
                    QName typeQName = schemaType.getQName();
                    // QName equality covers namespace and local part, so a type defined in two
                    // schemas appears once.
                    if (!qnameModel.contains(typeQName))
                        qnameModel.add(typeQName);
                }
            } catch (Exception e) {
                // Any failure for one schema records its URL and message and the loop goes on to
                // the next schema.
                m_invalidSchemas.put(schemaURL, e.toString());
            } finally {
                if (xmlModel != null) {
                    xmlModel.releaseReadLock();
                }
            }
        }

        // Now do the wsdl schemas/types
        try {
            // Names from the WSDL's inline schemas are read straight from their DOM rather than
            // through XSDBuilder.
            Definition defs = getWsdlModel();
            Types types = defs.getTypes();

            if (types != null) {
                List extensibleElements = types.getExtensibilityElements();
                SchemaSchemaElement schemaExtension = null;
                Object extensionObject = null;
                for (Iterator extensibleElementsIter =
                             extensibleElements.iterator();
                     extensibleElementsIter.hasNext(); ) {
                    extensionObject = extensibleElementsIter.next();
                    if (extensionObject instanceof SchemaSchemaElement) {
                        schemaExtension = (SchemaSchemaElement)extensionObject;
                        Element schemaEl = schemaExtension.getDOMElement();
                        if (schemaEl.hasChildNodes()) {
                            // A schema without targetNamespace yields names with the empty
                            // namespace.
                            Node tnsAttr =
                                schemaEl.getAttributes().getNamedItem("targetNamespace");
                            boolean doc = (1 == getSoapStyle());
                            NodeList els = schemaEl.getChildNodes();
                            for (int i = 0; i < els.getLength(); i++) {
                                Node el = els.item(i);
                                // Only direct children are scanned, matching both unprefixed and
                                // prefixed tags, e.g. "element" or "xsd:element".
                                if ((doc && (el.getNodeName().equals("element") ||
                                             el.getNodeName().endsWith(":element"))) ||
                                    (!doc && (el.getNodeName().equals("complexType") ||
                                              el.getNodeName().endsWith(":complexType")))) {
                                    Node attr =
                                        el.getAttributes().getNamedItem("name");
                                    if (attr != null && attr.getNodeValue() != null) {
                                        // For example targetNamespace "urn:x" and name "Foo" give
                                        // the QName {urn:x}Foo.
                                        QName qname =
                                            new QName(tnsAttr != null ? tnsAttr.getNodeValue() : "",
                                                      attr.getNodeValue());
                                        if (!qnameModel.contains(qname))
                                            qnameModel.add(qname);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        // QName.toString gives "{namespace}local", so sorting by it groups names by namespace,
        // case-insensitively.
        Collections.sort(qnameModel, new ToStringComparator());
        QName[] qnames =
            (QName[])qnameModel.toArray(new QName[qnameModel.size()]);

        DefaultComboBoxModel model = new DefaultComboBoxModel(qnames);
        m_qnameCombo.setModel(model);

        // The button is usable only when at least one schema failed in this pass.
        m_showInvalidSchemas.setEnabled(!m_invalidSchemas.isEmpty());
    }

    /**
     * Queries the project index for classes extending or implementing SOAPElementSerializer, keeps
     * public non-abstract ones that implement the fully qualified serializer interface, and adds
     * their qualified names to the combo.
     */
    protected void populateSerializerCombo(JComboBox classCombo) {
        Project project = getModel().getTargetProject();

        QueryCriteria qa =
            oracle.jdevimpl.webservices.index.IndexFacade.getExtendOrImplementsClassCriteria("SOAPElementSerializer");
        // The composite combines the modifier test below with an implements check on the fully
        // qualified interface name.
        ClassFilter sf =
            new ClassFilter.Composite(project, new ClassFilter(project) {
                                          protected boolean accept(SourceClass matchClass) {
                                              int mods =
                                                  matchClass.getModifiers();
                                              if (Modifier.isAbstract(mods) ||
                                                  !Modifier.isPublic(mods))
                                                  return false;
                                              return true;
                                          }
                                      },
                                      new ClassFilter.ImplementsClassFilter(project,
                                                                            "oracle.webservices.databinding.SOAPElementSerializer"));
        URL[] result =
            IndexFacade.runQuery(project, this, qa, sf);
        String[] names =
            IndexFacade.covertToQualifiedNames(project, result);

        // Each addItem fires intervalAdded, so the listener set up in populateSerializerCombo()
        // keeps the list sorted as names arrive.
        for (String name : names) {
            classCombo.addItem(name);
        }
        m_classSerializerPopulated = true;
    }

    /**
     * One-time setup of the class combo, mirroring the serializer combo: editable, Vector-backed,
     * resorted on each addition, with a leading empty entry.
     */
    protected void populateClassCombo() {
        if (!m_classComboPopulated) {
            final JComboBox classCombo = m_classCombo;
            classCombo.setEditable(true);
            final Vector comboContents = new Vector();
            classCombo.setModel(new DefaultComboBoxModel(comboContents));
            final ToStringComparator comp = new ToStringComparator();
            classCombo.getModel().addListDataListener(new ListDataListener() {
                    public void contentsChanged(ListDataEvent e) {
                    }

                    public void intervalAdded(ListDataEvent e) {
                        Collections.sort(comboContents, comp);
                    }

                    public void intervalRemoved(ListDataEvent e) {
                    }
                });
            ComboBoxTooltipUpdater.addToComboBox(classCombo);
            classCombo.addItem("");
            populateClassCombo(classCombo);
        }
        m_classComboPopulated = true;
    }

    /**
     * Fills the combo with the qualified names of the project's source classes that pass the
     * filter below.
     */
    protected void populateClassCombo(JComboBox classCombo) {
        Project project = getModel().getTargetProject();

        QueryCriteria qa =
            oracle.jdevimpl.webservices.index.IndexFacade.getSourceFileClassCriteria();
        ClassFilter sf =
            new ClassFilter.Composite(project, new ClassFilter(project) {
                                          protected boolean accept(SourceClass matchClass) {
                                              int mod =
                                                  matchClass.getModifiers();
                                              // Only public, non-abstract types for which isClass
                                              // is true are offered as mapped Java classes.
                                              if (matchClass.isClass() &&
                                                  Modifier.isPublic(mod) &&
                                                  !Modifier.isAbstract(mod))
                                                  return true;
                                              return false;
                                          }
                                      });
        URL[] result =
            IndexFacade.runQuery(project, this, qa, sf);
        String[] names =
            IndexFacade.covertToQualifiedNames(project, result);

        for (String name : names) 
            classCombo.addItem(name);
    }

    /**
     * Do the GUI layout
     */
    private void initUI() {
        // Resources run first so labels and buttons have their text before they are laid out.
        doResources();
        buildLayout();
    }

    /**
     * Initialize resources and mnemonics
     */
    private void doResources() {
        // Binds the label's text and mnemonic to the table.
        ResourceUtils.resLabel(m_mappingsTableLabel, m_mappingsTable,
                               WebServicesArb.getString(857));
        ResourceUtils.resButton(m_addButton, WebServicesArb.getString(855));
        ResourceUtils.resButton(m_removeButton, WebServicesArb.getString(856));
        ResourceUtils.resButton(m_specifySchemas,
                                WebServicesArb.getString(1424));
        ResourceUtils.resButton(m_showInvalidSchemas,
                                WebServicesArb.getString(1429));
        m_hintText.setText(WebServicesArb.getString(862));
    }

    /**
     * Do the GUI layout
     */
    protected void buildLayout() {
        LayoutBuilder lb = new LayoutBuilder();

        lb.add(m_hintText, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_mappingsTableLabel, LayoutBuilder.LABEL_INSETS, 1, false,
               false);
        lb.nl();
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(m_mappingsTable);
        lb.add(scrollPane, LayoutBuilder.CONTROL_INSETS, 1, true, true);
        lb.nl();
        // The four buttons are laid out in their own builder and added to the outer layout as a
        // single cell.
        JPanel addRemPanel = new JPanel();
        LayoutBuilder lb2 = new LayoutBuilder();
        lb2.add(m_addButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.addHGap(5);
        lb2.add(m_removeButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.addHGap(5);
        lb2.add(m_specifySchemas, LayoutBuilder.CONTROL_INSETS, 1, false,
                false);
        lb2.addHGap(5);
        lb2.add(m_showInvalidSchemas, LayoutBuilder.CONTROL_INSETS, 1, false,
                false);
        lb2.nl();
        lb2.addToPanel(addRemPanel);
        lb.add(addRemPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        // Subclasses may append controls below the button row before the layout is installed on
        // this panel.
        layoutEncodingPanel(lb);

        lb.addToPanel(this);

        m_mappingsTable.setShowGrid(true);
        m_mappingsTable.setResizeColumnOnDoubleClick(true);
        m_mappingsTable.setShowToolTips(true);
        // With single selection getMaxSelectionIndex is the selected row, which the Remove action
        // and onExit rely on.
        m_mappingsTable.
                setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Invalid Schemas button
        m_showInvalidSchemas.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The dialog shows m_invalidSchemas as it stands after the last
                    // populateQNameCombo.
                    TDialogLauncher launcher =
                        new TDialogLauncher(SpecifyCustomMappings.this,
                                            WebServicesArb.getString(1430),
                                            new InvalidSchemasPanel(m_invalidSchemas),
                                            null);
                    JEWTDialog dlg = launcher.initDialog();
                    dlg.setButtonMask(JEWTDialog.BUTTON_OK);
                    dlg.setMinimumSize(500, 300);
                    dlg.pack();
                    WizardLauncher.runDialog(dlg);
                }
            });

        // Specify Schemas button
        m_specifySchemas.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    SpecifyCustomMapSchemasDialog d =
                        new SpecifyCustomMapSchemasDialog();
                    d.invoke(getComponent(), getContext().getParent());
                    // The QName choices are rebuilt after the dialog closes so any change to the
                    // schema list shows in the combo.
                    populateQNameCombo();
                }
            });

        // Add button
        m_addButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The new row holds "" in all three columns; saveMappings rejects it until a
                    // class and a namespaced QName are chosen.
                    m_tm.addRow(new Object[] { "", "", "" });
                    m_mappingsTable.
                            setSelectedRowsInModel(new int[] { (m_tm.getRowCount() -
                                                               1) });
                    updateControls();
                    // Editing starts in the class cell of the new last row.
                    m_mappingsTable.editCellAt(m_tm.getRowCount() - 1, 0);
                }
            });

        // Remove button
        m_removeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (m_tm.getRowCount() > 0) {
                        TableCellEditor editor =
                            m_mappingsTable.getCellEditor();
                        // Stopping the edit commits the value being typed before the row is
                        // removed.
                        if (editor != null)
                            editor.stopCellEditing();
                        int selectedIndex =
                            m_mappingsTable.getSelectionModel().getMaxSelectionIndex();
                        // getMaxSelectionIndex is -1 when nothing is selected, in which case no
                        // row is removed.
                        if (selectedIndex >= 0)
                            m_tm.removeRow(selectedIndex);
                        // For example, removing row 0 of three leaves two rows with row 1
                        // selected.
                        if (m_tm.getRowCount() > 0) {
                            // Select the last row
                            m_mappingsTable.
                                    setSelectedRowsInModel(new int[] { (m_tm.getRowCount() -
                                                                        1) });
                        }
                    }
                    updateControls();
                }
            });
    }

    /**
     * Empty hook called by buildLayout after the button row; subclasses add their own controls to
     * the builder here.
     */
    protected void layoutEncodingPanel(LayoutBuilder lb) {
    }

    private void updateControls() {
        // Called after Add, Remove and onEntry, so the Remove button follows those actions.
        m_removeButton.setEnabled(m_tm.getRowCount() > 0 &&
                                  m_mappingsTable.getSelectedRows().length >
                                  0);
    }

    public TraversableContext getContext() {
        return m_context;
    }

    /**
     * Create a comparator which compares the strings which the object's
     * toString() method returns.
     */
    private class ToStringComparator implements Comparator {
        // Comparator
        public int compare(Object o1, Object o2) {
            // Case is ignored, e.g. "com.a" sorts before "com.B".
            return o1.toString().compareToIgnoreCase(o2.toString());
        }

        public boolean equals(Object obj) {
            // Any two instances are equal, since the comparator holds no state.
            return obj instanceof ToStringComparator;
        }
    }
}
