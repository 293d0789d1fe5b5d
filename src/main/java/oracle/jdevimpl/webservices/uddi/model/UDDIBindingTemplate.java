/*
 * Wraps one UDDI binding template as a lazily loaded tree folder whose children are its tModel
 * instances and whose label is its access point. The key, description and tModel instances are
 * read from the binding as given. The access point value and type are read from the binding
 * resolved through the redirect helper, so those calls may reach the registry's inquiry client.
 * The child list is built on the first call to getTechnicalModelInstances and cached; refresh
 * drops it, and isOpen reports whether it is cached. Lookup failures become UDDIModelException,
 * which getShortLabel and getChildren turn into error dialogs.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.model.LazyLoadable;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.util.DefaultFolderSubject;
import oracle.uddi.client.UddiClientException;
import oracle.uddi.message.datatype.binding.AccessPoint;
import oracle.uddi.message.datatype.binding.BindingTemplate;
import oracle.uddi.message.datatype.binding.TModelInstanceDetails;
import oracle.uddi.message.datatype.binding.TModelInstanceInfo;
import oracle.uddi.message.util.SequentialAccessOnlyException;

import org.apache.soap.SOAPException;

public final class UDDIBindingTemplate
  extends DefaultFolderSubject
  implements Refreshable, LazyLoadable {

  /**
   * The template as supplied by the registry; it is not replaced after construction, and any
   * redirection is applied only through m_redir.
   */
  private final BindingTemplate m_uddiBinding;

  private final UDDIRegistry m_registry;

  // Supports various redirection cases for binding templates.
  private BindingTemplateRedirectSupport m_redir;

  /**
   * Cached child nodes: null until first built and again after refresh; isOpen reports open purely
   * from this being non-null.
   */
  private List m_tmodelInstances;

  /**
   * Set the first time the access point lookup fails, so later labels return "Error" without
   * querying again or showing another dialog; nothing in this class clears it, so refresh does not
   * retry the label.
   */
  private boolean m_badName = false;

  public UDDIBindingTemplate(
    BindingTemplate binding,
    UDDIRegistry reg
    ) {
    m_uddiBinding = binding;
    m_registry = reg;
    // The redirect helper gets the registry's own UDDI client, so resolving a redirected template
    // uses the same connection as other inquiries.
    m_redir = new BindingTemplateRedirectSupport(m_uddiBinding,reg.getInquiryHelper().getUddiClient());
  }

  /**
   * Each call delegates to the redirect helper; getAccessPointType may call this twice for one
   * answer.
   */
  private BindingTemplate getResolvedBinding()
    throws SOAPException, SequentialAccessOnlyException, UddiClientException
  {
    return m_redir.getResolvedBinding();
  }

  public String getDescription() {
    return NLSUtil.getDescription(m_uddiBinding.getDescriptionList());
  }

  public String getKey() {
    return m_uddiBinding.getBindingKey();
  }

  /**
   * Each TModelInstanceInfo is first wrapped as a WSDL instance only to ask whether its tModel is
   * a WSDL model; if not, it is rewrapped as an "other" instance. Input order is kept, so infos
   * [wsdl, plain, wsdl] give [WSDL, Other, WSDL].
   */
  public List getTechnicalModelInstances() throws UDDIModelException {
    if (m_tmodelInstances == null) {
      try {
        TModelInstanceDetails det = m_uddiBinding.getTModelInstanceDetails();
        List l = det.getUddiElementList();
        ArrayList tmi = new ArrayList(l.size());
        Iterator i = l.iterator();
        while (i.hasNext()) {
          TModelInstanceInfo instInfo = (TModelInstanceInfo)i.next();
          UDDIWSDLTModelInstance uddiwsdl = new UDDIWSDLTModelInstance(instInfo,
                                                             m_registry,
                                                             this);
          if (!uddiwsdl.getTModel().isWSDLModel()) {
            tmi.add(new UDDIOtherTModelInstance(instInfo,m_registry));
          }
          else {
            tmi.add(uddiwsdl);
          }
        }
        // Assigned only after the whole loop succeeds, so an exception partway leaves the cache
        // null and the next call starts over.
        m_tmodelInstances = tmi;
      } catch (SequentialAccessOnlyException saoe) {
        throw new UDDIModelException(saoe);
      }
    }
    return m_tmodelInstances;
  }

  public String getAccessPointValue() throws UDDIModelException {
    try {
      return getResolvedBinding().getAccessPoint().getContent();
    } catch (SOAPException soape) {
      throw new UDDIModelException(soape);
    } catch (UddiClientException udic) {
      throw new UDDIModelException(udic);
    } catch (SequentialAccessOnlyException saoe) {
      throw new UDDIModelException(saoe);
    }
  }

  public AccessPointType getAccessPointType() throws UDDIModelException {
    try {
      String type = getResolvedBinding().getAccessPoint().getUrlType();
      if (AccessPoint.URLTYPE_FAX.equals(type)) {
        return APT_FAX;
      }
      else if (AccessPoint.URLTYPE_FTP.equals(type)) {
        return APT_FTP;
      }
      else if (AccessPoint.URLTYPE_HTTP.equals(type)) {
        return APT_HTTP;
      }
      else if (AccessPoint.URLTYPE_HTTPS.equals(type)) {
        return APT_HTTPS;
      }
      else if (AccessPoint.URLTYPE_MAILTO.equals(type)) {
        return APT_MAILTO;
      }
      else if (AccessPoint.URLTYPE_PHONE.equals(type)) {
        return APT_PHONE;
      }
      else if (AccessPoint.URLTYPE_OTHER.equals(type)) {
        String content = getResolvedBinding().getAccessPoint().getContent().toLowerCase();
        if (content.startsWith("https:")) return APT_HTTPS;
        if (content.startsWith("http:")) return APT_HTTP;
        if (content.startsWith("ftp:")) return APT_FTP;
        if (content.startsWith("fax:")) return APT_FAX;
        if (content.startsWith("mailto:")) return APT_MAILTO;
        if (content.startsWith("tel:")) return APT_PHONE;
      }
      return APT_OTHER;
    } catch (SOAPException soape) {
      throw new UDDIModelException(soape);
    } catch (UddiClientException udic) {
      throw new UDDIModelException(udic);
    } catch (SequentialAccessOnlyException saoe) {
      throw new UDDIModelException(saoe);
    }
  }

  /**
   * Shared, localized access point kinds; since the constructor is private, callers compare these
   * instances by identity.
   */
  public static final AccessPointType APT_FAX = new AccessPointType(UDDIArb.getString(288));
  public static final AccessPointType APT_FTP = new AccessPointType(UDDIArb.getString(289));
  public static final AccessPointType APT_HTTP = new AccessPointType(UDDIArb.getString(290));
  public static final AccessPointType APT_HTTPS = new AccessPointType(UDDIArb.getString(291));
  public static final AccessPointType APT_MAILTO = new AccessPointType(UDDIArb.getString(292));
  public static final AccessPointType APT_OTHER = new AccessPointType(UDDIArb.getString(293));
  public static final AccessPointType APT_PHONE = new AccessPointType(UDDIArb.getString(294));

  public static final class AccessPointType {
    private final String m_description;

    private AccessPointType(String description) {
      m_description = description;
    }

    public String getDescription() {
      return m_description;
    }

    public String toString() {
      return getDescription();
    }

    /**
     * No access point kind supplies an icon; callers receive null.
     */
    public Icon getIcon() {
      return null;
    }
  }

  /**
   * On failure the flag is set before the recursive call, so the recursion returns "Error" at once
   * and the dialog appears only once per instance.
   */
  public String getShortLabel() {
    if (m_badName) return "Error";
    try {
      return getAccessPointValue();
    } catch (UDDIModelException ume) {
      m_badName = true;
      MessageDialog.error(Ide.getMainWindow(),
                          ume.getMessage(),
                          UDDIArb.getString(0),
                          null);
      return getShortLabel();
    }
  }

  /**
   * On failure it shows the error, announces this node as closed and returns null rather than an
   * iterator.
   */
  public Iterator getChildren() {
    try {
      return getTechnicalModelInstances().iterator();
    } catch (UDDIModelException ume) {
      MessageDialog.error(Ide.getMainWindow(),
                          ume.getMessage(),
                          UDDIArb.getString(0),
                          null);
      UpdateMessage.fireObjectClosed(this);
    } catch (RuntimeException re) {
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), re);
      UpdateMessage.fireObjectClosed(this);
    }
    return null;
  }

  public void refresh() {
    // The cache is cleared before the superclass refresh, so children requested during that
    // refresh are rebuilt from the template.
    m_tmodelInstances = null;
    super.refresh();
  }

  public static Icon ICON = UDDIArb.getIcon(17);

  public Icon getIcon() {
    return ICON;
  }

  public boolean isOpen() {
    return m_tmodelInstances != null;
  }
}
