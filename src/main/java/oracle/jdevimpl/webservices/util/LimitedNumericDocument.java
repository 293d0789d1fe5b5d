package oracle.jdevimpl.webservices.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field document that holds digits only, at most maxDigits of them. An insertion that
 * holds another character, or that would make the text longer, is refused as a whole.
 */
public class LimitedNumericDocument extends PlainDocument
{
  private final int m_maxDigits;

  public LimitedNumericDocument( int maxDigits )
  {
    m_maxDigits = maxDigits;
  }

  public void insertString( int offset, String str, AttributeSet a ) throws BadLocationException
  {
    if ( str == null )
    {
      return;
    }
    if ( getLength() + str.length() > m_maxDigits )
    {
      return;
    }
    for ( int i = 0; i < str.length(); i++ )
    {
      if ( !Character.isDigit( str.charAt( i ) ) )
      {
        return;
      }
    }
    super.insertString( offset, str, a );
  }
}
