// Stand-in for the XML editor API (oracle.bali.xml.model.message): the messages an XML model keeps.
package oracle.bali.xml.model.message;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of an XML model, by category.
 */
public class XmlModelMessageLog {
  private final Map<MessageCategory, List<String>> m_messages =
    new EnumMap<MessageCategory, List<String>>(MessageCategory.class);

  public List<String> getMessages(MessageCategory category) {
    List<String> l = m_messages.get(category);
    return (l == null) ? new ArrayList<String>() : new ArrayList<String>(l);
  }

  public void addMessage(MessageCategory category, String message) {
    List<String> l = m_messages.get(category);
    if (l == null)
      m_messages.put(category, l = new ArrayList<String>());
    l.add(message);
  }

  public void clear() {
    m_messages.clear();
  }
}
