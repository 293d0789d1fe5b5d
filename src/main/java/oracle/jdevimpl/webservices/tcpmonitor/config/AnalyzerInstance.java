package oracle.jdevimpl.webservices.tcpmonitor.config;

import java.awt.EventQueue;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.ide.Ide;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.ide.webbrowser.ProxyOptionsFilter;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.marshal.TransientMarker;
import oracle.javatools.util.Copyable;
import oracle.javatools.util.Pair;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.ConnectionHandler;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;
import oracle.jdevimpl.webservices.tcpmonitor.preferences.AnalyzerPreferencesPanel;

/**
 * Represents a particular running instance of the AnalyzerInstance
 * 
 * AnalyserInstances each run form there own ports
 * they can have rules associated with them.
 * Rules are stored per instance as they can be different for each instance.
 * 
 */
public final class AnalyzerInstance extends HashStructureAdapter implements Copyable {
    public static final String PACKET_MONITOR_INSTANCE_PREFS = "packet-monitor-instance-prefs"; //$NON-NLS-1$
    private static final String HOST = "m_host"; //$NON-NLS-1$
    private static final String PORT = "m_port"; //$NON-NLS-1$
    private static final String OVERRIDE_DEFAULT_PROXY = "m_overrideDefaultProxy"; //$NON-NLS-1$
    private static final String PROXY_OPTIONS = "m_proxyOptions"; //$NON-NLS-1$
    private static final String HAS_LOCAL_HOST = "m_hasLocalHost"; //$NON-NLS-1$
    private static final String IS_DEFAULT = "m_isDefault"; //$NON-NLS-1$
    private static final String RULES = "m_rules"; //$NON-NLS-1$
    private static final String ID = "ID"; //$NON-NLS-1$
    private static final String DEFAULT_HOST = "localhost";//$NON-NLS-1$
    public static final String DEFAULT_PORT = "8099";   //$NON-NLS-1$
    
    private static ProxyOptions NULL_OPTIONS = new ProxyOptions();
    
    /**
     * Captured when the class loads. The analyzer selector falls back to it, and
     * restoreProxySettings puts it back.
     */
    private static final ProxySelector DEFAULT_PROXY_SELECTOR = 
        ProxySelector.getDefault();
    /**
     * Per-thread flag. When a thread has set it to TRUE, the analyzer selector hands every request
     * from that thread to the captured default selector.
     */
    private static final ThreadLocal<Boolean> USE_DEFAULT_PROXY =
        new ThreadLocal<Boolean>();

    /**
     * Ideally, IDs in a list of AnlyzerInstance are not duplicated, 
     * in order to make sure this is the case maxId is a static int
     * that is updated whenever an instance is created.
     * This is only used to maintain uniqueness within a running
     * instance of a workbench.
     */
    private static int maxId = 0;
    
    /**
     * RunningInstance is added when an instance has started and removed 
     * when the instance has been stopped.
     */
    private Map<Pair, RunningInstance> m_runningInstances = 
        new HashMap<Pair, RunningInstance>();
    
    private AnalyzerConfiguration m_parent;
    private RuleList m_rules;
    private boolean m_proxyConfigured = false;
    
    /**
     * For reading from persistence
     */
    private AnalyzerInstance(HashStructure hash) { 
        super(hash);
        // getID assigns a fresh ID if none is stored. Raising maxId keeps later new instances from
        // reusing loaded IDs: loading 3 and 7 leaves maxId at 7, so the next new instance gets 8.
        int id = getID();
        maxId = Math.max(maxId, id);
    }
    
    /** for instantiating new rules */
    public AnalyzerInstance() {
        super(HashStructure.newInstance());
        this.setID(++maxId);

        // default to proxies off
        ProxyOptions options = getProxyOptions();
        // The options are written back through setProxyOptions, so the persisted copy starts with
        // use-proxy off.
        options.setUseProxy(Boolean.FALSE);
        this.setProxyOptions(options);
    }
    
