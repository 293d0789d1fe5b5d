/*
 * Supplies the English text for a dialog that picks a deployment platform and a dialog that picks
 * a client style, addressed by integer index rather than by string key. Each public constant is
 * the position of one string in the private contents array, and getContents returns that array
 * from its ArrayResourceBundle override. Constants and array order must change together: indices
 * run 0 to 30 and the array holds exactly 31 entries, so adding or removing an entry without
 * renumbering moves every later constant onto the wrong text.
 */
package oracle.jdeveloper.webservices.util;

import oracle.ide.util.ArrayResourceBundle;

public final class PlatformUtilsArb_en
  extends ArrayResourceBundle
{
  /**
   * Returns the single static array itself on every call, not a copy, so anything written into it
   * changes the text every later reader sees.
   */
  protected Object[] getContents()
  {
    return contents;
  }
  
  /**
   * Indices 0 to 4 serve the platform dialog: title, plain header, the same header wrapped in
   * <html> tags, the prompt for when annotations are found, and the field label.
   */
  public static final int SELECT_PLATFORM_TITLE = 0;
  public static final int SELECT_PLATFORM_HEADER = 1;
  public static final int SELECT_PLATFORM_HEADER_HTML = 2;
  public static final int SELECT_PLATFORM_FOR_EXISTING_ANNOTATIONS = 3;
  public static final int PLATFORM = 4;
  
  /**
   * Indices 5 to 8 hold the matching texts for the client style dialog, with no counterpart to the
   * annotations prompt.
   */
  public static final int SELECT_STYLE_TITLE = 5;
  public static final int SELECT_STYLE_HEADER = 6;
  public static final int SELECT_STYLE_HEADER_HTML = 7;
  public static final int CLIENT_STYLE = 8;
  /**
   * From here each option is a name/description pair, with the name at an odd index n and its
   * description at n + 1; for example J2EE_15_NAME is 19 and J2EE_15_DESCRIPTION is 20, so
   * contents[20] is the Java EE 1.5 description.
   */
  public static final int NONE_NAME = 9;
  public static final int NONE_DESCRIPTION = 10;
  public static final int J2EE_13_NAME = 11;
  public static final int J2EE_13_DESCRIPTION = 12;
  public static final int J2EE_14_NONE_NAME = 13;
  public static final int J2EE_14_NONE_DESCRIPTION = 14;
  public static final int J2EE_14_JSR_181_NAME = 15;
  public static final int J2EE_14_JSR_181_DESCRIPTION = 16;
  public static final int J2EE_14_JSR_181_MR2_NAME = 17;
  public static final int J2EE_14_JSR_181_MR2_DESCRIPTION = 18;    
  public static final int J2EE_15_NAME = 19;
  public static final int J2EE_15_DESCRIPTION = 20;
  public static final int J2EE_15_JAX_WS_RI_NAME = 21;
  public static final int J2EE_15_JAX_WS_RI_DESCRIPTION = 22;
  /**
   * Indices 23 to 30 are the client style options and follow the same odd-name, even-description
   * layout.
   */
  public static final int JAX_RPC_ORA_NAME = 23;
  public static final int JAX_RPC_ORA_DESCRIPTION = 24;
  public static final int JAX_RPC_WLS_NAME = 25;
  /**
   * This text is identical to JAX_RPC_ORA_DESCRIPTION at 24, so only the names or the indices tell
   * these two options apart.
   */
  public static final int JAX_RPC_WLS_DESCRIPTION = 26;
  public static final int JAX_WS_NAME = 27;
  public static final int JAX_WS_DESCRIPTION = 28;
  public static final int JAX_WS_RI_NAME = 29;
  public static final int JAX_WS_RI_DESCRIPTION = 30;

  /**
   * Entries sit in index order, each under a comment naming its constant; the \n sequences in
   * several descriptions are line breaks stored as part of the text.
   */
  private static final Object[] contents =
  {
    // SELECT_PLATFORM_TITLE
      "Select Deployment Platform",
      
    // SELECT_PLATFORM_HEADER
     "Select the deployment platform that matches your requirements.",
     
    // SELECT_PLATFORM_HEADER_HTML  
      "<html>Select the deployment platform that matches your requirements.</html>",
    
    // SELECT_PLATFORM_FOR_EXISTING_ANNOTATIONS
     "Web Service annotations have been found in the component to be published. Please select an annotation library version to use.",

    // PLATFORM     
     "&Platform",
    
    // SELECT_STYLE_TITLE
      "Select Client Style",
      
    // SELECT_STYLE_HEADER
     "Select the client style that matches your requirements.",
     
     // SELECT_STYLE_HEADER_HTML
     "<html>Select the client that matches your requirements.</html>",
     
     // CLIENT_STYLE
     "&Client Style",      
      
    // NONE_NAME
     "None Selected",
 
    // NONE_DESCRIPTION
    "Not to be displayed",
 
    // J2EE_13_NAME
     "J2EE 1.3",
     
    // J2EE_13_DESCRIPTION
    "Legacy support for deploying 10.1.2 Webservices to 10.1.3OC4J.\n",

    // J2EE_14_NONE_NAME
     "J2EE 1.4, with no annotations",
     
    // J2EE_14_NONE_DESCRIPTION
    "Support for deploying to 10.1.3 OC4J \nfor webservices that don't require the use of java annotations.",
    
    // J2EE_14_JSR_181_NAME
     "J2EE 1.4 JAX-RPC, with support for 10.1.3 OC4J",
     
    // J2EE_14_JSR_181_DESCRIPTION
    "Support for deploying JAX-RPC Web Services to\nrelease 10.1.3 of OC4J.",

    // J2EE_14_JSR_181_MR2_NAME
     "J2EE 1.4 JAX-RPC, with support for 10.3 WLS",
     
    // J2EE_14_JSR_181_MR2_DESCRIPTION
    "Support for deploying JAX-RPC Web Services to\nrelease 10.3 of WLS.",

    // J2EE_15_NAME
     "Java EE 1.5, with support for JAX-WS Annotations",
     
    // J2EE_15_DESCRIPTION
    "Support for deploying to 10.3 WLS with Java annotations\nusing JAX-WS annotation specification.",

    // J2EE_15_JAX_WS_RI_NAME
     "Java EE 1.5, with support for JAX-WS RI",
     
    // J2EE_15_JAX_WS_RI_DESCRIPTION
    "Support for deploying to any container that supports the\nSun JAX-WS Reference Implementation.",

    // JAX_RPC_ORA_NAME
     "JAX-RPC OC4J Style",
    
    // JAX_RPC_ORA_DESCRIPTION
     "A client using the JAX-RPC mapping style for serialization.",

    // JAX_RPC_WLS_NAME
     "JAX-RPC Web Logic Style",
    
    // JAX_RPC_WLS_DESCRIPTION
     "A client using the JAX-RPC mapping style for serialization.",

    // JAX_WS_NAME
     "JAX-WS Style",
    
    // JAX_WS_DESCRIPTION
     "A client in using the JAXB mapping style for serialization.",

    // JAX_WS_RI_NAME
     "JAX-WS RI Style",
    
    // JAX_WS_RI_DESCRIPTION
     "A client in the JAX-WS RI style."
  };
}
