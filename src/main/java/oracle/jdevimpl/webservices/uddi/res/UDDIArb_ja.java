/*
 * Supplies the Japanese user-interface text for a UDDI registry feature: node labels and icon
 * paths for a registry browser tree, menu action labels and mnemonics, pages of a connection
 * wizard and a service search wizard, a contact editor, a service report, a category dialog and a
 * WSDL publishing dialog. Everything sits in one private static array, and the public int
 * constants name positions in that array. The inherited bundle machinery reaches the array through
 * getContents. The constants carry no text themselves, so an entry's position and its constant
 * have to agree, or a caller silently gets the wrong string. Many entries are
 * java.text.MessageFormat patterns with {0} or {1} placeholders that the caller must fill.
 */
package oracle.jdevimpl.webservices.uddi.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * The final subclass keeps no per-instance state. Every instance serves the same shared array, and
 * each constant is the index of one slot in it.
 */
public final class UDDIArb_ja extends ArrayResourceBundle {

  /**
   * The constant values run consecutively from 0 to 369 without gaps. Inserting, removing or
   * reordering an entry in contents shifts every later slot by one. Any such edit therefore has to
   * be made at the same position on both sides, and each following constant must be renumbered.
   */
  public static final int UDDI_ERROR = 0;
  public static final int UPDATE_CENTER_ERROR = 1;
  /**
   * This slot holds only the dialog title for deleting a connection. The question text asked in
   * that dialog lives separately in DELETE_CONFIRM_ONE and DELETE_CONFIRM_MULTIPLE.
   */
  public static final int DELETE_CONN_CONFIRM_TITLE = 2;
  public static final int UDDI_CONNECTIONS_MIGRATION_DESC = 3;
  /**
   * The entry at slot 4 embeds an ampersand mnemonic marker, "(&U)", inside the label itself. The
   * action entries further down keep their mnemonic in a separate one-character slot instead.
   */
  public static final int PROVIDER_NAME = 4;
  public static final int PROVIDER_DESCRIPTION = 5;
  /**
   * The failure message and its title occupy slots 6 and 7, with the message first. Other
   * message/title pairs in the array use the opposite order, so check each pair rather than
   * assuming a layout.
   */
  public static final int FAILED_TO_LOAD_TAXONOMY = 6;
  public static final int FAILED_TO_LOAD_TAXONOMY_TITLE = 7;
  public static final int CONNECTION_NODE_LABEL = 8;
  /**
   * Several constants point to the same shared folder image path: slots 9, 14, 18, 21, 24, 26, 27,
   * 29, 31 and 33 all hold that one path string. Changing one slot's path leaves the other folders
   * unchanged.
   */
  public static final int CONNECTION_NODE_ICON = 9;
  /**
   * Slot 10 holds the registry label followed by a trailing space. It therefore differs from the
   * CONNECTION_NODE_LABEL text at slot 8 by that space alone, and the two slots are not
   * interchangeable.
   */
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
   * The categorized services and categorized tModels labels sit directly after their plain folder
   * labels, at 19/20 and 22/23. Neither categorized label has an icon slot of its own.
   */
  public static final int CATEGORIZED_SERVICES_FOLDER_LABEL = 20;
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
  /**
   * Menu actions from here on are laid out as triples of label, mnemonic and icon in adjacent
   * slots. For example, 36 holds the create-connection label, 37 holds "C" and 38 holds the icon
   * entry. The pattern repeats through COPY_TMODEL_KEY_ICON at 83, so a new action needs three
   * adjacent entries and three constants.
   */
  public static final int NEW_CONNECTION_LABEL = 36;
  public static final int NEW_CONNECTION_MNEMONIC = 37;

  public static final int NEW_CONNECTION_ICON = 38;
  /**
   * The global gallery action at 39 uses the same label text as slot 36 but its mnemonic at 40 is
   * "U" rather than "C". Keeping separate slots lets the two menus differ in mnemonic while
   * sharing wording.
   */
  public static final int NEW_CONNECTION_GLOBAL_LABEL = 39;
  public static final int NEW_CONNECTION_GLOBAL_MNEMONIC = 40;
  public static final int NEW_CONNECTION_GLOBAL_ICON = 41;
  public static final int EDIT_CONNECTION_LABEL = 42;
  public static final int EDIT_CONNECTION_MNEMONIC = 43;
  public static final int EDIT_CONNECTION_ICON = 44;
  public static final int FIND_SERVICES_LABEL = 45;
  public static final int FIND_SERVICES_MNEMONIC = 46;
  public static final int FIND_SERVICES_ICON = 47;
  /**
   * EDIT_CONTACT repeats the label and "E" mnemonic of EDIT_CONNECTION at 42/43 in its own slots
   * 48/49. Either can be reworded without touching the other.
   */
  public static final int EDIT_CONTACT_LABEL = 48;
  public static final int EDIT_CONTACT_MNEMONIC = 49;
  public static final int EDIT_CONTACT_ICON = 50;
  public static final int SERVICE_REPORT_LABEL = 51;
  public static final int SERVICE_REPORT_MNEMONIC = 52;
  public static final int SERVICE_REPORT_ICON = 53;

  public static final int INCLUDE_TAXONOMY_LABEL = 54;

  public static final int INCLUDE_TAXONOMY_MNEMONIC = 55;
  public static final int INCLUDE_TAXONOMY_ICON = 56;

