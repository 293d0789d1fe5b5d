package oracle.jdeveloper.webservices.util;

import oracle.ide.util.ArrayResourceBundle;

public final class PlatformUtilsArb_ja
  extends ArrayResourceBundle
{
  /**
   * Returns the one static array on every call with no copy made, so a write into it would change
   * the text for every later lookup.
   */
  protected Object[] getContents()
  {
    return contents;
  }
  
  /**
   * The platform dialog group at 0 to 4 matches the English class index for index, including the
   * <html>-wrapped copy of the header at 2.
   */
  public static final int SELECT_PLATFORM_TITLE = 0;
  public static final int SELECT_PLATFORM_HEADER = 1;
  public static final int SELECT_PLATFORM_HEADER_HTML = 2;
  public static final int SELECT_PLATFORM_FOR_EXISTING_ANNOTATIONS = 3;
  public static final int PLATFORM = 4;
  
  /**
   * The client style dialog texts at 5 to 8; the label at 8, like the one at 4, keeps an & in its
   * text, but here as a parenthesized (&C) suffix instead of a leading & inside the word.
   */
  public static final int SELECT_STYLE_TITLE = 5;
  public static final int SELECT_STYLE_HEADER = 6;
  public static final int SELECT_STYLE_HEADER_HTML = 7;
  public static final int CLIENT_STYLE = 8;
  /**
   * Name/description pairs start here, each name at an odd index n and its description at n + 1,
   * for example J2EE_14_NONE_NAME 13 and J2EE_14_NONE_DESCRIPTION 14.
   */
  public static final int NONE_NAME = 9;
  public static final int NONE_DESCRIPTION = 10;
  /**
   * The entry at 11 is the same plain ASCII text as in the English class; other names mix
   * unescaped terms such as JAX-RPC, OC4J and version numbers with escaped characters.
   */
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
   * Client style pairs run from 23 to 30; the descriptions at 24 and 26 are the same escaped
   * string, just as their English counterparts are identical.
   */
  public static final int JAX_RPC_ORA_NAME = 23;
  public static final int JAX_RPC_ORA_DESCRIPTION = 24;
  public static final int JAX_RPC_WLS_NAME = 25;
  public static final int JAX_RPC_WLS_DESCRIPTION = 26;
  public static final int JAX_WS_NAME = 27;
  public static final int JAX_WS_DESCRIPTION = 28;
  public static final int JAX_WS_RI_NAME = 29;
  /**
   * Index 30 is the last one, so contents must hold exactly 31 entries; a constant past 30 would
   * point outside the array.
   */
  public static final int JAX_WS_RI_DESCRIPTION = 30;

  /**
   * Entries must stay in index order, one per constant, 31 in all; each \n inside a description is
   * a line break stored in the text, and the blank line before the closing brace adds no entry.
   */
  private static final Object[] contents =
  {
    // SELECT_PLATFORM_TITLE
      "\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u306e\u9078\u629e",
      
    // SELECT_PLATFORM_HEADER
     "\u8981\u4ef6\u306b\u4e00\u81f4\u3059\u308b\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
     
    // SELECT_PLATFORM_HEADER_HTML  
      "<html>\u8981\u4ef6\u306b\u4e00\u81f4\u3059\u308b\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002</html>",
    
    // SELECT_PLATFORM_FOR_EXISTING_ANNOTATIONS
     "\u516c\u958b\u3055\u308c\u308b\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u3067Web\u30b5\u30fc\u30d3\u30b9\u6ce8\u91c8\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002\u4f7f\u7528\u3059\u308b\u6ce8\u91c8\u30e9\u30a4\u30d6\u30e9\u30ea\u30fb\u30d0\u30fc\u30b8\u30e7\u30f3\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002",

    // PLATFORM     
     "\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0(&P)",
    
    // SELECT_STYLE_TITLE
      "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u30fb\u30b9\u30bf\u30a4\u30eb\u306e\u9078\u629e",
      
    // SELECT_STYLE_HEADER
     "\u8981\u4ef6\u306b\u4e00\u81f4\u3059\u308b\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u30fb\u30b9\u30bf\u30a4\u30eb\u3092\u9078\u629e\u3057\u307e\u3059\u3002",
     
     // SELECT_STYLE_HEADER_HTML
     "<html>\u8981\u4ef6\u306b\u4e00\u81f4\u3059\u308b\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3092\u9078\u629e\u3057\u307e\u3059\u3002</html>",
     
     // CLIENT_STYLE
     "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u30fb\u30b9\u30bf\u30a4\u30eb(&C)",      
      
    // NONE_NAME
     "\u4f55\u3082\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093",
 
    // NONE_DESCRIPTION
    "\u8868\u793a\u3055\u308c\u307e\u305b\u3093",
 
    // J2EE_13_NAME
     "J2EE 1.3",    
    
    // J2EE_13_DESCRIPTION
    "10.1.2 Web\u30b5\u30fc\u30d3\u30b9\u309210.1.3OC4J\u306b\u30c7\u30d7\u30ed\u30a4\u3059\u308b\u305f\u3081\u306e\u30ec\u30ac\u30b7\u30fc\u30fb\u30b5\u30dd\u30fc\u30c8\u3002\n",

    // J2EE_14_NONE_NAME
     "J2EE 1.4(\u6ce8\u91c8\u306a\u3057)",
     
    // J2EE_14_NONE_DESCRIPTION
    "java\u6ce8\u91c8\u306e\u4f7f\u7528\u3092\u5fc5\u8981\u3068\u3057\u306a\u3044Web\u30b5\u30fc\u30d3\u30b9\u306e\n10.1.3 OC4J\u3078\u306e\u30c7\u30d7\u30ed\u30a4\u306e\u30b5\u30dd\u30fc\u30c8\u3002",
   
    // J2EE_14_JSR_181_NAME
     "J2EE 1.4 JAX-RPC(10.1.3 OC4J\u306e\u30b5\u30dd\u30fc\u30c8\u4ed8\u304d)",
     
    // J2EE_14_JSR_181_DESCRIPTION
    "OC4J\u306e\u30ea\u30ea\u30fc\u30b910.1.3\u306b\u5bfe\u3059\u308bJAX-RPC Web\u30b5\u30fc\u30d3\u30b9\u306e\u30c7\u30d7\u30ed\u30a4\u306e\n\u30b5\u30dd\u30fc\u30c8\u3002",

    // J2EE_14_JSR_181_MR2_NAME
     "J2EE 1.4 JAX-RPC(10.3 WLS\u306e\u30b5\u30dd\u30fc\u30c8\u4ed8\u304d)",
     
    // J2EE_14_JSR_181_MR2_DESCRIPTION
    "WLS\u306e\u30ea\u30ea\u30fc\u30b910.3\u306b\u5bfe\u3059\u308bJAX-RPC Web\u30b5\u30fc\u30d3\u30b9\u306e\u30c7\u30d7\u30ed\u30a4\u306e\n\u30b5\u30dd\u30fc\u30c8\u3002",

    // J2EE_15_NAME
     "Java EE 1.5(JAX-WS\u6ce8\u91c8\u306e\u30b5\u30dd\u30fc\u30c8\u4ed8\u304d)",
     
    // J2EE_15_DESCRIPTION
    "JAX-WS\u6ce8\u91c8\u4ed5\u69d8\u3092\u4f7f\u7528\u3057\u305fJava\u6ce8\u91c8\u4ed8\u304d\n10.3 WLS\u3078\u306e\u30c7\u30d7\u30ed\u30a4\u306e\u30b5\u30dd\u30fc\u30c8\u3002",

    // J2EE_15_JAX_WS_RI_NAME
     "Java EE 1.5(JAX-WS RI\u306e\u30b5\u30dd\u30fc\u30c8\u4ed8\u304d)",
     
    // J2EE_15_JAX_WS_RI_DESCRIPTION
    "Sun JAX-WS\u53c2\u7167\u5b9f\u88c5\u3092\u30b5\u30dd\u30fc\u30c8\u3059\u308b\n\u30b3\u30f3\u30c6\u30ca\u3078\u306e\u30c7\u30d7\u30ed\u30a4\u306e\u30b5\u30dd\u30fc\u30c8\u3002",

    // JAX_RPC_ORA_NAME
     "JAX-RPC OC4J\u30b9\u30bf\u30a4\u30eb",
    
    // JAX_RPC_ORA_DESCRIPTION
     "\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306bJAX-RPC\u30de\u30c3\u30d4\u30f3\u30b0\u30fb\u30b9\u30bf\u30a4\u30eb\u3092\u4f7f\u7528\u3059\u308b\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3002",

    // JAX_RPC_WLS_NAME
     "JAX-RPC Web Logic\u30b9\u30bf\u30a4\u30eb",
    
    // JAX_RPC_WLS_DESCRIPTION
     "\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306bJAX-RPC\u30de\u30c3\u30d4\u30f3\u30b0\u30fb\u30b9\u30bf\u30a4\u30eb\u3092\u4f7f\u7528\u3059\u308b\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3002",

    // JAX_WS_NAME
     "JAX-WS\u30b9\u30bf\u30a4\u30eb",
    
    // JAX_WS_DESCRIPTION
     "\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306bJAXB\u30de\u30c3\u30d4\u30f3\u30b0\u30fb\u30b9\u30bf\u30a4\u30eb\u3092\u4f7f\u7528\u3059\u308b\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3002",

    // JAX_WS_RI_NAME
     "JAX-WS RI\u30b9\u30bf\u30a4\u30eb",
    
    // JAX_WS_RI_DESCRIPTION
     "JAX-WS RI\u30b9\u30bf\u30a4\u30eb\u306e\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u3002"
    
  };
}
