/*
 * Builds a project-settings page where the user picks the source of web service policies: a file
 * store (a read-only default directory plus an optional override directory) or a named application
 * server connection. On entry the connection list is refilled and load copies a PolicyOptions into
 * the controls. On exit the chosen option is validated before commit writes the controls back.
 * Subclasses supply that PolicyOptions through getPolicyOptions.
 */
package oracle.jdevimpl.webservices.wspolicy.preferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.asnav.wizard.RescatAppServerWizard;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformRegistry;
import oracle.jdeveloper.rcasadapter.AppServerType;
import oracle.jdeveloper.rcasadapter.AppServerTypeRegistry;
import oracle.jdeveloper.rcasadapter.wizard.WizardControl;
import oracle.jdeveloper.rescat2.RescatContextRegistry;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdeveloper.server.connection.AppServerManager;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.policy.config.PolicyOptions;
import oracle.rc.asadapter.connection.AppServerProvider;
import oracle.rc.asadapter.connection.ConnectionException;
import oracle.wsm.policymanager.PolicyManagerException;

public abstract class PolicyPanel extends ProjectSettingsTraversablePanel {
  /**
   * Property names returned by getPropertyKeys; by name they match the three values commit writes.
   */
  private static final String[] MY_KEYS = {"location", "SERVER_LOCATION", "LOCATION_TYPE"};

  private ButtonGroup _radioGroup;
  private JRadioButton _filebasedRadio;
  private JRadioButton _appserverRadio;
  private JComboBox _connectionCombo;
  private JButton _newConnBtn;
  private final JTextField _defaultLocation;
  /**
   * Override directory, left empty when the saved location equals the default; its trimmed text is
   * what validateFileStore checks and commit stores.
   */
  private final URLTextField _location;
  private JButton _browseForLocation;

  public PolicyPanel() {
    _radioGroup = new ButtonGroup();
    _filebasedRadio = new JRadioButton();
    _appserverRadio = new JRadioButton();
    _connectionCombo = new JComboBox();
    _newConnBtn = new JButton();
    _defaultLocation = new JTextField();
    _location = new URLTextField(null, true);
    _browseForLocation = new JButton();
    // initUI wires and places every control, so it has to run after all of them have been created
    // above.
    initUI();
    setHelpID("f1_wsprefpolicystore_html");
  }