  /**
   * The mnemonic at slot 58 is a lowercase "e", as are those at 67 and 70. These one-character
   * entries are stored exactly as they should be matched, so change the case only together with
   * the label.
   */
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
  public static final int CATEGORY_VIEW_LABEL = 69;
  public static final int CATEGORY_VIEW_MNEMONIC = 70;
  public static final int CATEGORY_VIEW_ICON = 71;
  public static final int OPEN_WSDL_LABEL = 72;
  public static final int OPEN_WSDL_MNEMONIC = 73;
  public static final int OPEN_WSDL_ICON = 74;
  /**
   * The three copy-key actions at 75, 78 and 81 all use "K" as their mnemonic. Each label names a
   * different key kind: business, service or tModel.
   */
  public static final int COPY_BUS_KEY_LABEL = 75;
  public static final int COPY_BUS_KEY_MNEMONIC = 76;
  public static final int COPY_BUS_KEY_ICON = 77;
  public static final int COPY_SERV_KEY_LABEL = 78;
  public static final int COPY_SERV_KEY_MNEMONIC = 79;
  public static final int COPY_SERV_KEY_ICON = 80;
  public static final int COPY_TMODEL_KEY_LABEL = 81;
  public static final int COPY_TMODEL_KEY_MNEMONIC = 82;
  public static final int COPY_TMODEL_KEY_ICON = 83;
  public static final int NEW_CONNECTION_GALLERY_LABEL = 84;
  /**
   * Slots 85 through 89 hold display names for five public registries, four of them tagged with a
   * version marker. Only the names are stored here; no endpoint addresses appear anywhere in this
   * class.
   */
  public static final int MICROSOFT_REGISTRY = 85;
  public static final int IBM_REGISTRY = 86;
  public static final int HP_REGISTRY = 87;
  public static final int ORACLE_REGISTRY = 88;
  public static final int XMETHODS_REGISTRY = 89;
  public static final int OPEN_BUSINESS_ENTITIES_TITLE = 90;
  /**
   * The message at slot 91 contains a pair of newline characters, which splits it into two
   * paragraphs. The SOAP exception message at 95 uses the same layout.
   */
  public static final int OPEN_BUSINESS_ENTITIES_MESSAGE = 91;
  public static final int RUNTIME_EXCEPTION_DIALOG_TITLE = 92;
  public static final int RUNTIME_EXCEPTION_DIALOG_MESSAGE = 93;
  public static final int SOAP_EXCEPTION_DIALOG_TITLE = 94;
  public static final int SOAP_EXCEPTION_DIALOG_MESSAGE = 95;
  /**
   * The create and edit titles at 96 and 97 differ only in the verb. A wizard that serves both
   * modes picks one of the two slots.
   */
  public static final int CONN_WIZ_NAME_CREATE = 96;
  public static final int CONN_WIZ_NAME_EDIT = 97;
  public static final int CONN_WIZ_WELCOME_TITLE = 98;
  public static final int CONN_WIZ_WELCOME_HINT = 99;
  public static final int CONN_WIZ_DETAILS_TITLE = 100;
  public static final int CONN_WIZ_DETAILS_HINT = 101;
  public static final int CONN_WIZ_DETAILS_NAME_LABEL = 102;
  public static final int CONN_WIZ_DETAILS_NAME_MNEMONIC = 103;
  public static final int CONN_WIZ_DETAILS_INQUIRY_LABEL = 104;
  public static final int CONN_WIZ_DETAILS_INQUIRY_MNEMONIC = 105;
  public static final int CONN_WIZ_DETAILS_PUBLISH_LABEL = 106;
  public static final int CONN_WIZ_DETAILS_PUBLISH_MNEMONIC = 107;
  public static final int CONN_WIZ_DETAILS_NONAME = 108;
  public static final int CONN_WIZ_DETAILS_NONAME_TITLE = 109;
  /**
   * Slot 110 is a java.text.MessageFormat pattern in which doubled single quotes produce one
   * literal quote. Formatted with the name "reg1", it yields the name in single quotes followed by
   * the already-exists sentence. Shown unformatted, it would display the doubled quotes and a raw
   * {0}.
   */
  public static final int CONN_WIZ_DETAILS_DUPNAME = 110;
  public static final int CONN_WIZ_DETAILS_DUPNAME_TITLE = 111;
  public static final int CONN_WIZ_DETAILS_NOINQ = 112;
  public static final int CONN_WIZ_DETAILS_NOINQ_TITLE = 113;
  public static final int CONN_WIZ_DETAILS_BADINQ = 114;
  public static final int CONN_WIZ_DETAILS_BADINQ_TITLE = 115;
  public static final int CONN_WIZ_DETAILS_BADPUB = 116;
  public static final int CONN_WIZ_DETAILS_BADPUB_TITLE = 117;
  /**
   * The two browser-mode labels at 118 and 119 carry embedded "(&W)" and "(&F)" markers. The
   * perspective and location options at 121, 122, 125 and 126 do the same, and none of them has a
   * separate mnemonic slot.
   */
  public static final int CONN_WIZ_DETAILS_WSDL_ONLY = 118;
  public static final int CONN_WIZ_DETAILS_FULL_BROWSER = 119;
  public static final int CONN_WIZ_DETAILS_PERSPECTIVE_LABEL = 120;
  public static final int CONN_WIZ_DETAILS_BUSINESS_VIEW = 121;
  public static final int CONN_WIZ_DETAILS_CATEGORY_VIEW = 122;
  public static final int CONN_WIZ_DETAILS_CREATE_IN_LABEL = 123;
  public static final int CONN_WIZ_DETAILS_EXISTS_IN_LABEL = 124;
  public static final int CONN_WIZ_DETAILS_APP_RES = 125;
  public static final int CONN_WIZ_DETAILS_RES_PAL = 126;
  /**
   * The message at 127 takes the rejected connection name as {0}, quoted with doubled single
   * quotes. Its title is at 128.
   */
  public static final int CONN_WIZ_DETAILS_BADNAME = 127;
  public static final int CONN_WIZ_DETAILS_BADENAME_TITLE = 128;
  public static final int CONN_WIZ_AUTH_TITLE = 129;
  public static final int CONN_WIZ_AUTH_HINT = 130;
  /**
   * The authentication page labels at 131 to 136 alternate label and mnemonic: user name "U",
   * password "P", remember password "R".
   */
  public static final int CONN_WIZ_AUTH_USERNAME_LABEL = 131;
  public static final int CONN_WIZ_AUTH_USERNAME_MNEMONIC = 132;
  public static final int CONN_WIZ_AUTH_PASSWORD_LABEL = 133;
  public static final int CONN_WIZ_AUTH_PASSWORD_MNEMONIC = 134;
  /**
   * Slot 148 takes the proxy as {0}, slot 149 takes no argument and slot 150 takes the contacted
   * target as {0}. The success and failure lines at 151 to 154 are plain text.
   */
  public static final int CONN_WIZ_AUTH_REM_PASSWORD_LABEL = 135;
  public static final int CONN_WIZ_AUTH_REM_PASSWORD_MNEMONIC = 136;
  public static final int CONN_WIZ_TEST_TITLE = 137;
  public static final int CONN_WIZ_TEST_HINT = 138;
  public static final int CONN_WIZ_TEST_BUTTON_LABEL = 139;
  public static final int CONN_WIZ_TEST_BUTTON_MNEMONIC = 140;
  public static final int CONN_WIZ_ICON = 141;
  /**
   * The single-delete question at 155 takes the connection name as {0} inside doubled quotes. The
   * multiple-delete question at 156 takes the count as {0}, so formatting it with 3 puts "3"
   * directly before the word for connections.
   */
  public static final int CONN_WIZ_TEST_STATUS_LABEL = 142;
  public static final int CONN_WIZ_TEST_STATUS_LABEL_MNEMONIC = 143;
  /**
   * The persist and load failures form message/title pairs with the message first: 144/145 and
   * 146/147.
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
  public static final int DELETE_CONFIRM_MULTIPLE = 156;
  public static final int ACTIVE_PROJECT_NOT_FOUND_TITLE = 157;
  /**
   * The message at 158 ends with a question after a blank line. It therefore reads as a yes/no
   * prompt about returning to the navigator to pick a project.
   */
  public static final int ACTIVE_PROJECT_NOT_FOUND = 158;

