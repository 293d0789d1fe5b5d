package oracle.jdevimpl.webservices.tcpmonitor.editor.soap.mdds;

import java.util.Comparator;

import javax.xml.namespace.QName;

import oracle.webservices.model.Model;
import oracle.webservices.model.Service;

public class ModelComparator implements Comparator<Model>
{
  public int compare(Model comp1,
                     Model comp2)
  {
    int result =
        new ComponentComparator().compare(comp1, comp2);
  
    if (result == 0 && comp1 != null)
    {
        // Services are matched by QName, not by position. Services present only in comp2 make
        // comp1 compare lower. If getService gives null, ServiceComparator returns 1.
        for (Service next1 : comp1.getServices())
        {
            QName name = next1.getName();
            Service next2 = comp2.getService(name);
            result = new ServiceComparator().compare(next1, next2);
            if (result != 0)
            {
                break; // loop
            } // if
        } // for
        if (result == 0)
        {
            for (Service next2 : comp2.getServices())
            {
                if (comp1.getService(next2.getName()) == null)
                {
                    result = -1;
                    break; // loop
                } // if
            } // for
        } // if
    } // if
      
    return result;
  }
}
