package oracle.jdevimpl.webservices.util;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Creates a ComboBox with the default UnderlineValidationHelper that will validate
 * to ensure that all URLs entered are valid.  Failure to do so will result in the
 * text being underlined. 
 */
public class UrlJComboBox extends JComboBox 
{
    /**
     * Creating the helper installs its own editor on this combo box. A later setEditor call would
     * therefore remove the underline validation, and each constructor must create the helper after
     * super() has run.
     */
    private UnderlineValidationHelper underlineValidator;
            
  public UrlJComboBox() 
  {
    super();

    underlineValidator = new UrlUnderlineValidationHelper( this );
  } // Constructor

  public UrlJComboBox( Object[] items ) 
  {
    super( items );

    underlineValidator = new UrlUnderlineValidationHelper( this );
  } // Constructor

  public UrlJComboBox( Vector<?> items ) 
  {
    super( items );

    underlineValidator = new UrlUnderlineValidationHelper( this );
  } // Constructor

  public UrlJComboBox( ComboBoxModel aModel ) 
  {
    super( aModel );

    underlineValidator = new UrlUnderlineValidationHelper( this );
  } // Constructor

} // class UrlJComboBox
