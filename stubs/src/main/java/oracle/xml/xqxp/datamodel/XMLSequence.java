// Stand-in for Oracle's XQuery data model (oracle.xml.xqxp.datamodel.XMLSequence): an iterator over the items of a query result.
package oracle.xml.xqxp.datamodel;

import java.util.List;

public class XMLSequence {
  private final List<XMLItem> items;
  private int position = -1;

  public XMLSequence(List<XMLItem> items) { this.items = items; }

  /** Moves to the next item; false when there is none. */
  public boolean next() {
    if (position + 1 >= items.size()) return false;
    position++;
    return true;
  }

  public XMLItem getCurrentItem() { return position >= 0 ? items.get(position) : null; }
}
