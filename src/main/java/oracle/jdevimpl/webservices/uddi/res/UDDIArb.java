/*
 * Supplies the display text, one-letter mnemonics and icon paths for the UDDI registry browser,
 * its connection and find-services wizards, contact and category dialogs, service reports and WSDL
 * publishing. All values sit in one Object array, and each public int constant is the position of
 * its value there, so UDDIArb.getString(CONTACTS_FOLDER_LABEL) reads element 15, "Contacts". The
 * resources field holds the bundle obtained once through BundleLoader when the class initializes.
 * Each static accessor except getInstance forwards to the matching ...Impl method on that shared
 * instance, and getContents hands the array to the ArrayResourceBundle base class. Constants and
 * array entries must stay in the same order, and new entries go at the end with the next unused
 * index.
 */
package oracle.jdevimpl.webservices.uddi.res;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Holds no per-instance state of its own: the bundle object created by BundleLoader exposes its
 * entries through getContents, while callers normally use the static helpers below, each of which
 * goes to the single instance in resources. Because the class is final, no subclass can replace
 * the contents array these indices refer to.
 */
public final class UDDIArb extends ArrayResourceBundle {
  /**
   * Loaded during class initialization, using this class's own name as the bundle base name and
   * its own class loader, so the search runs in the loader that defined UDDIArb. The result is
   * cast to ArrayResourceBundle, and every static lookup helper depends on it; as a static final
   * field it is fetched once, when the class is initialized.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle) BundleLoader.getBundle(UDDIArb.class.getName(),
                                                 UDDIArb.class.getClassLoader());

  /**
   * Each key below is a zero-based position in contents, numbered without gaps from 0 here to 369
   * at VALIDATION_ERROR_TITLE. For example, getString(UDDI_ERROR) returns contents[0], "UDDI
   * Error", and getString(UPDATE_CENTER_ERROR) returns contents[1]. The key's value, not its name,
   * decides which entry is read, so renumbering one constant silently points it at a neighbour's
   * text.
   */
  public static final int UDDI_ERROR = 0;
  public static final int UPDATE_CENTER_ERROR = 1;
  /**
   * The entry at 2 is only a dialog title, "Confirm Delete Connection"; the delete question itself
   * lives at DELETE_CONFIRM_ONE and DELETE_CONFIRM_MULTIPLE further down.
   */
  public static final int DELETE_CONN_CONFIRM_TITLE = 2;
  public static final int UDDI_CONNECTIONS_MIGRATION_DESC = 3;
  /**
   * PROVIDER_NAME and several later choices (CONN_WIZ_DETAILS_WSDL_ONLY through
   * CONN_WIZ_DETAILS_RES_PAL, and some PUBLISH_WSDL labels) keep an ampersand inside the text
   * itself, instead of relying only on a separate MNEMONIC key.
   */
  public static final int PROVIDER_NAME = 4;
  public static final int PROVIDER_DESCRIPTION = 5;
  public static final int FAILED_TO_LOAD_TAXONOMY = 6;
  public static final int FAILED_TO_LOAD_TAXONOMY_TITLE = 7;
  /**
   * CONNECTION_NODE_LABEL at 8 and CONNECTION_DEFAULT_NAME at 10 differ only by a trailing space:
   * entry 10 is "UDDI Registry " and entry 8 has no space. Trimming entry 10 changes the exact
   * string its callers receive.
   */
  public static final int CONNECTION_NODE_LABEL = 8;
  /**
   * The *_ICON keys from here to SERVICE_ICON hold resource path strings rather than display text.
   * Many of them, including this one and most folder icons, repeat the same folder.png path as
   * separate entries, so each key can be pointed at a new image without touching the others.
   */
  public static final int CONNECTION_NODE_ICON = 9;
  public static final int CONNECTION_DEFAULT_NAME = 10;
  public static final int CONNECTION_INSTANCE_ICON = 11;
  public static final int BUSINESS_ENTITY_ICON = 12;
  public static final int CONTACT_ICON = 13;
  public static final int CONTACTS_FOLDER_ICON = 14;
  public static final int CONTACTS_FOLDER_LABEL = 15;
  public static final int TMODEL_ICON = 16;
  public static final int ENDPOINT_ICON = 17;
  public static final int SERVICES_FOLDER_ICON = 18;
  public static final int SERVICES_FOLDER_LABEL = 19;
  /**
   * Keys 36 to 83 come in LABEL, MNEMONIC, ICON triples for sixteen actions, so every LABEL index
   * in this block is a multiple of three. NEW_CONNECTION_LABEL is 36 and its mnemonic at 37 reads
   * "C"; the global variant starts at 39, and EDIT_CONNECTION_LABEL starts the next triple at 42.
   */
  public static final int CATEGORIZED_SERVICES_FOLDER_LABEL = 20;
  /**
   * Mnemonic entries are one-character strings for getMnemonic or getChar. Nothing in this class
   * checks that letters differ: "E" is used by several edit actions, and the three copy-key
   * actions at 76, 79 and 82 all use "K".
   */
  public static final int TMODELS_FOLDER_ICON = 21;
  public static final int TMODELS_FOLDER_LABEL = 22;
  public static final int CATEGORIZED_TMODELS_FOLDER_LABEL = 23;
  public static final int BINDING_TEMPLATES_FOLDER_ICON = 24;
  public static final int BINDING_TEMPLATES_FOLDER_LABEL = 25;
  public static final int TAXONOMY_FOLDER_ICON = 26;
  public static final int TAXONOMIES_FOLDER_ICON = 27;
  public static final int TAXONOMIES_FOLDER_LABEL = 28;
  public static final int BUSINESS_VIEW_FOLDER_ICON = 29;
  public static final int BUSINESS_VIEW_FOLDER_LABEL = 30;
  public static final int BUSINESS_ENTITIES_FOLDER_ICON = 31;
  public static final int BUSINESS_ENTITIES_FOLDER_LABEL = 32;
  public static final int BUSINESS_SERVICES_FOLDER_ICON = 33;
  public static final int BUSINESS_SERVICES_FOLDER_LABEL = 34;
  public static final int SERVICE_ICON = 35;
  public static final int NEW_CONNECTION_LABEL = 36;
  public static final int NEW_CONNECTION_MNEMONIC = 37;
  public static final int NEW_CONNECTION_ICON = 38;
  public static final int NEW_CONNECTION_GLOBAL_LABEL = 39;
  public static final int NEW_CONNECTION_GLOBAL_MNEMONIC = 40;
  public static final int NEW_CONNECTION_GLOBAL_ICON = 41;
  public static final int EDIT_CONNECTION_LABEL = 42;
  public static final int EDIT_CONNECTION_MNEMONIC = 43;
  public static final int EDIT_CONNECTION_ICON = 44;
  public static final int FIND_SERVICES_LABEL = 45;
  public static final int FIND_SERVICES_MNEMONIC = 46;
  public static final int FIND_SERVICES_ICON = 47;
  public static final int EDIT_CONTACT_LABEL = 48;
  public static final int EDIT_CONTACT_MNEMONIC = 49;
  public static final int EDIT_CONTACT_ICON = 50;
  public static final int SERVICE_REPORT_LABEL = 51;
  public static final int SERVICE_REPORT_MNEMONIC = 52;
  public static final int SERVICE_REPORT_ICON = 53;
  public static final int INCLUDE_TAXONOMY_LABEL = 54;
  public static final int INCLUDE_TAXONOMY_MNEMONIC = 55;
  public static final int INCLUDE_TAXONOMY_ICON = 56;
  public static final int REMOVE_TAXONOMY_LABEL = 57;
  public static final int REMOVE_TAXONOMY_MNEMONIC = 58;
  public static final int REMOVE_TAXONOMY_ICON = 59;
  public static final int EDIT_TAXONOMY_LABEL = 60;
  public static final int EDIT_TAXONOMY_MNEMONIC = 61;
  public static final int EDIT_TAXONOMY_ICON = 62;
  public static final int PUBLISH_WSDL_LABEL = 63;
  public static final int PUBLISH_WSDL_MNEMONIC = 64;
  public static final int PUBLISH_WSDL_ICON = 65;
  public static final int BUSINESS_VIEW_LABEL = 66;
  public static final int BUSINESS_VIEW_MNEMONIC = 67;
  public static final int BUSINESS_VIEW_ICON = 68;
  /**
   * Keys 85 to 89 name five preset public registries as display text only; this class stores no
   * endpoint address for them.
   */
  public static final int CATEGORY_VIEW_LABEL = 69;
  public static final int CATEGORY_VIEW_MNEMONIC = 70;
  public static final int CATEGORY_VIEW_ICON = 71;
  public static final int OPEN_WSDL_LABEL = 72;
  public static final int OPEN_WSDL_MNEMONIC = 73;
  /**
   * OPEN_BUSINESS_ENTITIES_TITLE at 90 comes before its message at 91, and the two exception
   * dialogs keep the same title-then-message order at 92 and 94. The SOAP message at 95 contains a
   * blank line made by two newline escapes.
   */
  public static final int OPEN_WSDL_ICON = 74;
  public static final int COPY_BUS_KEY_LABEL = 75;
  public static final int COPY_BUS_KEY_MNEMONIC = 76;
  public static final int COPY_BUS_KEY_ICON = 77;
  public static final int COPY_SERV_KEY_LABEL = 78;
  public static final int COPY_SERV_KEY_MNEMONIC = 79;
  /**
   * Connection wizard texts run from 96 to 143. CONN_WIZ_NAME_CREATE and CONN_WIZ_NAME_EDIT hold
   * separate window names for creating and for editing a connection.
   */
  public static final int COPY_SERV_KEY_ICON = 80;
  public static final int COPY_TMODEL_KEY_LABEL = 81;
  public static final int COPY_TMODEL_KEY_MNEMONIC = 82;
  public static final int COPY_TMODEL_KEY_ICON = 83;
  public static final int NEW_CONNECTION_GALLERY_LABEL = 84;
  public static final int MICROSOFT_REGISTRY = 85;
  public static final int IBM_REGISTRY = 86;
  public static final int HP_REGISTRY = 87;
  public static final int ORACLE_REGISTRY = 88;
  public static final int XMETHODS_REGISTRY = 89;
  public static final int OPEN_BUSINESS_ENTITIES_TITLE = 90;
  public static final int OPEN_BUSINESS_ENTITIES_MESSAGE = 91;
  /**
   * Validation failures here come as message-then-title pairs, the reverse of 90 and 91:
   * CONN_WIZ_DETAILS_NONAME at 108 is the text and 109 is its title. The same order holds for
   * DUPNAME, NOINQ, BADINQ, BADPUB and BADNAME.
   */
  public static final int RUNTIME_EXCEPTION_DIALOG_TITLE = 92;
  public static final int RUNTIME_EXCEPTION_DIALOG_MESSAGE = 93;
  /**
   * DUPNAME is a pattern with one placeholder, written in MessageFormat syntax, where '' is one
   * literal apostrophe. Substituting "Test" for {0} yields "A UDDI registry connection with the
   * name 'Test' already exists. Enter a different name."
   */
  public static final int SOAP_EXCEPTION_DIALOG_TITLE = 94;
  public static final int SOAP_EXCEPTION_DIALOG_MESSAGE = 95;
  public static final int CONN_WIZ_NAME_CREATE = 96;
  public static final int CONN_WIZ_NAME_EDIT = 97;
  public static final int CONN_WIZ_WELCOME_TITLE = 98;
  public static final int CONN_WIZ_WELCOME_HINT = 99;
  public static final int CONN_WIZ_DETAILS_TITLE = 100;
  public static final int CONN_WIZ_DETAILS_HINT = 101;
  /**
   * The texts from 118 to 126 embed their mnemonic with an ampersand, as in "Ca&tegory View", and
   * have no MNEMONIC key, unlike the name and endpoint labels just above them.
   */
  public static final int CONN_WIZ_DETAILS_NAME_LABEL = 102;
  public static final int CONN_WIZ_DETAILS_NAME_MNEMONIC = 103;
  public static final int CONN_WIZ_DETAILS_INQUIRY_LABEL = 104;
  public static final int CONN_WIZ_DETAILS_INQUIRY_MNEMONIC = 105;
  public static final int CONN_WIZ_DETAILS_PUBLISH_LABEL = 106;
  public static final int CONN_WIZ_DETAILS_PUBLISH_MNEMONIC = 107;
  public static final int CONN_WIZ_DETAILS_NONAME = 108;
  public static final int CONN_WIZ_DETAILS_NONAME_TITLE = 109;
  public static final int CONN_WIZ_DETAILS_DUPNAME = 110;
  /**
   * BADNAME puts {0} inside doubled apostrophes, like DUPNAME. Its title key is spelled
   * BADENAME_TITLE and sits at index 128.
   */
  public static final int CONN_WIZ_DETAILS_DUPNAME_TITLE = 111;
  public static final int CONN_WIZ_DETAILS_NOINQ = 112;
  /**
   * Authentication page texts 129 to 136 pair each LABEL with the MNEMONIC right after it, so a
   * label at n takes its letter from n + 1, as with USERNAME at 131 and "U" at 132.
   */
  public static final int CONN_WIZ_DETAILS_NOINQ_TITLE = 113;
  public static final int CONN_WIZ_DETAILS_BADINQ = 114;
  public static final int CONN_WIZ_DETAILS_BADINQ_TITLE = 115;
  public static final int CONN_WIZ_DETAILS_BADPUB = 116;
  public static final int CONN_WIZ_DETAILS_BADPUB_TITLE = 117;
  public static final int CONN_WIZ_DETAILS_WSDL_ONLY = 118;
  public static final int CONN_WIZ_DETAILS_FULL_BROWSER = 119;
  public static final int CONN_WIZ_DETAILS_PERSPECTIVE_LABEL = 120;
  public static final int CONN_WIZ_DETAILS_BUSINESS_VIEW = 121;
  public static final int CONN_WIZ_DETAILS_CATEGORY_VIEW = 122;
  public static final int CONN_WIZ_DETAILS_CREATE_IN_LABEL = 123;
  public static final int CONN_WIZ_DETAILS_EXISTS_IN_LABEL = 124;
  /**
   * CONN_WIZ_ICON and FIND_WIZ_ICON at 159 hold the same connwiz.gif path as two separate entries,
   * so changing one leaves the other as it is.
   */
  public static final int CONN_WIZ_DETAILS_APP_RES = 125;
  public static final int CONN_WIZ_DETAILS_RES_PAL = 126;
  public static final int CONN_WIZ_DETAILS_BADNAME = 127;
  /**
   * Persistence failures again come as message then title: 144 and 145 for saving, 146 and 147 for
   * loading.
   */
  public static final int CONN_WIZ_DETAILS_BADENAME_TITLE = 128;
  public static final int CONN_WIZ_AUTH_TITLE = 129;
  public static final int CONN_WIZ_AUTH_HINT = 130;
  public static final int CONN_WIZ_AUTH_USERNAME_LABEL = 131;
  /**
   * TESTING_WITH_PROXY places its single argument after the word proxy, and TESTING_CONTACTING at
   * 150 places its argument after "Contacting". The success and failure lines at 151 to 154 take
   * no arguments.
   */
  public static final int CONN_WIZ_AUTH_USERNAME_MNEMONIC = 132;
  public static final int CONN_WIZ_AUTH_PASSWORD_LABEL = 133;
  public static final int CONN_WIZ_AUTH_PASSWORD_MNEMONIC = 134;
  public static final int CONN_WIZ_AUTH_REM_PASSWORD_LABEL = 135;
  public static final int CONN_WIZ_AUTH_REM_PASSWORD_MNEMONIC = 136;
  public static final int CONN_WIZ_TEST_TITLE = 137;
  public static final int CONN_WIZ_TEST_HINT = 138;
  /**
   * DELETE_CONFIRM_ONE wraps {0} in doubled apostrophes around a connection name.
   * DELETE_CONFIRM_MULTIPLE puts {0} where a count fits, so format(DELETE_CONFIRM_MULTIPLE, 3),
   * with 3 boxed to an Integer, fills in "Are you sure you want to delete these 3 connections?".
   */
  public static final int CONN_WIZ_TEST_BUTTON_LABEL = 139;
  public static final int CONN_WIZ_TEST_BUTTON_MNEMONIC = 140;
  /**
   * The title at 157 comes before its message at 158, which ends in a yes-or-no question after a
   * blank line.
   */
  public static final int CONN_WIZ_ICON = 141;
  public static final int CONN_WIZ_TEST_STATUS_LABEL = 142;
  public static final int CONN_WIZ_TEST_STATUS_LABEL_MNEMONIC = 143;
  /**
   * Find-services wizard texts span 159 to 267 and are grouped by the page part in their key
   * names: REG, KIND, CRIT, CAT, TMODEL, SERVICES, SUMMARY, NEXT and CHOOSE.
   */
  public static final int FAILED_TO_PERSIST = 144;
  public static final int FAILED_TO_PERSIST_TITLE = 145;
  public static final int FAILED_TO_LOAD = 146;
  public static final int FAILED_TO_LOAD_TITLE = 147;
  public static final int TESTING_WITH_PROXY = 148;
  public static final int TESTING_WITHOUT_PROXY = 149;
  public static final int TESTING_CONTACTING = 150;
  public static final int TESTING_INQ_SUCC = 151;
  public static final int TESTING_PUB_SUCC = 152;
  public static final int TESTING_INQ_FAIL = 153;
  public static final int TESTING_PUB_FAIL = 154;
  public static final int DELETE_CONFIRM_ONE = 155;
  /**
   * FIND_WIZ_KIND_KIND reads "Search By:", yet its mnemonic at 173 is "K", a letter that does not
   * occur in that text. Mnemonic letters are stored on their own, and nothing here ties them to
   * their label.
   */
  public static final int DELETE_CONFIRM_MULTIPLE = 156;
  public static final int ACTIVE_PROJECT_NOT_FOUND_TITLE = 157;
  public static final int ACTIVE_PROJECT_NOT_FOUND = 158;
  public static final int FIND_WIZ_ICON = 159;
  public static final int FIND_WIZ_REGISTRY_TITLE = 160;
  public static final int FIND_WIZ_WELCOME_TITLE = 161;
  public static final int FIND_WIZ_WELCOME_HINT = 162;
  public static final int FIND_WIZ_NAME = 163;
  public static final int FIND_WIZ_REG_HINT = 164;
  /**
   * The criteria hint names % as the wildcard character for tModel name searches; here it is only
   * text shown to the user.
   */
  public static final int FIND_WIZ_REG_REG_LABEL = 165;
  public static final int FIND_WIZ_REG_REG_MNEMONIC = 166;
  public static final int FIND_WIZ_REG_CREATE_LABEL = 167;
  public static final int FIND_WIZ_REG_CREATE_MNEMONIC = 168;
  public static final int FIND_WIZ_REG_NO_CONNS = 169;
  public static final int FIND_WIZ_KIND_TITLE = 170;
  public static final int FIND_WIZ_KIND_HINT = 171;
  public static final int FIND_WIZ_KIND_KIND = 172;
  public static final int FIND_WIZ_KIND_KIND_MNEMONIC = 173;
  public static final int FIND_WIZ_KIND_SERVICE_NAME = 174;
  public static final int FIND_WIZ_KIND_SERVICE_NAME_MNEMONIC = 175;
  public static final int FIND_WIZ_KIND_SERVICE_TYPE = 176;
  public static final int FIND_WIZ_KIND_SERVICE_TYPE_MNEMONIC = 177;
  /**
   * Taxonomy display names run from 194 to 201. Key suffixes match the bracketed text: NAICS_2002
   * at 196 reads "NAICS(2002)", while plain NAICS at 195 reads "NAICS(1997)".
   */
  public static final int FIND_WIZ_KIND_SERVICE_CATEGORY = 178;
  public static final int FIND_WIZ_KIND_SERVICE_CATEGORY_MNEMONIC = 179;
  public static final int FIND_WIZ_CRITERIA_TITLE = 180;
  public static final int FIND_WIZ_CRIT_HINT = 181;
  public static final int FIND_WIZ_CRIT_SEARCH_LABEL = 182;
  public static final int FIND_WIZ_CRIT_SEARCH_MNEMONIC = 183;
  public static final int FIND_WIZ_CRIT_EXACT_LABEL = 184;
  public static final int FIND_WIZ_CRIT_EXACT_MNEMONIC = 185;
  public static final int FIND_WIZ_CRIT_SENSITIVE_LABEL = 186;
  /**
   * Column headers run from 203 to 208. The text "Description" appears twice, at
   * SERVICE_DESCRIPTION_COL 205 and BUSINESS_DESC_COL 208, as separate entries that can change
   * independently.
   */
  public static final int FIND_WIZ_CRIT_SENSITIVE_MNEMONIC = 187;
  public static final int FIND_WIZ_CAT_TITLE = 188;
  public static final int FIND_WIZ_CAT_HINT = 189;
  public static final int FIND_WIZ_ADA_RESPONSE_TRUE = 190;
  public static final int FIND_WIZ_ADA_RESPONSE_FALSE = 191;
  public static final int FIND_WIZ_ADA_TMODEL_IS_LOADING = 192;
  /**
   * UNKNOWN_HOST_TITLE at 209 precedes three network failure texts. UNKNOWN_HOST at 210 takes a
   * host name in {0}, NO_ROUTE_TO_HOST at 211 takes no argument, and CONNECT_FAIL at 212 appends
   * extra detail in {0}.
   */
  public static final int FIND_WIZ_ADA_TMODEL_IS_WSDL = 193;
  public static final int TAXONOMY_CHOOSER_UDDI = 194;
  public static final int TAXONOMY_CHOOSER_NAICS = 195;
  public static final int TAXONOMY_CHOOSER_NAICS_2002 = 196;
  /**
   * Search state hints run from 213 to 217, and only FIND_WIZ_FAIL_HINT at 215 takes an argument.
   * Its {0} sits after a blank line at the very end, so the supplied detail appears below the
   * fixed advice.
   */
  public static final int TAXONOMY_CHOOSER_ISO = 197;
  public static final int TAXONOMY_CHOOSER_UNSPSC = 198;
  public static final int TAXONOMY_CHOOSER_UNSPSC_V6 = 199;
  public static final int TAXONOMY_CHOOSER_SIC = 200;
  public static final int TAXONOMY_WSDL_UDDI = 201;
  public static final int FIND_WIZ_TMODEL_TITLE = 202;
  public static final int SERVICE_MODEL_COL = 203;
  public static final int WSDL_COL = 204;
  public static final int SERVICE_DESCRIPTION_COL = 205;
  public static final int BUSINESS_COL = 206;
  /**
   * FIND_WIZ_SERVICES_BUSINESSES reads "Services:", yet its mnemonic at 224 is "B", another letter
   * absent from its label.
   */
  public static final int BUSINESS_SERVICE_COL = 207;
  public static final int BUSINESS_DESC_COL = 208;
  public static final int UNKNOWN_HOST_TITLE = 209;
  public static final int UNKNOWN_HOST = 210;
  public static final int NO_ROUTE_TO_HOST = 211;
  /**
   * FIND_WIZ_SERVICES_BAD_REGISTRY spans two paragraphs separated by a blank line.
   * FIND_WIZ_NO_BUSINESS at 229 places its argument just before the word service.
   */
  public static final int CONNECT_FAIL = 212;
  public static final int FIND_WIZ_STOPPED = 213;
  /**
   * Summary page texts run from 230 to 245. Eight of them take one {0}; for example, substituting
   * "Quote" into FIND_WIZ_SUMMARY_SERVICE gives "Quote Service". The NO_DESCRIPTION and
   * NO_BINDINGS keys and the BINDINGS and TMODELS headings are fixed text.
   */
  public static final int FIND_WIZ_SEARCHING = 214;
  public static final int FIND_WIZ_FAIL_HINT = 215;
  public static final int FIND_WIZ_NORESULTS_HINT = 216;
  public static final int FIND_WIZ_RESULTS_HINT = 217;
  public static final int FIND_WIZ_STOP = 218;
  public static final int FIND_WIZ_STOP_MNEMONIC = 219;
  public static final int FIND_WIZ_TMODEL_RESULTS = 220;
  public static final int FIND_WIZ_TMODEL_RESULTS_MNEMONIC = 221;
  public static final int FIND_WIZ_TMODEL_LOADING = 222;
  public static final int FIND_WIZ_SERVICES_BUSINESSES = 223;
  public static final int FIND_WIZ_SERVICES_BUSINESSES_MNEMONIC = 224;
  public static final int FIND_WIZ_SERVICES_HINT = 225;
  public static final int FIND_WIZ_SERVICE_TITLE = 226;
  public static final int FIND_WIZ_SERVICES_NO_PROVIDERS = 227;
  public static final int FIND_WIZ_SERVICES_BAD_REGISTRY = 228;
  public static final int FIND_WIZ_NO_BUSINESS = 229;
  /**
   * The next-step choices from 248 to 255 pair each label with a lower-case mnemonic right after
   * it. FIND_WIZ_NEXT_STUB at 248 puts its argument after the word project.
   */
  public static final int FIND_WIZ_SUMMARY_CAPTION = 230;
  public static final int FIND_WIZ_SUMMARY_TITLE = 231;
  public static final int FIND_WIZ_SUMMARY_HINT = 232;
  public static final int FIND_WIZ_SUMMARY_SERVICE = 233;
  public static final int FIND_WIZ_SUMMARY_SERVICE_DESC = 234;
  public static final int FIND_WIZ_SUMMARY_SERVICE_NO_DESCRIPTION = 235;
  public static final int FIND_WIZ_SUMMARY_BUSINESS = 236;
  public static final int FIND_WIZ_SUMMARY_BUSINESS_DESC = 237;
  public static final int FIND_WIZ_SUMMARY_BINDINGS = 238;
  public static final int FIND_WIZ_SUMMARY_NO_BINDINGS = 239;
  /**
   * Validation status texts 256 to 259 carry no placeholders.
   */
  public static final int FIND_WIZ_SUMMARY_NO_DESCRIPTION = 240;
  public static final int FIND_WIZ_SUMMARY_DESCRIPTION = 241;
  public static final int FIND_WIZ_SUMMARY_TYPE = 242;
  public static final int FIND_WIZ_SUMMARY_TMODELS = 243;
  /**
   * Two chooser dialogs share the same key order, HINT, LABEL, MNEMONIC, TITLE: the interface
   * chooser at 260 to 263 and the endpoint chooser at 264 to 267.
   */
  public static final int FIND_WIZ_SUMMARY_OVERVIEW_URL = 244;
  public static final int FIND_WIZ_SUMMARY_OVERVIEW_DESCRIPTION = 245;
  public static final int FIND_WIZ_NEXT_TITLE = 246;
  public static final int FIND_WIZ_NEXT_HINT = 247;
  public static final int FIND_WIZ_NEXT_STUB = 248;
  public static final int FIND_WIZ_NEXT_STUB_MNEMONIC = 249;
  public static final int FIND_WIZ_NEXT_LAUNCH = 250;
  public static final int FIND_WIZ_NEXT_LAUNCH_MNEMONIC = 251;
  /**
   * Contact dialog texts run from 268 to 281. TELEPHONE and EMAIL each have a plain heading
   * followed by a LABEL and a MNEMONIC; for example, CONTACT_EMAIL is at 279, its label at 280 and
   * its mnemonic "m" at 281.
   */
  public static final int FIND_WIZ_NEXT_REPORT = 252;
  public static final int FIND_WIZ_NEXT_REPORT_MNEMONIC = 253;
  public static final int FIND_WIZ_NEXT_NOTHING = 254;
  public static final int FIND_WIZ_NEXT_NOTHING_MNEMONIC = 255;
  public static final int FIND_WIZ_NEXT_VALIDATING_WSDL = 256;
  public static final int FIND_WIZ_NEXT_WSDL_VALID = 257;
  public static final int FIND_WIZ_NEXT_WSDL_INVALID = 258;
  public static final int FIND_WIZ_FETCHING_WSDL_TITLE = 259;
  public static final int FIND_WIZ_CHOOSE_A_TMI_HINT = 260;
  public static final int FIND_WIZ_CHOOSE_A_TMI_LABEL = 261;
  public static final int FIND_WIZ_CHOOSE_A_TMI_MNEMONIC = 262;
  public static final int FIND_WIZ_CHOOSE_A_TMI_TITLE = 263;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_HINT = 264;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_LABEL = 265;
  /**
   * Shared button texts, each LABEL followed directly by its MNEMONIC, so COMMON_REMOVE_LABEL at
   * 286 pairs with "R" at 287.
   */
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_MNEMONIC = 266;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_TITLE = 267;
  public static final int CONTACT_TITLE = 268;
  public static final int CONTACT_DETAILS = 269;
  public static final int CONTACT_DETAILS_NAME_LABEL = 270;
  public static final int CONTACT_DETAILS_NAME_MNEMONIC = 271;
  /**
   * Access point type display names run from 288 to 294, in alphabetical order of key suffix. Each
   * should be reached through its constant rather than by counting positions.
   */
  public static final int CONTACT_DETAILS_USETYPE_LABEL = 272;
  public static final int CONTACT_DETAILS_USETYPE_MNEMONIC = 273;
  public static final int CONTACT_DETAILS_DESCRIPTION_LABEL = 274;
  public static final int CONTACT_DETAILS_DESCRIPTION_MNEMONIC = 275;
  public static final int CONTACT_TELEPHONE = 276;
  public static final int CONTACT_TELEPHONE_LABEL = 277;
  public static final int CONTACT_TELEPHONE_MNEMONIC = 278;
  /**
   * Binding problem messages use positional arguments. BT_BAD_APT takes a type in {0}, and
   * BT_BAD_BINDING takes a binding name in {0} and a document location in {1}. BT_NO_BINDINGS,
   * BT_TOO_MANY_BINDINGS and BT_WSDL_PROBLEM put the document location in {0}, and BT_NOT_WSDL and
   * BT_NO_OVERVIEW take none.
   */
  public static final int CONTACT_EMAIL = 279;
  public static final int CONTACT_EMAIL_LABEL = 280;
  public static final int CONTACT_EMAIL_MNEMONIC = 281;
  public static final int COMMON_ADD_LABEL = 282;
  public static final int COMMON_ADD_MNEMONIC = 283;
  public static final int COMMON_EDIT_LABEL = 284;
  public static final int COMMON_EDIT_MNEMONIC = 285;
  public static final int COMMON_REMOVE_LABEL = 286;
  /**
   * Report texts 303 to 323 contain no placeholders. Field labels end in a colon, while section
   * headings such as SER_RPT_SERDETS at 304 and SER_RPT_BINDINGS at 311 have none.
   */
  public static final int COMMON_REMOVE_MNEMONIC = 287;
  public static final int APT_FAX_NLS = 288;
  public static final int APT_FTP_NLS = 289;
  public static final int APT_HTTP_NLS = 290;
  public static final int APT_HTTPS_NLS = 291;
  public static final int APT_MAILTO_NLS = 292;
  public static final int APT_OTHER_NLS = 293;
  public static final int APT_PHONE_NLS = 294;
  public static final int BT_BAD_APT = 295;
  public static final int BT_NOT_WSDL = 296;
  public static final int BT_NO_OVERVIEW = 297;
  public static final int BT_BAD_BINDING = 298;
  public static final int BT_NO_BINDINGS = 299;
  public static final int BT_TOO_MANY_BINDINGS = 300;
  public static final int BT_WSDL_PROBLEM = 301;
  public static final int BT_MKWSDL_PROBLEM = 302;
  public static final int SER_RPT_WEBSERVICE = 303;
  public static final int SER_RPT_SERDETS = 304;
  public static final int SER_RPT_SERVICE_NAME = 305;
  public static final int SER_RPT_SERVICE_KEY = 306;
  public static final int SER_RPT_UDDI_REGISTRY = 307;
  public static final int SER_RPT_SERVICE_PROVIDER = 308;
  public static final int SER_RPT_BUSINESS_NAME = 309;
  /**
   * Category dialog texts run from 326 to 341. Each of the four fields has a LABEL followed by its
   * MNEMONIC, so GET_CATEGORY_KEY_NAME_LABEL at 331 pairs with "y" at 332. The VALIDATION_FAILED
   * messages 337 to 339 name Key Name, Key Value and Key Identifier in that order.
   */
  public static final int SER_RPT_BUSINESS_KEY = 310;
  public static final int SER_RPT_BINDINGS = 311;
  public static final int SER_RPT_BINDING = 312;
  public static final int SER_RPT_ACCESS_POINT = 313;
  public static final int SER_RPT_ACCESS_POINT_TYPE = 314;
  public static final int SER_RPT_BINDING_KEY = 315;
  public static final int SER_RPT_TMIS = 316;
  public static final int SER_RPT_DESCRIPTION_COLON = 317;
  public static final int SER_RPT_TMODEL_KEY = 318;
  public static final int SER_RPT_OVERVIEW_DOC = 319;
  public static final int SER_RPT_OVERVIEW_DESCRIPTION = 320;
  public static final int SER_RPT_INST_OVERVIEW_DOC = 321;
  public static final int SER_RPT_INST_PARM = 322;
  public static final int SER_RPT_NO_DESCRIPTION = 323;
  public static final int NO_PROJECTS_AVAILABLE_STUB_TITLE = 324;
  public static final int NO_PROJECTS_AVAILABLE_STUB = 325;
  public static final int GET_CATEGORY_TITLE = 326;
  public static final int GET_CATEGORY_HINT_TEXT = 327;
  public static final int GET_CATEGORY_HINT_TEXT2 = 328;
  /**
   * Publish dialog texts run from 345 to 368. Some labels embed an ampersand and also have a
   * MNEMONIC key, as with "&Username:" at 347 and "U" at 348. Others, such as
   * PUBLISH_WSDL_BUSINESSES_LABEL at 358, have only the ampersand.
   */
  public static final int GET_CATEGORY_DISPLAY_NAME_LABEL = 329;
  public static final int GET_CATEGORY_DISPLAY_NAME_MNEMONIC = 330;
  public static final int GET_CATEGORY_KEY_NAME_LABEL = 331;
  public static final int GET_CATEGORY_KEY_NAME_MNEMONIC = 332;
  public static final int GET_CATEGORY_KEY_VALUE_LABEL = 333;
  public static final int GET_CATEGORY_KEY_VALUE_MNEMONIC = 334;
  public static final int GET_CATEGORY_KEY_ID_LABEL = 335;
  public static final int GET_CATEGORY_KEY_ID_MNEMONIC = 336;
  public static final int GET_CATEGORY_KEY_NAME_VALIDATION_FAILED = 337;
  public static final int GET_CATEGORY_KEY_VALUE_VALIDATION_FAILED = 338;
  public static final int GET_CATEGORY_KEY_ID_VALIDATION_FAILED = 339;
  public static final int GET_CATEGORY_TABLE_LABEL = 340;
  public static final int GET_CATEGORY_NO_CATEGORIES_EXIST = 341;
  public static final int KEY_NAME_COL = 342;
  public static final int KEY_VALUE_COL = 343;
  public static final int KEY_COL = 344;
  public static final int PUBLISH_WSDL_TITLE = 345;
  public static final int PUBLISH_WSDL_HINT_TEXT = 346;
  public static final int PUBLISH_WSDL_USERNAME_LABEL = 347;
  public static final int PUBLISH_WSDL_USERNAME_MNEMONIC = 348;
  public static final int PUBLISH_WSDL_PASSWORD_LABEL = 349;
  public static final int PUBLISH_WSDL_PASSWORD_MNEMONIC = 350;
  public static final int PUBLISH_WSDL_BUSINESS_KEY_LABEL = 351;
  public static final int PUBLISH_WSDL_BUSINESS_KEY_MNEMONIC = 352;
  public static final int PUBLISH_WSDL_ENDPOINT_VALIDATION_FAILED = 353;
  public static final int PUBLISH_WSDL_BUSINESS_ENTITY_VALIDATION_FAILED = 354;
  public static final int PUBLISH_WSDL_ENQUIRY_ENDPOINT_LABEL = 355;
  public static final int PUBLISH_WSDL_ENQUIRY_ENDPOINT_MNEMONIC = 356;
  public static final int PUBLISH_WSDL_GO = 357;
  public static final int PUBLISH_WSDL_BUSINESSES_LABEL = 358;
  public static final int PUBLISH_WSDL_CHOOSE_BUSINESS_ENTITY = 359;
  public static final int PUBLISH_WSDL_NO_BUSINESS_ENTITIES_EXIST = 360;
  public static final int PUBLISH_WSDL_INVALID_HTTP = 361;
  public static final int PUBLISH_WSDL_ENDPOINT_EMPTY = 362;
  public static final int PUBLISH_WSDL_FAILED_TO_PUBLISH = 363;
  public static final int PUBLISH_WSDL_FAILED_TO_PUBLISH_TITLE = 364;
  /**
   * FETCH_BUSINESS_ENTITIES at 365 and PUBLISH_WSDL_PUBLISH_WSDL at 367 are short captions, each
   * followed by a longer status sentence at the next index.
   */
  public static final int PUBLISH_WSDL_FETCH_BUSINESS_ENTITIES = 365;
  public static final int PUBLISH_WSDL_FETCHING_BUSINESS_ENTITIES = 366;
  public static final int PUBLISH_WSDL_PUBLISH_WSDL = 367;
  public static final int PUBLISH_WSDL_PUBLISHING_WSDL = 368;
  /**
   * Highest index in use. A new key must take 370, and its text must be appended after "Validation
   * Error" at the end of contents; inserting anywhere earlier shifts every later entry, so every
   * later constant would read its neighbour's text.
   */
  public static final int VALIDATION_ERROR_TITLE = 369;

