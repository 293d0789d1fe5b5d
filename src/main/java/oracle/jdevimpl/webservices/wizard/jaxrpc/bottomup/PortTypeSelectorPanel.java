package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbContainer;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.java.EJB30PortType;
import oracle.jdeveloper.webservices.model.java.EJBPortType;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJarNode;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.index.ClassFilter;
import oracle.jdevimpl.webservices.index.IndexFacade;
import oracle.jdevimpl.webservices.util.ComboBoxTooltipUpdater;

/**
 *  Composite class to show a label, textfield and button.
 */
public class PortTypeSelectorPanel
  extends JPanel
  implements ActionListener
{
  /**
   *  Component contained in panel.
   *  Depending on whether the labelled field is the class name
   *  or endpoint, this may be a JTextField or JComboBox.
   */
  private JComponent      m_classField;
  /**
   *  Label
   */
  private JLabel           m_classFieldLabel = new JLabel();
  /**
   *  Selection button
   */
  private JButton          m_browseClass     = new JButton();
  private Icon              m_classIcon;
  private Icon              m_ejbIcon;
  /**
   *  Candidate EJBs. 
   *  Elements are instances of EjbWrapper class.
   */
  private List              m_candidateEjbs;
  private JavaPortType      m_model;
  /**
   *  Whether the service's generation option uses annotations.
   */
  private boolean                         m_bAnnotated           = false;

  /**
   *	Constructor
   */
  public PortTypeSelectorPanel( boolean isClassEditable )
  {
    super();
    //action listeners are added here
    initUI( isClassEditable );
  }

  public void layout( LayoutBuilder lb )
  {
    LayoutBuilder lb2 = new LayoutBuilder();

    // The label spans two columns in combo mode so it sits above both the combo and the browse
    // button on the next row; the text field has no button, so one column is enough.
    int width =  ( m_classField instanceof JComboBox ) ? 2 : 1;
    lb2.add(
          m_classFieldLabel,
          LayoutBuilder.CONTROL_INSETS,
          width,
          false,
          true);
    lb2.nl();

    // The browse button is only laid out in combo mode. actionPerformed casts the field to
    // JComboBox, so the button must stay out of view when the field is a text field.
    if ( m_classField instanceof JComboBox )
    {
      lb2.add( m_classField, LayoutBuilder.LABEL_INSETS, 1, false, true );
      lb2.add( m_browseClass, LayoutBuilder.CONTROL_INSETS, 1, false, false );
    }
    else
    {
      lb2.add( m_classField, LayoutBuilder.CONTROL_INSETS, 1, false, true );
    }
    lb2.nl();

    JPanel panel = new JPanel();
    lb2.addToPanel( panel );
    lb.add( panel, LayoutBuilder.ZERO_INSETS, 1, false, true );
    lb.nl();
  }

  /**
   *  Default entry for panel.
   *  If field is a JTextField then it sets the value as the model's
   *  class name.
   *  If field is a JComboBox, then it populates the combo with the project's
   *  classes.
   */
  public void onEntry( TraversableContext ctx )
  {
    WebService.GenerationOption genOpt = m_model.getOwningService().getGenerationOption();
    m_bAnnotated = ((genOpt == WebService.GenerationOption.J2EE_ANNOTATIONS) ||
                    (genOpt == WebService.GenerationOption.ANNOTATIONS) ||
                    (genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI) ||
                    (genOpt == WebService.GenerationOption.ANNOTATIONS_SEI) ||
                    (genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL));
    
    if ( m_classField instanceof JTextField )
    {
      JTextField classText = ( JTextField ) m_classField;

      //disable text field so user does not change text
      classText.setEditable(false);

      String componentName = null;
      //if model's a EJB, then use EJB name rather than Java class;
      if (( m_model instanceof EJB21PortType ) || 
          ( m_model instanceof EJB30PortType ))
      {
         EJBPortType ejbpt = (EJBPortType)m_model;
        componentName = ejbpt.getEJBName();
      }
      else
      {
        componentName = m_model.getClassName();
       
      }
      // Sets the text only when it differs, because setText replaces the document content and
      // fires change events even for an identical string.
      if ( !componentName.equals( classText.getText() ) )
      {
        classText.setText( componentName );
      }
    }
    else
    {
      populateClassCombo();
    }
  }
  /**
   *  Default exit behaviour: sets the port type's Java class or EJB ID
   *  from the selection, flags required WSDL changes, and validates
   *  the model unless traversing backward in a wizard.
   */
  public void onExit( TraversableContext dataContext ) throws TraversalException
  {

    // Outside a wizard there are no callbacks, so validation always runs. Inside a wizard it is
    // skipped only when the direction is BACKWARD_TRAVERSAL.
    boolean shouldValidate = ((dataContext.getWizardCallbacks()== null) ||
                              (dataContext.getDirection() != TraversableContext.BACKWARD_TRAVERSAL));
    //first ensure that any data from other panels is synched
    JavaWebService wsModel = ( JavaWebService )dataContext.get( WebService.class.getName() );
    // Re-reads the port type from the context so that edits made on other panels are used, and the
    // final validate() runs against this same object.
    JavaPortType portType = wsModel.getDefaultPortType();
    setModel( portType );
    boolean wsdlChange = false;
    if ( m_classField instanceof JComboBox )
    {
      JComboBox editor = ( JComboBox ) m_classField;

      Object value = editor.getSelectedItem();

      // The blank first entry added by populateClassCombo ends up here when nothing is chosen. It
      // blocks leaving the page only when validating.
      if ((shouldValidate) && 
          (( value == null ) || 
           ( value.equals( "" ) ) ||
           ( value.toString().trim().length() <= 0 )) )
      {
        throw new TraversalException(WebServicesArb.getString( 516 ),
                                    WebServicesArb.getString( 511 ) );
      }
      //for an EJB we set the EJB ID, otherwise the class name
      if (( portType instanceof EJB21PortType ) || 
          ( portType instanceof EJB30PortType ))
      {
        if ( value instanceof GenerationOptions.EjbWrapper )
        {
          String newID = (( GenerationOptions.EjbWrapper ) value).getEjb().getEjbId();
          // WSDL regeneration is flagged only when the EJB ID actually changes, not every time the
          // page is left.
          wsdlChange = ModelUtil.areDifferent( ((EJBPortType)portType).getEjbID(),
                                               newID );
          ((EJBPortType)portType).setEjbID( newID );
        }
        else if ( shouldValidate )
        {
          throw new TraversalException(WebServicesArb.getString( 516 ),
                                      WebServicesArb.getString( 511 ) );
        }
      }
      else
      {
        try{
          String newName = (String)value;
          wsdlChange = ModelUtil.areDifferent( portType.getClassName(), newName );
          portType.setClassName( newName );
        }
        catch(IllegalArgumentException ex)
        {
          // When not validating, a name rejected by setClassName is dropped and the port type
          // keeps its previous class name.
          if (shouldValidate)
            throw new TraversalException(ex.getMessage(), 
                                         WebServicesArb.getString( 511 ));
        }
      }
    }
    
    // The flag is only ever set to TRUE here, never cleared, so a change recorded on an earlier
    // exit stays in the context.
    if ( wsdlChange )
    {
      dataContext.put( "WSDL_CHANGES_REQUIRED", Boolean.TRUE );
    }
    // Stops after the model update so that stepping with direction BACKWARD_TRAVERSAL never fails on incomplete
    // input.
    if (!shouldValidate)
      return;
      
    try
    {
      //validate that the class exists and the service interface
      m_model.validate( new String[]{ "PT_CLASS_EXISTS", "PT_SERVICE_INTERFACE" }, false );
    }
    catch ( WebServiceException ex )
    {
      throw new TraversalException( ex.getMessage(),  WebServicesArb.getString( 511 ));
    } 
  }

  /**
   *  Action performed event when browse button is hit.
   *  Opens up a class browser.
   */
  public void actionPerformed( ActionEvent e )
  {
    String[] names = ClassPackageBrowserV2.browseClassOrPackage( m_browseClass,
          m_model.getOwningService().getTargetProject(), 2, false,
          new ClassPackageBrowserFilterV2()
        {
          public boolean acceptPackage( final String pkg )
          {
            return true;
          }

          public boolean acceptClass( final JavaClass cls )
          {
            return Modifier.isPublic( cls.getModifiers() );
          }
        } );

    if (( names != null ) && ( names.length > 0 )
        && ( names[ 0 ] != null ))
    {
      JComboBox classCombo = ( JComboBox ) m_classField;
      Object selection = names[ 0 ];
      boolean containsClass = false;
      // A linear equals() scan keeps the browsed class from being added twice when it is already
      // listed.
      for ( int i = 0; i < classCombo.getItemCount(); i++ )
      {
        if ( classCombo.getItemAt( i ).equals( selection ) )
        {
          containsClass = true;
        }
      }
      if ( !containsClass )
      {
        // Adding fires intervalAdded, which re-sorts the backing vector, so the new entry lands in
        // alphabetical position.
        classCombo.addItem( selection );
      }
      classCombo.setSelectedItem( selection );
    }
  }

  /**
   * Must be called before onEntry on a combo-mode panel; populateClassCombo reads this list
   * without a null check.
   */
  void setCandidateEjbs( List ejbNames )
  {
    m_candidateEjbs = ejbNames;
  }
  
  void setModel( JavaPortType model )
  {
    m_model = model;
  }

  JComponent getClassField()
  {
    return m_classField;
  }

  /**
   *  Populates combo box with project's Java classes.
   *  Adds EJBs if there are any.
   */
  private void populateClassCombo()
  {
    // A fresh model is installed on every entry, so entries from an earlier visit are discarded
    // rather than accumulated.
    JComboBox classCombo = ( JComboBox ) m_classField;
    classCombo.setEditable( true );
    classCombo.setRenderer( new PublishableObjectRenderer() );
    // DefaultComboBoxModel uses this vector directly as its store. Sorting it in the listener
    // below therefore reorders the combo itself.
    final Vector comboContents = new Vector(  );

    classCombo.setModel( new DefaultComboBoxModel( comboContents ) );
    final ComboComparator comp = new ComboComparator();
    ( classCombo.getModel() ).addListDataListener( new ListDataListener()
        {
          public void contentsChanged( ListDataEvent e )
          {
          }

          public void intervalAdded( ListDataEvent e )
          {
            // Sorts every entry by display text, ignoring case and type. Class names and EJB names
            // interleave, and the empty entry always sorts first.
            Collections.sort( comboContents, comp );
          }

          public void intervalRemoved( ListDataEvent e )
          {
          }
        } );
    ComboBoxTooltipUpdater.addToComboBox( classCombo );
    m_classField = classCombo;

    // The empty entry is the "nothing selected" choice. It renders as a blank row and is rejected
    // by onExit when validating.
    classCombo.addItem( "" );
    populateClassCombo( classCombo );
  }

  /**
   *  Method to populate class combo box with Java classes
   *  available in the project.
   *  Also adds EJBs, if there are any.
   */
  private void populateClassCombo( JComboBox classCombo )
  {
    Project proj =
      m_model.getOwningService().getTargetProject();
    JavaManager.getInstance( proj );
    
    String classInModel = m_model.getClassName();
    
    // EJB bean classes are collected so the class query can exclude them; they appear only as EJB
    // entries.
    Set ejbClasses = new HashSet();
    
    //some filters to filter out EJB, interface and abstract classes
    EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine( proj );
    if ( eme != null )
    {
      Iterator ejbs = eme.getEjbEngines().iterator();
      while ( ejbs.hasNext() )
      {
        EjbEngine ejb = ( EjbEngine ) ejbs.next();
        ejbClasses.add( ejb.getEjbClass() );
      }
    }

    QueryCriteria qa = IndexFacade.getSourceFileClassCriteria();
    Project project = m_model.getOwningService().getTargetProject();
    // get all classes
    ClassFilter sf = new ClassFilter.Composite( 
                                   project,
                                   new ClassFilter.IgnoreNamesFilter( project, 
                                                                      ejbClasses ),
                                   new ClassFilter(project)
                                    { //include only instantiable public classes
                                      protected boolean accept( SourceClass sc )
                                      {
                                        int mod = sc.getModifiers();
                                        // Only classes that can be instantiated qualify: public,
                                        // non-abstract, and not interfaces.
                                        if ((Modifier.isPublic(mod)) &&
                                            (!Modifier.isAbstract(mod)) &&
                                             (!Modifier.isInterface(mod)))
                                            return true;
                                        else
                                            return false;                                    
                                      }
                                    } );

    URL[] result = IndexFacade.runQuery( project, this, qa, sf );
    String[] names = IndexFacade.covertToQualifiedNames( project, result );
    for ( String name : names )
    {
      classCombo.addItem( name );
      // Preselects the model's current class. Since EJB bean classes are excluded above, this
      // cannot clash with the EJB preselection below.
      if ( ( classInModel != null ) && ( classInModel.equals( name ) ) )
      {
        classCombo.setSelectedItem( name );
      }
    }

    m_classIcon = OracleIcons.getIcon( "javafile.png" );
    if ( !m_candidateEjbs.isEmpty() )
    {
      //list ejbs after classes
      //get the EJB icon from the first EJB container
      EjbJarNode ejbJar = EjbAppManager.findEjbJarNode( m_model.getOwningService().getTargetProject() );
      if ( ejbJar != null )
      {

        Iterator ejbIter = ejbJar.getChildren();
        // The EJB icon comes from the first child of the EJB jar node only.
        Object ejb = ejbIter.next();
        EjbContainer ejbContainer = ( EjbContainer ) ejb;
        if ( ejbContainer != null )
        {
          m_ejbIcon = ejbContainer.getIcon();
        }

      }

      for ( int j = 0; j < m_candidateEjbs.size(); j++ )
      {
        GenerationOptions.EjbWrapper ejbWrap =
          ( GenerationOptions.EjbWrapper ) m_candidateEjbs.get( j );
        classCombo.addItem( ejbWrap );
        // An EJB is preselected when its bean class matches the model's class name.
        if ( ejbWrap.getEjb().getEjbClass().equals( classInModel ) )
        {
          classCombo.setSelectedItem( ejbWrap );
        }
      }
    }
    // The combo starts disabled in initUI and becomes usable only once it has been filled.
    m_classField.setEnabled(true);
  }

  /**
   *  UI initialization
   */
  private void initUI( boolean isClassEditable )
  {
    if ( isClassEditable )
    {

      m_classField = new JComboBox();
      m_classField.setRequestFocusEnabled( true );
      // Disabled until populateClassCombo has filled it on the first onEntry.
      m_classField.setEnabled(false);
    }
    else
    {
      m_classField = new JTextField();
    }
    //do the resources
    ResourceUtils.resLabel(
          m_classFieldLabel, m_classField,
          WebServicesArb.getString( 619 ) );

    ResourceUtils.resButton(
          m_browseClass,
          WebServicesArb.getString( 821 ) );
    m_browseClass.addActionListener( this );
  }

  //-------------------------------------------------------------------------
  /**
   *  Renderer class for rendering nodes in combo box.
   *  Supports String and EjbWrapper values.
   */
  private class PublishableObjectRenderer
    extends DefaultListCellRenderer
  {
    /**
     *  overrides DefaultListCellRenderer's method
     */
    public Component getListCellRendererComponent(
      JList l,
      Object value,
      int row, boolean isSelected, boolean isFocused )
    {
      Component c = super.getListCellRendererComponent( l, value, row, isSelected, isFocused );

      //what we get here depends on what object's returned from the index
      if ( value instanceof String )
      {
        String className = ( String ) value;
        // A single space instead of empty text keeps the blank entry at normal row height.
        if ( className.length() == 0 )
        {
          setIcon( null );
          setText( " " );
        }
        else
        {
          setIcon( m_classIcon );
          setText( className );
        }
      }
      else if ( value instanceof GenerationOptions.EjbWrapper )
      {
        GenerationOptions.EjbWrapper ejb = ( GenerationOptions.EjbWrapper ) value;
        setText( ejb.toString() );
        setIcon( m_ejbIcon );
      }

      return c;
    }
  }

  //-------------------------------------------------------------------------
  /**
   *  Comparator class for sorting combo box.
   */
  private class ComboComparator
    implements Comparator
  {
    public int compare( Object o1, Object o2 )
    {
      // Ordering uses toString(), so EJB entries sort by their EJB name.
      return o1.toString().compareToIgnoreCase( o2.toString() );
    }

    public boolean equals( Object obj )
    {
      return false;
    }
  }
}