  // Find wizard
  public static final int FIND_WIZ_ICON = 159;
  public static final int FIND_WIZ_REGISTRY_TITLE = 160;
  public static final int FIND_WIZ_WELCOME_TITLE = 161;
  public static final int FIND_WIZ_WELCOME_HINT = 162;
  public static final int FIND_WIZ_NAME = 163;
  /**
   * The registry page hint at 164 tells the user to press the create button. That button's label
   * and mnemonic sit at 167 and 168, and the empty-list text at 169 refers back to the same
   * button.
   */
  public static final int FIND_WIZ_REG_HINT = 164;
  public static final int FIND_WIZ_REG_REG_LABEL = 165;
  public static final int FIND_WIZ_REG_REG_MNEMONIC = 166;
  public static final int FIND_WIZ_REG_CREATE_LABEL = 167;
  public static final int FIND_WIZ_REG_CREATE_MNEMONIC = 168;
  public static final int FIND_WIZ_REG_NO_CONNS = 169;

  public static final int FIND_WIZ_KIND_TITLE = 170;
  public static final int FIND_WIZ_KIND_HINT = 171;
  public static final int FIND_WIZ_KIND_KIND = 172;
  public static final int FIND_WIZ_KIND_KIND_MNEMONIC = 173;
  /**
   * The search-kind choices name, type and category occupy 174 to 179 as label/mnemonic pairs with
   * mnemonics "a", "T" and "C". The prompt label and its "K" mnemonic come first, at 172 and 173.
   */
  public static final int FIND_WIZ_KIND_SERVICE_NAME = 174;
  public static final int FIND_WIZ_KIND_SERVICE_NAME_MNEMONIC = 175;
  public static final int FIND_WIZ_KIND_SERVICE_TYPE = 176;
  public static final int FIND_WIZ_KIND_SERVICE_TYPE_MNEMONIC = 177;
  public static final int FIND_WIZ_KIND_SERVICE_CATEGORY = 178;
  public static final int FIND_WIZ_KIND_SERVICE_CATEGORY_MNEMONIC = 179;

  public static final int FIND_WIZ_CRITERIA_TITLE = 180;
  /**
   * The criteria hint at 181 tells the user that the percent character acts as a wildcard in the
   * search text. The exact-match and case-sensitive options follow at 184 to 187.
   */
  public static final int FIND_WIZ_CRIT_HINT = 181;
  public static final int FIND_WIZ_CRIT_SEARCH_LABEL = 182;
  public static final int FIND_WIZ_CRIT_SEARCH_MNEMONIC = 183;
  public static final int FIND_WIZ_CRIT_EXACT_LABEL = 184;
  public static final int FIND_WIZ_CRIT_EXACT_MNEMONIC = 185;
  public static final int FIND_WIZ_CRIT_SENSITIVE_LABEL = 186;
  public static final int FIND_WIZ_CRIT_SENSITIVE_MNEMONIC = 187;

  public static final int FIND_WIZ_CAT_TITLE = 188;
  public static final int FIND_WIZ_CAT_HINT = 189;

  /**
   * Slots 190 and 191 are the yes and no display words. Slot 193 is the question about whether a
   * tModel is tied to a WSDL definition, and 192 is the still-loading text shown in its place.
   */
  public static final int FIND_WIZ_ADA_RESPONSE_TRUE = 190;
  public static final int FIND_WIZ_ADA_RESPONSE_FALSE = 191;
  public static final int FIND_WIZ_ADA_TMODEL_IS_LOADING = 192;
  public static final int FIND_WIZ_ADA_TMODEL_IS_WSDL = 193;

  /**
   * The taxonomy display names at 194 to 200 include two editions each of two classification
   * schemes. Slot 201 names the WSDL type taxonomy.
   */
  public static final int TAXONOMY_CHOOSER_UDDI = 194;
  public static final int TAXONOMY_CHOOSER_NAICS = 195;
  public static final int TAXONOMY_CHOOSER_NAICS_2002 = 196;
  public static final int TAXONOMY_CHOOSER_ISO = 197;
  public static final int TAXONOMY_CHOOSER_UNSPSC = 198;
  public static final int TAXONOMY_CHOOSER_UNSPSC_V6 = 199;
  public static final int TAXONOMY_CHOOSER_SIC = 200;
  public static final int TAXONOMY_WSDL_UDDI = 201;
  public static final int FIND_WIZ_TMODEL_TITLE = 202;
  /**
   * The table column headers run from 203 to 208. The description headers at 205 and 208 hold
   * identical text in separate slots.
   */
  public static final int SERVICE_MODEL_COL = 203;
  public static final int WSDL_COL = 204;
  public static final int SERVICE_DESCRIPTION_COL = 205;
  public static final int BUSINESS_COL = 206;
  public static final int BUSINESS_SERVICE_COL = 207;
  public static final int BUSINESS_DESC_COL = 208;
  public static final int UNKNOWN_HOST_TITLE = 209;
  /**
   * The unknown-host message at 210 takes the host name as {0}. The no-route message at 211 takes
   * nothing, and the connect failure at 212 takes extra detail as {0} at its end. The title at 209
   * precedes its message here.
   */
  public static final int UNKNOWN_HOST = 210;
  public static final int NO_ROUTE_TO_HOST = 211;
  public static final int CONNECT_FAIL = 212;

  public static final int FIND_WIZ_STOPPED = 213;
  public static final int FIND_WIZ_SEARCHING = 214;

  /**
   * The failure hint at 215 appends {0} after a blank line, so the caller's error detail appears
   * as its own paragraph. The no-results and results hints at 216 and 217 take no arguments.
   */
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
  /**
   * The message at 228 explains that the registry cannot run a wildcard service search and closes
   * with a note separated by a blank line.
   */
  public static final int FIND_WIZ_SERVICES_BAD_REGISTRY = 228;
  /**
   * Slot 229 takes the service name as {0}.
   */
  public static final int FIND_WIZ_NO_BUSINESS = 229;

