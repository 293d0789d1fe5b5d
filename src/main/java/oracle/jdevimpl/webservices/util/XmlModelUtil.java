package oracle.jdevimpl.webservices.util;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Project;

/**
 * Access to the XML model of an XML node in a project.
 */
public class XmlModelUtil
{
  private XmlModelUtil()
  {
  }

  /**
   * The XML context of the node, opened in the context of the project.
   */
  public static XmlContext getContext( Project project, XMLSourceNode node )
  {
    Context context = Context.newIdeContext( node );
    context.setProject( project );
    return XMLSourceNode.getXmlContext( context );
  }

  /**
   * The XML model of the node, opened in the context of the project.
   */
  public static XmlModel getModel( Project project, XMLSourceNode node )
  {
    Context context = Context.newIdeContext( node );
    context.setProject( project );
    return XMLSourceNode.getXmlContext( context ).getModel();
  }
}