    /**
     * Utility method for creating an instance with defaults - for when we add 
     * a default instance on install of the tool in preferences - or from 
     * the UI when we create a new instance 
     */
    public AnalyzerInstance(boolean isDefault,
                            boolean isDefaultPort,
                            boolean overrideDefaultProxy) {
        // this() has already assigned an ID and turned proxy use off before the defaults below are
        // applied.
        this();  
        this.setIsDefault(isDefault);
        if (isDefaultPort) {
            this.setPort(DEFAULT_PORT);
        }
        this.setHost(DEFAULT_HOST);
        this.setOverrideDefaultProxy(overrideDefaultProxy);

        // default rules
        Rule internetPrintServicesRule = new PassThroughRule("http://localhost:631");
        internetPrintServicesRule.setLoggingEnabled(false);
        this.addRule(internetPrintServicesRule);    
        // Pass-through rule with no URL filter, added after the port-631 rule.
        this.addRule(new PassThroughRule((String) null));
            }
    
    public static AnalyzerInstance getInstance(HashStructure hash) {
        return new AnalyzerInstance(hash);
    }

    /**
     * Package access to hash
     */
    HashStructure getHash() {
        return _hash;
    }
    
    public void setParent(AnalyzerConfiguration parent) {
        this.m_parent = parent;
    }
    
    public AnalyzerConfiguration getParent() {
        return m_parent;
    }
    
    public void setHost(String host) {
        _hash.putString(HOST, host);
    }
    
    public String getHost() {
        return _hash.getString(HOST, DEFAULT_HOST);
    }

    public void setPort(String tunnelPort) {
        _hash.putString(PORT, tunnelPort);
    }
    
    public String getPort() {
        return _hash.getString(PORT);
    }
    
    /**
     * Copies the stored entry into a fresh property storage under "proxy-options", then replaces
     * the stored entry with that storage's hash. The entry is created if it is missing.
     */
    private ProxyOptions getProxyOptions(String name) {
           
        HashStructure hash = _hash.getOrCreateHashStructure(name);
        PropertyStorage propertyStorage = 
            AnalyzerPreferencesPanel.newPropertyStorage();
        
        HashStructure psHash =
            propertyStorage.getProperties().
                getOrCreateHashStructure("proxy-options");
        hash.copyTo(psHash);
        
        ProxyOptions options = ProxyOptions.getInstance(propertyStorage);
        
        _hash.putHashStructure(name, psHash);
        return options;
    }
    
    /**
     * Stores a copy of the given options. Later changes to that object are not persisted unless it
     * is set again.
     */
    private void setProxyOptions(String name, ProxyOptions options) {
        PropertyStorage propertyStorage = 
            AnalyzerPreferencesPanel.newPropertyStorage();
        ProxyOptions psOptions = 
            ProxyOptions.getInstance(propertyStorage);
        options.copyTo(psOptions);
        
        HashStructure psHash =
            propertyStorage.getProperties().
                getOrCreateHashStructure("proxy-options");    
        
        _hash.putHashStructure(name, psHash);
    }
    
    /**
     * If the global proxy options cannot be read, a fresh ProxyOptions is returned instead.
     */
    public ProxyOptions getOriginalProxyOptions() {
        ProxyOptions po = null;
        try {
            po = ProxyOptions.getProxyOptions();
        } catch (Exception ex) {
            po = new ProxyOptions();
        }
        return po;
    }

    public void setProxyOptions(ProxyOptions proxyOptions) {
        this.setProxyOptions(PROXY_OPTIONS, proxyOptions);
    }

    public ProxyOptions getProxyOptions() {
        return this.getProxyOptions(PROXY_OPTIONS);
    }

    public Boolean getHasLocalHost() {
        return _hash.getBoolean(HAS_LOCAL_HOST, false);
    }
    
    public void setHasLocalHost(Boolean hasLocalHost) {
        _hash.putBoolean(HAS_LOCAL_HOST, hasLocalHost);
    }
    
    public Boolean getIsDefault() {
        return _hash.getBoolean(IS_DEFAULT, true);
    }
    
    public void setIsDefault(Boolean isDefault) {
        _hash.putBoolean(IS_DEFAULT, isDefault);
    }
    
    public void setOverrideDefaultProxy(Boolean overrideDefaultProxy) {
        _hash.putBoolean(OVERRIDE_DEFAULT_PROXY, overrideDefaultProxy);
    }
    
    public Boolean getOverrideDefaultProxy() {
        return _hash.getBoolean(OVERRIDE_DEFAULT_PROXY, false);
    }

    public void setRules(List<Rule> rules) {
        // Passing the list already held does nothing. Any other list takes ownership of its rules
        // and replaces the persisted list structure.
        if (m_rules != rules) {
            for (Rule rule:rules) {
                rule.setOwner(this);
            }
            m_rules = new RuleList(rules, null);
            _hash.putListStructure(RULES, m_rules.getListStructure());
        }
    }