  /**
   * The summary entries mix patterns and plain text. Slots 233, 234, 236, 237, 241, 242, 244 and
   * 245 each take one {0} value, while 235, 238, 239, 240 and 243 take none.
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
  public static final int FIND_WIZ_SUMMARY_NO_DESCRIPTION = 240;
  public static final int FIND_WIZ_SUMMARY_DESCRIPTION = 241;
  public static final int FIND_WIZ_SUMMARY_TYPE = 242;
  public static final int FIND_WIZ_SUMMARY_TMODELS = 243;
  public static final int FIND_WIZ_SUMMARY_OVERVIEW_URL = 244;
  public static final int FIND_WIZ_SUMMARY_OVERVIEW_DESCRIPTION = 245;

  public static final int FIND_WIZ_NEXT_TITLE = 246;
  public static final int FIND_WIZ_NEXT_HINT = 247;
  /**
   * The stub-generation choice at 248 takes the project name as {0}. The four follow-up options at
   * 248 to 255 are label/mnemonic pairs with lowercase mnemonics "s", "o", "r" and "j".
   */
  public static final int FIND_WIZ_NEXT_STUB = 248;
  public static final int FIND_WIZ_NEXT_STUB_MNEMONIC = 249;
  public static final int FIND_WIZ_NEXT_LAUNCH = 250;
  public static final int FIND_WIZ_NEXT_LAUNCH_MNEMONIC = 251;
  public static final int FIND_WIZ_NEXT_REPORT = 252;
  public static final int FIND_WIZ_NEXT_REPORT_MNEMONIC = 253;
  public static final int FIND_WIZ_NEXT_NOTHING = 254;
  public static final int FIND_WIZ_NEXT_NOTHING_MNEMONIC = 255;

  /**
   * Slots 256 to 258 are status texts for checking a fetched WSDL, running from validating to
   * valid to invalid. Slot 259 is the title shown while the WSDL is fetched.
   */
  public static final int FIND_WIZ_NEXT_VALIDATING_WSDL = 256;
  public static final int FIND_WIZ_NEXT_WSDL_VALID = 257;
  public static final int FIND_WIZ_NEXT_WSDL_INVALID = 258;
  public static final int FIND_WIZ_FETCHING_WSDL_TITLE = 259;

  // Choose a tModel Instance panel
  public static final int FIND_WIZ_CHOOSE_A_TMI_HINT = 260;
  /**
   * The interface chooser at 260 to 263 and the endpoint chooser at 264 to 267 share one layout:
   * hint, label, mnemonic, then title last.
   */
  public static final int FIND_WIZ_CHOOSE_A_TMI_LABEL = 261;
  public static final int FIND_WIZ_CHOOSE_A_TMI_MNEMONIC = 262;
  public static final int FIND_WIZ_CHOOSE_A_TMI_TITLE = 263;
  // Choose an endpoint panel
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_HINT = 264;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_LABEL = 265;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_MNEMONIC = 266;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_TITLE = 267;

  // Edit contacts
  public static final int CONTACT_TITLE = 268;
  /**
   * The contact editor texts interleave section headings with label/mnemonic pairs. For example,
   * 276 is the telephone heading and 277/278 are its field label and "T" mnemonic.
   */
  public static final int CONTACT_DETAILS = 269;
  public static final int CONTACT_DETAILS_NAME_LABEL = 270;
  public static final int CONTACT_DETAILS_NAME_MNEMONIC = 271;
  public static final int CONTACT_DETAILS_USETYPE_LABEL = 272;
  public static final int CONTACT_DETAILS_USETYPE_MNEMONIC = 273;
  public static final int CONTACT_DETAILS_DESCRIPTION_LABEL = 274;
  public static final int CONTACT_DETAILS_DESCRIPTION_MNEMONIC = 275;
  public static final int CONTACT_TELEPHONE = 276;
  public static final int CONTACT_TELEPHONE_LABEL = 277;
  public static final int CONTACT_TELEPHONE_MNEMONIC = 278;
  public static final int CONTACT_EMAIL = 279;
  public static final int CONTACT_EMAIL_LABEL = 280;
  public static final int CONTACT_EMAIL_MNEMONIC = 281;

  /**
   * The add, edit and remove button texts at 282 to 287 are shared label/mnemonic pairs with
   * mnemonics "A", "E" and "R".
   */
  public static final int COMMON_ADD_LABEL = 282;
  public static final int COMMON_ADD_MNEMONIC = 283;
  public static final int COMMON_EDIT_LABEL = 284;
  public static final int COMMON_EDIT_MNEMONIC = 285;
  public static final int COMMON_REMOVE_LABEL = 286;
  public static final int COMMON_REMOVE_MNEMONIC = 287;


  // Access point types
  public static final int APT_FAX_NLS = 288;
  /**
   * The seven access-point type names run in the order fax, FTP, HTTP, HTTPS, mailto, other and
   * phone. The mailto slot at 292 holds the text for an e-mail address.
   */
  public static final int APT_FTP_NLS = 289;
  public static final int APT_HTTP_NLS = 290;
  public static final int APT_HTTPS_NLS = 291;
  public static final int APT_MAILTO_NLS = 292;
  public static final int APT_OTHER_NLS = 293;
  public static final int APT_PHONE_NLS = 294;


  // Binding template problems
  public static final int BT_BAD_APT = 295;
  /**
   * The message at 295 takes the access-point type as {0} and states that only http and https
   * access points are accepted.
   */
  public static final int BT_NOT_WSDL = 296;
  public static final int BT_NO_OVERVIEW = 297;
  /**
   * The message at 298 takes two arguments: {0} is the binding name the tModel refers to, and {1}
   * is the location of the WSDL document that lacks it.
   */
  public static final int BT_BAD_BINDING = 298;
  /**
   * Slots 299 and 300 each take the WSDL document location as {0}. Slot 301 takes the location as
   * {0} and the parse error text as {1}.
   */
  public static final int BT_NO_BINDINGS = 299;
  public static final int BT_TOO_MANY_BINDINGS = 300;
  public static final int BT_WSDL_PROBLEM = 301;
  public static final int BT_MKWSDL_PROBLEM = 302;