  /**
   * Returns the same bundle object on every call, so text read through it and through the static
   * helpers comes from the one instance loaded into resources.
   */
  public static final ArrayResourceBundle getInstance() {
    return resources;
  }

  /**
   * Supplies the value array to the ArrayResourceBundle base class, which the ...Impl lookups
   * index by key. It returns the static array itself, so any instance sees the same entries.
   */
  protected Object[] getContents() {
    return contents;
  }

  /**
   * Looks up text by index through the shared bundle, with key being one of the constants above.
   * For example, getString(SERVICES_FOLDER_LABEL) yields contents[19], "Services".
   */
  public static String getString(int key) {
    return resources.getStringImpl(key);
  }

  /**
   * Reads the entry at key through getCharImpl on the shared bundle; the one-letter MNEMONIC
   * entries are the values in contents shaped for a char.
   */
  public static char getChar(int key) {
    return resources.getCharImpl(key);
  }

  /**
   * Forwards to getIntegerImpl on the shared bundle for the entry at key, like the other static
   * readers.
   */
  public static Integer getInteger(int key) {
    return resources.getIntegerImpl(key);
  }
  
  /**
   * Values in index order: position n answers the constant whose value is n, so the order of these
   * literals is the only link between a key and its text. Every entry is a String: icon keys hold
   * paths, mnemonic keys hold one letter, and pattern keys hold text with numbered placeholders.
   */
  private static final Object[] contents =
  { 
    "UDDI Error",
    "Update Center Error",
    "Confirm Delete Connection",
    "UDDI Connections",
    "&UDDI Registry",
    "Resource catalog adapter for UDDI Registry connections.",
    "An error occurred loading a taxonomy definition.",
    "Load Taxonomy Failed",
    "UDDI Registry",
    "/oracle/ide/icons/images/folder.png",
    "UDDI Registry ",
    "/oracle/jdevimpl/icons/images/j2ee/uddiconn.png",
    "/oracle/jdevimpl/icons/images/j2ee/actor.png",
    "/oracle/jdevimpl/icons/images/j2ee/contact.png",
    "/oracle/ide/icons/images/folder.png",
    "Contacts",
    "/oracle/jdevimpl/icons/images/j2ee/udditmodel.gif",
    "/oracle/ide/icons/images/html.png",
    "/oracle/ide/icons/images/folder.png",
    "Services",
    "Categorized Services",
    "/oracle/ide/icons/images/folder.png",
    "tModels",
    "Categorized tModels",
    "/oracle/ide/icons/images/folder.png",
    "Binding Templates",
    "/oracle/ide/icons/images/folder.png",
    "/oracle/ide/icons/images/folder.png",
    "Categories",
    "/oracle/ide/icons/images/folder.png",
    "Business View",
    "/oracle/ide/icons/images/folder.png",
    "Business Entities",
    "/oracle/ide/icons/images/folder.png",
    "Business Services",
    "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",
    "New UDDI Registry Connection...",
    "C",
    "",
    "New UDDI Registry Connection...",
    "U",
    "",
    "Edit...",
    "E",
    "",
    "Find Web Services...",
    "F",
    "",
    "Edit...",
    "E",
    "",
    "View Report",
    "V",
    "",
    "Include Category",
    "I",
    "",
    "Remove Category",
    "e",
    "",
    "Edit Category",
    "E",
    "",
    "Publish WSDL To UDDI",
    "P",
    "",
    "Render Business Perspective",
    "e",
    "",
    "Render Category Perspective",
    "e",
    "",
    "View WSDL",
    "W",
    "",
    "Copy Business Key to Clipboard",
    "K",
    "",
    "Copy Service Key to Clipboard",
    "K",
    "",
    "Copy tModel Key to Clipboard",
    "K",
    "",
    "UDDI Registry Connection",
    "Microsoft Public UDDI v2 Registry",
    "IBM Public UDDI v2 Registry",
    "Hewlett Packard Public UDDI v2 Registry",
    "Oracle Public UDDI v2 Registry",
    "XMethods Public UDDI Registry",
    "Failed to Find Business Entities",
    "The business entities for the business keys of this registry could not be found.\n\nThere may be a problem with this registry.",
    "Runtime Exception",
    "A runtime exception has occurred", 
    "SOAP Exception",
    "A SOAP exception has occurred.\n\nThere may be a problem with the registry.",
    "Create UDDI Registry Connection",
    "Edit UDDI Registry Connection",
    "Welcome to the Create UDDI Registry Connection Wizard",
    "This wizard helps you to construct a connection to a UDDI registry. Through this connection you will be able to perform name or category based searches for web services. You will be asked for a connection name and the URL of the inquiry endpoint for the UDDI registry. You may then also choose to test that a connection can be established based on the entered information.",
    "Connection",
    "Provide a unique connection name for the UDDI registry and the inquiry endpoint. The inquiry endpoint URL is required to query the UDDI registry.",
    "Connection Name:",
    "C",
    "Inquiry Endpoint URL:",
    "I",    
    "Publishing Endpoint URL:",
    "P",
    "You must provide a name for this UDDI registry connection.",
    "Connection Name Required",
    "A UDDI registry connection with the name ''{0}'' already exists. Enter a different name.",
    "Duplicate Connection Name",
    "You must provide an inquiry endpoint for this UDDI registry connection.",
    "Inquiry Endpoint Required",
    "The specified inquiry endpoint URL is not a valid URL. Check that you have entered a valid http: URL for the endpoint.",
    "Invalid Inquiry Endpoint",
    "The specified publishing endpoint URL is not a valid URL. Check that you have entered a valid http: URL for the endpoint.",
    "Invalid Publishing Endpoint",
    "&WSDL Taxonomy only browser",
    "&Full UDDI Taxonomy browser",
    "Perspective:",
    "B&usiness View",
    "Ca&tegory View",
    "Create Connection in:",
    "Connection Exists in:",
    "&Application Resources",
    "Resource &Palette",
    "The name ''{0}'' does not conform to the naming rules for java.naming.CompoundName.",
    "Bad Connection Name",
    "Authentication",
    "Provide HTTP basic authentication details for the publishing endpoint of this UDDI registry. You can choose whether the password is remembered by JDeveloper.",
    "User Name:",
    "U",
    "Password:",
    "P",
    "Remember Password",
    "R",
    "Test",
    "Click Test Connection to determine if the information supplied successfully establishes a connection with the UDDI registry.",
    "Test Connection",
    "T",
    "/oracle/jdevimpl/icons/images/j2ee/connwiz.gif",
    "Status:",
    "S",
    "An error has occurred while trying to save the list of UDDI registry connections. The connections have not been saved.",
    "Save Connections Failed",
    "An error has occurred while trying to load the list of UDDI registry connections.",
    "Load Connections Failed",
    "Testing connection with proxy {0}...",
    "Testing connection with no proxy...",
    "Contacting {0}...",
    "Successfully contacted UDDI inquiry endpoint",
    "Successfully contacted UDDI publishing endpoint",
    "The inquiry endpoint could not be contacted. Test failed.",
    "The publishing endpoint could not be contacted. Test failed.",
    "Are you sure you want to delete the ''{0}'' UDDI registry connection?",
    "Are you sure you want to delete these {0} connections?",
    "No Active Project",
    "There is currently no active project. Generation of stub code for a service requires an active project.\n\nDo you want to return and select a project in the navigator?",
    "/oracle/jdevimpl/icons/images/j2ee/connwiz.gif",
    "UDDI Registry",
    "Welcome to the Find Web Services Wizard",
    "This wizard will help you to locate web services in a UDDI registry.\n\nYou will be able to specify search criteria to find tModels describing the interface of services. You will then be able to choose a service implementing your required tModel.",
    "Find Web Services Wizard",
    "A UDDI registry is a central source of information about businesses and the services they provide. Select a UDDI registry from the list below, or click Create to define a new connection to a registry.",
    "UDDI Registry:",
    "U",
    "Create...",
    "C",
    "No connections have been defined. To define a new one, click Create below.",
    "Search Kind",
    "A tModel provides information about the interface of a web service. You can find a tModel by specifying all or part of its name, or by choosing categories the tModel is classified under.",
    "Search By:",
    "K",
    "Name",
    "a",
    "Type",
    "T",
    "Category",
    "C",
    "Search Criteria",
    "Use this page to find tModels by name. You can specify whether an exact match is performed and whether the search is case sensitive. The % character can be used as a wildcard.",
    "Search For:",
    "S",
    "Exact Match",
    "E",
    "Case Sensitive",
    "C",
    "Categories",
    "Categories are taxonomic classifications of tModels, for instance geographical locators or standard industry classifications. Select a taxonomy and a category to search for tModels. Add more categories to the list to make the search criteria narrower.",
    "yes",
    "no",
    "tModel is still loading",
    "Is tModel associated with a WSDL definition?",
    "UDDI Types",
    "NAICS(1997)",
    "NAICS(2002)",
    "ISO 3166",
    "UNSPSC",
    "UNSPSC(v6.0501)",
    "SIC",
    "UDDI WSDL Types",
    "tModel",
    "tModel Name",
    "Is WSDL?",
    "Description",
    "Business Name",
    "Service Name",
    "Description",
    "Host Unknown",
    "Unable to resolve host name {0}. Check that the settings in Preferences->Web Browser/Proxy are correct.",
    "Unable to find a route to the specified host. Check that the settings in Preferences->Web Browser/Proxy are correct.",
    "Unable to connect to remote host. Check that the settings in Preferences->Web Browser/Proxy are correct. Additional information: {0}",
    "The find web services wizard was stopped while searching for tModels. Click back to change the search criteria and try again.",
    "The find web services wizard is searching for tModels matching the specified criteria. You can stop the search by clicking Stop or returning to the previous steps to change the search criteria.",
    "The find web services wizard was unable to find tModels in the UDDI registry because an error occurred. Click back to change the search criteria and try again.\n\n{0}",
    "The find web services wizard did not find any tModels matching the specified criteria. Click back to change the search criteria and try again.",
    "The find web services wizard found the following tModels. Select a tModel and click next, or click back to change the search criteria and try again.",
    "Stop",
    "S",
    "Search Results:",
    "R",
    "Loading...",
    "Services:",
    "B",
    "The following services provide an implementation of the tModel you selected. Select a service and click Next to continue, or click Back to choose a different tModel.",
    "Service",
    "No service implements the selected tModel. Click Back to select a different tModel",
    "This registry does not provide a means for a wildcard search for services. This wizard cannot be used to find services from this registry.\n\nNOTE: At the time of JDeveloper's release, an ERRATA to make such wildcard searches for services part of the UDDI standard v2 was awaiting ratification.",
    "The business providing the {0} service could not be found in this registry. Try a different service.",
    "Finish",
    "You have finished the Find Web Services wizard",
    "When you click Finish, you will be able to choose what to do next with this web service.",
    "{0} Service",
    "Service Description: {0}",
    "(This service does not have a description)",
    "Business: {0}",
    "Business Description: {0}",
    "Bindings",
    "There are no published access points for this service",
    "(This access point does not have a description)",
    "Description: {0}",
    "Type: {0}",
    "tModels",
    "Overview URL: {0}",
    "Overview Description: {0}",
    "Find Web Services Wizard",
    "You have successfully located a web service in the UDDI registry. The business providing this service will be automatically added to the UDDI browser in the navigator.\n\nWhat would you like to do next?",
    "Generate stub code into project {0} to invoke this service",
    "s",
    "Open the endpoint of this service in a web browser",
    "o",
    "Display a report describing this service",
    "r",
    "Just add the business providing this service to the UDDI browser",
    "j",
    "Validating WSDL...",
    "WSDL valid for stub generation",
    "WSDL invalid - not suitable for stub generation",
    "Fetching WSDL",
    "This service provides an implementation of more than one tModel. Select the tModel to generate a stub for.", 
    "Interface",
    "I",
    "Interface Selector",
    "This service provides more than one binding endpoint. Select the endpoint to open in your browser.",
    "Endpoint",
    "E",
    "Endpoint Selector",
    "Contact",
    "Details",
    "Name:",
    "N",
    "Use Type:",
    "U",
    "Description:",
    "D",
    "Telephone",
    "Telephone Numbers:",
    "T",
    "Email",
    "Email Addresses:",
    "m",
    "Add...",
    "A",
    "Edit...",
    "E",
    "Remove",
    "R",
    "FAX Number",
    "FTP URL",
    "HTTP URL",
    "Secure HTTP URL",
    "Email Address",
    "Other URL",
    "Telephone Number",
    "The access point for the service is of type {0}. Only http or https access points are supported.",
    "The tModel for this binding is not a WSDL tModel.",
    "The registration for this service is incomplete. The tModel for this binding has no overview URL as suggested by the UDDI Best Practices for WSDL document.\n\nThis problem should be reported to the service provider.",
    "The registration for this service is incomplete. The tModel for this binding refers to the ''{0}'' binding, but this binding is not defined in the WSDL document at {1}.\n\nThis problem should be reported to the service provider.",
    "The WSDL document at {0} does not define any bindings. At least one binding must be provided to use this service.\n\nThis problem should be reported to the service provider.",
    "The WSDL document at {0} defines more than one binding but no binding is selected by the overview URL of the tModel. The correct binding to use cannot be determined from the registered information.\n\nThis problem should be reported to the service provider.",
    "An error occurred parsing the WSDL document at {0}: \n\n{1}",
    "An error occurred generating WSDL:\n\n{1}",
    "Web Service:",
    "Service Details",
    "Service Name:",
    "Service Key:",
    "UDDI Registry:",
    "Business Entity",
    "Business Name:",
    "Business Key:",
    "Service Bindings",
    "Binding Details",
    "Access Point:",
    "Access Point Type:",
    "Binding Key:",
    "tModel Instances",
    "Description:",
    "tModel Key:",
    "Overview Doc:",
    "Overview Description:",
    "Instance Overview Doc:",
    "Instance Parameters:",
    "(no description)",
    "Project Required",
    "You can only generate a stub/skeleton for this web service if a project has been opened in JDeveloper first.",
    "Category Details",
    "Add the required information to define the Category and add an (optional) display name (key name will be used if no display name provided).",
    "Choose a Category from the table and enter an (optional) display name (key name will be used if no display name provided).",
    "Display Name:",
    "D",
    "Key Name:",
    "y",
    "Key Value:",
    "V",
    "Key Identifier:",
    "I",
    "The Key Name field is mandatory and must contain a non-null value.",
    "The Key Value field is mandatory and must contain a non-null value.",
    "The Key Identifier field is mandatory and must contain a non-null value.",
    "Categories:",
    "There are no categories in the registry.",
    "Key Name",
    "Key Value",
    "TModel Key",
    "Publish WSDL to UDDI Registry",
    "Provide the UDDI Registry's access information and choose a buiness entity with which to associate the service.",
    "&Username:",
    "U",
    "&Password:",
    "P",
    "Business Key:",
    "B",
    "The Publish Endpoint field is mandatory and must contain a non-null value.",
    "There must be a business entity selected in order to publish.",
    "&Available UDDI Registry Connections:",
    "I:",
    "GO>>",
    "&Business Entities:",
    "The available Business Entities will be automatically queried upon the selection of the registry from the list above.",
    "No business entities exist in the selected registry.",
    "Endpoint must begin http:// or https://.",
    "A UDDI Registry must be selected to query for its business entities.",
    "Failed to publish WSDL.",
    "Publish Failed",
    "Fetch Business Entities",
    "Retrieving the Business Entities from the selected registry.",
    "Publish WSDL",
    "Publishing the wsdl to the selected registry.",
    "Validation Error"
  };

