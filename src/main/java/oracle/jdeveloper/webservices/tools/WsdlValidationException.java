package oracle.jdeveloper.webservices.tools;

/**
 * Indicates that some kind of warning or error occurred when parsing a WSDL.
 * <p/>
 * The warnings and errors are provided in the <code>descriptions</code> array.
 *
 */
public class WsdlValidationException extends ValidationException {

  /**
   * Never null after the String-message constructors. After the array constructors it is null only
   * if the array passed in was null.
   */
  private String[] m_descriptions;

  public WsdlValidationException(String message) {
    super(message);
    m_descriptions = new String[] {message};
  }

  public WsdlValidationException(String[] descriptions) {
    checkDescriptions(descriptions);
  }

  public WsdlValidationException(String message, Throwable rootCause) {
    super(message, rootCause);
    m_descriptions = new String[] {message};
  }

  public WsdlValidationException(String[] descriptions, Throwable rootCause) {
    super(rootCause);
    checkDescriptions(descriptions);
  }

  // Keeps at most the first five descriptions when there are more than ten,
  // followed by a count of the omitted ones.
  private void checkDescriptions ( String[] descriptions ) {
	  // Example: 12 descriptions are kept as the first five plus "...7 more...", six entries in
	  // all. Ten or fewer are kept as the same array, not copied.
	  if (descriptions != null && descriptions.length > 10)
	  {
		  m_descriptions = new String[6];
		  for (int i=0; i < 5; i++)
		  {
			  m_descriptions[i] = descriptions[i];
		  }
		  m_descriptions[5] = ("..." + (descriptions.length - 5) + " more...");
	  }
	  else
	  {
	    m_descriptions = descriptions;
	  }
  }

  /**
   * Returns the specific descriptions of the errors and warnings encountered.
   *
   * @return the descriptions.
   */
  public String[] getDescriptions ( ) {
    return m_descriptions;
  }
  
  public String getMessage()
  {
	StringBuffer b = new StringBuffer();
	String superMsg = super.getMessage();
	// Messages over 1000 characters keep their first 999 characters plus a fixed note.
	if (superMsg != null && (superMsg.length() > 1000))
	{
		superMsg = superMsg.substring(0, 999) + "...error abreviated, too large to display...";
	}
	boolean needComma = false;
	boolean bFirstDescDupOfDetail = false;
	String [] descriptions = this.getDescriptions();
	if (superMsg != null)
	{
		b.append(superMsg);
		needComma = true;

		if(descriptions != null)
		{
			// A first description equal to the message is skipped, so it is not printed twice.
			if (descriptions.length > 0 && superMsg.equals(descriptions[0]))
				bFirstDescDupOfDetail = true;
		}
	}
	if (descriptions != null)
	{
		if (descriptions.length>0)
		{
			int descLen = descriptions.length;
			boolean bDescLim = false;
			if (descLen > 10)
			{
				descLen = 5;
				bDescLim = true;
			}
			for (int i=(bFirstDescDupOfDetail?1:0); i<descLen; ++i)
			{
				// Puts ", " before every entry except the very first piece of output.
				if (i != 0 || needComma)
					b.append(", ");
				b.append(descriptions[i]);
			}
			if (bDescLim)
				b.append("..." + (descriptions.length - descLen) + " more...");
		}
	}
	return b.toString();
  }

  public StackTraceElement[] getStackTrace()
  {
	StackTraceElement[] st = super.getStackTrace();
	// Only the first 100 frames are returned; the full trace stays in the superclass.
	if (st != null && st.length > 100)
	{
		StackTraceElement[] rst = new StackTraceElement[100];
		for (int i=0; i<100; i++)
		{
			rst[i] = st[i];
		}
		return rst;
	}
   return st;
  }
}