    public List<Rule> getRules() {
        // Built lazily from the persisted list on first access, and each loaded rule's owner is
        // set to this instance.
        if (m_rules == null) {
            m_rules = new RuleList(_hash.getOrCreateListStructure(RULES));
            for (Rule rule:m_rules) {
                rule.setOwner(this);
            }
        }
        return m_rules;
    }

	public void addRule(Rule rule)  {
        getRules().add(rule);
        rule.setOwner(this);
    }
	
	public void addRuleAt(int i, Rule rule)  {
        // Out-of-range indexes append. With 3 rules, an index of -1, 3 or 5 all add the rule at
        // the end.
        if (i < 0 || i > getRules().size() - 1) {
            addRule(rule);
            return;
        }
        getRules().add(i, rule);
        rule.setOwner(this);
    }

    public int getID() throws TransientMarker {
        // -1 means no ID has been stored. A new ID is then taken from maxId and written, so this
        // getter can change the hash.
        int id = _hash.getInt(ID, -1);
        if (id == -1) {
            // newly created instance
            id = ++maxId;
            this.setID(id);
        }
        return id;
    }
    
    private void setID(int id) {
        _hash.putInt(ID, id);
    }

    @Override
    public String toString() {
        return this.getHost() + ":" + this.getPort();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        final AnalyzerInstance other = (AnalyzerInstance)object;
        // Equality depends only on the ID.
        if (this.getID() != other.getID()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return getID();
    }
    
    /**
     * Start the packet monitor that listens on the port and passes 
     * connections to the ConnectionHandler.
     * 
     * @param model the model to add the packets to.
     */
    public void start(AnalyzerHistoryModel model) {
        this.start(model, false);
    }
    
    /**
     * Start the packet monitor that listens on the port and passes 
     * connections to the ConnectionHandler.
     * 
     * @param model the model to add the packets to.
     * @param waitForReady true to wait until the monitor is ready to accept 
     * connections
     */
    public void start(AnalyzerHistoryModel model, boolean waitForReady) {
        // The port must also be numeric, because the listener thread parses it with
        // Integer.parseInt.
        if (this.getPort() == null) {
            throw new RuntimeException("The port needs to be set to start "
                                       + "the analyzer");
        }
        
        // Does nothing if a thread is already running for this host and port.
        if (!isRunning()) {
            RunningInstance running = 
                new RunningInstance(model);
            this.setRunningInstance(running);
            running.start();
            if (waitForReady) {
                // Returns once the socket has been opened or opening has failed, so returning here
                // does not mean the monitor is listening.
                running.waitForReady();
            }
        }
    }


  /**
     * Attempt to stop this instance gracefully
     * @return <code>true</code> if the stop was successful.  If <code>false</code> is returned
     * then the caller should assume that this instance is dead and not re-attempt.
     */
    public boolean stop() {
        // A stop with nothing running counts as a success.
        if (!isRunning()) {
            //return true when nothing is running
            return true;
        }
            
        boolean stopped = getRunningInstance().stopPacketMonitor();
        if (stopped) {
            // The running entry is cleared only after a confirmed stop. After a failed stop it
            // stays registered.
            this.setRunningInstance(null);
        } else {
          int i = 9;
        }
        return stopped;
    }

  public boolean isRunning() {
    RunningInstance running = getRunningInstance();
    // The thread must be alive and must not have flagged itself stopped.
    return running != null && running.isAlive() && running.isRunning();
  }
  
  public static final void useDefaultProxySelectorForCurrentThread() {
    // The flag stays on the calling thread and is never cleared in this class. Setting it on the
    // event thread would route that thread around the analyzer for good.
    if (EventQueue.isDispatchThread())
        throw new IllegalStateException("Cannot use this function on the event thread, only for temporary threads");
        USE_DEFAULT_PROXY.set(Boolean.TRUE);
  }
  
  /**
   * Modify default proxy settings in order to send traffic through the Analyzer's
   * proxy in order to analyze it.
   */
  public void updateProxySettings() {
    // only update proxy options if they were configured to be the default system proxy
      if (this.getIsDefault() && !m_proxyConfigured) {
        // Only default instances install a proxy. The flag stops a second install until
        // restoreProxySettings clears it.
        m_proxyConfigured = true;
        
        // Save the proxy exceptions list for the current proxy if it exists
        String exceptions = null;
        
        exceptions = this.getOriginalProxyOptions().getUnfilteredProxyExceptions();
        if ( exceptions == null ) {
          exceptions = "";
        }
        
        // extractLocalhost always returns "~localhost", so the saved exceptions do not reach the
        // selector.
        String noLocalExceptions = extractLocalhost( exceptions, this );

        // Filter the proxy options so that they report the Analyzer as the proxy
        this.getOriginalProxyOptions().setFilter(new AnalyzerProxyOptionsFilter());

        // Throws NumberFormatException if the port is not numeric.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(getHost(), Integer.parseInt(getPort())));
        final List<Proxy> proxyList = new ArrayList<Proxy>();
        proxyList.add(proxy);

        ProxySelector ps = new ProxySelector() {
          public List<Proxy> select(URI uri) {
            String scheme = uri.getScheme();
            // Only http and https go through the analyzer. Identity comparison works because the
            // flag is only ever set to Boolean.TRUE.
            if ((Boolean.TRUE != USE_DEFAULT_PROXY.get()) && ("http".equals(scheme) || "https".equals(scheme))) {

              // check if it is a host that should not use a proxy
              // all exceptions are seperated with |
              // Just check the host name
              String host = uri.getHost();
              boolean ignoreProxy = false;
              // First split the list and set up a regular expression
              // for each exception in the exceptions list 
              String[] splitExceptions = noLocalExceptions.split("\\|");
              for (String exception:splitExceptions) {
                //replace the * with a .* in the regular expression
                String regexVersion = exception.replaceAll("\\*",".*");
                if (host.matches(regexVersion)) {
                  ignoreProxy = true;
                  break;
                }
              } 
              if (!ignoreProxy)
                return proxyList;
              
              // Hosts that match an exception use the captured default selector.
              return DEFAULT_PROXY_SELECTOR.select(uri);
            }

            return DEFAULT_PROXY_SELECTOR.select(uri);
          }

          public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            // ignore
          }
        };
        
        // Set this proxy selector as the default for the entire vm
        ProxySelector.setDefault(ps);
      }
    }
    