  /**
   * Formats the pattern at key with an argument array whose element i fills placeholder {i}. The
   * fixed-arity overloads below cover one to three arguments, and this form serves any other
   * count.
   */
  public static String format(int key, Object[] arguments) {
    return resources.formatImpl(key, arguments);
  }

  /**
   * One-argument form for patterns that use only {0}. For example, format(TESTING_CONTACTING,
   * host) works on entry 150, where host takes the place of {0} between "Contacting " and "...".
   */
  public static String format(int key, Object argument0) {
    return resources.formatImpl(key, argument0);
  }

  /**
   * Two-argument form for patterns using {0} and {1}, such as BT_BAD_BINDING at 298, where
   * argument0 fills the binding name and argument1 the WSDL document location.
   */
  public static String format(int key, Object argument0, Object argument1) {
    return resources.formatImpl(key, argument0, argument1);
  }

  /**
   * Three-argument form, filling {0}, {1} and {2} of the pattern at key from argument0, argument1
   * and argument2 in that order.
   */
  public static String format(int key, Object argument0, Object argument1, Object argument2) {
    return resources.formatImpl(key, argument0, argument1, argument2);
  }

  /**
   * Returns an Icon built through getIconImpl from the entry at key, such as the path at
   * SERVICE_ICON, 35. The key should name an *_ICON entry, since the other entries hold display
   * text or single letters.
   */
  public static Icon getIcon(int key) {
    return resources.getIconImpl(key);
  }

  /**
   * Counterpart of getIcon that returns a java.awt Image through getImageImpl for the path entry
   * at key.
   */
  public static Image getImage(int key) {
    return resources.getImageImpl(key);
  }

  /**
   * Reads a one-letter MNEMONIC entry through getMnemonicImpl. For example,
   * getMnemonic(CONN_WIZ_TEST_BUTTON_MNEMONIC) uses "T" at index 140.
   */
  public static char getMnemonic(int key) {
    return resources.getMnemonicImpl(key);
  }
}
