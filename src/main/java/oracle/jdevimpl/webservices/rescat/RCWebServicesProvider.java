/*
 * Adds one "webservices" child context under the root context of a WebLogic 10 server connection.
 * It also refreshes the matching navigator folder after a remote undeploy. isProviderForContext
 * selects the roots, and listBindingsImpl publishes the binding built by getBoundObject into the
 * result set and cache. shouldFire limits deploy events to the remote undeploy sequence, and
 * finished then locates the RCWebServicesFolder under the undeployed server's navigator root.
 */
package oracle.jdevimpl.webservices.rescat;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.naming.NamingException;

import oracle.ide.model.Element;
import oracle.jdeveloper.asnav.AppServerNavigatorManager;
import oracle.jdeveloper.asnav.model.AppServerNavigatorModel;
import oracle.jdeveloper.asnav.model.AppServerRoot;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployerListener;
import oracle.jdeveloper.deploy.JeeDeploymentConstants;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.shell.JeeDeployment;
import oracle.jdeveloper.server.connection.AppServer;
import oracle.rc.asadapter.context.spi.AbstractContextProvider;
import oracle.rc.asadapter.context.spi.AppServerContext;
import oracle.rc.asadapter.context.spi.ExtendedBinding;
import oracle.rc.asadapter.context.spi.ProviderSpiContext;
import oracle.rc.asadapter.weblogic.Weblogic10Utils;

public class RCWebServicesProvider
  extends AbstractContextProvider
  implements DeployerListener, ListenerCondition
{
  public RCWebServicesProvider() {
    super();
  }

  /**
   * True only for a root context of a WebLogic 10 connection that is also manageable. Every
   * context passed in is stored in m_context, whatever the result.
   */
  @Override
  protected boolean isProviderForContext(AppServerContext context)
  {
    // store for later use...
    m_context = context;
    
    // check for weblogic 10 and root
    boolean result =
      (Weblogic10Utils.isWeblogic10(context.getAppServerConnection()) &&
       context.isRoot());
    
    if (result)
      result = isManageableContext(context);

    return(result);
  }

  /**
   * Each listing yields one binding, named by RCWebServicesContext.getName. The cache is committed
   * on success. If building the binding throws a NamingException, the cache is rolled back and the
   * exception is recorded in the result set rather than thrown.
   */
  @Override
  protected void listBindingsImpl(ProviderSpiContext spiContext)
  {
    AppServerContext parent = spiContext.getAppServerContext();
    m_context = parent;
    
    try
    {
      // return the new Extended binding...
      
      Hashtable newEnv = new Hashtable(parent.getEnvironment());
      // getBoundObject receives a new Hashtable copied from the parent's environment, so the child
      // context has its own table.
      ExtendedBinding eb = getBoundObject(spiContext, newEnv);

      spiContext.getResultSet().add(eb);
      spiContext.getCache().put(eb.getName(), eb);
      spiContext.getCache().commit(true);
    } catch (NamingException e)
    {
      spiContext.getResultSet().addNamingException(e);
      spiContext.getCache().rollback();
    }
  }

  /**
   * generate a Bound object from the environment specified
   * 
   * @param spiContext
   * @param env
   * @return
   * @throws NamingException
   */
  protected ExtendedBinding getBoundObject(ProviderSpiContext spiContext,
                                           Hashtable env) throws NamingException
  {
    // The new context is configured through the SPI configurator before it is bound. The binding
    // carries the context name, its class name, the context itself and its attributes.
    RCWebServicesContext wsCtx = 
      new RCWebServicesContext(spiContext.getAppServerContext(), env);
    spiContext.getConfigurator().configure(wsCtx);

    return (ExtendedBinding.newInstance(wsCtx.getName(), 
                                        RCWebServicesContext.class.getName(),
                                        wsCtx,
                                        wsCtx.getAttributes((String[])null)));
  }

  /**
   * DeployerListener implementation @see DeployerListener
   * 
   */
  public void willPrepare(DeployEvent event)
  {
    // ignore, not interested
  }

  public void prepared(DeployEvent event)
  {
    // ignore, not interested
  }

  public void willDeploy(DeployEvent event)
  {
    // ignore, not interested
  }

  public void deployed(DeployEvent event)
  {
    // ignore, not interested
  }

  public void willFinish(DeployEvent event)
  {
    // ignore, not interested
  }

  /**
   * We are only interested in undeploy REMOTE sequence
   */
  public void finished(DeployEvent event)
  {
    // Finds the navigator root whose short label equals the undeployed server's name and refreshes
    // the first RCWebServicesFolder among its children. It returns after that single refresh, so
    // later roots are not visited.
    int deploySequence = event.getCurrentSequence();
    if (deploySequence == JeeDeploymentConstants.REMOTE_UNDEPLOY_SEQUENCE)
    {
      JeeDeployment jd = 
        JeeDeployment.getInstance(event.getShell());
      AppServer appServer = jd.getAppServer();
      String serverName = appServer.getName();
      
       AppServerNavigatorManager asnm =
         AppServerNavigatorManager.getAppServerNavigatorManager();
       AppServerNavigatorModel model = asnm.getModel();

      Collection<AppServerRoot> asRoots =
        model.getIdeAppServerRoots().getAppServerRootList();

      for (AppServerRoot asRoot : asRoots) {        
        if (serverName.equals(asRoot.getShortLabel())) {
           List<Element> elems = asRoot.getChildrenList();
           for (Element elem : elems) {
             if (elem instanceof RCWebServicesFolder) {
               final RCWebServicesFolder wsFolder = 
                 (RCWebServicesFolder)elem;
               // The Runnable is run directly on the calling thread.
               Runnable refreshFolder = new Runnable() {
                 public void run()
                 {
                   wsFolder.refreshFolder();
                 }
               };
               refreshFolder.run();
               return;
             }
           }
        }
      }
    }
  }

  public void willCancel(DeployEvent event)
  {
    // ignore, not interested
  }

  public void cancelled(DeployEvent event)
  {
    // ignore, not interested
  }

  /**
   * This method is registered as the listener condition, so only events in the remote undeploy
   * sequence are delivered to this listener.
   */
  public boolean shouldFire(DeployEvent event)
  {
    return (event.getCurrentSequence() ==
            JeeDeploymentConstants.REMOTE_UNDEPLOY_SEQUENCE);
  }

  /**
   * Last context passed to isProviderForContext or listBindingsImpl.
   */
  private AppServerContext m_context;
}