  /**
   * After the tunnel stops, restore the default proxy
   */
  public void restoreProxySettings() {
    // Restores only what this instance installed, so calling it when no proxy was configured
    // changes nothing.
    if (this.getIsDefault()) {
      if (m_proxyConfigured) {
        m_proxyConfigured = false;
        // do not filter anymore
        this.getOriginalProxyOptions().setFilter(null);
        // revert back to the default settings
        ProxySelector.setDefault(DEFAULT_PROXY_SELECTOR);
      }
    }
  }

  /**
   * Return the proxy exceptions list used while the Analyzer acts as proxy.
   * @param proxyExceptionsList
   * @param snifferOptions
   * @return the localhost exceptions entry
   */
  public static String extractLocalhost(String proxyExceptionsList, AnalyzerInstance snifferOptions) {
    // Both branches return the same value; the arguments do not affect the result.
    if (proxyExceptionsList != null && proxyExceptionsList.length() != 0) {
      return "~localhost";
    }
    return "~localhost";
  }

    @Override
    public Object copyTo(Object target) {
        if (target == null) {
            target = new AnalyzerInstance();
        }
        super.copyTo(target);
        
        AnalyzerInstance copy = (AnalyzerInstance) target;
        // Cleared so the copy rebuilds its rule list from the copied hash rather than sharing this
        // instance's rules.
        copy.m_rules = null;
        copy.m_proxyConfigured = this.m_proxyConfigured;
        copy.m_parent = this.m_parent;
        // The running-instance map is shared, so the copy and the original see the same running
        // threads.
        copy.m_runningInstances = this.m_runningInstances;
        
        for (Rule rule: copy.getRules()) {
            rule.setOwner(copy);
    }
    
    return target;    
  }
  
    public boolean idEquals(AnalyzerInstance other) {
        return this.getID() == other.getID();
    }
    
    public void fireRuleFired(Rule rule) {
        m_parent.fireInstanceRuleFired(this, rule);
    }
    
    private RunningInstance getRunningInstance() {
        // Running threads are keyed by host and port. After the host or port changes, the thread
        // that was started can no longer be found here.
        return m_runningInstances.get(new Pair(this.getHost(), this.getPort()));
    }
    
