/*
 * Converts between a per-namespace map of header parts and the ComplexNode that the inherited
 * complex editor works with. setValue filters the incoming map down to the part names known from
 * the constructor's map, then hands the resulting node to the superclass. getValue reads the
 * superclass node back into a fresh map.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.j2ee.ws.mdds.adt.ComplexNodeImpl;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.webservices.mdds.HeaderPrototype;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.adt.ComplexNode;

/**
 * Wrapper ValueEditor for a SOAP Header. Controls whether the Header is
 * hidden in the UI and wraps the set of header parts in a ComplexNode.
 */
public class HeaderValueEditor extends ComplexValueEditor
{
  /**
   * Part names this editor accepts, keyed to their header prototypes; setValue reads only its
   * keys.
   */
  private Map<String, HeaderPrototype> _partMap;

  public HeaderValueEditor(Map<String, HeaderPrototype> map,
                           Prototype[] proto, String pathKey,
                           String label, boolean lockName,
                           boolean displayonly,
                           AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo)
  {
    super(proto, pathKey, label, lockName, displayonly, extensInfo);
    _partMap = map;
    m_hideHeaderLayer = true;
  }

  public Object getValue()
  {
    Map<String, Object> out = new HashMap<String, Object>();
    // A null node from the superclass yields an empty map, never null.
    ComplexNode node = (ComplexNode)super.getValue();
    if (node != null)
    {
      for (Iterator it = node.getPartNames(); it.hasNext();)
      {
        String part = (String)it.next();
        out.put(part, node.getPart(part));
      }
    }
    return out;
  }

  public boolean setValue(Object in)
  {
    ComplexNodeImpl node = null;

    if (in != null)
    {
      Map<String, Object> valueMap = (Map<String, Object>)in;
      // An empty map is treated like null, so the superclass receives null and the editor shows no
      // value.
      if (valueMap.size() > 0)
      {
        node = new ComplexNodeImpl();
        // Keys not in _partMap are dropped, and so are null values; e.g. the map {A=x, Z=y} with
        // known parts {A} gives a node holding only part A.
        for (String part : _partMap.keySet())
        {
          Object value = valueMap.get(part);
          if (value != null)
            node.setPart(part, value);
        }
      }
    }

    return super.setValue(node);
  }
}
