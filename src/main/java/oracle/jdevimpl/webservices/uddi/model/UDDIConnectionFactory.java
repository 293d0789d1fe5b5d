/*
 * JNDI ObjectFactory that turns a Reference into a UDDIRegistry, reusing one already held by the
 * UDDIRegistryFolder singleton when its "name" address matches. Otherwise it builds a new registry
 * from the reference's typed addresses and adds it to the folder, so later lookups by that name
 * return the same object.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Constants;

public class UDDIConnectionFactory implements ObjectFactory
{
    public UDDIConnectionFactory()
    {
    }

    public Object getObjectInstance(Object obj,
                                    Name name,
                                    Context nameCtx,
                                    Hashtable<?, ?> environment) throws Exception
    {
       // Any non-Reference input, including null, yields null, which tells JNDI this factory
       // cannot create the object.
       if ((obj == null) || !(obj instanceof Reference)) return null;
       Reference ref = (Reference)obj;
       UDDIRegistryFolder connections = UDDIRegistryFolder.getInstance();
       UDDIRegistry provider = connections.getRegistryByName((String)ref.get("name").getContent());
       // An existing registry is returned as it is; the other addresses in the reference are not
       // applied to it.
       if (provider == null)
       {
          provider = new UDDIRegistry();
          // Address types not listed below are ignored. If a URL is malformed, the exception
          // leaves the method before the registry is added to the folder.
          for (Enumeration iter = ref.getAll(); iter.hasMoreElements(); )
          {
             RefAddr next = (RefAddr)iter.nextElement();
             if ("name".equals(next.getType())) provider.setName((String)next.getContent());
             else if ("InquiryEP".equals(next.getType())) provider.setInquiryEndpoint(new URL((String)next.getContent()));
             else if ("PublishEP".equals(next.getType())) provider.setPublishEndpoint(new URL((String)next.getContent()));
             else if ("BrowserState".equals(next.getType())) provider.setBusinessBrowser(Boolean.valueOf((String)next.getContent()));
             else if ("version".equals(next.getType())) 
             {
               String version = (String)next.getContent(); 
               // A version equal to UDDIV3Constants.GENERIC_3 selects version 3. Any other
               // non-empty value selects version 2, and a null or empty value falls back to
               // reInitVersion.
               if (version!=null && version.length() != 0)
               {
                   if(version.equals(UDDIV3Constants.GENERIC_3))
                       provider.setVersion3();
                   else
                       provider.setVersion2();
               }
               else
               {
                provider.reInitVersion();
               }
             }
             else if ("extraCategories".equals(next.getType()) && next!= null)
             {
                provider.deserializeExtraCategories(next);
             }
          }
          connections.add(provider);
       }
       return provider;
    }
}