    private void setRunningInstance(RunningInstance running) {
        m_runningInstances.put(new Pair(this.getHost(), this.getPort()), running);
    }

    /**
     * List of rules backed by the persisted list structure
     */
    private class RuleList extends ListStructureAdapter<Rule> {
        public RuleList(List<Rule> list, Object dummy) {
            super(list, dummy);
        }

        public RuleList(ListStructure listStructure) {
            super(listStructure);
        }

        @Override
        protected Rule getInstance(HashStructure hash) {
            return Rule.getInstance(hash);
        }

        @Override
        protected HashStructure getHashStructure(Rule rule) {
            return rule.getHash();
        }
    }
    
    /**
     * Object wrapping the thread that monitors on a particular socket
     */
    private class RunningInstance extends Thread {
        private AnalyzerHistoryModel m_model;
        private ServerSocket m_serversocket;
        private boolean m_ready = false;
        private boolean m_stopped = true;
        private boolean m_stop = false;
        private Logger m_logger =  Logger.getLogger(getClass().getName());
        private ConnectionHandler m_currentHandler;
        /**
         * Always false, so each connection is handled on its own thread.
         */
        private final boolean m_sequential = false;
        
    private RunningInstance(AnalyzerHistoryModel model) {
            super("Analyzer Instance " +
                  AnalyzerInstance.this.getHost() + ":" + 
                  AnalyzerInstance.this.getPort());
            m_model = model;
        }
        
        @SuppressWarnings("deprecation")
    @Override
    public void run() {            

            // Set first so isRunning reports true as soon as the thread runs.
            m_stopped = false;
            int portNo;
            try {
                portNo = Integer.parseInt(AnalyzerInstance.this.getPort());
            } catch (NumberFormatException nfe) {
                m_stopped = true;
                synchronized (this) {
                    m_ready = true;
                    this.notifyAll();
                }
                throw nfe;
            }
    
        
        try {
          
          try {
            m_serversocket = new ServerSocket (portNo);
            
            // The VM proxy is redirected only after the port has been bound.
            AnalyzerInstance.this.updateProxySettings();
  
            // It takes some time between when we ask the tunnel to
            // start and when it is ready to accept connections, so
            // listeners are told once the socket is open.
            AnalyzerInstance.this.m_parent.fireInstanceStarted(AnalyzerInstance.this);
          } catch (BindException be) {
            MessageDialog.error(Ide.getMainWindow(), AnalyzerArb.getString(93) + portNo + " " + AnalyzerArb.getString(94), //$NON-NLS-1$
                                AnalyzerArb.getString(92), null);
            m_stopped = true;
            return;
          } catch (Exception e) {
            e.printStackTrace();
            MessageDialog.error(Ide.getMainWindow(), 
                                AnalyzerArb.getString(95) + portNo, 
                                e.toString(), null);
            m_stopped = true;
            return;
          }
          finally {
            synchronized (this) {
              m_ready = true;
              this.notifyAll();
            }
          }
          
          try {
              // The 100 ms timeout wakes accept() regularly so the loop can see the stop flag,
              // because interrupt() does not unblock accept().
              m_serversocket.setSoTimeout(100);
          }
          catch (SocketException se) {
            MessageDialog.error(Ide.getMainWindow(), 
                                AnalyzerArb.getString(96) + portNo, 
                                se.toString(), null);
          }
          
          while (!m_stop && !isInterrupted()) {
            try {
              // TODO, move this into an executer
              Socket sock = m_serversocket.accept();
              m_logger.fine("Connect from " +//$NON-NLS-1$  
                            sock.getInetAddress().getHostAddress() + 
                            ":" + //$NON-NLS-1$  
                            sock.getPort());

              ConnectionHandler ch = new ConnectionHandler(m_model,
                                                           sock,
                                                           AnalyzerInstance.this);
              if (m_sequential) {
                // useful for debugging the server
                ch.run();
              }
              else {
                //usual case - handle each request in its own thread
                ch.start();
              }
            } 
            catch (IOException e) {
              // Accept timeouts are expected every 100 ms and are not reported.
              if (!e.getMessage().equals("Accept timed out")) {
                System.err.println("I/O error while waiting for a connection : " + //$NON-NLS-1$
                    e.getMessage());
              }
              // we get the 'accept timeout' exception every 100 ms
              // if there are no incoming connections to the listener
              // Due to the timeout we get a break to check again whether
              // the stop flag is true - and quit this slave
            }
          }
        } finally {
          m_stopped = true;
          try {
            if (m_serversocket != null) {
              m_serversocket.close();
            }
          }
          catch (IOException ioe) {
            MessageDialog.error(Ide.getMainWindow(), 
                                AnalyzerArb.getString(97) + portNo, 
                                ioe.toString(), null);
          }
          AnalyzerInstance.this.restoreProxySettings();
        }
      }
    
