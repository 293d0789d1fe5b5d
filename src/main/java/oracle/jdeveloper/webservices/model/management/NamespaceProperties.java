/*
 * Holds an editable list of logging namespace prefix/URI pairs as an external property group,
 * backed by a lazily created JAXB list rather than the hash storage. getNamespaces creates an
 * empty list on first use. copyTo hands the current list to another group, and this group keeps
 * element-by-element copies. The nested validator checks each pair for a prefix, a URI, a
 * well-formed XML name and URI syntax. One validator instance is created on demand and shared by
 * all groups.
 */
package oracle.jdeveloper.webservices.model.management;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.util.XmlNameUtils;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingNamespaceType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingNamespacesType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class NamespaceProperties extends ExternalPropertyGroup
{
    public static final String GROUP_NAME = "WSM_NAMESPACE_PROPERTIES";

    public static final String WSM_NAMESPACES = "WSM_NAMESPACES";

    /**
     * Shared factory for the JAXB namespace list and entry objects used by getNamespaces and
     * copyTo.
     */
    private static ObjectFactory s_fac = new ObjectFactory();
    private static Validator s_validator;

    /**
     * Stays null until set or first read through getNamespaces; while it is null the validator
     * skips the namespace check entirely.
     */
    private LoggingNamespacesType m_namespaces;

    public NamespaceProperties()
    {
      super();
    }

    public NamespaceProperties(HashStructure storage) {
      super(storage);
    }

    public void setNamespaces(LoggingNamespacesType namespaces)
    {
      m_namespaces = namespaces;
    }

    public LoggingNamespacesType getNamespaces()
    {
      // Lazily creates an empty list, so callers never receive null.
      if (m_namespaces == null) m_namespaces = s_fac.createLoggingNamespacesType();
      return m_namespaces;
    }

    protected Validator getDefaultValidator() {
      if (s_validator == null) s_validator = new NamespacePropertiesValidator();
      return s_validator;
    }

    public void copyTo(ExternalPropertyGroup target)
    {
      NamespaceProperties t = ((NamespaceProperties) target);

      // The target takes over this group's current list object, elements included; getNamespaces
      // creates that list here if it was still null.
      t.m_namespaces = getNamespaces();

      // This group then starts from a fresh list, filled below with copies of the elements that
      // the target now holds.
      m_namespaces = s_fac.createLoggingNamespacesType();

      // need to copy the elements in the namespace list so a 
      // different set of elements are associated with different
      // property sheets; otherwise a change to the target would
      // affect the new objects (and vice versa)
      List nsList = t.m_namespaces.getNamespace();
      List copyNsList = new ArrayList();
      for (int i = 0; i < nsList.size(); i++)
      {
        LoggingNamespaceType next = (LoggingNamespaceType)nsList.get(i);
        LoggingNamespaceType copy = s_fac.createLoggingNamespaceType();

        copy.setPrefix(next.getPrefix());
        copy.setUri(next.getUri());

        copyNsList.add(copy);
      }
    
      m_namespaces.getNamespace().addAll(copyNsList);
    }

    private static class NamespacePropertiesValidator extends Validator
    {
      private NamespacePropertiesValidator()
      {
        super(new String[] {WSM_NAMESPACES});
      }

      protected List getValidationErrors(CoreHashStructureModel model, String[] properties,
                                         boolean exclude, Map validators)
      {
        List errors = new ArrayList();

        Iterator toValidate = getPropertiesToValidate(properties, exclude);
        NamespaceProperties np = (NamespaceProperties)model;

        while (toValidate.hasNext())
        {
          String prop = (String)toValidate.next();
          // Namespace checks run only when this property is among those selected and the list
          // exists, so a group whose list was never created reports nothing.
          if (prop.equals(WSM_NAMESPACES) && np.m_namespaces != null)
          {
            List nsList = np.m_namespaces.getNamespace();

            for (int j = 0; j < nsList.size(); j++)
            {
              LoggingNamespaceType nextNs = (LoggingNamespaceType)nsList.get(j);
              String prefix = nextNs.getPrefix();
              String uri = nextNs.getUri();
              
              boolean hasPrefix = ModelUtil.hasLength(prefix);
              boolean hasUri = ModelUtil.hasLength(uri);

              // Each entry yields at most two errors: a single one for a missing prefix and/or
              // URI, or, when both are present, up to one for a bad prefix plus one for a bad URI.
              if (!hasPrefix && !hasUri)
              {
                errors.add(ModelArb.getString(276));
              }
              else if (!hasPrefix)
              {
                errors.add(ModelArb.format(273, uri));
              }
              else
              {
                if (hasUri)
                {
                  // The prefix must be an XML name, with the first character a name-start
                  // character and the rest name characters. For example "1ns" fails at index 0,
                  // while "ns1" passes. The loop stops at the first bad character, so each prefix
                  // adds at most one error.
                  for (int k = 0; k < prefix.length(); k++)
                  {
                    char nextCh = prefix.charAt(k);
                    if ((k == 0 && !XmlNameUtils.isNameStartChar(nextCh)) ||
                        (k > 0 && !XmlNameUtils.isNameChar(nextCh)))
                    {
                      errors.add(ModelArb.format(272, prefix));
                      break;
                    }
                  }

                  try {
                    // Only parsing by java.net.URI is checked. A URISyntaxException adds an error
                    // naming the URI, and any relative or absolute form that parses is accepted.
                    new URI(uri);
                  }
                  catch (URISyntaxException ex)
                  {
                    errors.add(ModelArb.format(275, uri));
                  }
                }
                else
                {
                  errors.add(ModelArb.format(274, prefix));
                }
              }
            }
          }
        }

        return errors;
      }
    }
}
