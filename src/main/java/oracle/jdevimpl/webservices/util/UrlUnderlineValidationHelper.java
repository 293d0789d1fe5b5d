package oracle.jdevimpl.webservices.util;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * UnderlineValidationHelper that validates that the entered text is a
 * valid URL.  Invalid text is underlined and gets an error tooltip.
 */
class UrlUnderlineValidationHelper extends UnderlineValidationHelper 
{
  public UrlUnderlineValidationHelper( JTextField jTextField )
  {
    super(jTextField);
  } // Constructor

  public UrlUnderlineValidationHelper( JComboBox jComboBox )
  {
    super(jComboBox);
  } // Constructor
  
  /**
   * Called from the validation timer on the event thread, so the tooltip can be set directly. The
   * tooltip is cleared when the text is valid, which removes any stale error text.
   */
  public boolean isValid( String text )
  {
    boolean valid = (URLFactory.newURL( text ) != null);
    String toolTip = (valid) ? null : WebServicesArb.getString( 402 );
    getJTextField().setToolTipText( toolTip );
    return valid;
  }
} // class UrlUnderlineValidationHelper