    public boolean isRunning() {
            return !m_stopped;
    }
    
    public String getMonitorAddress() {
            return AnalyzerInstance.this.toString();
    }
    
    /**
     * Need this to ensure that we only proceed once the server socket is open. 
     * (And we can wait forever as the server socket will either open or throw 
     * an exception. )  
     */
    public synchronized void waitForReady() {
            // The loop covers spurious wakeups. Interrupts are ignored, so waiting continues until
            // ready is set.
            while (!m_ready) {
                try {
                    this.wait();
                } catch (InterruptedException ie) {
                    //ignore
                }
            }
    }
    
    /**
     * Sets the stop flag, interrupts the thread and waits up to 10000 ms for it to end. If the
     * thread is still running after that, it returns false and listeners are not told.
     */
    public boolean stopPacketMonitor() {
        m_stop = true;
            if (!m_stopped) {
                this.interrupt();
                
                try {
                    this.join(10000);
                } catch (InterruptedException ie) {
                    //we were interrupted,
                    //ignore now
                }
                
                if (m_stopped){
                    AnalyzerInstance.this.m_parent.fireInstanceStopped(AnalyzerInstance.this);
                    return true;
                }
                
                //the thread didn't quit
                return false;
            } 
            else {
                //it was already stopped
                AnalyzerInstance.this.m_parent.fireInstanceStopped(AnalyzerInstance.this);
                return true;
            }
        }
    }
    
    private class AnalyzerProxyOptionsFilter extends ProxyOptionsFilter
    {
      AnalyzerProxyOptionsFilter()
      {
      }

      /**
       * True when the current call stack contains a WlsStarterImpl method whose name starts with
       * terminateGracefully. During that call every getter below returns the original value
       * unchanged.
       */
      private boolean isSpecialCase()
      {
        Throwable th = new Throwable();
        for (StackTraceElement ste : th.getStackTrace())
        {
          if (ste.getClassName().endsWith("WlsStarterImpl") &&
              ste.getMethodName().startsWith("terminateGracefully"))
            return true;
        }
        return false;
      }
      public String getLabel()
      {
        return AnalyzerArb.getString(0);
      }

      public String getProxyExceptions(String proxyExceptions)
      {
        // return substituted proxy exceptions only if it is not the special case
        // of Weblogic doing a shutdown
        
        if (isSpecialCase())
          return proxyExceptions;
        
        return extractLocalhost(proxyExceptions, AnalyzerInstance.this);
      }

      public String getProxyHost(String proxyHost)
      {
        // return substituted proxy host only if it is not the special case of Weblogic
        // doing a shutdown
        if (isSpecialCase())
          return proxyHost;

        return AnalyzerInstance.this.getHost();
      }

      public String getProxyPort(String proxyPort)
      {
        // return substituted port only if it is not the special case of Weblogic
        // doing a shutdown
        if (isSpecialCase())
          return proxyPort;

        return AnalyzerInstance.this.getPort();
      }
      
      public String getProxyUserName(String proxyUserName)
      {
        // No user name for the Analyzer proxy.
        // But return the unsubstituted user name only if it is the special case of Weblogic
        // doing a shutdown
        if (isSpecialCase())
          return proxyUserName;

        // The analyzer proxy takes no credentials, so both user name and password are substituted
        // with null.
        return null;
      }
        
      public String getProxyPassword(String proxyPassword)
      {
        // No password for the Analyzer proxy.
        // But return the unsubstituted password only if it is the special case of Weblogic
        // doing a shutdown
        if (isSpecialCase())
          return proxyPassword;

        return null;
      }
        
      public Boolean getUseProxy(Boolean useProxy)
      {
        // We always substitute TRUE for the useProxy() flag, except in the special case of Weblogic
        // doing a shutdown
        if (isSpecialCase())
          return useProxy;

        return Boolean.TRUE;
      }
      
    }
  }
