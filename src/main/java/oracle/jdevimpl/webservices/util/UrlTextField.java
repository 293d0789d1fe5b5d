package oracle.jdevimpl.webservices.util;

import javax.swing.JTextField;

/**
 * Creates a text field with the default UnderlineValidationHelper that will validate
 * to ensure that the URL entered is valid.  Failure to do so will result in the
 * text being underlined.
 */
public class UrlTextField extends JTextField
{
  private UnderlineValidationHelper underlineValidator;

  public UrlTextField()
  {
    super();

    underlineValidator = new UrlUnderlineValidationHelper( this );
  } // Constructor
}
