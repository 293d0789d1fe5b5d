/*
 * Supplies the English display text, one-letter mnemonics and icon resource paths for a UDDI
 * registry browser, its connection wizard, the find web services wizard, a service report, a
 * category dialog and a WSDL publishing dialog, all held in one positional array. Entries have no
 * key strings: each public int constant holds the position of its entry in the array, and
 * getContents hands that array to the ArrayResourceBundle base class. The only state is the static
 * array, built once when the class is initialized and not changed by any code here. Constants and
 * array must keep the same order, because adding or removing an entry anywhere shifts every later
 * position.
 */
package oracle.jdevimpl.webservices.uddi.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final subclass of ArrayResourceBundle that holds the English entries; the _en suffix follows the
 * locale-suffix naming used for Java resource bundles. Because the class is final, new entries are
 * added to this class's own array and constants rather than to a subclass.
 */
public final class UDDIArb_en extends ArrayResourceBundle {
  /**
   * Returns the static contents array itself rather than a copy, so every call on every instance
   * yields the same array object. The field is declared below this method, which Java allows: a
   * static field is set when the class is initialized, and that happens before any instance exists
   * to call this method.
   */
  protected Object[] getContents() { return contents; }
  private static final Object[] contents =
      new Object[] {
        "UDDI Error",                                                                                                                                       /*  0 */
      
        "Update Center Error",                                                                                                                              /*  1 */
      
        "Confirm Delete Connection",                                                                                                                        /*  2 */
      
        "UDDI Connections",                                                                                                                                 /*  3 */
      
        "&UDDI Registry",                                                                                                                /*  4 */
      
        "Resource catalog adapter for UDDI Registry connections.",                                                                                          /*  5 */
      
        "An error occurred loading a taxonomy definition.",                                                                                                 /*  6 */
      
        "Load Taxonomy Failed",                                                                                                                             /*  7 */
      
        "UDDI Registry",                                                                                                                            /*  8 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /*  9 */
      
        "UDDI Registry ",                                                                                                                            /* 10 */
      
        "/oracle/jdevimpl/icons/images/j2ee/uddiconn.png",                                                                                                                            /* 11 */
      
        "/oracle/jdevimpl/icons/images/j2ee/actor.png",                                                                                                                            /* 12 */
      
        "/oracle/jdevimpl/icons/images/j2ee/contact.png",                                                                                                                            /* 13 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /* 14 */
      
        "Contacts",                                                                                                                            /* 15 */
      
        "/oracle/jdevimpl/icons/images/j2ee/udditmodel.gif",                                                                                                                            /* 16 */
      
        "/oracle/ide/icons/images/html.png",                                                                                                                           /* 17 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /* 18 */
      
        "Services",                                                                                                                            /* 19 */
      
        "Categorized Services",                                                                                                                            /* 20 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /* 21 */
      
        "tModels",                                                                                                                            /* 22 */
      
        "Categorized tModels",                                                                                                                            /* 23 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /* 24 */
      
        "Binding Templates",                                                                                                                            /* 25 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /* 26 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /* 27 */
      
        "Categories",                                                                                                                            /* 28 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /* 29 */
      
        "Business View",                                                                                                                            /* 30 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                            /* 31 */
      
        "Business Entities",                                                                                                                            /* 32 */
      
        "/oracle/ide/icons/images/folder.png",                                                                                                                                  /* 33 */
      
        "Business Services",                                                                                                                                  /* 34 */
      
        "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",                                                                                                               /* 35 */
      
        "New UDDI Registry Connection...",                                                                                                               /* 36 */
      
        "C",                                                                                                                                                    /* 37 */
      
        "",                                                                                                                                            /* 38 */
      
        "New UDDI Registry Connection...",                                                                                                               /* 39 */
      
        "U",                                                                                                                                                    /* 40 */
      
        "",                                                                                                       /* 41 */
      
        "Edit...",                                                                                                                                                  /* 42 */
      
        "E",                                                                                                                                                    /* 43 */
      
        "",                                                                                                                     /* 44 */
      
        "Find Web Services...",                                                                                                                                                  /* 45 */
      
        "F",                                                                                                                                                    /* 46 */
      
        "",                                                                                                                                       /* 47 */
      
        "Edit...",                                                                                                                                                  /* 48 */
      
        "E",                                                                                                                                                    /* 49 */
      
        "",                                                                                                                   /* 50 */
      
        "View Report",                                                                                                                                                  /* 51 */
      
        "V",                                                                                                                                                    /* 52 */
      
        "",                                                                                                                           /* 53 */
      
        "Include Category",                                                                                                                                                /* 54 */
      
        "I",                                                                                                                                                    /* 55 */
      
        "",                                                                                                                         /* 56 */
      
        "Remove Category",                                                                                                                                                /* 57 */
      
        "e",                                                                                                                                                    /* 58 */
      
        "",                                                                                                                           /* 59 */
      
        "Edit Category",                                                                                                                                             /* 60 */
      
        "E",                                                                                                                                                    /* 61 */
      
        "",                                                                                                                      /* 62 */
      
        "Publish WSDL To UDDI",                                                                                                                                                 /* 63 */
      
        "P",                                                                                                                                                    /* 64 */
      
        "",                                                                                                               /* 65 */
      
        "Render Business Perspective",                                                                                                                              /* 66 */
      
        "e",                                                                                                                                                    /* 67 */
      
        "",                                                                                                                            /* 68 */
      
        "Render Category Perspective",                                                                                                                               /* 69 */
      
        "e",                                                                                                                                                    /* 70 */
      
        "",                                                                                                                            /* 71 */
      
        "View WSDL",                                                                                                                                                /* 72 */
      
        "W",                                                                                                                                                    /* 73 */
      
        "",                                                                                                                                     /* 74 */
      
        "Copy Business Key to Clipboard",                                                                                                                                                /* 75 */
      
        "K",                                                                                                                                                    /* 76 */
      
        "",                                                                                                                  /* 77 */
      
        "Copy Service Key to Clipboard",                                                                                                                                                /* 78 */
      
        "K",                                                                                                                                                    /* 79 */
      
        "",                                                                                                                  /* 80 */
      
        "Copy tModel Key to Clipboard",                                                                                                                                                /* 81 */
      
        "K",                                                                                                                                                    /* 82 */
      
        "",                                                                                                                  /* 83 */
      
        "UDDI Registry Connection",                                                                                                                                    /* 84 */
      
        "Microsoft Public UDDI v2 Registry",                                                                                                                                         /* 85 */
      
        "IBM Public UDDI v2 Registry",                                                                                                                                       /* 86 */
      
        "Hewlett Packard Public UDDI v2 Registry",                                                                                                                                           /* 87 */
      
        "Oracle Public UDDI v2 Registry",                                                                                                                                       /* 88 */
      
        "XMethods Public UDDI Registry",                                                                                                                                       /* 89 */
      
        "Failed to Find Business Entities",                                                                                                                                       /* 90 */
      
        "The business entities for the business keys of this registry could not be found.\n\nThere may be a problem with this registry.",                      /* 91 */
      
        "Runtime Exception",                                                                                                                                       /* 92 */
      
        "A runtime exception has occurred",                                                                                                                                       /* 93 */
      
        "SOAP Exception",                                                                                                                                       /* 94 */
      
        "A SOAP exception has occurred.\n\nThere may be a problem with the registry.",                      /* 95 */
      
        "Create UDDI Registry Connection",                                                                                                               /* 96 */
      
        "Edit UDDI Registry Connection",                                                                                                               /* 97 */
      
        "Welcome to the Create UDDI Registry Connection Wizard",                                                                                                      /* 98 */
      
        "This wizard helps you to construct a connection to a UDDI registry. Through this connection you will be able to perform name or category based searches for web services. You will be asked for a connection name and the URL of the inquiry endpoint for the UDDI registry. You may then also choose to test that a connection can be established based on the entered information.",    /* 99 */
      
        "Connection",                                                                                                     /* 100 */
      
        "Provide a unique connection name for the UDDI registry and the inquiry endpoint. The inquiry endpoint URL is required to query the UDDI registry.",     /* 101 */
      
        "Connection Name:",                                                                                                                               /* 102 */
      
        "C",                                                                                                                                                // 103
      
        "Inquiry Endpoint URL:",                                                                                                                        /* 104 */
      
        "I",                                                                                                                                                // 105
      
        "Publishing Endpoint URL:",                                                                                                                        /* 106 */
      
        "P",                                                                                                                                                // 107
      
        "You must provide a name for this UDDI registry connection.",                                                                                                         /* 108 */
      
        "Connection Name Required",                                                                                                                          /* 109 */
      
        "A UDDI registry connection with the name ''{0}'' already exists. Enter a different name.",                                                             /* 110 */
      
        "Duplicate Connection Name",                                                                                                                      /* 111 */
      
        "You must provide an inquiry endpoint for this UDDI registry connection.",                                                               /* 112 */
      
        "Inquiry Endpoint Required",                                                                                                                       /* 113 */
      
        "The specified inquiry endpoint URL is not a valid URL. Check that you have entered a valid http: URL for the endpoint.",                                                       /* 114 */
      
        "Invalid Inquiry Endpoint",                                                                                                                        /* 115 */
      
        "The specified publishing endpoint URL is not a valid URL. Check that you have entered a valid http: URL for the endpoint.",                                                       /* 116 */
      
        "Invalid Publishing Endpoint",                                                                                                                        /* 117 */
      
        "&WSDL Taxonomy only browser",                                                                                                                      /* 118 */
      
        "&Full UDDI Taxonomy browser",                                                                                                                      /* 119 */
      
        "Perspective:",                                                                                                                                     /* 120 */
      
        "B&usiness View",                                                                                                                                   /* 121 */
      
        "Ca&tegory View",                                                                                                                                   /* 122 */
      
        "Create Connection in:",                                                                                                                            /* 123 */
      
        "Connection Exists in:",                                                                                                                            /* 124 */
      
        "&Application Resources",                                                                                                                           /* 125 */
      
        "Resource &Palette",                                                                                                                               /* 126 */
      
        "The name ''{0}'' does not conform to the naming rules for java.naming.CompoundName.",                                                                /* 127 */
      
        "Bad Connection Name",                                                                                                                               /* 128 */
      
        "Authentication",                                                                                                                                   /* 129 */
      
        "Provide HTTP basic authentication details for the publishing endpoint of this UDDI registry. You can choose whether the password is remembered by JDeveloper.",      /* 130 */
      
        "User Name:",                                                                                                                              /* 131 */
      
        "U",                                                                                                                                                // 132
      
        "Password:",                                                                                                                               /* 133 */
      
        "P",                                                                                                                                                // 134
      
        "Remember Password",                                                                                                                               /* 135 */
      
        "R",                                                                                                                                                // 136
      
        "Test",                                                                                                                                             /* 137 */
      
        "Click Test Connection to determine if the information supplied successfully establishes a connection with the UDDI registry.",                                /* 138 */
      
        "Test Connection",                                                                                                                                  /* 139 */
      
        "T",                                                                                                                                                // 140
      
        "/oracle/jdevimpl/icons/images/j2ee/connwiz.gif",                                                                                                                           // 141
      
        "Status:",                                                                                                                                                // 142
        "S",
        "An error has occurred while trying to save the list of UDDI registry connections. The connections have not been saved.",                                      /* 144 */
      
        "Save Connections Failed",                                                                                                                               /* 145 */
      
        "An error has occurred while trying to load the list of UDDI registry connections.",                                                                  /* 146 */
      
        "Load Connections Failed",                                                                                                                               /* 147 */
      
        "Testing connection with proxy {0}...",                                                                                                                               /* 148 */
      
        "Testing connection with no proxy...",                                                                                                                               /* 149 */
      
        "Contacting {0}...",                                                                                                                               /* 150 */
      
        "Successfully contacted UDDI inquiry endpoint",                                                                                                                               /* 151 */
      
        "Successfully contacted UDDI publishing endpoint",                                                                                                                               /* 152 */
      
        "The inquiry endpoint could not be contacted. Test failed.",                                                                                                                               /* 153 */
      
        "The publishing endpoint could not be contacted. Test failed.",                                                                                                                               /* 154 */
      
        "Are you sure you want to delete the ''{0}'' UDDI registry connection?",                                                                                               /* 155 */
      
        "Are you sure you want to delete these {0} connections?",                                                                                               /* 156 */
      
        "No Active Project",                                                                                                                               /* 157 */
      
        "There is currently no active project. Generation of stub code for a service requires an active project.\n\nDo you want to return and select a project in the navigator?",            /* 158 */
      
        "/oracle/jdevimpl/icons/images/j2ee/connwiz.gif",                                                                                                                              /* 159 */
        "UDDI Registry",                                                                                                                          /* 160 */
        "Welcome to the Find Web Services Wizard",                                                                                                         /* 161 */
        "This wizard will help you to locate web services in a UDDI registry.\n\nYou will be able to specify search criteria to find tModels describing the interface of services. You will then be able to choose a service implementing your required tModel.",         /* 162 */
        "Find Web Services Wizard",                                                                                                         /* 163 */
        "A UDDI registry is a central source of information about businesses and the services they provide. Select a UDDI registry from the list below, or click Create to define a new connection to a registry.",          /* 164 */
        "UDDI Registry:",                                                                                                                             /* 165 */
        "U",                                                                                                                                                    /* 166 */
        "Create...",                                                                                                                             /* 167 */
        "C",                                                                                                                                                    /* 168 */
        "No connections have been defined. To define a new one, click Create below.",                                                                           /* 169 */
        "Search Kind",                                                                                                                               /* 170 */
        "A tModel provides information about the interface of a web service. You can find a tModel by specifying all or part of its name, or by choosing categories the tModel is classified under.",                                     /* 171 */
        "Search By:",                                                                                                                          /* 172 */
        "K",                                                                                                                                                    /* 173 */
        "Name",                                                                                                                                              /* 174 */
        "a",                                                                                                                                                    /* 175 */
        "Type",                                                                                                                                              /* 176 */
        "T",                                                                                                                                                    /* 177 */
        "Category",                                                                                                                                          /* 178 */
        "C",                                                                                                                                                    /* 179 */
        "Search Criteria",                                                                                                                           /* 180 */
        "Use this page to find tModels by name. You can specify whether an exact match is performed and whether the search is case sensitive. The % character can be used as a wildcard.",                                                  /* 181 */
        "Search For:",                                                                                                                         /* 182 */
        "S",                                                                                                                                                    /* 183 */
        "Exact Match",                                                                                                                      /* 184 */
        "E",                                                                                                                                                    /* 185 */
        "Case Sensitive",                                                                                                                      /* 186 */
        "C",                                                                                                                                                   /* 187 */
        "Categories",                                                                                                                                 /* 188 */
        "Categories are taxonomic classifications of tModels, for instance geographical locators or standard industry classifications. Select a taxonomy and a category to search for tModels. Add more categories to the list to make the search criteria narrower.",   /* 189 */
        "yes",                                                                                                                                /* 190 */
        "no",                                                                                                                                /* 191 */
        "tModel is still loading",                                                                                                                                /* 192 */
        "Is tModel associated with a WSDL definition?",                                                                                                                                /* 193 */
        "UDDI Types",                                                                                                                                /* 194 */
        "NAICS(1997)",                                                                                                                                /* 195 */
        "NAICS(2002)",                                                                                                                                /* 196 */
        "ISO 3166",                                                                                                                                /* 197 */
        "UNSPSC",                                                                                                                                /* 198 */
        "UNSPSC(v6.0501)",                                                                                                                                /* 199 */
        "SIC",                                                                                                                                /* 200 */
        "UDDI WSDL Types",                                                                                                                                /* 201 */
        "tModel",                                                                                                                                /* 202 */
        "tModel Name",                                                                                                                                /* 203 */
        "Is WSDL?",                                                                                                                                /* 204 */
        "Description",                                                                                                                                /* 205 */
        "Business Name",                                                                                                                                /* 206 */
        "Service Name",                                                                                                                                /* 207 */
        "Description",                                                                                                                                /* 208 */
        "Host Unknown",                                                                                                                                /* 209 */
        "Unable to resolve host name {0}. Check that the settings in Preferences->Web Browser/Proxy are correct.",                                                                                                                                /* 210 */
        "Unable to find a route to the specified host. Check that the settings in Preferences->Web Browser/Proxy are correct.",                                                                                                                                /* 211 */
        "Unable to connect to remote host. Check that the settings in Preferences->Web Browser/Proxy are correct. Additional information: {0}",                                                                                                                                /* 212 */
        "The find web services wizard was stopped while searching for tModels. Click back to change the search criteria and try again.",                                                                                                                                /* 213 */
        "The find web services wizard is searching for tModels matching the specified criteria. You can stop the search by clicking Stop or returning to the previous steps to change the search criteria.",                                                  /* 214 */
        "The find web services wizard was unable to find tModels in the UDDI registry because an error occurred. Click back to change the search criteria and try again.\n\n{0}",                                                                                                                                /* 215 */
        "The find web services wizard did not find any tModels matching the specified criteria. Click back to change the search criteria and try again.",                                                                                                                                /* 216 */
        "The find web services wizard found the following tModels. Select a tModel and click next, or click back to change the search criteria and try again.",                                                                                                                                /* 217 */
        "Stop",                                                                                                                              /* 218 */
        "S",                                                                                                                                                    /* 219 */
        "Search Results:",                                                                                                                                /* 220 */
        "R",                                                                                                                                                    /* 221 */
        "Loading...",                                                                                                                            /* 222 */
        "Services:",                                                                                                                                 /* 223 */
        "B",                                                                                                                                                    /* 224 */
        "The following services provide an implementation of the tModel you selected. Select a service and click Next to continue, or click Back to choose a different tModel.",                                                                                                        /* 225 */
        "Service",                                                                                                                                /* 226 */
        "No service implements the selected tModel. Click Back to select a different tModel",                                                                                                         /* 227 */
        "This registry does not provide a means for a wildcard search for services. This wizard cannot be used to find services from this registry.\n\nNOTE: At the time of JDeveloper's release, an ERRATA to make such wildcard searches for services part of the UDDI standard v2 was awaiting ratification.",                                                              /* 228 */
        "The business providing the {0} service could not be found in this registry. Try a different service.",                                                                                                                                /* 229 */
        "Finish",                                                                                                                                         /* 230 */
        "You have finished the Find Web Services wizard",                                                                                                                                      /* 231 */
        "When you click Finish, you will be able to choose what to do next with this web service.",                                                                                        /* 232 */
        "{0} Service",                                                                                                                                   /* 233 */
        "Service Description: {0}",                                                                                                                          /* 234 */
        "(This service does not have a description)",                                                                                                                             /* 235 */
        "Business: {0}",                                                                                                                                          /* 236 */
        "Business Description: {0}",                                                                                                              /* 237 */
        "Bindings",                                                                                                                                              /* 238 */
        "There are no published access points for this service",                                                                                                                                       /* 239 */
        "(This access point does not have a description)",                                                                                                                                       /* 240 */
        "Description: {0}",                                                                                                                                 /* 241 */
        "Type: {0}",                                                                                                                                              /* 242 */
        "tModels",                                                                                                                                           /* 243 */
        "Overview URL: {0}",                                                                                                                              /* 244 */
        "Overview Description: {0}",                                                                                                                                /* 245 */
        "Find Web Services Wizard",                                                                                                              /* 246 */
        "You have successfully located a web service in the UDDI registry. The business providing this service will be automatically added to the UDDI browser in the navigator.\n\nWhat would you like to do next?",                                                   /* 247 */
        "Generate stub code into project {0} to invoke this service",                                                     /* 248 */
        "s",                                                                                                                                                    /* 249 */
        "Open the endpoint of this service in a web browser",                                                           /* 250 */
        "o",                                                                                                                                                    /* 251 */
        "Display a report describing this service",                                                                                                /* 252 */
        "r",                                                                                                                                                    /* 253 */
        "Just add the business providing this service to the UDDI browser",                                                       /* 254 */
        "j",                                                                                                                                                    /* 255 */
        "Validating WSDL...",                                                                                                                       /* 256 */
        "WSDL valid for stub generation",                                                                                                                  /* 257 */
        "WSDL invalid - not suitable for stub generation",                                                                                              /* 258 */
        "Fetching WSDL",                                                                                                                           /* 259 */
        "This service provides an implementation of more than one tModel. Select the tModel to generate a stub for.",                                              /* 260 */
        "Interface",                                                                                                                             /* 261 */
        "I",                                                                                                                                                    /* 262 */
        "Interface Selector",                                                                                                                                  /* 263 */
        "This service provides more than one binding endpoint. Select the endpoint to open in your browser.",                                                            /* 264 */
        "Endpoint",                                                                                                                            /* 265 */
        "E",                                                                                                                                                    /* 266 */
        "Endpoint Selector",                                                                                                                                    /* 267 */
        "Contact",                                                                                                                     /* 268 */
        "Details",                                                                                                                   /* 269 */
        "Name:",                                                                                                                         /* 270 */
        "N",                                                                                                                                                    /* 271 */
        "Use Type:",                                                                                                                        /* 272 */
        "U",                                                                                                                                                    /* 273 */
        "Description:",                                                                                                               /* 274 */
        "D",                                                                                                                                                    /* 275 */
        "Telephone",                                                                                                             /* 276 */
        "Telephone Numbers:",                                                                                                              /* 277 */
        "T",                                                                                                                                                    /* 278 */
        "Email",                                                                                                             /* 279 */
        "Email Addresses:",                                                                                                              /* 280 */
        "m",                                                                                                                                                    /* 281 */
        "Add...",                                                                                                                                 /* 282 */
        "A",                                                                                                                                                    /* 283 */
        "Edit...",                                                                                                                                /* 284 */
        "E",                                                                                                                                                    /* 285 */
        "Remove",                                                                                                                                       /* 286 */
        "R",                                                                                                                                                    /* 287 */
        "FAX Number",                                                                                                                                 /* 288 */
        "FTP URL",                                                                                                                                 /* 289 */
        "HTTP URL",                                                                                                                                 /* 290 */
        "Secure HTTP URL",                                                                                                                                 /* 291 */
        "Email Address",                                                                                                                                 /* 292 */
        "Other URL",                                                                                                                                 /* 293 */
        "Telephone Number",                                                                                                                                /* 294 */
        "The access point for the service is of type {0}. Only http or https access points are supported.",                                                                                                                                /* 295 */
        "The tModel for this binding is not a WSDL tModel.",                                                                                                 /* 296 */
        "The registration for this service is incomplete. The tModel for this binding has no overview URL as suggested by the UDDI Best Practices for WSDL document.\n\nThis problem should be reported to the service provider.",    /* 297 */
        "The registration for this service is incomplete. The tModel for this binding refers to the ''{0}'' binding, but this binding is not defined in the WSDL document at {1}.\n\nThis problem should be reported to the service provider.",                                                                                                                                /* 298 */
        "The WSDL document at {0} does not define any bindings. At least one binding must be provided to use this service.\n\nThis problem should be reported to the service provider.",                                                                                                                                /* 299 */
        "The WSDL document at {0} defines more than one binding but no binding is selected by the overview URL of the tModel. The correct binding to use cannot be determined from the registered information.\n\nThis problem should be reported to the service provider.",                                                                                                                               /* 300 */
        "An error occurred parsing the WSDL document at {0}: \n\n{1}",                                                                            /* 301 */
        "An error occurred generating WSDL:\n\n{1}",                                                                            /* 302 */
        "Web Service:",                                                                                                                             /* 303 */
      
        "Service Details",                                                                                                                                      /* 304 */
      
        "Service Name:",                                                                                                                                  /* 305 */
      
        "Service Key:",                                                                                                                                   /* 306 */
      
        "UDDI Registry:",                                                                                                                                 /* 307 */
      
        "Business Entity",                                                                                                                                    /* 308 */
      
        "Business Name:",                                                                                                                                   /* 309 */
      
        "Business Key:",                                                                                                                                    /* 310 */
      
        "Service Bindings",                                                                                                                                 /* 311 */
      
        "Binding Details",                                                                                                                                 /* 312 */
      
        "Access Point:",                                                                                                                                     /* 313 */
      
        "Access Point Type:",                                                                                                                                     /* 314 */
      
        "Binding Key:",                                                                                                                               /* 315 */
      
        "tModel Instances",                                                                                                                               /* 316 */
      
        "Description:",                                                                                                      /* 317 */
      
        "tModel Key:",                                                                                                                                      /* 318 */
      
        "Overview Doc:",                                                                                                                             /* 319 */
      
        "Overview Description:",                                                                                                                                       /* 320 */
      
        "Instance Overview Doc:",                                                                                                                                 /* 321 */
      
        "Instance Parameters:",                                                                                                                                /* 322 */
      
        "(no description)",                                                                                                                                   /* 323 */
      
        "Project Required",                                                            /* 324 */
      
        "You can only generate a stub/skeleton for this web service if a project has been opened in JDeveloper first.",                                       /* 325 */
      
        "Category Details",                                                                                                        /* 326 */
      
        "Add the required information to define the Category and add an (optional) display name (key name will be used if no display name provided).",          /* 327 */
      
        "Choose a Category from the table and enter an (optional) display name (key name will be used if no display name provided).",          /* 328 */
      
        "Display Name:",                                                                                                                          /* 329 */
      
        "D",                                                                                                                                                    /* 330 */
      
        "Key Name:",                                                                                                                          /* 331 */
      
        "y",                                                                                                                                                    /* 332 */
      
        "Key Value:",                                                                                                                          /* 333 */
      
        "V",                                                                                                                                                    /* 334 */
      
        "Key Identifier:",                                                                                                                          /* 335 */
      
        "I",                                                                                                                                                    /* 336 */
      
        "The Key Name field is mandatory and must contain a non-null value.",                                                                                           /* 337 */
      
        "The Key Value field is mandatory and must contain a non-null value.",                                                                                           /* 338 */
      
        "The Key Identifier field is mandatory and must contain a non-null value.",                                                                                           /* 339 */
      
        "Categories:",                                                                                                               /* 340 */
      
        "There are no categories in the registry.",                                                                              /* 341 */
      
        "Key Name",                                                                                                                    /* 342 */
      
        "Key Value",                                                                                                                    /* 343 */
      
        "TModel Key",                                                                                                                    /* 344 */
      
        "Publish WSDL to UDDI Registry",                                                                                                                   /* 345 */
      
        "Provide the UDDI Registry's access information and choose a buiness entity with which to associate the service.",                                      /* 346 */
      
        "&Username:",                                                                                                                          /* 347 */
      
        "U",                                                                                                                                                    /* 348 */
      
        "&Password:",                                                                                                                          /* 349 */
      
        "P",                                                                                                                                                    /* 350 */
      
        "Business Key:",                                                                                                                         /* 351 */
      
        "B",                                                                                                                                                    /* 352 */
      
        "The Publish Endpoint field is mandatory and must contain a non-null value.",                                                                                            /* 353 */
      
        "There must be a business entity selected in order to publish.",                                                                                                                   /* 354 */
      
        "&Available UDDI Registry Connections:",                                                                                                                 /* 355 */
      
        "I:",                                                                                                                                       /* 356 */
      
        "GO>>",                                                                                                                                               /* 357 */
      
        "&Business Entities:",                                                                                                                 /* 358 */
      
        "The available Business Entities will be automatically queried upon the selection of the registry from the list above.",                                                  /* 359 */
      
        "No business entities exist in the selected registry.",                                                                                                     /* 360 */
      
        "Endpoint must begin http:// or https://.",                                                                                                     /* 361 */
      
        "A UDDI Registry must be selected to query for its business entities.",                                                                                                     /* 362 */
      
        "Failed to publish WSDL.",                                                                                                     /* 363 */
      
        "Publish Failed",                                                                                                     /* 364 */
      
        "Fetch Business Entities",                                                                                                     /* 365 */
      
        "Retrieving the Business Entities from the selected registry.",                                                                                                     /* 366 */
      
        "Publish WSDL",                                                                                                     /* 367 */
      
        "Publishing the wsdl to the selected registry.",                                                                                                     /* 368 */
      
        "Validation Error",                                                                                                     /* 369 */
      
      };
  /**
   * Titles for general error dialogs. Every constant from here to the end of the class is a public
   * static final int set from a literal, so the Java compiler inlines its value into each class
   * that reads it. After any renumbering those classes must be recompiled, or they keep reading
   * the old position. The values run from 0 to 369 in steps of one, with no gaps and no repeats,
   * in the same order as the array.
   */
  public static final int UDDI_ERROR                                      = 0;
  public static final int UPDATE_CENTER_ERROR                             = 1;
  /**
   * Title for the delete-connection confirmation. The message bodies it goes with sit much later,
   * at DELETE_CONFIRM_ONE and DELETE_CONFIRM_MULTIPLE, because entries are grouped by where they
   * were added to the array rather than by dialog.
   */
  public static final int DELETE_CONN_CONFIRM_TITLE                       = 2;
  /**
   * The text at this index is "UDDI Connections", a short heading, although the constant name ends
   * in DESC. The text decides what is displayed, so a change of wording belongs in the array slot
   * and the name can stay as it is.
   */
  public static final int UDDI_CONNECTIONS_MIGRATION_DESC                 = 3;
  /**
   * The provider name is stored with an ampersand in front of its first letter, and the string is
   * kept exactly as written. The description at the next index is a plain sentence with no marker
   * or placeholder.
   */
  public static final int PROVIDER_NAME                                   = 4;
  public static final int PROVIDER_DESCRIPTION                            = 5;
  /**
   * Message and title for a failed taxonomy load, in that order: message at 6, title at 7. The
   * same message-then-title order is used in many later pairs, so adding a pair means adding both
   * slots and both constants together.
   */
  public static final int FAILED_TO_LOAD_TAXONOMY                         = 6;
  public static final int FAILED_TO_LOAD_TAXONOMY_TITLE                   = 7;
  /**
   * Labels and icon paths for nodes in the registry browser tree, mixed together, with each label
   * next to its icon. CONNECTION_DEFAULT_NAME holds "UDDI Registry " with a trailing space, so its
   * text does not equal CONNECTION_NODE_LABEL at index 8 even though the two look alike.
   */
  public static final int CONNECTION_NODE_LABEL                           = 8;
  /**
   * The path "/oracle/ide/icons/images/folder.png" appears in many separate slots in this block
   * (9, 14, 18, 21, 24, 26, 27, 29, 31 and 33). Each constant has its own slot, so changing one
   * folder icon leaves the others unchanged; editing one copy of the string does not update the
   * rest.
   */
  public static final int CONNECTION_NODE_ICON                            = 9;
  public static final int CONNECTION_DEFAULT_NAME                         = 10;
  /**
   * Icon paths under /oracle/jdevimpl/icons/images/j2ee name a specific image file. Resource paths
   * are compared exactly, so the file extension matters: TMODEL_ICON ends in .gif while its
   * neighbours end in .png, and both must match the real resource names.
   */
  public static final int CONNECTION_INSTANCE_ICON                        = 11;
  public static final int BUSINESS_ENTITY_ICON                            = 12;
  public static final int CONTACT_ICON                                    = 13;
  public static final int CONTACTS_FOLDER_ICON                            = 14;
  public static final int CONTACTS_FOLDER_LABEL                           = 15;
  public static final int TMODEL_ICON                                     = 16;
  /**
   * ENDPOINT_ICON points to an html image under /oracle/ide rather than the j2ee folder used by
   * the connection, business, contact and tModel icons. Only the path string decides which image
   * is loaded.
   */
  public static final int ENDPOINT_ICON                                   = 17;
  public static final int SERVICES_FOLDER_ICON                            = 18;
  public static final int SERVICES_FOLDER_LABEL                           = 19;
  /**
   * The categorized folders at 20 and 23 have label slots only. They have no icon slot of their
   * own, unlike the plain services and tModels folders, whose icon sits right before their label.
   */
  public static final int CATEGORIZED_SERVICES_FOLDER_LABEL               = 20;
  public static final int TMODELS_FOLDER_ICON                             = 21;
  public static final int TMODELS_FOLDER_LABEL                            = 22;
  public static final int CATEGORIZED_TMODELS_FOLDER_LABEL                = 23;
  public static final int BINDING_TEMPLATES_FOLDER_ICON                   = 24;
  public static final int BINDING_TEMPLATES_FOLDER_LABEL                  = 25;
  /**
   * TAXONOMY_FOLDER_ICON and TAXONOMIES_FOLDER_ICON are two adjacent icon slots. Only the second
   * is followed by a label, and that label's text is "Categories" even though the names say
   * taxonomies.
   */
  public static final int TAXONOMY_FOLDER_ICON                            = 26;
  public static final int TAXONOMIES_FOLDER_ICON                          = 27;
  public static final int TAXONOMIES_FOLDER_LABEL                         = 28;
  /**
   * Business view, business entities and business services folders each take an icon slot followed
   * by a label slot: 29 and 30, 31 and 32, 33 and 34. SERVICE_ICON at 35 ends the tree-node block
   * and is the only entry here that points to a web service image.
   */
  public static final int BUSINESS_VIEW_FOLDER_ICON                       = 29;
  public static final int BUSINESS_VIEW_FOLDER_LABEL                      = 30;
  public static final int BUSINESS_ENTITIES_FOLDER_ICON                   = 31;
  public static final int BUSINESS_ENTITIES_FOLDER_LABEL                  = 32;
  public static final int BUSINESS_SERVICES_FOLDER_ICON                   = 33;
  public static final int BUSINESS_SERVICES_FOLDER_LABEL                  = 34;
  public static final int SERVICE_ICON                                    = 35;
  /**
   * Menu actions are stored as consecutive triples of label, mnemonic and icon, from 36 to 83,
   * which makes sixteen triples. For example, PUBLISH_WSDL_LABEL is 63 with "Publish WSDL To
   * UDDI", the mnemonic at 64 is "P", and the icon slot at 65 holds an empty string. Every icon
   * slot in this range holds an empty string, so each triple keeps its three positions whether or
   * not an image exists.
   */
  public static final int NEW_CONNECTION_LABEL                            = 36;
  /**
   * Each mnemonic in this block is a one-character string that also occurs in its label, and the
   * case is kept as written. For example, "Remove Category" uses lowercase "e", which appears in
   * "Remove", while "Edit Category" uses uppercase "E".
   */
  public static final int NEW_CONNECTION_MNEMONIC                         = 37;
  public static final int NEW_CONNECTION_ICON                             = 38;
  /**
   * The global new-connection action shares its label text with NEW_CONNECTION_LABEL at 36 but has
   * its own mnemonic, "U" instead of "C". Because each has a separate slot, the two can be
   * reworded independently.
   */
  public static final int NEW_CONNECTION_GLOBAL_LABEL                     = 39;
  public static final int NEW_CONNECTION_GLOBAL_MNEMONIC                  = 40;
  public static final int NEW_CONNECTION_GLOBAL_ICON                      = 41;
  public static final int EDIT_CONNECTION_LABEL                           = 42;
  public static final int EDIT_CONNECTION_MNEMONIC                        = 43;
  public static final int EDIT_CONNECTION_ICON                            = 44;
  public static final int FIND_SERVICES_LABEL                             = 45;
  public static final int FIND_SERVICES_MNEMONIC                          = 46;
  public static final int FIND_SERVICES_ICON                              = 47;
  /**
   * EDIT_CONTACT_LABEL has the same "Edit..." text and "E" mnemonic as EDIT_CONNECTION_LABEL at
   * 42. Two slots keep the wording of the contact action apart from the connection action.
   */
  public static final int EDIT_CONTACT_LABEL                              = 48;
  public static final int EDIT_CONTACT_MNEMONIC                           = 49;
  public static final int EDIT_CONTACT_ICON                               = 50;
  public static final int SERVICE_REPORT_LABEL                            = 51;
  public static final int SERVICE_REPORT_MNEMONIC                         = 52;
  public static final int SERVICE_REPORT_ICON                             = 53;
  /**
   * The constant names say taxonomy but the text says "Include Category", "Remove Category" and
   * "Edit Category". The displayed wording comes only from the array, so matching the names would
   * mean renaming constants, not editing strings.
   */
  public static final int INCLUDE_TAXONOMY_LABEL                          = 54;
  public static final int INCLUDE_TAXONOMY_MNEMONIC                       = 55;
  public static final int INCLUDE_TAXONOMY_ICON                           = 56;
  public static final int REMOVE_TAXONOMY_LABEL                           = 57;
  public static final int REMOVE_TAXONOMY_MNEMONIC                        = 58;
  public static final int REMOVE_TAXONOMY_ICON                            = 59;
  public static final int EDIT_TAXONOMY_LABEL                             = 60;
  public static final int EDIT_TAXONOMY_MNEMONIC                          = 61;
  public static final int EDIT_TAXONOMY_ICON                              = 62;
  public static final int PUBLISH_WSDL_LABEL                              = 63;
  public static final int PUBLISH_WSDL_MNEMONIC                           = 64;
  public static final int PUBLISH_WSDL_ICON                               = 65;
  /**
   * BUSINESS_VIEW and CATEGORY_VIEW both use the mnemonic "e", as REMOVE_TAXONOMY_MNEMONIC does.
   * Each letter sits in its own slot, so any one of them can be changed without touching the
   * others.
   */
  public static final int BUSINESS_VIEW_LABEL                             = 66;
  public static final int BUSINESS_VIEW_MNEMONIC                          = 67;
  public static final int BUSINESS_VIEW_ICON                              = 68;
  public static final int CATEGORY_VIEW_LABEL                             = 69;
  public static final int CATEGORY_VIEW_MNEMONIC                          = 70;
  public static final int CATEGORY_VIEW_ICON                              = 71;
  public static final int OPEN_WSDL_LABEL                                 = 72;
  public static final int OPEN_WSDL_MNEMONIC                              = 73;
  public static final int OPEN_WSDL_ICON                                  = 74;
  /**
   * The three copy-key actions for business, service and tModel all use "K" as their mnemonic, and
   * their icon slots at 77, 80 and 83 are empty strings. Each triple follows the label, mnemonic,
   * icon order of the block.
   */
  public static final int COPY_BUS_KEY_LABEL                              = 75;
  public static final int COPY_BUS_KEY_MNEMONIC                           = 76;
  public static final int COPY_BUS_KEY_ICON                               = 77;
  public static final int COPY_SERV_KEY_LABEL                             = 78;
  public static final int COPY_SERV_KEY_MNEMONIC                          = 79;
  public static final int COPY_SERV_KEY_ICON                              = 80;
  public static final int COPY_TMODEL_KEY_LABEL                           = 81;
  public static final int COPY_TMODEL_KEY_MNEMONIC                        = 82;
  public static final int COPY_TMODEL_KEY_ICON                            = 83;
  /**
   * Gallery label for a new connection, at 84. It is the last entry before the five registry
   * display names that follow.
   */
  public static final int NEW_CONNECTION_GALLERY_LABEL                    = 84;
  /**
   * Display names of five public registries, at indices 85 to 89, one slot each. The text is shown
   * as written and carries no endpoint or URL; these slots hold names only.
   */
  public static final int MICROSOFT_REGISTRY                              = 85;
  public static final int IBM_REGISTRY                                    = 86;
  public static final int HP_REGISTRY                                     = 87;
  public static final int ORACLE_REGISTRY                                 = 88;
  public static final int XMETHODS_REGISTRY                               = 89;
  /**
   * Three title and message pairs for failure dialogs, title first and message second, from 90 to
   * 95. This order is the reverse of the message-then-title pairs elsewhere in the table. The
   * messages at 91 and 95 use \n\n, which puts an empty line between the first sentence and the
   * hint that follows.
   */
  public static final int OPEN_BUSINESS_ENTITIES_TITLE                    = 90;
  public static final int OPEN_BUSINESS_ENTITIES_MESSAGE                  = 91;
  public static final int RUNTIME_EXCEPTION_DIALOG_TITLE                  = 92;
  public static final int RUNTIME_EXCEPTION_DIALOG_MESSAGE                = 93;
  public static final int SOAP_EXCEPTION_DIALOG_TITLE                     = 94;
  public static final int SOAP_EXCEPTION_DIALOG_MESSAGE                   = 95;
  /**
   * Wizard titles for creating and editing a registry connection, at 96 and 97. Both describe the
   * same connection wizard, one title for each mode.
   */
  public static final int CONN_WIZ_NAME_CREATE                            = 96;
  public static final int CONN_WIZ_NAME_EDIT                              = 97;
  /**
   * Title and body of the connection wizard's welcome page. The hint is one long sentence run with
   * no line breaks, so any wrapping has to come from the component that shows it.
   */
  public static final int CONN_WIZ_WELCOME_TITLE                          = 98;
  public static final int CONN_WIZ_WELCOME_HINT                           = 99;
  /**
   * Details page: a title, a hint, then label and mnemonic pairs for connection name (102 and
   * 103), inquiry URL (104 and 105) and publishing URL (106 and 107). Each mnemonic slot holds the
   * first letter of its label: "C", "I" and "P".
   */
  public static final int CONN_WIZ_DETAILS_TITLE                          = 100;
  public static final int CONN_WIZ_DETAILS_HINT                           = 101;
  public static final int CONN_WIZ_DETAILS_NAME_LABEL                     = 102;
  public static final int CONN_WIZ_DETAILS_NAME_MNEMONIC                  = 103;
  public static final int CONN_WIZ_DETAILS_INQUIRY_LABEL                  = 104;
  public static final int CONN_WIZ_DETAILS_INQUIRY_MNEMONIC               = 105;
  public static final int CONN_WIZ_DETAILS_PUBLISH_LABEL                  = 106;
  public static final int CONN_WIZ_DETAILS_PUBLISH_MNEMONIC               = 107;
  /**
   * Validation text for the details page, as message and title pairs from 108 to 117. The messages
   * cover the following: no name, a duplicate name, no inquiry endpoint, a bad inquiry URL and a
   * bad publishing URL.
   */
  public static final int CONN_WIZ_DETAILS_NONAME                         = 108;
  public static final int CONN_WIZ_DETAILS_NONAME_TITLE                   = 109;
  /**
   * DUPNAME contains {0} inside doubled single quotes. Under java.text.MessageFormat, a doubled
   * quote prints as one quote, so the name "Test" would give: A UDDI registry connection with the
   * name 'Test' already exists. Enter a different name.
   */
  public static final int CONN_WIZ_DETAILS_DUPNAME                        = 110;
  public static final int CONN_WIZ_DETAILS_DUPNAME_TITLE                  = 111;
  public static final int CONN_WIZ_DETAILS_NOINQ                          = 112;
  public static final int CONN_WIZ_DETAILS_NOINQ_TITLE                    = 113;
  public static final int CONN_WIZ_DETAILS_BADINQ                         = 114;
  public static final int CONN_WIZ_DETAILS_BADINQ_TITLE                   = 115;
  public static final int CONN_WIZ_DETAILS_BADPUB                         = 116;
  public static final int CONN_WIZ_DETAILS_BADPUB_TITLE                   = 117;
  /**
   * Radio-style choices for browser scope and perspective. The label for each choice carries an
   * ampersand before one letter, and no separate mnemonic slot follows.
   * CONN_WIZ_DETAILS_PERSPECTIVE_LABEL, between them, carries no ampersand.
   */
  public static final int CONN_WIZ_DETAILS_WSDL_ONLY                      = 118;
  public static final int CONN_WIZ_DETAILS_FULL_BROWSER                   = 119;
  public static final int CONN_WIZ_DETAILS_PERSPECTIVE_LABEL              = 120;
  public static final int CONN_WIZ_DETAILS_BUSINESS_VIEW                  = 121;
  public static final int CONN_WIZ_DETAILS_CATEGORY_VIEW                  = 122;
  /**
   * Two alternative labels for where the connection lives, "Create Connection in:" and "Connection
   * Exists in:", followed by the two location choices at 125 and 126. Each location choice holds
   * an ampersand marker in its text.
   */
  public static final int CONN_WIZ_DETAILS_CREATE_IN_LABEL                = 123;
  public static final int CONN_WIZ_DETAILS_EXISTS_IN_LABEL                = 124;
  public static final int CONN_WIZ_DETAILS_APP_RES                        = 125;
  public static final int CONN_WIZ_DETAILS_RES_PAL                        = 126;
  /**
   * BADNAME uses the same ''{0}'' quoting as DUPNAME. With MessageFormat and the argument "a/b",
   * it yields: The name 'a/b' does not conform to the naming rules for java.naming.CompoundName.
   * Its title constant is spelled BADENAME_TITLE and is used as it stands.
   */
  public static final int CONN_WIZ_DETAILS_BADNAME                        = 127;
  public static final int CONN_WIZ_DETAILS_BADENAME_TITLE                 = 128;
  /**
   * Authentication page: a title, a hint, then label and mnemonic pairs for user name, password
   * and the remember-password option, from 131 to 136. Mnemonics here are plain one-letter
   * strings, while the publish dialog's username and password labels at 347 and 349 also carry
   * ampersands.
   */
  public static final int CONN_WIZ_AUTH_TITLE                             = 129;
  public static final int CONN_WIZ_AUTH_HINT                              = 130;
  public static final int CONN_WIZ_AUTH_USERNAME_LABEL                    = 131;
  public static final int CONN_WIZ_AUTH_USERNAME_MNEMONIC                 = 132;
  public static final int CONN_WIZ_AUTH_PASSWORD_LABEL                    = 133;
  public static final int CONN_WIZ_AUTH_PASSWORD_MNEMONIC                 = 134;
  public static final int CONN_WIZ_AUTH_REM_PASSWORD_LABEL                = 135;
  public static final int CONN_WIZ_AUTH_REM_PASSWORD_MNEMONIC             = 136;
  /**
   * Test page entries from 137 to 143. The status mnemonic "S" at 143 is the one array element
   * with no index marker, so a maintainer counting by markers alone would be off by one from 143
   * onward. For example, inserting a string before it moves "S" to 144, so this constant and every
   * one from FAILED_TO_PERSIST on would each need raising by one.
   */
  public static final int CONN_WIZ_TEST_TITLE                             = 137;
  public static final int CONN_WIZ_TEST_HINT                              = 138;
  public static final int CONN_WIZ_TEST_BUTTON_LABEL                      = 139;
  public static final int CONN_WIZ_TEST_BUTTON_MNEMONIC                   = 140;
  /**
   * CONN_WIZ_ICON at 141 and FIND_WIZ_ICON at 159 hold the same connwiz.gif path in separate
   * slots. This wizard icon sits in the middle of the test page entries and is not grouped with
   * the other icons.
   */
  public static final int CONN_WIZ_ICON                                   = 141;
  public static final int CONN_WIZ_TEST_STATUS_LABEL                      = 142;
  public static final int CONN_WIZ_TEST_STATUS_LABEL_MNEMONIC             = 143;
  /**
   * Two message and title pairs for saving and loading the connection list, from 144 to 147. The
   * save message states that the connections have not been saved, which is different from the
   * wording of the load message.
   */
  public static final int FAILED_TO_PERSIST                               = 144;
  public static final int FAILED_TO_PERSIST_TITLE                         = 145;
  public static final int FAILED_TO_LOAD                                  = 146;
  public static final int FAILED_TO_LOAD_TITLE                            = 147;
  /**
   * Progress and result lines for the connection test. TESTING_WITH_PROXY fills {0} with the
   * proxy; under MessageFormat the argument "proxy:80" gives "Testing connection with proxy
   * proxy:80...". The variant with no proxy has no placeholder and is shown as written.
   */
  public static final int TESTING_WITH_PROXY                              = 148;
  public static final int TESTING_WITHOUT_PROXY                           = 149;
  /**
   * Contacting status plus four outcome lines: success and failure for each of the inquiry and
   * publishing endpoints. Each success slot is paired with a failure slot for the same endpoint,
   * at 151 and 153 for inquiry, and at 152 and 154 for publishing.
   */
  public static final int TESTING_CONTACTING                              = 150;
  public static final int TESTING_INQ_SUCC                                = 151;
  public static final int TESTING_PUB_SUCC                                = 152;
  public static final int TESTING_INQ_FAIL                                = 153;
  public static final int TESTING_PUB_FAIL                                = 154;
  /**
   * Delete confirmations for one connection and for several. With MessageFormat, ONE with "Dev"
   * gives "Are you sure you want to delete the 'Dev' UDDI registry connection?". MULTIPLE with the
   * integer 3 gives "Are you sure you want to delete these 3 connections?".
   */
  public static final int DELETE_CONFIRM_ONE                              = 155;
  public static final int DELETE_CONFIRM_MULTIPLE                         = 156;
  /**
   * Title and message for the no-active-project prompt, title first at 157. The message ends in a
   * yes-or-no question after a \n\n break, so the wording suits a confirmation dialog with two
   * choices.
   */
  public static final int ACTIVE_PROJECT_NOT_FOUND_TITLE                  = 157;
  public static final int ACTIVE_PROJECT_NOT_FOUND                        = 158;
  /**
   * First entries of the find web services wizard, from 159 to 169: an icon, the registry page
   * title, the welcome title and hint, the wizard name, then the registry page hint, the registry
   * label and its mnemonic. The welcome hint at 162 uses \n\n to split its two paragraphs.
   */
  public static final int FIND_WIZ_ICON                                   = 159;
  public static final int FIND_WIZ_REGISTRY_TITLE                         = 160;
  public static final int FIND_WIZ_WELCOME_TITLE                          = 161;
  /**
   * FIND_WIZ_NAME at 163 and FIND_WIZ_NEXT_TITLE at 246 hold identical text, "Find Web Services
   * Wizard", in separate slots, so each can be changed without changing the other.
   */
  public static final int FIND_WIZ_WELCOME_HINT                           = 162;
  public static final int FIND_WIZ_NAME                                   = 163;
  public static final int FIND_WIZ_REG_HINT                               = 164;
  public static final int FIND_WIZ_REG_REG_LABEL                          = 165;
  public static final int FIND_WIZ_REG_REG_MNEMONIC                       = 166;
  /**
   * The create button label and its mnemonic "C" at 167 and 168, then the text shown when no
   * connections exist at 169. That text asks the user to click Create, so it refers to the button
   * whose label sits two slots earlier.
   */
  public static final int FIND_WIZ_REG_CREATE_LABEL                       = 167;
  public static final int FIND_WIZ_REG_CREATE_MNEMONIC                    = 168;
  public static final int FIND_WIZ_REG_NO_CONNS                           = 169;
  /**
   * Search kind page: a title, a hint, then label and mnemonic pairs for the "Search By:" group
   * and its three choices: Name, Type and Category. The group mnemonic is "K" and the Name
   * mnemonic is lowercase "a", both letters taken from inside their labels.
   */
  public static final int FIND_WIZ_KIND_TITLE                             = 170;
  public static final int FIND_WIZ_KIND_HINT                              = 171;
  public static final int FIND_WIZ_KIND_KIND                              = 172;
  public static final int FIND_WIZ_KIND_KIND_MNEMONIC                     = 173;
  public static final int FIND_WIZ_KIND_SERVICE_NAME                      = 174;
  public static final int FIND_WIZ_KIND_SERVICE_NAME_MNEMONIC             = 175;
  public static final int FIND_WIZ_KIND_SERVICE_TYPE                      = 176;
  public static final int FIND_WIZ_KIND_SERVICE_TYPE_MNEMONIC             = 177;
  public static final int FIND_WIZ_KIND_SERVICE_CATEGORY                  = 178;
  public static final int FIND_WIZ_KIND_SERVICE_CATEGORY_MNEMONIC         = 179;
  /**
   * Name criteria page: a title, a hint, then label and mnemonic pairs for the search field and
   * the exact-match and case-sensitive checkboxes. The % wildcard named in the hint is plain text
   * here; MessageFormat gives % no special meaning.
   */
  public static final int FIND_WIZ_CRITERIA_TITLE                         = 180;
  public static final int FIND_WIZ_CRIT_HINT                              = 181;
  public static final int FIND_WIZ_CRIT_SEARCH_LABEL                      = 182;
  public static final int FIND_WIZ_CRIT_SEARCH_MNEMONIC                   = 183;
  public static final int FIND_WIZ_CRIT_EXACT_LABEL                       = 184;
  public static final int FIND_WIZ_CRIT_EXACT_MNEMONIC                    = 185;
  public static final int FIND_WIZ_CRIT_SENSITIVE_LABEL                   = 186;
  public static final int FIND_WIZ_CRIT_SENSITIVE_MNEMONIC                = 187;
  /**
   * Title and hint for the category criteria page, at 188 and 189. The hint is one long sentence
   * run with no placeholders or line breaks.
   */
  public static final int FIND_WIZ_CAT_TITLE                              = 188;
  public static final int FIND_WIZ_CAT_HINT                               = 189;
  /**
   * The four FIND_WIZ_ADA entries are the lowercase words "yes" and "no", a loading notice and a
   * question about WSDL. No mnemonic or title slot follows them.
   */
  public static final int FIND_WIZ_ADA_RESPONSE_TRUE                      = 190;
  public static final int FIND_WIZ_ADA_RESPONSE_FALSE                     = 191;
  public static final int FIND_WIZ_ADA_TMODEL_IS_LOADING                  = 192;
  public static final int FIND_WIZ_ADA_TMODEL_IS_WSDL                     = 193;
  /**
   * Display names in the taxonomy chooser, seven slots from 194 to 200, followed by
   * TAXONOMY_WSDL_UDDI at 201. Version text in parentheses is part of the displayed string, so two
   * editions of the same scheme stay in separate slots.
   */
  public static final int TAXONOMY_CHOOSER_UDDI                           = 194;
  public static final int TAXONOMY_CHOOSER_NAICS                          = 195;
  public static final int TAXONOMY_CHOOSER_NAICS_2002                     = 196;
  public static final int TAXONOMY_CHOOSER_ISO                            = 197;
  public static final int TAXONOMY_CHOOSER_UNSPSC                         = 198;
  public static final int TAXONOMY_CHOOSER_UNSPSC_V6                      = 199;
  public static final int TAXONOMY_CHOOSER_SIC                            = 200;
  public static final int TAXONOMY_WSDL_UDDI                              = 201;
  /**
   * Table column headers for tModel and service results, from 202 to 208. SERVICE_DESCRIPTION_COL
   * and BUSINESS_DESC_COL both read "Description" but occupy separate slots, so one table's
   * heading can change without affecting the other.
   */
  public static final int FIND_WIZ_TMODEL_TITLE                           = 202;
  public static final int SERVICE_MODEL_COL                               = 203;
  public static final int WSDL_COL                                        = 204;
  public static final int SERVICE_DESCRIPTION_COL                         = 205;
  public static final int BUSINESS_COL                                    = 206;
  public static final int BUSINESS_SERVICE_COL                            = 207;
  public static final int BUSINESS_DESC_COL                               = 208;
  /**
   * Network failure texts. UNKNOWN_HOST puts the host name in {0}; with MessageFormat and
   * "example.com", it begins "Unable to resolve host name example.com.". CONNECT_FAIL appends its
   * {0} after "Additional information:". NO_ROUTE_TO_HOST has no placeholder.
   */
  public static final int UNKNOWN_HOST_TITLE                              = 209;
  public static final int UNKNOWN_HOST                                    = 210;
  public static final int NO_ROUTE_TO_HOST                                = 211;
  public static final int CONNECT_FAIL                                    = 212;
  /**
   * Hints for each search state: stopped, searching, failed, no results and results, from 213 to
   * 217. Only FIND_WIZ_FAIL_HINT takes an argument, placed after a \n\n break so that the error
   * detail appears as its own paragraph below the advice.
   */
  public static final int FIND_WIZ_STOPPED                                = 213;
  public static final int FIND_WIZ_SEARCHING                              = 214;
  public static final int FIND_WIZ_FAIL_HINT                              = 215;
  public static final int FIND_WIZ_NORESULTS_HINT                         = 216;
  public static final int FIND_WIZ_RESULTS_HINT                           = 217;
  /**
   * Stop button label and mnemonic, the results list label and mnemonic, and the loading
   * placeholder, from 218 to 222. The stop button's "S" and the results list's "R" are each the
   * first letter of their own labels.
   */
  public static final int FIND_WIZ_STOP                                   = 218;
  public static final int FIND_WIZ_STOP_MNEMONIC                          = 219;
  public static final int FIND_WIZ_TMODEL_RESULTS                         = 220;
  public static final int FIND_WIZ_TMODEL_RESULTS_MNEMONIC                = 221;
  public static final int FIND_WIZ_TMODEL_LOADING                         = 222;
  /**
   * Services page: the list label "Services:" with mnemonic "B", a hint, a column title, and three
   * failure texts. FIND_WIZ_NO_BUSINESS puts the service name in {0}; with MessageFormat and
   * "Quote", it gives "The business providing the Quote service could not be found in this
   * registry. Try a different service."
   */
  public static final int FIND_WIZ_SERVICES_BUSINESSES                    = 223;
  public static final int FIND_WIZ_SERVICES_BUSINESSES_MNEMONIC           = 224;
  public static final int FIND_WIZ_SERVICES_HINT                          = 225;
  public static final int FIND_WIZ_SERVICE_TITLE                          = 226;
  public static final int FIND_WIZ_SERVICES_NO_PROVIDERS                  = 227;
  public static final int FIND_WIZ_SERVICES_BAD_REGISTRY                  = 228;
  public static final int FIND_WIZ_NO_BUSINESS                            = 229;
  /**
   * Summary page texts, from 230 to 245. Six of them take one {0}: service, service description,
   * business, business description, description and type. FIND_WIZ_SUMMARY_SERVICE with "Quote"
   * gives "Quote Service". The two no-description entries at 235 and 240 are complete
   * parenthesized sentences, shown in place of a description.
   */
  public static final int FIND_WIZ_SUMMARY_CAPTION                        = 230;
  public static final int FIND_WIZ_SUMMARY_TITLE                          = 231;
  public static final int FIND_WIZ_SUMMARY_HINT                           = 232;
  public static final int FIND_WIZ_SUMMARY_SERVICE                        = 233;
  public static final int FIND_WIZ_SUMMARY_SERVICE_DESC                   = 234;
  public static final int FIND_WIZ_SUMMARY_SERVICE_NO_DESCRIPTION         = 235;
  public static final int FIND_WIZ_SUMMARY_BUSINESS                       = 236;
  public static final int FIND_WIZ_SUMMARY_BUSINESS_DESC                  = 237;
  public static final int FIND_WIZ_SUMMARY_BINDINGS                       = 238;
  public static final int FIND_WIZ_SUMMARY_NO_BINDINGS                    = 239;
  public static final int FIND_WIZ_SUMMARY_NO_DESCRIPTION                 = 240;
  public static final int FIND_WIZ_SUMMARY_DESCRIPTION                    = 241;
  public static final int FIND_WIZ_SUMMARY_TYPE                           = 242;
  public static final int FIND_WIZ_SUMMARY_TMODELS                        = 243;
  public static final int FIND_WIZ_SUMMARY_OVERVIEW_URL                   = 244;
  public static final int FIND_WIZ_SUMMARY_OVERVIEW_DESCRIPTION           = 245;
  /**
   * The final page's title and hint, then four options, each with a lowercase mnemonic from 248 to
   * 255. FIND_WIZ_NEXT_STUB puts the project name in {0}; with MessageFormat and "App", it gives
   * "Generate stub code into project App to invoke this service". Each mnemonic letter appears in
   * its option's text.
   */
  public static final int FIND_WIZ_NEXT_TITLE                             = 246;
  public static final int FIND_WIZ_NEXT_HINT                              = 247;
  public static final int FIND_WIZ_NEXT_STUB                              = 248;
  public static final int FIND_WIZ_NEXT_STUB_MNEMONIC                     = 249;
  public static final int FIND_WIZ_NEXT_LAUNCH                            = 250;
  public static final int FIND_WIZ_NEXT_LAUNCH_MNEMONIC                   = 251;
  public static final int FIND_WIZ_NEXT_REPORT                            = 252;
  public static final int FIND_WIZ_NEXT_REPORT_MNEMONIC                   = 253;
  public static final int FIND_WIZ_NEXT_NOTHING                           = 254;
  public static final int FIND_WIZ_NEXT_NOTHING_MNEMONIC                  = 255;
  /**
   * Status texts for WSDL checking: validating, valid, invalid, and the fetching title. None takes
   * an argument, and the valid and invalid texts at 257 and 258 are alternatives of each other.
   */
  public static final int FIND_WIZ_NEXT_VALIDATING_WSDL                   = 256;
  public static final int FIND_WIZ_NEXT_WSDL_VALID                        = 257;
  public static final int FIND_WIZ_NEXT_WSDL_INVALID                      = 258;
  public static final int FIND_WIZ_FETCHING_WSDL_TITLE                    = 259;
  /**
   * Two selector dialogs, each stored as hint, label, mnemonic and title, in that order. The
   * interface selector runs from 260 to 263 and the endpoint selector from 264 to 267. The order
   * differs from the label, mnemonic, icon triples used earlier in the table.
   */
  public static final int FIND_WIZ_CHOOSE_A_TMI_HINT                      = 260;
  public static final int FIND_WIZ_CHOOSE_A_TMI_LABEL                     = 261;
  public static final int FIND_WIZ_CHOOSE_A_TMI_MNEMONIC                  = 262;
  public static final int FIND_WIZ_CHOOSE_A_TMI_TITLE                     = 263;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_HINT                   = 264;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_LABEL                  = 265;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_MNEMONIC               = 266;
  public static final int FIND_WIZ_CHOOSE_ENDPOINT_TITLE                  = 267;
  /**
   * Contact editor: a title, a details heading, then label and mnemonic pairs for name, use type
   * and description. Telephone and email each add a section heading before their label and
   * mnemonic pair. The email mnemonic is lowercase "m", taken from "Email Addresses:".
   */
  public static final int CONTACT_TITLE                                   = 268;
  public static final int CONTACT_DETAILS                                 = 269;
  public static final int CONTACT_DETAILS_NAME_LABEL                      = 270;
  public static final int CONTACT_DETAILS_NAME_MNEMONIC                   = 271;
  public static final int CONTACT_DETAILS_USETYPE_LABEL                   = 272;
  public static final int CONTACT_DETAILS_USETYPE_MNEMONIC                = 273;
  public static final int CONTACT_DETAILS_DESCRIPTION_LABEL               = 274;
  public static final int CONTACT_DETAILS_DESCRIPTION_MNEMONIC            = 275;
  public static final int CONTACT_TELEPHONE                               = 276;
  public static final int CONTACT_TELEPHONE_LABEL                         = 277;
  public static final int CONTACT_TELEPHONE_MNEMONIC                      = 278;
  public static final int CONTACT_EMAIL                                   = 279;
  public static final int CONTACT_EMAIL_LABEL                             = 280;
  public static final int CONTACT_EMAIL_MNEMONIC                          = 281;
  /**
   * Add, edit and remove button labels with their mnemonics, from 282 to 287. "Edit..." here is a
   * third slot with the same text as the edit actions at 42 and 48, each slot independent of the
   * others.
   */
  public static final int COMMON_ADD_LABEL                                = 282;
  public static final int COMMON_ADD_MNEMONIC                             = 283;
  public static final int COMMON_EDIT_LABEL                               = 284;
  public static final int COMMON_EDIT_MNEMONIC                            = 285;
  public static final int COMMON_REMOVE_LABEL                             = 286;
  public static final int COMMON_REMOVE_MNEMONIC                          = 287;
  /**
   * Display names for access point kinds, from 288 to 294: fax, ftp, http, https, mailto, other
   * and phone, in the order given by the constant names. Each name is a plain label with no
   * placeholder.
   */
  public static final int APT_FAX_NLS                                     = 288;
  public static final int APT_FTP_NLS                                     = 289;
  public static final int APT_HTTP_NLS                                    = 290;
  public static final int APT_HTTPS_NLS                                   = 291;
  public static final int APT_MAILTO_NLS                                  = 292;
  public static final int APT_OTHER_NLS                                   = 293;
  public static final int APT_PHONE_NLS                                   = 294;
  public static final int BT_BAD_APT                                      = 295;
  public static final int BT_NOT_WSDL                                     = 296;
  public static final int BT_NO_OVERVIEW                                  = 297;
  public static final int BT_BAD_BINDING                                  = 298;
  /**
   * The WSDL document messages each name the document in {0}. BT_WSDL_PROBLEM adds the parser's
   * detail as {1} after a \n\n break. The long messages end with a paragraph asking for a report
   * to the service provider.
   */
  public static final int BT_NO_BINDINGS                                  = 299;
  public static final int BT_TOO_MANY_BINDINGS                            = 300;
  public static final int BT_WSDL_PROBLEM                                 = 301;
  public static final int BT_MKWSDL_PROBLEM                               = 302;
  /**
   * Captions for the service report, from 303 to 323, most ending in a colon so that a value can
   * follow on the same line. SER_RPT_SERVICE_PROVIDER shows "Business Entity", and
   * SER_RPT_UDDI_REGISTRY repeats the text of FIND_WIZ_REG_REG_LABEL in its own slot.
   */
  public static final int SER_RPT_WEBSERVICE                              = 303;
  public static final int SER_RPT_SERDETS                                 = 304;
  public static final int SER_RPT_SERVICE_NAME                            = 305;
  public static final int SER_RPT_SERVICE_KEY                             = 306;
  public static final int SER_RPT_UDDI_REGISTRY                           = 307;
  public static final int SER_RPT_SERVICE_PROVIDER                        = 308;
  public static final int SER_RPT_BUSINESS_NAME                           = 309;
  public static final int SER_RPT_BUSINESS_KEY                            = 310;
  public static final int SER_RPT_BINDINGS                                = 311;
  public static final int SER_RPT_BINDING                                 = 312;
  public static final int SER_RPT_ACCESS_POINT                            = 313;
  public static final int SER_RPT_ACCESS_POINT_TYPE                       = 314;
  public static final int SER_RPT_BINDING_KEY                             = 315;
  public static final int SER_RPT_TMIS                                    = 316;
  /**
   * Description, tModel key, overview and instance captions for each tModel instance in the
   * report, from 317 to 323. SER_RPT_NO_DESCRIPTION is the parenthesized text shown instead of a
   * missing description.
   */
  public static final int SER_RPT_DESCRIPTION_COLON                       = 317;
  public static final int SER_RPT_TMODEL_KEY                              = 318;
  public static final int SER_RPT_OVERVIEW_DOC                            = 319;
  public static final int SER_RPT_OVERVIEW_DESCRIPTION                    = 320;
  public static final int SER_RPT_INST_OVERVIEW_DOC                       = 321;
  public static final int SER_RPT_INST_PARM                               = 322;
  public static final int SER_RPT_NO_DESCRIPTION                          = 323;
  /**
   * Title and message for stub generation without an open project, at 324 and 325. They are
   * separate slots from the active-project prompt at 157 and 158, and this message is a single
   * statement with no question.
   */
  public static final int NO_PROJECTS_AVAILABLE_STUB_TITLE                = 324;
  public static final int NO_PROJECTS_AVAILABLE_STUB                      = 325;
  /**
   * Category details dialog: a title and two alternative hints, one for typing the key fields and
   * one for choosing from the table, then label and mnemonic pairs for display name, key name, key
   * value and key identifier. The key name mnemonic is lowercase "y", taken from "Key".
   */
  public static final int GET_CATEGORY_TITLE                              = 326;
  public static final int GET_CATEGORY_HINT_TEXT                          = 327;
  public static final int GET_CATEGORY_HINT_TEXT2                         = 328;
  public static final int GET_CATEGORY_DISPLAY_NAME_LABEL                 = 329;
  public static final int GET_CATEGORY_DISPLAY_NAME_MNEMONIC              = 330;
  public static final int GET_CATEGORY_KEY_NAME_LABEL                     = 331;
  public static final int GET_CATEGORY_KEY_NAME_MNEMONIC                  = 332;
  public static final int GET_CATEGORY_KEY_VALUE_LABEL                    = 333;
  public static final int GET_CATEGORY_KEY_VALUE_MNEMONIC                 = 334;
  public static final int GET_CATEGORY_KEY_ID_LABEL                       = 335;
  public static final int GET_CATEGORY_KEY_ID_MNEMONIC                    = 336;
  /**
   * Required-field messages for key name, key value and key identifier, from 337 to 339, followed
   * by the table label and the text for an empty category table. The three messages share one
   * sentence pattern and differ only in the field named.
   */
  public static final int GET_CATEGORY_KEY_NAME_VALIDATION_FAILED         = 337;
  public static final int GET_CATEGORY_KEY_VALUE_VALIDATION_FAILED        = 338;
  public static final int GET_CATEGORY_KEY_ID_VALIDATION_FAILED           = 339;
  public static final int GET_CATEGORY_TABLE_LABEL                        = 340;
  public static final int GET_CATEGORY_NO_CATEGORIES_EXIST                = 341;
  /**
   * Column headers for the category table. KEY_COL holds "TModel Key", with a capital T, unlike
   * the lowercase "tModel" used elsewhere.
   */
  public static final int KEY_NAME_COL                                    = 342;
  public static final int KEY_VALUE_COL                                   = 343;
  public static final int KEY_COL                                   = 344;
  /**
   * Publish WSDL dialog, from 345 to 369: a title, a hint, username and password labels that carry
   * ampersands and also have separate mnemonic slots, and then the business key label and its
   * mnemonic.
   */
  public static final int PUBLISH_WSDL_TITLE                              = 345;
  public static final int PUBLISH_WSDL_HINT_TEXT                          = 346;
  public static final int PUBLISH_WSDL_USERNAME_LABEL                     = 347;
  public static final int PUBLISH_WSDL_USERNAME_MNEMONIC                  = 348;
  public static final int PUBLISH_WSDL_PASSWORD_LABEL                     = 349;
  public static final int PUBLISH_WSDL_PASSWORD_MNEMONIC                  = 350;
  public static final int PUBLISH_WSDL_BUSINESS_KEY_LABEL                 = 351;
  public static final int PUBLISH_WSDL_BUSINESS_KEY_MNEMONIC              = 352;
  /**
   * PUBLISH_WSDL_ENDPOINT_VALIDATION_FAILED names the publish endpoint field, and
   * PUBLISH_WSDL_BUSINESS_ENTITY_VALIDATION_FAILED requires a selected business entity. Both are
   * complete sentences with no placeholders.
   */
  public static final int PUBLISH_WSDL_ENDPOINT_VALIDATION_FAILED         = 353;
  public static final int PUBLISH_WSDL_BUSINESS_ENTITY_VALIDATION_FAILED  = 354;
  /**
   * The constant says enquiry endpoint, but its text is "&Available UDDI Registry Connections:".
   * The "GO>>" at 357 is a button caption, and the business list label at 358 carries its own
   * ampersand.
   */
  public static final int PUBLISH_WSDL_ENQUIRY_ENDPOINT_LABEL             = 355;
  public static final int PUBLISH_WSDL_ENQUIRY_ENDPOINT_MNEMONIC          = 356;
  public static final int PUBLISH_WSDL_GO                                 = 357;
  public static final int PUBLISH_WSDL_BUSINESSES_LABEL                   = 358;
  /**
   * Texts for the business entity list: how it gets filled, the empty case, and two validation
   * messages. PUBLISH_WSDL_ENDPOINT_EMPTY holds the text asking for a registry to be selected,
   * which differs from what its name suggests; the text is what is displayed.
   */
  public static final int PUBLISH_WSDL_CHOOSE_BUSINESS_ENTITY             = 359;
  public static final int PUBLISH_WSDL_NO_BUSINESS_ENTITIES_EXIST         = 360;
  public static final int PUBLISH_WSDL_INVALID_HTTP                       = 361;
  public static final int PUBLISH_WSDL_ENDPOINT_EMPTY                     = 362;
  /**
   * Failure message and title for publishing, then two title and message pairs for the fetch and
   * publish progress, from 363 to 368.
   */
  public static final int PUBLISH_WSDL_FAILED_TO_PUBLISH                  = 363;
  public static final int PUBLISH_WSDL_FAILED_TO_PUBLISH_TITLE            = 364;
  public static final int PUBLISH_WSDL_FETCH_BUSINESS_ENTITIES            = 365;
  public static final int PUBLISH_WSDL_FETCHING_BUSINESS_ENTITIES         = 366;
  public static final int PUBLISH_WSDL_PUBLISH_WSDL                       = 367;
  public static final int PUBLISH_WSDL_PUBLISHING_WSDL                    = 368;
  /**
   * Last entry, at index 369, a title with no message of its own. New entries go after it at 370
   * and up, with a new constant of matching value, so no existing position shifts.
   */
  public static final int VALIDATION_ERROR_TITLE                          = 369;
}