  protected void initUI() {
    // group radio buttons
    _radioGroup.add(_filebasedRadio);
    _radioGroup.add(_appserverRadio);

    // Only a selection, not a deselection, reacts; choosing the file store clears the server radio
    // through enableComponentsFor.
    _filebasedRadio.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (_filebasedRadio.isSelected()) {
            enableComponentsFor(PolicyOptions.LocationType.FILE_STORE);
          }
        }
    });

   _appserverRadio.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          if (_appserverRadio.isSelected()) {
            enableComponentsFor(PolicyOptions.LocationType.APPLICATION_SERVER);
          }
        }
    });

    ResourceUtils.resButton(_filebasedRadio, WsPolicyArb.getString(WsPolicyArb.WS_POLICY_FILESTORE));
    ResourceUtils.resButton(_appserverRadio, WsPolicyArb.getString(WsPolicyArb.WS_POLICY_CONNECTION));
    JLabel connsLabel = new JLabel();
    ResourceUtils.resLabel(connsLabel, _connectionCombo,  WsPolicyArb.getString(WsPolicyArb.WS_POLICY_AVAILABLE_CONNECTIONS));
    ResourceUtils.resButton(_newConnBtn, WsPolicyArb.getString(WsPolicyArb.WS_POLICY_NEW_CONNECTION));
    _newConnBtn.addActionListener(new AppServerConnectionActionListener());

    JLabel defaultLocationLabel = new JLabel();
    ResourceUtils.resLabel(defaultLocationLabel, _defaultLocation, WsPolicyArb.getString(WsPolicyArb.WS_DEFAULT_POLICY_LOCATION));   
    _defaultLocation.setEditable(false);

    JLabel locationLabel = new JLabel();
    ResourceUtils.resLabel(locationLabel, _location, WsPolicyArb.getString(WsPolicyArb.WS_POLICY_LOCATION));   
    
    _location.setValidateExistingFile(true);
    _location.setDialogTitle(WsPolicyArb.getString(WsPolicyArb.WS_POLICY_LOCATION_LOOKUP_TITLE));
    ResourceUtils.resButton(_browseForLocation, WsPolicyArb.getString(WsPolicyArb.WS_POLICY_BROWSE_BUTTON));
    _browseForLocation.addActionListener(_location);

    // Rows, each ended by nl: file radio, default-location row, override row with Browse, a
    // 10-unit gap, server radio, connections row with New, then a vertical filler.
    LayoutBuilder lb = new LayoutBuilder();

    // add file store radio
    lb.add(_filebasedRadio, LayoutBuilder.CONTROL_INSETS, 5, false, true);
    lb.nl();
    lb.addHGap();

    // add default location
    lb.add(defaultLocationLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(_defaultLocation, LayoutBuilder.CONTROL_INSETS, 1, false, true);

    lb.nl();
    lb.addHGap();

    // add override location
    lb.add(locationLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(_location, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap();
    lb.add(_browseForLocation, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.addVGap(10);
    lb.nl();

    // add app server connections radio
    lb.add(_appserverRadio, LayoutBuilder.CONTROL_INSETS, 5, false, true);
    lb.nl();
    lb.addHGap();
    lb.add(connsLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(_connectionCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap();
    lb.add(_newConnBtn, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.addVFiller();
    lb.nl();

    lb.addToPanel(this);
  }

  public String getDataKey() {
    return "ideWebServicePolicy";
  }

  public String[] getPropertyKeys() {
    return MY_KEYS;
  }

  /**
   * The combo is refilled before load because a non-editable JComboBox selects only an item
   * already in its model; in the reverse order the saved selection would be replaced by the new
   * model's first name.
   */
  public void onProjectPanelEntry(TraversableContext context) {
    configureConnectionCombo();
    load(getPolicyOptions(context));
  }

  /**
   * A TraversalException from either check propagates before commit, so invalid input writes
   * nothing; if the file radio is not selected, the server is validated.
   */
  public void onExit(TraversableContext context) throws TraversalException {
    if (_filebasedRadio.isSelected()) {
      validateFileStore();
    } else {
      validateServerConnection();
    }
    commit(getPolicyOptions(context));
  }

  // validate the connection exists, and has owsm policies
  protected void validateServerConnection() throws TraversalException {
    String selection = (String)_connectionCombo.getSelectedItem();
    // Requires a selected name and, when a model exists, at least one entry; otherwise the
    // WS_POLICY_CONNECTION_ERROR text is thrown.
    if (_connectionCombo != null && (_connectionCombo.getModel() == null ||_connectionCombo.getModel().getSize() > 0) && selection != null) {
      try {
        // Resolves the name to connection details and runs a policy query; only whether it throws
        // matters. ConnectionException maps to key 11, NamingException to 10 and
        // PolicyManagerException to 12, each naming the connection.
        Map<String,String> values = PolicyQuery.getAppServerConnectionDetails(selection);
        PolicyQuery.queryOwsmPoliciesWithDetails(values, false);
      } catch (ConnectionException ex) {
          throw new TraversalException(WsPolicyArb.format(WsPolicyArb.WS_POLICY_CONNECTION_EXCEPTION, selection));
      } catch (NamingException ex) {
          throw new TraversalException(WsPolicyArb.format(WsPolicyArb.WS_POLICY_CONNECTION_NAME_ERROR, selection, ex.getMessage()));
      } catch (PolicyManagerException ex) {
          throw new TraversalException(WsPolicyArb.format(WsPolicyArb.WS_POLICY_CONNECTION_QUERY_EXCEPTION, selection, ex.getMessage()));
      }      
    } else {
      throw new TraversalException(WsPolicyArb.getString(WsPolicyArb.WS_POLICY_CONNECTION_ERROR));
    }
  }

  /**
   * An empty override is accepted at once; otherwise the trimmed text must name an existing
   * directory, and where 'gmds' appears in it, compared case-insensitively, picks one of three
   * outcomes.
   */
  protected void validateFileStore() throws TraversalException {
    if (_location.getText() == null || _location.getText().trim().length() == 0) {
      // No validation for a null or empty location
      return;
    }
    String location = _location.getText().trim();
    File fileLoc = new File(location);
    // A path that does not exist or is a plain file fails with the WS_POLICY_LOCATION_ERROR text.
    if (fileLoc == null || (fileLoc != null && !fileLoc.isDirectory())) {
      throw new TraversalException(WsPolicyArb.getString(WsPolicyArb.WS_POLICY_LOCATION_ERROR));
    } else if (location.toLowerCase().endsWith("gmds") || location.toLowerCase().endsWith("gmds"+File.separator)) {
      File owsmRepos = new File(new File(fileLoc.getAbsolutePath(), "owsm"),"policies");
      if (!owsmRepos.exists()) {
        // Structure missing: the user is asked whether to keep the location anyway; declining
        // throws, accepting keeps the text unchanged.
        if (!MessageDialog.confirm(Ide.getMainWindow(), 
                                   WsPolicyArb.format(WsPolicyArb.OWSM_REPOSITORY_CONFIG_NOT_YET_REPO_WARN,
                                                     location, 
                                                     owsmRepos.getAbsolutePath(), location),
                                   WsPolicyArb.getString(WsPolicyArb.WS_POLICY_CONNECTION_EXPIRED_TITLE), 
                                   "")) {
          throw new TraversalException(WsPolicyArb.format(WsPolicyArb.OWSM_REPOSITORY_CONFIG_ROOT_MSG, location));
        }
      } else {
        // Structure present: PolicyQuery is asked to check and mark this root as seeded.
        PolicyQuery.checkAndMarkOwsmFileStoreRepositoryAsSeeded(location);
      }
    } else {
      String searchString1 = "gmds"+File.separator+"owsm";
      String searchString2 = searchString1+File.separator+"policies";
      // Other paths must contain gmds/owsm with the platform separator; '/work/store' fails, and
      // the message names '/work/store/gmds/owsm/policies' to create and '/work/store/gmds' to
      // set.
      if (!location.toLowerCase().contains(searchString1) && !location.toLowerCase().contains(searchString2)) {
        File gmdsLoc = new File(fileLoc.getAbsolutePath(),"gmds");
        File owsmRepos = new File(new File(gmdsLoc.getAbsolutePath(),"owsm"),"policies");
        throw new TraversalException(WsPolicyArb.format(WsPolicyArb.OWSM_REPOSITORY_CONFIG_NOT_REPO_ERROR, location, owsmRepos.getAbsolutePath(), gmdsLoc.getAbsolutePath()));        
      } else {
        // /{somelocation}/gmds/{owsm_policy_repos_loc}, where {{owsm_policy_repos_loc}/policies==/{somelocation}/gmds/owsm/policies
        int currentIdx = location.toLowerCase().indexOf(searchString1) + "gmds".length();
        // With '/' as separator, '/work/gmds/owsm/policies' gives indexOf 6, plus 4 is 10, so the
        // root is '/work/gmds', cut from the original text with its case kept.
        String rootLocation = location.substring(0, currentIdx);
        if (MessageDialog.confirm(Ide.getMainWindow(),
                                  WsPolicyArb.format(WsPolicyArb.OWSM_REPOSITORY_CONFIG_ALREADY_REPO, location, rootLocation),
                                  WsPolicyArb.getString(WsPolicyArb.WS_POLICY_CONNECTION_EXPIRED_TITLE), 
                                  "")) {
          // Set the actual root location
          _location.setText(rootLocation);
          // commit runs after validation in onExit and reads _location, so it is this shortened
          // root that gets stored.
          PolicyQuery.checkAndMarkOwsmFileStoreRepositoryAsSeeded(rootLocation);
        } else {
          throw new TraversalException(WsPolicyArb.format(WsPolicyArb.OWSM_REPOSITORY_CONFIG_ROOT_MSG, location));
        }          
      }
    }
  }

  /**
   * Supplies the options object that load reads on entry and commit writes on exit, each time from
   * that call's TraversableContext.
   */
  protected abstract PolicyOptions getPolicyOptions(TraversableContext traversableContext);

  protected void load(PolicyOptions options) {
    String defaultLocation = options.getDefaultLocation();
    _defaultLocation.setText(defaultLocation);

    String location = options.getLocation();
    // The field shows only a real override: with default '/a' and saved location '/a' it is
    // cleared; otherwise the location is shown as a directory URL.
    URL locationURL = (defaultLocation.equals(location) ? null : URLFactory.newDirURL(location));
    _location.setURL(locationURL);

    String svrLocation = options.getServerLocation();
    if ( svrLocation!=null ) {
      _connectionCombo.setSelectedItem(svrLocation);
    }

    String locationType = options.getLocationType();
    // The radios follow the saved type string; for a null or unknown type neither is set here.
    if ( PolicyOptions.LocationType.FILE_STORE.getLocationType().equals(locationType) ) {
      _filebasedRadio.setSelected(true);
      _appserverRadio.setSelected(false);
    } else if ( PolicyOptions.LocationType.APPLICATION_SERVER.getLocationType().equals(locationType)) {
      _appserverRadio.setSelected(true);
      _filebasedRadio.setSelected(false);
      if (svrLocation != null) {
        // A saved name missing from the current connection list only triggers an error dialog;
        // loading goes on and the combo keeps its first connection.
        if (!getAppServerConnectionNames().contains(svrLocation)) {
          // the old value is no longer there, would mean it is deleted.
          MessageDialog.error(Ide.getMainWindow(),
                              WsPolicyArb.format(WsPolicyArb.WS_POLICY_CONNECTION_EXPIRED_MSG, svrLocation),
                              WsPolicyArb.getString(WsPolicyArb.WS_POLICY_CONNECTION_EXPIRED_TITLE),
                              null);
        }
      }
    }
    enableComponentsFor(locationType);
  }

  /**
   * All three values are stored whichever radio is active, so the other choice survives; the type
   * string records which one applies.
   */
  protected void commit(PolicyOptions options) {
    options.setLocation(_location.getText().trim());
    options.setServerLocation((String)_connectionCombo.getSelectedItem());
    options.setLocationType(getLocationType());
  }

  /**
   * Gives the active choice's value: the trimmed override path for the file store, else the
   * selected connection name.
   */
  private String getLocationText() {
    if (_filebasedRadio.isSelected()) {
      return _location.getText().trim();
    } else {
      return (String)_connectionCombo.getSelectedItem();
    }
  }

  /**
   * Decided by the file radio alone, so any other state, including none selected, counts as the
   * application server.
   */
  private String getLocationType() {
    if (_filebasedRadio.isSelected()) {
      return PolicyOptions.LocationType.FILE_STORE.getLocationType();
    } else {
      return PolicyOptions.LocationType.APPLICATION_SERVER.getLocationType();
    }
  }

  private void enableComponentsFor(PolicyOptions.LocationType locationType) {
    if (locationType != null) {
        enableComponentsFor(locationType.getLocationType());
    }
  }

  private void enableComponentsFor(String locationTypeString) {
      if (PolicyOptions.LocationType.FILE_STORE.getLocationType().equals(locationTypeString)) {
          _appserverRadio.setSelected(false);
      } else if (PolicyOptions.LocationType.APPLICATION_SERVER.getLocationType().equals(locationTypeString)) {
          // nothing to do for location type yet
      }
  }

  /**
   * Rebuilt on each page entry, so the list matches AppServerManager and drops names added by New
   * since the last entry.
   */
  private void configureConnectionCombo() {
      DefaultComboBoxModel boxModel = new DefaultComboBoxModel(getAppServerConnectionNames().toArray());
      _connectionCombo.setModel(boxModel);
  }

  private List<String> getAppServerConnectionNames() {
      AppServerManager asm = AppServerManager.getInstance();
      return asm.list();
  }

  // listener to show the app server connection wizard
  private class AppServerConnectionActionListener implements ActionListener {
      /**
       * Limits the wizard to server types of the registered platforms and runs it. If it completes
       * with a provider and a non-blank name, it binds the provider under that name, saves the
       * connection context and selects the name.
       */
      @Override
    public void actionPerformed(ActionEvent e) {
      Platform[] platforms = PlatformRegistry.getPlatforms();
      List<AppServerType> types;
      // A null platform array means no filtering, while an empty array leaves no types at all.
      if (platforms == null) {
        // assume all app server types are available
        AppServerTypeRegistry reg = AppServerTypeRegistry.getInstance();
        types = reg.getAppServerTypes();
      } else {
        types = getAppServerTypes(platforms);
      }

      Context ideContext = Context.newIdeContext();
      WizardControl wc = RescatAppServerWizard.createNewWizardControl(ideContext);
      wc.setAvailableAppServerTypes(types.toArray(new AppServerType[types.size()]));

      RescatAppServerWizard wiz = new RescatAppServerWizard();
      if (wiz.invoke(ideContext)) {
        AppServerProvider asp = wc.getAppServerProvider();
        String name = wc.getAppServerProviderName();
        if ((asp != null) && (name != null) && (name.trim().length() > 0)) {
          RescatContextRegistry reg = RescatContextRegistry.getInstance();
          RescatContext rpCtx = reg.getResourcePaletteContext();
          AdfJndiContext connCtx = rpCtx.getConnectionContext();
    
          try {
            connCtx.bind(name, asp);
            connCtx.save();
          } catch (NamingException ex) {
            // On a bind or save NamingException an error dialog shows the name and message, and
            // the combo is left unchanged.
            MessageDialog.error(Ide.getMainWindow(),
                                WsPolicyArb.format(WsPolicyArb.WS_POLICY_CONNECTION_NAME_ERROR, name, ex.getMessage()),
                                WsPolicyArb.getString(WsPolicyArb.WS_POLICY_CONNECTION_EXPIRED_TITLE),
                                null);
            return;
          }
          _connectionCombo.addItem(name);
          _connectionCombo.setSelectedItem(name);
        }
      }
    }

    /**
     * Keeps registry types whose platform equals a given platform, in registry order; with
     * platforms [P] and types A on P and B on Q, only A is returned.
     */
    private List<AppServerType> getAppServerTypes(Platform[] platforms) {
      ArrayList<AppServerType> types = new ArrayList<AppServerType>();
      AppServerTypeRegistry reg = AppServerTypeRegistry.getInstance();
      for (AppServerType type : reg.getAppServerTypes()) {
        for (Platform p : platforms) {
          if (type.getPlatform().equals(p)) {
            types.add(type);
          }
        }
      }
      return types;
    }
  }
}
