/*
 * Read-only tree element for one business contact that cannot be deleted. It shows the contact's
 * person name, or its description when the name is missing or blank.
 */
package oracle.jdevimpl.webservices.uddi.model;

import javax.swing.Icon;

import oracle.ide.model.DefaultElement;
import oracle.ide.model.ElementAttributes;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.uddi.message.datatype.business.Contact;

public final class UDDIBusinessContact
  extends DefaultElement {

  private final Contact m_contact;

  UDDIBusinessContact(Contact c) {
    getAttributes().unset(ElementAttributes.DELETEABLE);
    m_contact = c;
  }

  public String getPersonName() {
    return m_contact.getPersonName();
  }

  public String getDescription() {
    return NLSUtil.getDescription(m_contact.getDescriptionList());
  }

  /**
   * A name that is null or only whitespace, such as "  ", falls back to the description, which may
   * itself be null.
   */
  public String getShortLabel() {
    if (getPersonName() == null ||
        getPersonName().trim().length() == 0) {
      return getDescription();
    } else return getPersonName();
  }

  public static final Icon ICON = UDDIArb.getIcon(13);

  public Icon getIcon() {
    return ICON;
  }
}