  // for service report
  public static final int SER_RPT_WEBSERVICE               = 303;
  /**
   * The report captions from 303 to 323 are field labels, most of them ending with a colon.
   * Section headings at 304, 308, 311, 312 and 316, and the placeholder text at 323, have no
   * colon.
   */
  public static final int SER_RPT_SERDETS                  = 304;
  public static final int SER_RPT_SERVICE_NAME             = 305;
  public static final int SER_RPT_SERVICE_KEY              = 306;
  public static final int SER_RPT_UDDI_REGISTRY            = 307;
  public static final int SER_RPT_SERVICE_PROVIDER         = 308;
  public static final int SER_RPT_BUSINESS_NAME            = 309;
  public static final int SER_RPT_BUSINESS_KEY             = 310;
  public static final int SER_RPT_BINDINGS                 = 311;
  public static final int SER_RPT_BINDING                  = 312;
  public static final int SER_RPT_ACCESS_POINT             = 313;
  public static final int SER_RPT_ACCESS_POINT_TYPE        = 314;
  public static final int SER_RPT_BINDING_KEY              = 315;
  public static final int SER_RPT_TMIS                     = 316;
  public static final int SER_RPT_DESCRIPTION_COLON        = 317;
  public static final int SER_RPT_TMODEL_KEY               = 318;
  public static final int SER_RPT_OVERVIEW_DOC             = 319;
  public static final int SER_RPT_OVERVIEW_DESCRIPTION     = 320;
  public static final int SER_RPT_INST_OVERVIEW_DOC        = 321;
  public static final int SER_RPT_INST_PARM                = 322;
  public static final int SER_RPT_NO_DESCRIPTION           = 323;

  // Bus View
  public static final int NO_PROJECTS_AVAILABLE_STUB_TITLE = 324;
  /**
   * The body at 325 explains that a project must be open before stubs can be generated. Its title
   * is at 324.
   */
  public static final int NO_PROJECTS_AVAILABLE_STUB       = 325;

  // Get Category
  public static final int GET_CATEGORY_TITLE               = 326;
  public static final int GET_CATEGORY_HINT_TEXT           = 327;
  /**
   * The first hint, at 327, is for defining a new category. The second, at 328, is for picking one
   * from the table, and both say the key name is used when no display name is given.
   */
  public static final int GET_CATEGORY_HINT_TEXT2          = 328;
  public static final int GET_CATEGORY_DISPLAY_NAME_LABEL  = 329;
  public static final int GET_CATEGORY_DISPLAY_NAME_MNEMONIC = 330;
  public static final int GET_CATEGORY_KEY_NAME_LABEL      = 331;
  public static final int GET_CATEGORY_KEY_NAME_MNEMONIC   = 332;
  public static final int GET_CATEGORY_KEY_VALUE_LABEL     = 333;
  public static final int GET_CATEGORY_KEY_VALUE_MNEMONIC  = 334;
  public static final int GET_CATEGORY_KEY_ID_LABEL        = 335;
  public static final int GET_CATEGORY_KEY_ID_MNEMONIC     = 336;
  /**
   * Slots 337, 338 and 339 are the required-field messages for key name, key value and key
   * identifier, matching the label slots at 331, 333 and 335.
   */
  public static final int GET_CATEGORY_KEY_NAME_VALIDATION_FAILED  = 337;
  public static final int GET_CATEGORY_KEY_VALUE_VALIDATION_FAILED = 338;
  public static final int GET_CATEGORY_KEY_ID_VALIDATION_FAILED    = 339;
  public static final int GET_CATEGORY_TABLE_LABEL         = 340;
  public static final int GET_CATEGORY_NO_CATEGORIES_EXIST = 341;
  /**
   * The three column headers at 342 to 344 label key name, key value and tModel key.
   */
  public static final int KEY_NAME_COL = 342;
  public static final int KEY_VALUE_COL = 343;
  public static final int KEY_COL = 344;

  // Publish WSDL
  public static final int PUBLISH_WSDL_TITLE                       = 345;
  public static final int PUBLISH_WSDL_HINT_TEXT                   = 346;
  public static final int PUBLISH_WSDL_USERNAME_LABEL              = 347;
  /**
   * The user name and password labels at 347 and 349 carry embedded "(&U)" and "(&P)" markers.
   * Their separate mnemonic slots, 348 and 350, hold the same letters.
   */
  public static final int PUBLISH_WSDL_USERNAME_MNEMONIC           = 348;
  public static final int PUBLISH_WSDL_PASSWORD_LABEL              = 349;
  public static final int PUBLISH_WSDL_PASSWORD_MNEMONIC           = 350;
  public static final int PUBLISH_WSDL_BUSINESS_KEY_LABEL          = 351;
  public static final int PUBLISH_WSDL_BUSINESS_KEY_MNEMONIC       = 352;
  public static final int PUBLISH_WSDL_ENDPOINT_VALIDATION_FAILED          = 353;
  public static final int PUBLISH_WSDL_BUSINESS_ENTITY_VALIDATION_FAILED   = 354;
  public static final int PUBLISH_WSDL_ENQUIRY_ENDPOINT_LABEL              = 355;
  public static final int PUBLISH_WSDL_ENQUIRY_ENDPOINT_MNEMONIC           = 356;
  public static final int PUBLISH_WSDL_GO                          = 357;
  public static final int PUBLISH_WSDL_BUSINESSES_LABEL            = 358;
  public static final int PUBLISH_WSDL_CHOOSE_BUSINESS_ENTITY      = 359;
  public static final int PUBLISH_WSDL_NO_BUSINESS_ENTITIES_EXIST  = 360;
  public static final int PUBLISH_WSDL_INVALID_HTTP                = 361;
  public static final int PUBLISH_WSDL_ENDPOINT_EMPTY              = 362;
  public static final int PUBLISH_WSDL_FAILED_TO_PUBLISH           = 363;
  public static final int PUBLISH_WSDL_FAILED_TO_PUBLISH_TITLE     = 364;
  /**
   * The fetching and publishing steps each have a short title and a progress message: 365/366 for
   * fetching business entities and 367/368 for publishing.
   */
  public static final int PUBLISH_WSDL_FETCH_BUSINESS_ENTITIES     = 365;
  public static final int PUBLISH_WSDL_FETCHING_BUSINESS_ENTITIES  = 366;
  public static final int PUBLISH_WSDL_PUBLISH_WSDL                = 367;
  public static final int PUBLISH_WSDL_PUBLISHING_WSDL             = 368;
  /**
   * This is the highest index in use. An entry appended at the end of contents would take 370 and
   * needs a matching new constant.
   */
  public static final int VALIDATION_ERROR_TITLE                =  369;

