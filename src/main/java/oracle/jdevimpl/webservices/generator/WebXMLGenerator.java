/*
 * Edits the target project's web.xml through its XML model. One method drops every servlet and
 * mapping with a given name. The other drops named resource references that no other servlet may
 * still need. Each works inside a model transaction that is committed at the end or rolled back on
 * any exception, which is swallowed rather than thrown.
 */
package oracle.jdevimpl.webservices.generator;

import java.io.IOException;
import java.util.Iterator;

import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Project;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.ResourceRef;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.util.XmlModelUtil;

public class WebXMLGenerator
{
  private static final String OC4J_WS_PKG = "oracle.j2ee.ws";
  private static final String JAX_RPC_SERVLET = "com.sun.xml.rpc.server.http.JAXRPCServlet";

  private Project m_targetProject;

  public WebXMLGenerator(Project targetProject)
  {
    m_targetProject = targetProject;
  }

  /**
   * Returns true when at least one servlet or mapping named servletName was removed, and false
   * when none matched or an exception rolled the edit back.
   */
  public boolean removeService(String servletName) throws DeployException, IOException
  {
    WebAppNode webAppNode = WebAppNode.findOrCreateIn(m_targetProject,true,false);

    XmlModel model = XmlModelUtil.getModel(m_targetProject,webAppNode);
    model.startTransaction(GeneratorArb.getString(50));
    boolean success = false;
    try
    {
      WebApp webApp = webAppNode.getWebApp();

      ElementList servlets = webApp.getServlets();
      // Walking from the end keeps unvisited indices stable while matches are removed, so every
      // duplicate of the name is dropped.
      for( int i= servlets.size()-1; i>=0; i--)
      {
        Servlet servlet = (Servlet)servlets.get(i);
        if( servlet.getServletName().equals(servletName) )
        {
          servlets.remove(i);
          success = true;
        }
      }

      ElementList servletMappings = webApp.getServletMappings();
      for( int j= servletMappings.size()-1; j>=0; j-- )
      {
        ServletMapping servletMapping = (ServletMapping)servletMappings.get(j);
        if( servletMapping.getServletName().equals(servletName) )
        {
          servletMappings.remove(j);
          success = true;
        }
      }

      model.commitTransaction();
      // The transaction is committed even when nothing matched, but the node is committed only
      // after a real change.
      if( success ) webAppNode.commit();
    } catch (Exception e){
      model.rollbackTransaction();
      success = false;
    }
    return success;
  }

  /**
   * A resource-ref named in resRefNames is removed unless another servlet may use it; the node is
   * committed even if nothing was removed.
   */
  public void removeResourceRefs(String serviceName, String[] resRefNames) throws DeployException, IOException
  {
    WebAppNode webAppNode = WebAppNode.findOrCreateIn(m_targetProject,true,false);
    XmlModel model = XmlModelUtil.getModel(m_targetProject,webAppNode);
    model.startTransaction(GeneratorArb.getString(50));
    try
    {
      WebApp webApp = webAppNode.getWebApp();
      ElementList webAppResRefs = webApp.getResourceRefs();
      ElementList servlets = webApp.getServlets();
      for( int j = webAppResRefs.size()-1; j >= 0; j-- )
      {
        ResourceRef resRef = (ResourceRef)webAppResRefs.get(j);
        for( int k = 0; k < resRefNames.length; k++ )
        {
          if( resRef.getResRefName().equals(resRefNames[k]) )
          {
            boolean delete = true; // cleared when another servlet may still use the resource
            Iterator i = servlets.iterator();
            while( delete && i.hasNext() )
            {
              Servlet servlet = (Servlet)i.next();
              if( !servlet.getServletName().equals(serviceName) )
              {
                // A web-service servlet keeps the reference when any init-param value equals its
                // name, and a servlet of any other class keeps it regardless. Example: with a
                // JAX-RPC servlet whose init param holds jms/CF, the jms/CF reference stays.
                if( servlet.getServletClass().startsWith(OC4J_WS_PKG) ||
                    servlet.getServletClass().equals(JAX_RPC_SERVLET) )
                {
                  Iterator iParamVal = servlet.getInitParams().iterator();
                  while( delete && iParamVal.hasNext() )
                  {
                    Param param = (Param)iParamVal.next();
                    delete = !(param.getParamValue().equals(resRefNames[k]));
                  }
                }
                else
                {
                  delete = false;
                }
              }
            }
            if( delete ) webAppResRefs.remove(j);
            // After the first matching name the loop stops, whether or not the reference was
            // removed.
            break;
          }
        }
      }
      model.commitTransaction();
      webAppNode.commit();
    } catch (Exception e) {
      model.rollbackTransaction();
    }
  }
}
