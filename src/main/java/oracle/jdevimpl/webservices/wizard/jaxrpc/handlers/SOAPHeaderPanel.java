/*
 * Edits the list of SOAP headers a web service handler processes, in one of two modes chosen at
 * construction. As the full panel it shows the header list, Add and Remove buttons, and namespace
 * and local-name fields that edit the selected row. As a dialog it shows only the two fields and,
 * in onExit, appends the entered header to its parent panel's list. populateDetails fills the list
 * from a Handler and saveDetails writes it back as QNames in list order. m_selectedIndex marks the
 * row the fields are editing, and that row's edits are validated and written back before the
 * selection moves or the Add dialog opens.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.namespace.QName;

import oracle.ide.Ide;
import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdevimpl.webservices.WebServicesArb;

public class SOAPHeaderPanel extends JPanel implements ActionListener, Traversable {

  private JLabel m_headersLabel = new JLabel( );
  private JLabel m_namespaceLabel = new JLabel( );
  private JLabel m_localNameLabel = new JLabel( );
  private JButton m_addHeader = new JButton( );
  private JButton m_removeHeader = new JButton( );
  private JList m_soapHeaders = new JList( );

  private NullableJTextField m_namespace = new NullableJTextField( );
  private NullableJTextField m_localName = new NullableJTextField( );

  /**
   * Holds SOAPHeader objects; a dialog-mode instance appends to its parent's model rather than its
   * own.
   */
  private DefaultListModel m_listModel = new DefaultListModel( );

  /**
   * Row whose values the fields currently show, or -1 for none; it lags the JList selection until
   * the selection listener updates it, and savePanelDetails writes into this row.
   */
  private int m_selectedIndex = -1;
  /**
   * Set only on dialog-mode instances through invokeAsDialog; onExit dereferences it, so it must
   * be set before the dialog exits.
   */
  private SOAPHeaderPanel m_parentPanel = null;
  private boolean m_invokeAsDialog = false;

  public SOAPHeaderPanel( boolean asDialog ) {
    super( );
    m_invokeAsDialog = asDialog;
    initUI( );
  }

  public void onEntry( TraversableContext ctx ) {
    WebService ws = (WebService) ctx.get( WebService.class.getName( ) );
  }

  public Component getComponent( ) {
    return this;
  }

  /**
   * Rejects null or empty text in either field, which stops the header from being added. Otherwise
   * it appends to the parent's list and selects the new last row, which runs the parent's
   * selection listener so its fields load the new header.
   */
  public void onExit( TraversableContext ctx ) throws TraversalException {
    if ( m_namespace.getText( ) == null || m_namespace.getText( ).equals( "" ) ) {
      throw new TraversalException( WebServicesArb.getString( 1415 ) );
    }
    if ( m_localName.getText( ) == null || m_localName.getText( ).equals( "" ) ) {
      throw new TraversalException( WebServicesArb.getString( 1416 ) );
    }
    SOAPHeader hdr = new SOAPHeader( m_localName.getText( ), m_namespace.getText( ) );
    m_parentPanel.m_listModel.addElement( hdr );
    int size = m_parentPanel.m_listModel.getSize( );
    m_parentPanel.m_soapHeaders.setSelectedIndex( size - 1 );
    m_parentPanel.m_soapHeaders.ensureIndexIsVisible( size - 1 );
  }

  /**
   * The namespace is checked first, so when both values are empty the namespace message is the one
   * thrown.
   */
  public void validateValues( String localName, String namespace ) throws TraversalException {
    validateNamespace( namespace );
    validateLocalName( localName );
  }

  private void validateNamespace( String namespace ) throws TraversalException {
    if ( namespace == null || namespace.equals( "" ) ) {
      throw new TraversalException( WebServicesArb.getString( 1415 ) );
    }
  }

  private void validateLocalName( String localName ) throws TraversalException {
    if ( localName == null || localName.equals( "" ) ) {
      throw new TraversalException( WebServicesArb.getString( 1416 ) );
    }
  }

  public Object getExitTransition( ) {
    return null;
  }

  public String getHelpID( ) {
    return "f1_newSOAPHeader_html";
  }

  public int getSelectedIndex( ) {
    return m_selectedIndex;
  }

  public void setSelectedIndex( int index ) {
    m_selectedIndex = index;
  }

  /**
   * Returns null whenever m_selectedIndex is negative, even if the JList itself has a selection.
   */
  public SOAPHeader getSelectedValue( ) {
    SOAPHeader value = null;
    if ( getSelectedIndex( ) >= 0 ) {
      value = (SOAPHeader) m_soapHeaders.getSelectedValue( );
    }
    return value;
  }

  /**
   * The JList matches the value using SOAPHeader.equals and scrolls it into view.
   */
  public void setSelectedValue( SOAPHeader value ) {
    if ( value != null && m_soapHeaders != null ) {
      m_soapHeaders.setSelectedValue( value, true );
    }
  }

  public void setUIState( boolean state ) {
    // The row-editing controls need a selection as well. For example, with state true, three
    // headers and nothing selected, the list and Add stay enabled while Remove and both fields are
    // disabled.
    boolean enabled = ( state && m_listModel.getSize( ) != 0 &&  m_soapHeaders.getSelectedIndex() != -1 );
    // Turning the panel off also discards every listed header and the field text.
    if ( !state ) {
      m_listModel.clear( );
      m_localName.setText( "" );
      m_namespace.setText( "" );
    }
    m_localNameLabel.setEnabled( enabled );
    m_localName.setEnabled( enabled );
    m_namespace.setEnabled( enabled );
    m_namespaceLabel.setEnabled( enabled );
    m_soapHeaders.setEnabled( state );
    m_headersLabel.setEnabled( state );
    m_addHeader.setEnabled( state );
    m_removeHeader.setEnabled( enabled );
  }

  private void initUI( ) {
    doResources( );
    LayoutBuilder lb = new LayoutBuilder( );
    // Dialog mode lays out only the namespace and local-name rows.
    if ( !m_invokeAsDialog ) {
      buildLayout( lb );
    } else {
      layoutHeaderComponents( lb );
    }
    lb.addToPanel( this );
    addActionListeners( );
    m_soapHeaders.setModel( m_listModel );
  }

  private void doResources( ) {
    ResourceUtils.resLabel( m_headersLabel, m_soapHeaders, WebServicesArb.getString( 1390 ) );
    ResourceUtils.resLabel( m_namespaceLabel, m_namespace, WebServicesArb.getString( 1405 ) );
    ResourceUtils.resLabel( m_localNameLabel, m_localName, WebServicesArb.getString( 1406 ) );
    ResourceUtils.resButton( m_addHeader, WebServicesArb.getString( 1394 ) );
    ResourceUtils.resButton( m_removeHeader, WebServicesArb.getString( 1396 ) );
  }

  private void addActionListeners( ) {
    m_addHeader.addActionListener( this );
    m_removeHeader.addActionListener( this );
    m_soapHeaders.getSelectionModel( ).addListSelectionListener( new HeadersListSelectionListener( ) );
    if ( !m_invokeAsDialog ) {
    }
  }

  /**
   * Opens a dialog-mode panel tied to parentPanel, so its onExit adds the entered header to that
   * panel's list.
   */
  public static void invokeAsDialog( SOAPHeaderPanel parentPanel, Component parent, Namespace data ) {
    SOAPHeaderPanel soapHeaderDetails = new SOAPHeaderPanel( true );
    soapHeaderDetails.setParentPanel( parentPanel );
    TDialogLauncher launcher = new TDialogLauncher( parent, WebServicesArb.getString( 1401 ), soapHeaderDetails, data );
    launcher.setInitialSize( 350, 150 );
    launcher.showDialog( );
  }

  public void setParentPanel( SOAPHeaderPanel panel ) {
    m_parentPanel = panel;
  }

  private void buildLayout( LayoutBuilder lb ) {
    m_namespace.setColumns( 20 );
    m_localName.setColumns( 20 );
    m_soapHeaders.setVisibleRowCount( 5 );
    m_soapHeaders.setAutoscrolls( true );
    JScrollPane listScroller = new JScrollPane( m_soapHeaders );
    lb.addVGap( 5 );
    lb.nl( );
    JPanel listPanel = new JPanel( );
    LayoutBuilder listLayoutBuilder = new LayoutBuilder( );
    listLayoutBuilder.add( listScroller, LayoutBuilder.CONTROL_INSETS, 1, true, true );
    JPanel buttonPanel = new JPanel( );
    LayoutBuilder buttonLb = new LayoutBuilder( );
    buttonLb.add( m_addHeader, LayoutBuilder.CONTROL_INSETS, 1, false, false );
    buttonLb.nl( );
    buttonLb.add( m_removeHeader, LayoutBuilder.CONTROL_INSETS, 1, false, false );
    buttonLb.addToPanel( buttonPanel );
    listLayoutBuilder.addHGap( 15 );
    listLayoutBuilder.add( buttonPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false );
    listLayoutBuilder.addToPanel( listPanel );
    lb.add( listPanel, LayoutBuilder.CONTROL_INSETS, 3, true, true );
    lb.nl( );
    lb.addVGap( 5 );
    lb.nl( );
    layoutHeaderComponents( lb );
  }

  private void layoutHeaderComponents( LayoutBuilder lb ) {
    lb.add( m_namespaceLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false );
    lb.addHGap( );
    lb.add( m_namespace, LayoutBuilder.CONTROL_INSETS, 1, false, true );
    lb.nl( );
    lb.add( m_localNameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false );
    lb.addHGap( );
    lb.add( m_localName, LayoutBuilder.CONTROL_INSETS, 1, false, true );
    lb.nl( );
  }

  public void saveDetails( Handler h ) throws TraversalException {
    // The array has one slot per list row, in list order; an empty list stores an empty array.
    QName[] headers = new QName[m_listModel.size( )];
    Object [] listContents = m_listModel.toArray( );
    for ( int i = 0; i < listContents.length; i++ ) {
      SOAPHeader hdr = (SOAPHeader) listContents[i];
      QName qnameForHeader = new QName( hdr.getNamespace( ), hdr.getLocalName( ) );
      headers[i] = qnameForHeader;
    }
    h.setHeaders( headers );
  }

  public void populateDetails( Handler h ) {
    m_listModel.clear( );
    QName[] headers = h.getHeaders( );
    // Keying a TreeMap by QName text sorts the rows by "{namespace}local" and collapses duplicate
    // QNames into one row; {urn:b}x and {urn:a}y are listed as {urn:a}y first.
    SortedMap sortedQNames = new TreeMap( );
    for ( int i = 0; i < headers.length; i++ ) {
      QName qname = headers[i];
      // The map is keyed by the full QName text ("{namespace}local"), so headers sharing a
      // namespace each keep their own entry.
      sortedQNames.put( qname.toString( ), qname );
    }
    Iterator qIter = sortedQNames.values( ).iterator( );
    while ( qIter.hasNext( ) ) {
      QName qname = (QName) qIter.next( );
      SOAPHeader hdr = new SOAPHeader( qname.getLocalPart( ), qname.getNamespaceURI( ) );
      m_listModel.addElement( hdr );
    }
    // Resetting m_selectedIndex to -1 keeps the next selection change from writing the cleared
    // fields back into a row.
    m_localName.setText( "" );
    m_namespace.setText( "" );
    m_localName.setEnabled( false );
    m_namespace.setEnabled( false );
    setSelectedIndex( -1 );
  }

  private void addItemToList( SOAPHeader hdr ) {
    m_listModel.addElement( hdr );
    int size = m_listModel.getSize( );
    m_soapHeaders.setSelectedIndex( size - 1 );
    m_soapHeaders.ensureIndexIsVisible( size - 1 );
    m_localName.setEnabled( true );
    m_namespace.setEnabled( true );
  }

  /**
   * Removes the JList's selected row and picks the row that now takes its place, or the new last
   * row if the last one was removed.
   */
  private void removeItemFromList( ) {
    int index = m_soapHeaders.getSelectedIndex( );
    // nothing selected, nothing to remove
    if ( index == -1 ) {
      return;
    }
    m_listModel.remove( index );
    int size = m_listModel.getSize( );
    if ( size == 0 ) {
      m_removeHeader.setEnabled( false );
      m_localName.setEnabled( false );
      m_namespace.setEnabled( false );
      m_localName.setText( "" );
      m_namespace.setText( "" );
      index = -1;
    }else if( index == m_listModel.getSize( ) ){
      index--;
    }
    // Changing the selection runs the selection listener, which loads the new row into the fields;
    // index -1 clears the selection.
    m_soapHeaders.setSelectedIndex( index );
    m_soapHeaders.ensureIndexIsVisible( index );
  }

  public void actionPerformed( ActionEvent e ) {
    if ( e.getSource( ) == m_addHeader ) {
      // Pending edits to the current row are committed first; if they fail validation an error is
      // shown and the Add dialog is not opened.
      if(getSelectedIndex( ) < m_listModel.getSize( ) && getSelectedIndex( ) != -1 ){
        try{
          savePanelDetails( );
        }catch( TraversalException te ){
          MessageDialog.error( Ide.getMainWindow( ), te.getMessage( ), WebServicesArb.getString( 16 ), null );
          return;
        }
      }
      invokeAsDialog( this, getComponent( ), null );
    } else {
      removeItemFromList( );
    }
  }

  /**
   * Inner class, so each header holds a reference to the panel that created it; the list shows its
   * toString text.
   */
  public class SOAPHeader {
    String m_localName;
    String m_namespace;

    public SOAPHeader( String localName, String namespace ) {
      m_localName = localName;
      m_namespace = namespace;
    }

    public String getLocalName( ) {
      return m_localName;
    }

    public String getNamespace( ) {
      return m_namespace;
    }

    public void setNamespace( String namespace ) {
      m_namespace = namespace;
    }

    public void setLocalName( String localName ) {
      m_localName = localName;
    }

    /**
     * Uses the same "{namespace}local" form as QName text, which is also the form populateDetails
     * sorts by.
     */
    public String toString( ) {
      return "{" + m_namespace + "}" + m_localName;
    }

    /**
     * Two headers are equal when both the local name and the namespace match exactly.
     */
    public boolean equals( Object value ) {
      boolean equals = false;
      if ( value != null && value instanceof SOAPHeader ) {
        SOAPHeader header = (SOAPHeader) value;
        equals = getLocalName( ).equals( header.getLocalName( ) ) && getNamespace( ).equals( header.getNamespace( ) );
      }
      return equals;
    }
  }
  
  public void savePanelDetails( ) throws TraversalException{
    // Writes back only when both the tracked row and the JList selection exist; otherwise it does
    // nothing and throws nothing.
    if ( getSelectedIndex( ) != -1 && m_soapHeaders.getSelectedIndex( ) != -1 ) {
      String localName = m_localName.getText( );
      String namespace = m_namespace.getText( );
      validateNamespace( namespace );
      validateLocalName( localName );  
      SOAPHeader hdr = new SOAPHeader( localName, namespace );
      // Replaces the stored header with a new object instead of modifying the old one.
      m_listModel.set( getSelectedIndex( ), hdr );
    }
  }

  class HeadersListSelectionListener implements ListSelectionListener{
    public void valueChanged( ListSelectionEvent e ){
      if(e != null){
        ListSelectionModel lsm = (ListSelectionModel) e.getSource( );
        if ( !lsm.isSelectionEmpty( ) ) {
          // With several rows selected, the highest selected index becomes the row being edited.
          int newIndex = lsm.getMaxSelectionIndex( );
          if ( getSelectedIndex( ) != newIndex ) {
            // The size check skips the write-back when the tracked row is now past the end of the
            // list, as after removing the last row.
            if ( getSelectedIndex( ) < m_listModel.getSize( ) && getSelectedIndex( ) != -1 ) {
              try{
                savePanelDetails( );  
              }catch( TraversalException te ) {
                MessageDialog.error( Ide.getMainWindow( ), te.getMessage( ), WebServicesArb.getString( 16 ), null );
                  // Reselecting the old row runs this listener again with no index change, so the
                  // fields reload that row's stored values and the rejected text is replaced.
                  m_soapHeaders.setSelectedIndex(getSelectedIndex( ) );
                  return;
              }
            }
              setSelectedIndex( newIndex );
          }  
          // Runs on every non-empty selection event, even when the index is unchanged, so the
          // fields always show the stored values of the selected row.
          SOAPHeader hdr = (SOAPHeader) m_listModel.getElementAt( newIndex );
          m_localName.setText( hdr.getLocalName( ) );
          m_namespace.setText( hdr.getNamespace( ) );
        }
        // These controls follow only whether the list has rows, so they stay enabled after the
        // selection is cleared as long as any header remains.
        m_removeHeader.setEnabled( m_listModel.getSize( ) > 0 );
        m_localName.setEnabled( m_listModel.getSize( ) > 0 );
        m_localNameLabel.setEnabled( m_listModel.getSize( ) > 0 );
        m_namespace.setEnabled( m_listModel.getSize( ) > 0 );
        m_namespaceLabel.setEnabled( m_listModel.getSize( ) > 0 );
      }
    }
    
  }
}