  /**
   * Returns the static array itself rather than a copy. Every instance and every caller therefore
   * sees the same objects, and a write through the returned array changes the text for all of
   * them.
   */
  protected Object[] getContents() { return contents; }

  /* Resources indexed by the constants above: labels, mnemonics and icon paths.
   */

  private static final Object[] contents = {

      "UDDIエラー",
      "更新センター・エラー",
      "接続の削除の確認",
      "UDDI接続",

      "UDDIレジストリ(&U)",
      "UDDIレジストリ接続に対するリソース・カタログ・アダプタです。",
      //Failed to load taxonomy descriptions
      "分類定義のロード中にエラーが発生しました。",
      "分類のロードに失敗しました",

      "UDDIレジストリ",
      "/oracle/ide/icons/images/folder.png",
      "UDDIレジストリ ",

      "/oracle/jdevimpl/icons/images/j2ee/uddiconn.png",

      "/oracle/jdevimpl/icons/images/j2ee/actor.png",

      //   Contacts Node
      "/oracle/jdevimpl/icons/images/j2ee/contact.png",
      "/oracle/ide/icons/images/folder.png",
      "コンタクト先",

      "/oracle/jdevimpl/icons/images/j2ee/udditmodel.gif",
      "/oracle/ide/icons/images/html.png",

      //   Services Node
      "/oracle/ide/icons/images/folder.png",
      "サービス",
      //   Categorized Services Node
      "カテゴリ分けされたサービス",

      //   Templates Node
      "/oracle/ide/icons/images/folder.png",
      "tModel",
      //   Categorized templates node
      "カテゴリ分けされたtModel",

      "/oracle/ide/icons/images/folder.png",
      "バインディング・テンプレート",

      "/oracle/ide/icons/images/folder.png",

      //   Taxonomies Node
      "/oracle/ide/icons/images/folder.png",
      "カテゴリ",

      "/oracle/ide/icons/images/folder.png",
      "ビジネス・ビュー",
      // Business Entities Node
      "/oracle/ide/icons/images/folder.png",
      "ビジネス・エンティティ",
      // Business Services Node
      "/oracle/ide/icons/images/folder.png",
      "ビジネス・サービス",
      "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",

      //New Connection
      "UDDIレジストリ接続の作成...",
      "C",
      "",

      // Global New connection gallery item
      "UDDIレジストリ接続の作成...",
      "U",
      "",

      //Edit Connection item
      "編集...",
      "E",
      "",

      //Find Web Service
      "Webサービスの検索...",
      "F",
      "",

      //Edit Contact
      "編集...",
      "E",
      "",


      //Service Report item
      "レポートの表示",
      "V",
      "",

      //Include Taxonomy item
      "カテゴリを含む",
      "I",
      "",

      //Remove Taxonomy item
      "カテゴリの削除",
      "e",
      "",

      //Edit Taxonomy item
      "カテゴリの編集",
      "E",
      "",

      //Publish WSDL item
      "UDDIにWSDLを公開",
      "P",
      "",

      //Render as Business Perspective Item
      "ビジネス・パースペクティブのレンダリング",
      "e",
      "",

      //Render as Category Perspective Item
      "レンダー・カテゴリ・パースペクティブ",
      "e",
      "",

      //Open WSDL item
      "WSDLの表示",
      "W",
      "",

      //Copy Business Key to Clipboard item
      "クリップボードへのビジネス・キーのコピー",
      "K",
      "",

      //Copy Service Key to Clipboard item
      "クリップボードへのサービス・キーのコピー",
      "K",
      "",

      //Copy TModell Key to Clipboard item
      "クリップボードへのtModelキーのコピー",
      "K",
      "",

      //UDDI Registry Connection
      "UDDIレジストリ接続",
      //Microsoft Public UDDI Registry (V2)
      "Microsoft社のパブリックUDDIレジストリ(V2)",
      //IBM Public UDDI Registry (V2)
      "IBM社のパブリックUDDIレジストリ(V2)",
      //HP Public UDDI Registry (V2)
      "HP社のパブリックUDDIレジストリ(V2)",
      //Oracle Public UDDI Registry (V2)
      "オラクル社のパブリックUDDIレジストリ(V2)",
      //XMethods Public UDDI Registry
      "XMethods社のパブリックUDDIレジストリ",
      "ビジネス・エンティティの検索に失敗しました",
      "このレジストリのビジネス・キーのビジネス・エンティティが見つかりませんでした。\n\nこのレジストリに問題がある可能性があります。",
      "ランタイム例外",
      "ランタイム例外が発生しました",
      "SOAP例外",
      "SOAP例外が発生しました。\n\nレジストリに問題が発生した可能性があります。",

      //new connection wizard
      //Creating new connection wizard
      "UDDIレジストリ接続の作成",
      //Editing an exiting connection
      "UDDIレジストリ接続の編集",
      //Welcome page
      "UDDIレジストリ接続作成ウィザードへようこそ",
      "このウィザードでは、UDDIレジストリへの接続を作成します。この接続を介して、名前ベースまたはカテゴリベースのWebサービス検索を実行できます。接続名と、UDDIレジストリに対する問合せエンドポイントのURLを指定するよう求められます。また、入力した情報に基づいて接続を確立できるかどうか、テストすることもできます。",
      //Connection details page
      "接続",
      "UDDIレジストリおよびエンドポイントに一意の接続名を指定します。エンドポイントのURLはUDDIレジストリの問合せに必要です。",
      "接続名:",
      "C",
      "エンドポイントのURL:",
      "I",
      "公開エンドポイントのURL:",
      "P",
      "このUDDIレジストリ接続に名前を指定する必要があります。",
      "接続名は必須です",
      "''{0}''という名前のUDDIレジストリはすでに存在しています。別の名前を入力してください。",
      "接続名の重複",
      "このUDDIレジストリ接続にエンドポイントを指定する必要があります。",
      "エンドポイントは必須です",
      "指定したエンドポイントのURLは有効なURLではありません。エンドポイントに有効なhttp:のURLを入力したかどうか確認してください。",
      "無効なエンドポイント",
      "指定した公開エンドポイントのURLは有効なURLではありません。エンドポイントに有効なhttp:のURLを入力したかどうか確認してください。",
      "無効な公開エンドポイント",
      "WSDL分類ブラウザのみ(&W)",
      "フルUDDI分類ブラウザ(&F)",

      "パースペクティブ:",
      "ビジネス・ビュー(&B)",
      "カテゴリ・ビュー(&T)",
      "接続の作成場所:",
      "接続のある場所:",
      "アプリケーション・リソース(&A)",
      "リソース・パレット(&P)",
      "名前''{0}''はjava.naming.CompoundNameのネーミング・ルールに準拠していません。",
      "無効な接続名",

      // Authentication wizard page
      // This page is used to specify details of the authentication policy to be
      //                  negotiated with a UDDI registry
      "認証",
      "このUDDIレジストリの公開エンドポイントについてHTTP Basic認証の詳細を指定します。JDeveloperでパスワードを保存するかどうかを選択できます。",
      "ユーザー名:",
      "U",
      "パスワード:",
      "P",
      "パスワードを保存する",
      "R",

      //Test Wizard page
      "テスト",
      "指定された情報でUDDIレジストリとの接続を正常に確立できるかどうかを確認するには、「接続のテスト」をクリックします。",
      "接続のテスト",
      "T",
      "/oracle/jdevimpl/icons/images/j2ee/connwiz.gif",
      "ステータス:",
      "S",

      // exceptions
      "UDDIレジストリ接続のリストを保存しようとした際に、エラーが発生しました。接続は保存されませんでした。",
      "接続の保存に失敗しました",
      "UDDIレジストリ接続のリストをロードしようとした際に、エラーが発生しました。",
      "接続のロードに失敗しました",

      "プロキシ{0}との接続をテスト中...",
      "プロキシなしの接続をテスト中...",
      "{0}に接続中...",

      "UDDIエンドポイントへの接続に成功しました。",
      "UDDI公開エンドポイントへの接続に成功しました。",
      "UDDIエンドポイントに接続できませんでした。テストは失敗しました。",
      "UDDI公開エンドポイントに接続できませんでした。テストは失敗しました。",
      "''{0}''UDDIレジストリ接続を削除しますか。",
      "これらの{0}接続を削除しますか。",

      "アクティブなプロジェクトがありません",
      "現在アクティブなプロジェクトがありません。サービスのスタブ・コードの生成にはアクティブなプロジェクトが必要です。\n\nナビゲータに戻ってプロジェクトを選択しますか。",

      // Find wizard
      "/oracle/jdevimpl/icons/images/j2ee/connwiz.gif",
      //Choose a UDDI registry
      "UDDIレジストリ",
      "Webサービスの検索ウィザードへようこそ",
      "このウィザードでは、UDDIレジストリのWebサービスを検索できます。\n\nサービスのインタフェースを説明するtModelの検索基準を指定できます。その後、必要なtModelを実装するサービスを選択できます。",
      "Webサービスの検索ウィザード",
      "UDDIレジストリは提供するビジネスおよびサービスに関する情報の中央ソースです。次のリストからUDDIレジストリを選択するか、「作成」をクリックしてレジストリへの新規接続を定義します。",
      "UDDIレジストリ:",
      "U",
      "作成...",
      "C",
      "接続が定義されていません。新しく定義するには、下の「作成」をクリックしてください。",
      "検索の種類",
      "tModelは、Webサービスのインタフェースに関する情報を提供します。tModelは、その名前のすべてまたは一部を指定するか、tModelが分類されているカテゴリを選択することにより見つけることができます。",
      "次の項目により検索:",
      "K",
      "名前",
      "a",
      "タイプ",
      "T",
      "カテゴリ",
      "C",
      "検索基準",
      "このページでは名前によりtModelを検索します。完全一致、大/小文字の区別を適用するかどうかを指定できます。%文字をワイルドカードとして使用できます。",
      "次を検索:",
      "S",
      "完全一致",
      "E",
      "大/小文字の区別",
      "C",
      "カテゴリ",
      "カテゴリは、地理ロケータや標準産業分類などtModelの分類です。tModelで検索する分類およびカテゴリを選択します。検索基準を絞り込むには、リストにカテゴリを追加してください。",
      "はい",
      "いいえ",
      "tModelはまだロード中です",
      "tModelはWSDL定義に関連付けられていますか。",

      "UDDIタイプ",
      "NAICS(1997)",
      "NAICS(2002)",
      "ISO 3166",
      "UNSPSC",
      "UNSPSC(v6.0501)",
      "SIC",
      "UDDI WSDLタイプ",
      "tModel",
      "tModel名",
      "WSDLかどうか",
      "説明",
      "ビジネス名",
      "サービス名",
      "説明",

      "不明なホスト",
      "ホスト名{0}を解決できません。プリファレンス->Webブラウザ/プロキシの設定が正しいことを確認してください。",
      "指定したホストへのルートが見つかりません。プリファレンス->Webブラウザ/プロキシの設定が正しいことを確認してください。",
      "リモート・ホストに接続できません。プリファレンス->Webブラウザ/プロキシの設定が正しいことを確認してください。追加情報: {0}",

      "tModel検索中に、Webサービスの検索ウィザードが停止しました。「戻る」をクリックし、検索基準を変更して再試行してください。",
      "Webサービスの検索ウィザードは、指定した基準に一致するtModelを検索しています。「停止」をクリックするか、前のステップに戻って検索基準を変更することにより、検索を中止できます。",
      "エラーが発生したため、Webサービスの検索ウィザードでは、UDDIレジストリ内のtModelを見つけられませんでした。「戻る」をクリックし、検索基準を変更して再試行してください。\n\n{0}",
      "Webサービスの検索ウィザードでは、指定した条件に一致するtModelが見つかりませんでした。「戻る」をクリックし、検索基準を変更して再試行してください。",
      "Webサービスの検索ウィザードでは、次のtModelが見つかりました。tModelを選択して「次へ」をクリックするか、「戻る」をクリックし、検索基準を変更して再試行してください。",

      "停止",
      "S",
      "検索結果:",
      "R",
      "ロード中...",
      "サービス:",
      "B",
      "次のサービスにより、選択したtModelが実装されます。サービスを選択し、「次へ」をクリックして続行するか、「戻る」をクリックして別のtModelを選択します。",
      "サービス",
      "選択したtModelを実装するサービスがありません。「戻る」をクリックして別のtModelを選択してください",
      "このレジストリでは、ワイルドカードを使用してサービスを検索できません。このウィザードは、このレジストリからサービスを検索することができません。\n\n注意: JDeveloperのリリース時点では、UDDI規格V2のサービスに対するワイルドカード検索を実行するための正誤表について、承認待ちの状態でした。",

      "{0}サービスを提供するビジネスが、このレジストリに見つかりませんでした。別のサービスを試行してください。",
      "終了",
      "Webサービスの検索ウィザードが終了しました。",
      "「終了」をクリックすると、このWebサービスに対する次の処理を選択できます。",

      "{0}サービス",
      "サービスの説明: {0}",
      "(このサービスには説明はありません)",
      "ビジネス: {0}",
      "ビジネスの説明: {0}",
      "バインディング",
      "このサービスには公開されたアクセス・ポイントはありません",
      "(このアクセス・ポイントには説明はありません)",
      "説明: {0}",
      "タイプ: {0}",
      "tModel",
      "サマリーのURL: {0}",
      "サマリーの説明: {0}",

      "Webサービスの検索ウィザード",
      "UDDIレジストリにWebサービスが見つかりました。このサービスを提供するビジネスが、UDDIブラウザのナビゲータに自動的に追加されます。\n\n次の操作を指定してください。",
      "このサービスを開始するスタブ・コードをプロジェクト{0}に生成",
      "s",
      "Webブラウザでこのサービスのエンドポイントを開く",
      "o",
      "このサービスを説明するレポートを表示",
      "r",
      "UDDIブラウザに、このサービスを提供するビジネスを追加するのみ",
      "j",

      "WSDLの検証中...",
      "スタブの生成に有効なWSDL",
      "無効なWSDL - スタブの生成に不適切",
      "WSDLのフェッチ中",

      "このサービスでは複数のtModelを実装します。スタブを生成するtModelを選択してください。",
      "インタフェース",
      "I",
      "インタフェース・セレクタ",
      "このサービスでは複数のバインディング・エンドポイントを提供します。ブラウザで開くエンドポイントを選択してください。",
      "エンドポイント",
      "E",
      "エンドポイント・セレクタ",

      "接続",
      "詳細",
      "名前:",
      "N",
      "使用タイプ:",
      "U",
      "説明:",
      "D",
      "電話",
      "電話番号:",
      "T",
      "電子メール",
      "電子メール・アドレス:",
      "m",

      "追加...",
      "A",
      "編集...",
      "E",
      "削除",
      "R",

      // Contact address types
      "FAX番号",
      "FTP URL",
      "HTTP URL",
      "Secure HTTP URL",
      "電子メール・アドレス",
      "その他のURL",
      "電話番号",

      "このサービスのアクセス・ポイントのタイプは{0}です。httpまたはhttpsアクセス・ポイントのみサポートされています。",
      "このバインディングのtModelはWSDL tModelではありません。",

      "このサービスの登録が不完全です。このバインディングのtModelには、WSDLドキュメントのUDDIベスト・プラクティスで推奨されるようなサマリーのURLがありません。\n\nこの問題については、サービス・プロバイダに報告してください。",
      "このサービスの登録が不完全です。このバインディングのtModelは''{0}''バインディングを参照していますが、このバインディングは{1}のWSDLドキュメントに定義されていません。\n\nこの問題については、サービス・プロバイダに報告してください。",

      "{0}のWSDLドキュメントにはバインディングが定義されていません。このサービスを使用するには、少なくとも1つのバインディングが指定されている必要があります。\n\nこの問題については、サービス・プロバイダに報告してください。",
      "{0}のWSDLドキュメントでは複数のバインディングが定義されていますが、tModelのサマリーのURLではバインディングが選択されていません。使用する適切なバインディングは、登録済の情報から決定できません。\n\nこの問題については、サービス・プロバイダに報告してください。",

      "{0}のWSDLドキュメント解析中にエラーが発生しました: \n\n{1}",

      "WSDL生成中にエラーが発生しました:\n\n{1}",

      "Webサービス:",
      "サービスの詳細",
      "サービス名:",
      "サービス・キー:",
      "UDDIレジストリ:",
      "ビジネス・エンティティ",
      "ビジネス名:",
      "ビジネス・キー:",
      "サービス・バインディング",
      "バインディングの詳細",
      "アクセス・ポイント:",
      "アクセス・ポイント・タイプ:",
      "バインディング・キー:",
      "tModelインスタンス",
      "説明:",
      "tModelキー:",
      "サマリー・ドキュメント:",
      "サマリーの説明:",
      "インスタンス・サマリー・ドキュメント:",
      "インスタンス・パラメータ:",
      "(説明なし)",

      "プロジェクトは必須です",
      "JDeveloperで最初にプロジェクトが開かれた場合、このWebサービスに対してスタブ/スケルトンのみ生成できます。",

      "カテゴリの詳細",
      "必要な情報を追加し定義したカテゴリに、(任意の)表示名(表示名が指定されていない場合、キー名が使用されます)を追加します。",
      "表からカテゴリを選択し、(任意の)表示名(表示名が指定されていない場合、キー名が使用されます)を入力します。",
      "表示名:",
      "D",
      "キー名:",
      "y",
      "キー値",
      "V",
      "キー識別子:",
      "I",
      "このキー名フィールドは必須およびnullでない値が必要です。",
      "このキー値フィールドは必須およびnullでない値が必要です。",
      "このキーIDフィールドは必須およびnullでない値が必要です。",
      "カテゴリ:",

      "レジストリ内にカテゴリがありません。",
      "キー名",
      "キー値",
      "tModelキー",

      "WSDLをUDDIレジストリに公開します",
      "UDDIレジストリのアクセス情報の提供およびサービスと関連付けるビジネス・エンティティを選択します。",
      "ユーザー名(&U):",
      "U",
      "パスワード(&P):",
      "P",
      "ビジネス・キー:",
      "B",
      "このパブリッシュ・エンドポイント・フィールドは必須およびnullでない値が必要です。",
      "パブリッシュのためにはビジネス・エンティティを選択する必要があります。",
      "使用可能なUDDIレジストリ接続(&A):",
      "I:",
      "実行>>",
      "ビジネス・エンティティ(&B):",
      "使用可能なビジネス・エンティティは、上のリストからレジストリが選択されると自動的に問合せされます。",
      "選択したレジストリにビジネス・エンティティが存在しません。",
      "エンドポイントはhttp://またはhttps://で始める必要があります。",
      "ビジネス・エンティティ問合せには、UDDIレジストリを選択する必要があります。",
      "WSDLのパブリッシュに失敗しました。",
      "パブリッシュ・エラー",
      "ビジネス・エンティティのフェッチ",
      "選択したレジストリからビジネス・エンティティを取得中です。",
      "WSDLの公開",
      "選択したレジストリにWSDLを公開中です。",
      "検証エラー"
  };
}
