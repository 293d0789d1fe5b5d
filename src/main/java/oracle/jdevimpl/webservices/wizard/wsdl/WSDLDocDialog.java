/*
 * Builds and runs a dialog that collects settings for a new WSDL document, then writes that
 * document and opens it in the IDE. The constructor fills in defaults: a file name not yet taken
 * under the project's WEB-INF/wsdl folder, and a target namespace that follows the service name
 * until the user edits it. Listeners keep the port type controls and the OK button in step with
 * the fields. dismissDialog checks the input and stores m_wsdlURL, which generateWSDLDoc then uses
 * to build a definition with a schema, and an optional default port type, and save it.
 */
package oracle.jdevimpl.webservices.wizard.wsdl;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.Types;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.editor.EditorUtil;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.ContentSet;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.ResourceUtils;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaExtension;
import oracle.j2ee.ws.wsdl.extensions.schema.Constants;
import oracle.j2ee.ws.wsdl.extensions.schema.SchemaImpl;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLDocDialog extends JEWTDialog implements ActionListener
{
  // ============================= Attributes ====================================
  private JLabel          m_serviceNameLabel = new JLabel( );
  private JLabel          m_directoryLabel = new JLabel( );
  private JLabel          m_tnsLabel = new JLabel( );

  private JTextField      m_serviceNameField = new JTextField( );
  private JTextField      m_directoryField = new JTextField( );
  private JTextField      m_tnsField = new JTextField( );

  private JTextField      m_portTypeField = new JTextField( );
  private JCheckBox       m_defaultPortTypeCheckBox = new JCheckBox( );

  private JButton         m_browseButton = new JButton( );
  private JPanel          m_mainPanel = new JPanel( );
  private KeyAdapter      m_emptyFieldKeyAdapter = new TextFieldKeyAdapter( );

  /**
   * Set by the namespace field's document listener whenever that field's text changes. While
   * false, edits to the service name rewrite the namespace as "urn:" plus the name.
   */
  private boolean         m_targetNamespaceChanged = false;

  /**
   * Target file of the new document. Only the accepted path of dismissDialog assigns it, after its
   * checks pass, and generateWSDLDoc reads it.
   */
  private URL m_wsdlURL;

  private JLabel      m_serviceStyleLabel = new JLabel( );
  private JRadioButton m_documentRButton = new JRadioButton( );
  private JRadioButton  m_rpcRButton = new JRadioButton( );
  private ButtonGroup   m_buttonGroup = new ButtonGroup( );

  // =============================== Methods =====================================

  /** Create a new WSDL Document Dialog Box
   */

  public WSDLDocDialog(Frame owner, String title, int buttonFlag)
  {
    // Preferred size of the content panel. showDialog installs the panel as the dialog content.
    super(owner, title, buttonFlag);
    m_mainPanel.setPreferredSize(new Dimension(420, 220));

    // Register a topic ID for context-sentitive help
    HelpSystem.getHelpSystem().registerTopic(m_mainPanel, "f1_wscreatewsdl_html");

    // Default folder is WEB-INF/wsdl under the first root of the active project's HTML content
    // set.
    Project   activeProject = (Project) Ide.getActiveProject().getData();
    ContentSet htmlRoot = J2eeSettings.getInstance(activeProject).getHtmlContentSet();
    URL htmlRootDir = htmlRoot.getAllRootDirs().getFirstEntry();
    URL htmlWsdlRootDir = URLFactory.newDirURL(htmlRootDir, "WEB-INF/wsdl");

    m_directoryField.setText(URLFileSystem.getPlatformPathName(htmlWsdlRootDir));

    // The counter starts at 0 and is raised before each test, so the first candidate is
    // WSDLDocument1.wsdl. If files 1 and 2 already exist, the loop stops at 3. It ends only once a
    // candidate does not exist.
    int     i = 0;
    String  wsdlDocument = "WSDLDocument";
    URL     wsdlURL = null;

    // Find the first default document name that is not yet taken
    for (;;)
    {
      i++;
      wsdlURL = URLFactory.newURL(htmlWsdlRootDir, wsdlDocument + Integer.toString(i) + ".wsdl");

      if (!URLFileSystem.exists(wsdlURL))
        break;
    }

    setInitialFocus(m_serviceNameField);
    // Both fields are set here, before either document listener is added further down, so these
    // calls neither sync the namespace nor mark it as edited. With i = 1 the namespace becomes
    // "urn:WSDLDocument1".
    m_serviceNameField.setText(wsdlDocument + Integer.toString(i));
    m_tnsField.setText("urn:" + m_serviceNameField.getText());
    ResourceUtils.resLabel(m_serviceNameLabel, m_serviceNameField, WebServicesArb.getString(555));
    m_serviceNameField.addKeyListener(m_emptyFieldKeyAdapter);

    m_serviceNameField.getDocument().addDocumentListener(
        new DocumentListener()
        {
          public void changedUpdate(DocumentEvent e) { updateTargetNamespace( ); }
          public void insertUpdate(DocumentEvent e)  { updateTargetNamespace( ); }
          public void removeUpdate(DocumentEvent e)  { updateTargetNamespace( ); }

          // An empty service name leaves the namespace as it is instead of writing a bare "urn:".
          private void updateTargetNamespace( )
          {
            if (!m_targetNamespaceChanged)
            {
              String  serviceText = m_serviceNameField.getText( );
              if (serviceText.length( ) > 0)
                m_tnsField.setText("urn:" + serviceText);
              // setText on the namespace field fires that field's own listener, which sets the
              // flag to true. Resetting it here keeps the automatic sync going until the user
              // types in the namespace field.
              m_targetNamespaceChanged = false;
            }
          }
        }
      );

    ResourceUtils.resLabel(m_directoryLabel, m_directoryField, WebServicesArb.getString(556));
    m_directoryField.addKeyListener(m_emptyFieldKeyAdapter);

    ResourceUtils.resButton(m_browseButton, WebServicesArb.getString(344));
    m_browseButton.addActionListener(this);

    ResourceUtils.resLabel(m_tnsLabel, m_tnsField, WebServicesArb.getString(587));
    m_tnsField.addKeyListener(m_emptyFieldKeyAdapter);

    ResourceUtils.resButton(m_defaultPortTypeCheckBox, WebServicesArb.getString(257));
    // The port type name and the document/RPC choice only matter when a default port type is
    // created, so the check box enables all four of those controls.
    m_defaultPortTypeCheckBox.addActionListener(
      new ActionListener(){
        public void actionPerformed(ActionEvent e){
            m_portTypeField.setEnabled(m_defaultPortTypeCheckBox.isSelected());
            m_serviceStyleLabel.setEnabled(m_defaultPortTypeCheckBox.isSelected());
            m_documentRButton.setEnabled(m_defaultPortTypeCheckBox.isSelected());
            m_rpcRButton.setEnabled(m_defaultPortTypeCheckBox.isSelected());
        }
      });

    // Copied once from the starting service name. Later edits to the service name do not update
    // it.
    m_portTypeField.setText(m_serviceNameField.getText( ));
    m_portTypeField.setEnabled(false);

    m_serviceStyleLabel.setText(WebServicesArb.getString(258));
    m_serviceStyleLabel.setDisplayedMnemonic(WebServicesArb.getMnemonic(259));

    m_buttonGroup.add(m_documentRButton);
    m_buttonGroup.add(m_rpcRButton);

    ResourceUtils.resButton(m_documentRButton, WebServicesArb.getString(260));
    ResourceUtils.resButton(m_rpcRButton, WebServicesArb.getString(261));

    m_serviceStyleLabel.setEnabled(false);
    m_documentRButton.setEnabled(false);
    m_rpcRButton.setEnabled(false);
    // Document style is the default. The radio buttons share one group, so selecting RPC clears
    // it.
    m_documentRButton.setSelected(true);

    // Any change counts as a user edit, including clearing the field. Once set, the flag is
    // cleared only by the reset inside the service name listener.
    m_tnsField.getDocument().addDocumentListener(
        new DocumentListener()
        {
          public void changedUpdate(DocumentEvent e) { m_targetNamespaceChanged = true; }
          public void insertUpdate(DocumentEvent e)  { m_targetNamespaceChanged = true; }
          public void removeUpdate(DocumentEvent e)  { m_targetNamespaceChanged = true; }
        }
      );

    // The rows use four columns. The directory field takes two of them, followed by a gap and the
    // one-column Browse button.
    LayoutBuilder lb = new LayoutBuilder( );
    lb.add(m_serviceNameLabel, LayoutBuilder.ZERO_INSETS, 4, false, true);
    lb.nl( );

    lb.add(m_serviceNameField, LayoutBuilder.CONTROL_INSETS, 4, false, true);
    lb.nl( );

    lb.add(m_directoryLabel, LayoutBuilder.ZERO_INSETS, 3, false, true);
    lb.nl( );

    lb.add(m_directoryField, LayoutBuilder.CONTROL_INSETS, 2, false, true);

    lb.addHGap( );
    lb.add(m_browseButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl( );

    lb.add(m_tnsLabel, LayoutBuilder.ZERO_INSETS, 4, false, true);
    lb.nl( );

    lb.add(m_tnsField, LayoutBuilder.CONTROL_INSETS, 4, false, true);
    lb.nl( );

    lb.add(m_defaultPortTypeCheckBox, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl( );

    lb.add(m_portTypeField, LayoutBuilder.CONTROL_INSETS, 4, false, true);
    lb.nl( );
    lb.add(m_serviceStyleLabel, LayoutBuilder.CONTROL_INSETS, 4, false, true);
    lb.nl( );

    lb.add(m_documentRButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.add(m_rpcRButton, LayoutBuilder.CONTROL_INSETS, 1, false, true);

    lb.addVFiller();
    lb.addToPanel(m_mainPanel);
    DialogHeader dh =
      new DialogHeader(WebServicesArb.getString(554),
                       OracleIcons.toImage(OracleIcons.getIcon("header/webService.png")));
    setDialogHeader(dh);
  }

  /**
   * Only the Browse button is registered with this listener. It lets the user pick a single
   * directory and, if the chooser is approved with a selection, replaces the directory field's
   * text with that folder's platform path.
   */
  public void actionPerformed(ActionEvent e)
  {
    URLChooser chooser = DialogUtil.newURLChooser( );
    chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
    chooser.setSelectionScope(URLChooser.DIRECTORIES_ONLY);
    int ok = chooser.showOpenDialog(m_mainPanel, WebServicesArb.getString(557));

    if (ok == URLChooser.APPROVE_OPTION)
    {
      URL url = chooser.getSelectedURL( );

      if (url != null)
        m_directoryField.setText(URLFileSystem.getPlatformPathName(url));
    }
  }

  /**
   * On OK, each failed check returns without calling super, so the dialog stays open for
   * correction. Cancel skips all checks and closes.
   */
  protected void dismissDialog(boolean cancelled)
  {
    if (!cancelled)
    {
      String    wsdlDir = m_directoryField.getText( );
      String    serviceName = m_serviceNameField.getText( );
      String    targetNamespace = m_tnsField.getText( );

      // Construct the WSDL URL
      StringBuffer sb = new StringBuffer( );
      // Backslashes become forward slashes before the file URL is built. For example, directory
      // C:\ws\wsdl and name Foo give C:/ws/wsdl/Foo.wsdl.
      sb.append(wsdlDir.replace('\\', '/')).append('/').append(serviceName).append(".wsdl");
      m_wsdlURL = URLFactory.newFileURL(sb.toString( ));
      if (m_wsdlURL == null)
      {
        MessageDialog.error(this, WebServicesArb.getString(564),
                            WebServicesArb.getString(403), null);
        return;
      }

      // An existing file is overwritten only if the user confirms.
      if (URLFileSystem.exists(m_wsdlURL))
      {
        if (!MessageDialog.confirm(this, WebServicesArb.getString(566),
                                   WebServicesArb.getString(565), null))
          return;
      }

      if (targetNamespace.indexOf("tempuri.org") != -1)
      {
        if (!MessageDialog.confirm(this, WebServicesArb.getString(458),
                                   WebServicesArb.getString(457), null))
          return;
      }

      // Try constructing a URI from the tns to see if it is valid
      try
      {
        // The URI is built only to test its syntax and is then thrown away. A syntax error shows a
        // message and keeps the dialog open.
        new URI(targetNamespace);
      }
      catch (URISyntaxException usx)
      {
        MessageDialog.error(this, WebServicesArb.getString(563),
                            WebServicesArb.getString(562), null);
        return;
      }
    }

    super.dismissDialog(cancelled);
  }

  public static void showDialog( )
  {
    WSDLDocDialog dialog = new WSDLDocDialog(Ide.getMainWindow( ), WebServicesArb.getString(244),
                                           7);
    // The panel is laid out in the constructor but only becomes the dialog's content here.
    dialog.setContent(dialog.m_mainPanel);

    // Generation runs only when runDialog returns true. Any exception from generating or opening
    // the document is shown to the user, using its message or, if it has none, its toString.
    if (WizardLauncher.runDialog(dialog))
    {
      try
      {
        // Generate the WSDL document
        WSDLArtifactNode wsdlNode = generateWSDLDoc(dialog);
        EditorUtil.openExplicitDefaultEditorInFrame(wsdlNode);
      }
      catch (Exception e)
      {
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        MessageDialog.error(Ide.getMainWindow(), message, dialog.getTitle(), null);
      }
    }
  }

  /**
   * Builds the definition in memory, turns it into a DOM, and places that DOM as the root of the
   * XML model behind the node for m_wsdlURL. It then sets the XML declaration, saves the node and
   * flushes its pending commands. It returns the node so the caller can open it in an editor.
   */
  private static WSDLArtifactNode generateWSDLDoc(WSDLDocDialog dialog) throws Exception
  {
    String    wsdlDocUrl = dialog.m_wsdlURL.toExternalForm();
    String    targetNS = dialog.m_tnsField.getText( );
    String    targetNSPrefix = "tns";

    // WSDL, XML and DOM objects
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    DocumentBuilder        db = dbf.newDocumentBuilder();

    WSDLFactory factory = WSDLFactory.newInstance( );

    // Registers the schema extension's serializers and types on a populated registry.
    ExtensionRegistry extensionRegistry = factory.newPopulatedExtensionRegistry();
    // register the deserializers and such
    SchemaExtension.registerSerializersAndTypes(extensionRegistry);

    Definition defs = factory.newDefinition( );

    defs.setTargetNamespace(targetNS);
    defs.setDocumentBaseURI(wsdlDocUrl);

    // Add common namespaces
    defs.addNamespace(null, "http://schemas.xmlsoap.org/wsdl/");
    defs.addNamespace(targetNSPrefix, targetNS);
    defs.addNamespace("soap12", "http://schemas.xmlsoap.org/wsdl/soap12/");
    defs.addNamespace("mime", "http://schemas.xmlsoap.org/wsdl/mime/");
    defs.addNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
    defs.addNamespace("soap", "http://schemas.xmlsoap.org/wsdl/soap/");

    Document schemaDocument = db.newDocument();

    Element schemaElement = schemaDocument.createElementNS(
        "http://www.w3.org/2001/XMLSchema", "schema");
    schemaElement.setPrefix("xsd");
    schemaElement.setAttributeNS(null, "targetNamespace",
                                 targetNS + (targetNS.endsWith("/") ? "" : "/") + "types");
    schemaElement.setAttributeNS(null, "elementFormDefault", "qualified");

    // WSDL types
    Schema schema = new SchemaImpl();
    schema.setElementType(Constants.QNAME_SCHEMA_2001);
    schema.setElement(schemaElement);

    // The definition has just been created, so it may have no types section yet. One is created
    // and attached before the schema is added.
    Types types = defs.getTypes( );
    if (types == null)
    {
      types = defs.createTypes();
      defs.setTypes(types);
    }

    types.addExtensibilityElement(schema);

    // Without the check box the document contains only namespaces and the empty schema. With it,
    // one port type is added holding a single operation with an input and an output message.
    if (dialog.m_defaultPortTypeCheckBox.isSelected())
    {
      boolean isDocumentType = dialog.m_documentRButton.isSelected();

      // create a default Port Type
      PortType portType = defs.createPortType( );
      // The port type name is taken from the field as a local name only, with no namespace. The
      // messages below are placed in the target namespace with the tns prefix.
      portType.setQName(new QName(dialog.m_portTypeField.getText()));
      portType.setUndefined(false);

      // create a default operation
      Operation ops = defs.createOperation( );
      ops.setName(WebServicesArb.getString(265));
      ops.setUndefined(false);

      // Document style points each part at the xsd:any element. RPC style gives each part the
      // xsd:string type instead.
      QName string  = new QName("http://www.w3.org/2001/XMLSchema", "string");
      QName any = new QName( "http://www.w3.org/2001/XMLSchema", "any");

      //---- Create the input message for the operation ----
      Message inMessage = defs.createMessage( );

      inMessage.setQName(new QName(targetNS, WebServicesArb.getString(267),
                                   targetNSPrefix));
      inMessage.setUndefined(false);

      Part inPart = defs.createPart( );

      inPart.setName(WebServicesArb.getString(262));
      if(isDocumentType)
          inPart.setElementName(any);
      else
          inPart.setTypeName(string);
      inMessage.addPart(inPart);
      defs.addMessage(inMessage);

      //---- Create the return message for the operation ----
      Message returnMessage = defs.createMessage( );

      returnMessage.setQName(new QName(targetNS, WebServicesArb.getString(268),
                                       targetNSPrefix));
      returnMessage.setUndefined(false);

      Part returnPart = defs.createPart( );

      returnPart.setName(WebServicesArb.getString(263));
      if(isDocumentType)
          returnPart.setElementName(any);
      else
          returnPart.setTypeName(string);
      returnMessage.addPart(returnPart);
      defs.addMessage(returnMessage);

      //---- Now complete the port type definition ----

      Input input = defs.createInput( );
      input.setMessage(inMessage);
      ops.setInput(input);

      Output output = defs.createOutput( );
      output.setMessage(returnMessage);
      ops.setOutput(output);

      portType.addOperation(ops);
      defs.addPortType(portType);
    }

    WSDLWriter wsdlWriter = factory.newWSDLWriter();
    // Reuses the node already registered for this URL if there is one, so an existing open
    // document is replaced rather than duplicated.
    WSDLArtifactNode wsdlNode = (WSDLArtifactNode) NodeFactory.findOrCreate(WSDLArtifactNode.class,
                                                                            dialog.m_wsdlURL);
    Context ctxt = new Context();
    ctxt.setNode(wsdlNode);
    XmlModel wsdlModel = WSDLArtifactNode.getXmlContext(ctxt).getModel();
    // The writer turns the definition into a DOM document, and stripWhiteSpace then removes
    // whitespace from it before the import.
    final Document wsdlDoc = wsdlWriter.getDocument( defs);

    // Clean up
    CachedWSDLReader.stripWhiteSpace(wsdlDoc);

    // Replace the model's document element with the generated definitions
    new FixedNameTransactionTask(WebServicesArb.getString(1668))
    {
      protected void performTask(AbstractModel model)
      {
        Document modelDocument = model.getDocument();
        Node defDocumentElement = modelDocument.importNode(wsdlDoc.getFirstChild(),
                                                           true);
        Element originalDocumentElement = modelDocument.getDocumentElement();

        if (originalDocumentElement != null)
          modelDocument.removeChild(originalDocumentElement);

        modelDocument.appendChild(defDocumentElement);
      }
    }.run(wsdlModel);
    DomModel wsdlDomModel = wsdlModel.getDomModel();

    // Sets an XML 1.0 declaration with the default encoding before saving.
    wsdlDomModel.setXmlDeclarationInfo(new XmlDeclarationInfo(XmlDeclarationInfo.VERSION_1_0, XmlDeclarationInfo.SUITABLE_DEFAULT.getEncoding(),null));
    wsdlNode.save();

    CommandProcessor.getInstance().flush(wsdlNode);
    return wsdlNode;
  }

  /**
   * Checks the fields after each key release in the service name, directory and namespace fields.
   * OK is enabled only when those three fields are non-empty, and the port type name is also
   * non-empty unless the default port type check box is cleared.
   */
  class TextFieldKeyAdapter extends KeyAdapter
  {
    public void keyReleased(KeyEvent e)
    {
      String serviceText = m_serviceNameField.getText( );
      String tnsText = m_tnsField.getText( );
      String dirText = m_directoryField.getText( );
      String portTypeText = m_portTypeField.getText( );
      setOKButtonEnabled(ModelUtil.hasLength(serviceText) && ModelUtil.hasLength(tnsText) &&
                         ModelUtil.hasLength(dirText) &&
                         (ModelUtil.hasLength(portTypeText) || !m_defaultPortTypeCheckBox.isSelected()));
    }
  }
}
