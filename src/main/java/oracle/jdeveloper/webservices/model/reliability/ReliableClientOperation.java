package oracle.jdeveloper.webservices.model.reliability;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.OracleWebServicesPropertyGroupIO;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.ExpiryType;
import oracle.jdeveloper.webservices.model.jaxb.ow.GroupExpiryTimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.GroupMaxIdleTimeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReliabilityClientOperationType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReplyPatterns;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReplyPatternsType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReplyToUrlType;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * A property group for configuring the reliability of a client operation.
 */
public class ReliableClientOperation extends ExternalPropertyGroup
{
  //-------------------------------------------------------------------------
  // Constants
  //-------------------------------------------------------------------------

  /** The name of this group. */
  public static final String GROUP_NAME   = "WS_CLNT_RELIABLE_OPERATION";

  /** property: duplicateElimination */
  public static final String WSRM_CLNT_DUP_ELIMINATION   = "WSRM_CLNT_DUP_ELIMINATION";

  /** property: guaranteedDelivery */
  public static final String WSRM_CLNT_GUAR_MSG_DELIV    = "WSRM_CLNT_GUAR_MSG_DELIV";

  /** property: groupMaxIdleTime */
  public static final String WSRM_CLNT_MAX_GRP_IDLE_TIME = "WSRM_CLNT_MAX_GRP_IDLE_TIME";

  /** property: groupExpiryTime */
  public static final String WSRM_CLNT_GRP_EXPIRY_TIME   = "WSRM_CLNT_GRP_EXPIRE_TIME";

  /** property: expiry */
  public static final String WSRM_CLNT_EXPIRY            = "WSRM_CLNT_EXPIRY";

  /** property: replyPattern */
  public static final String WSRM_CLNT_REPLY_PATTERN     = "WSRM_CLNT_REPLY_PATTERN";

  /** property: replyToUrl; only used for Callback reply pattern */
  public static final String WSRM_CLNT_REPLY_TO_URL      = "WSRM_CLNT_REPLY_TO_URL";

  /** Property to store a list of this group's properties that have default values */
  private static final String WSRM_CLNT_DEFAULTS = "WSRM_CLNT_DEFAULTS";
  public static final String REPLY_CALLBACK = "Callback";
  public static final String REPLY_RESPONSE = "Response";
  /**
   * These strings are the stored forms of the reply patterns; REPLY_POLLING is passed to
   * ReplyPatterns.fromValue as the port-level default.
   */
  public static final String REPLY_POLLING = "Polling";

  //-------------------------------------------------------------------------
  // Implementation Resources
  //-------------------------------------------------------------------------
  private static final ObjectFactory       s_fac     = new ObjectFactory();
  private static Validator                 s_validator;

  //-------------------------------------------------------------------------
  // Data Members
  //-------------------------------------------------------------------------
  /**
   * The reliability property group for client operations. This holds the JAXB
   * bean containing the current reliability settings.
   */
  private ReliabilityClientOperationType m_reliability =
    s_fac.createReliabilityClientOperationType();

  /**
   * Constructs an instance of <code>ReliableClientOperation</code>.
   */
  public ReliableClientOperation()
  {
    // store the default properties for this group in the model
    ListStructure ls = ListStructure.newInstance();
    // Every property starts out marked as default, so a new operation inherits each value from its
    // port until a setter stores a value that differs from the port's.
    m_storage.putListStructure(WSRM_CLNT_DEFAULTS, ls);
    ls.add(WSRM_CLNT_DUP_ELIMINATION);
    ls.add(WSRM_CLNT_EXPIRY);
    ls.add(WSRM_CLNT_GRP_EXPIRY_TIME);
    ls.add(WSRM_CLNT_GUAR_MSG_DELIV);
    ls.add(WSRM_CLNT_MAX_GRP_IDLE_TIME);
    ls.add(WSRM_CLNT_REPLY_PATTERN);
    ls.add(WSRM_CLNT_REPLY_TO_URL);
  }

  /**
   * Constructs an instance of <code>ReliableClientOperation</code>.
   *
   * @param model provides backing model for the property group.
   */
  public ReliableClientOperation(HashStructure model)
  {
    // This constructor creates no defaults list, so the defaults list is whatever the supplied
    // model already holds.
    super(model);
  }

  //--------------------------------------------------------------------------
  // Package access
  //--------------------------------------------------------------------------
  /**
   * Returns the reliability property group for client operations. Before
   * returning the JAXB bean, this method stores the current reliability
   * settings in the bean.
   *
   * @return Object the JAXB bean that contains the reliability settings.
   */
  ReliabilityClientOperationType getReliabilityData()
  {
    // Store the current reliability settings in the JAXB bean
    setJaxbDuplicateElimination(getDuplicateElimination());
    // Each effective value, including any inherited from the port, is written into the bean, so
    // the returned bean holds concrete values even for properties still marked as default.
    setJaxbGuaranteedDelivery(getGuaranteedDelivery());
    setJaxbExpiry(getExpiry());
    setJaxbGroupExpiryTime(getGroupExpiryTime());
    setJaxbGroupMaxIdleTime(getGroupMaxIdleTime());
    setJaxbReplyPattern(getReplyPattern());
    setJaxbReplyToURL(getReplyToURL());
    return m_reliability;
  }

  /**
   * Sets the reliability property group for client prots. The property group
   * is expected to be a JAXB bean.
   *
   * @param reliabilityData
   *          the JAXB bean that contains the reliability settings.
   */
  void setReliabilityData(ReliabilityClientOperationType reliabilityData)
  {
    m_reliability = reliabilityData;
  }

  //--------------------------------------------------------------------------
  // Public callable getters and setters
  //--------------------------------------------------------------------------

  /**
  * Set the duplicateElimination property.
  *
  * @param duplicateElimination the boolean the duplicateElimination property.
  */
  public void setDuplicateElimination(boolean duplicateElimination)
  {
    // Operation-level values live in the bean plus the defaults list. Any other owner, such as a
    // port, keeps them directly in the backing storage.
    if (getAppliedTo() instanceof ProxyOperation)
    {
      // The cast requires the operation's port to carry a group of this same class; that port
      // group supplies the values an operation inherits.
      ReliableClientOperation rop = (ReliableClientOperation)
        ((ProxyOperation)getAppliedTo()).getPort().
          getPropertyGroup(ReliableClientOperation.GROUP_NAME);

      // If the value is the same as the default port value, use the default
      if (duplicateElimination == rop.getDuplicateElimination())
      {
        setDefault(WSRM_CLNT_DUP_ELIMINATION, true);
        return;
      }
      // The bean element is written before the default mark is cleared, so the getter never sees a
      // non-default property whose bean element is missing.
      setJaxbDuplicateElimination(duplicateElimination);
      setDefault(WSRM_CLNT_DUP_ELIMINATION, false);
    }
    else
      m_storage.putBoolean(WSRM_CLNT_DUP_ELIMINATION, duplicateElimination);
  }

  private void setJaxbDuplicateElimination(boolean duplicateElimination)
  {
    ReliabilityClientOperationType.DuplicateElimination dups = m_reliability
        .getDuplicateElimination();
    if (dups == null)
    {
      dups = s_fac.createReliabilityClientOperationTypeDuplicateElimination();
      // Each newly created element gets its element name adjusted before it is attached to the
      // bean.
      OracleWebServicesPropertyGroupIO.changeElementName(dups);
      m_reliability.setDuplicateElimination(dups);
    }
    dups.setEnabled(duplicateElimination);
  }

  /**
  * Get the duplicateElimination property. Defaults to true.
  *
  * @return the duplicateElimination.
  */
  public boolean getDuplicateElimination()
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      if (isDefault(WSRM_CLNT_DUP_ELIMINATION))
      {
        // While marked as default, the value comes from the port's group, so changes made on the
        // port show through here.
        ReliableClientOperation rop = (ReliableClientOperation)
          ((ProxyOperation)getAppliedTo()).getPort().
            getPropertyGroup(ReliableClientOperation.GROUP_NAME);
        return rop.getDuplicateElimination();
      }
      // Reaching here requires that a setter stored this element first or that the bean loaded
      // with it; the getter does not create the element.
      return m_reliability.getDuplicateElimination().isEnabled();
    }
    // At port level an unset value reads as true.
    return m_storage.getBoolean(WSRM_CLNT_DUP_ELIMINATION, true);
  }

  /**
  * Set the guaranteedDelivery property.
  *
  * @param guaranteedDelivery the guaranteedDelivery strategy.
  */
  public void setGuaranteedDelivery(boolean guaranteedDelivery)
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      ReliableClientOperation rop = (ReliableClientOperation)
        ((ProxyOperation)getAppliedTo()).getPort().
          getPropertyGroup(ReliableClientOperation.GROUP_NAME);

      // If the value is the same as the default port value, use the default
      if (guaranteedDelivery == rop.getGuaranteedDelivery())
      {
        setDefault(WSRM_CLNT_GUAR_MSG_DELIV, true);
        return;
      }
      setJaxbGuaranteedDelivery(guaranteedDelivery);
      setDefault(WSRM_CLNT_GUAR_MSG_DELIV, false);
    }
    else
      m_storage.putBoolean(WSRM_CLNT_GUAR_MSG_DELIV, guaranteedDelivery);
  }

  private void setJaxbGuaranteedDelivery(boolean guaranteedDelivery)
  {
    ReliabilityClientOperationType.GuaranteedDelivery deliv =
      m_reliability.getGuaranteedDelivery();
    if (deliv == null)
    {
      deliv = s_fac.createReliabilityClientOperationTypeGuaranteedDelivery();
      OracleWebServicesPropertyGroupIO.changeElementName(deliv);
      m_reliability.setGuaranteedDelivery(deliv);
    }
    deliv.setEnabled(guaranteedDelivery);
  }

  /**
  * Get the guaranteedDelivery property. Defaults to true.
  *
  * @return guaranteedDelivery strategy
  */
  public boolean getGuaranteedDelivery()
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      if (isDefault(WSRM_CLNT_GUAR_MSG_DELIV))
      {
        ReliableClientOperation rop = (ReliableClientOperation)
          ((ProxyOperation)getAppliedTo()).getPort().
            getPropertyGroup(ReliableClientOperation.GROUP_NAME);
        return rop.getGuaranteedDelivery();
      }
      return m_reliability.getGuaranteedDelivery().isEnabled();
    }
    // At port level an unset value reads as true.
    return m_storage.getBoolean(WSRM_CLNT_GUAR_MSG_DELIV, true);
  }

  /**
  * Set the groupMaxIdleTime property.
  *
  * @param groupMaxIdleTime  the groupMaxIdleTime strategy.
  */
  public void setGroupMaxIdleTime(long groupMaxIdleTime)
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      ReliableClientOperation rop = (ReliableClientOperation)
        ((ProxyOperation)getAppliedTo()).getPort().
          getPropertyGroup(ReliableClientOperation.GROUP_NAME);

      // If the value is the same as the default port value, use the default
      if (groupMaxIdleTime == rop.getGroupMaxIdleTime())
      {
        setDefault(WSRM_CLNT_MAX_GRP_IDLE_TIME, true);
        return;
      }
      setJaxbGroupMaxIdleTime(groupMaxIdleTime);
      setDefault(WSRM_CLNT_MAX_GRP_IDLE_TIME, false);
    }
    else
      m_storage.putLong(WSRM_CLNT_MAX_GRP_IDLE_TIME, groupMaxIdleTime);
  }

  private void setJaxbGroupMaxIdleTime(long groupMaxIdleTime)
  {
    GroupMaxIdleTimeType idle = m_reliability.getGroupMaxIdleTime();
    if (idle == null)
    {
      idle = s_fac.createGroupMaxIdleTimeType();
      OracleWebServicesPropertyGroupIO.changeElementName(idle);
      m_reliability.setGroupMaxIdleTime(idle);
    }
    // The long is stored as a BigInteger because that is the bean's value type; for example, 600
    // is stored as BigInteger 600.
    idle.setValue(BigInteger.valueOf(groupMaxIdleTime));
  }

  /**
  * Get the groupMaxIdleTime property.
  *
  * @return groupMaxIdleTime
  */
  public long getGroupMaxIdleTime()
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      if (isDefault(WSRM_CLNT_MAX_GRP_IDLE_TIME))
      {
        ReliableClientOperation rop = (ReliableClientOperation)
          ((ProxyOperation)getAppliedTo()).getPort().
            getPropertyGroup(ReliableClientOperation.GROUP_NAME);
        return rop.getGroupMaxIdleTime();
      }
      // longValue keeps only the low 64 bits, so a bean value outside the long range does not read
      // back as stored.
      return m_reliability.getGroupMaxIdleTime().getValue().longValue();
    }
    // At port level no explicit default is passed, so an unset idle time reads as whatever getLong
    // returns for a missing key.
    return m_storage.getLong(WSRM_CLNT_MAX_GRP_IDLE_TIME);
  }

  /**
  * Set the groupExpiryTime property.
  *
  * @param groupExpiryTime   the groupExpiryTime value
  */
  public void setGroupExpiryTime(long groupExpiryTime)
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      ReliableClientOperation rop = (ReliableClientOperation)
        ((ProxyOperation)getAppliedTo()).getPort().
          getPropertyGroup(ReliableClientOperation.GROUP_NAME);

      // If the value is the same as the default port value, use the default
      if (groupExpiryTime == rop.getGroupExpiryTime())
      {
        setDefault(WSRM_CLNT_GRP_EXPIRY_TIME, true);
        return;
      }
      setJaxbGroupExpiryTime(groupExpiryTime);
      setDefault(WSRM_CLNT_GRP_EXPIRY_TIME, false);
    }
    else
      m_storage.putLong(WSRM_CLNT_GRP_EXPIRY_TIME, groupExpiryTime);
  }

  private void setJaxbGroupExpiryTime(long groupExpiryTime)
  {
    GroupExpiryTimeType expire = m_reliability.getGroupExpiryTime();
    if (expire == null)
    {
      expire = s_fac.createGroupExpiryTimeType();
      OracleWebServicesPropertyGroupIO.changeElementName(expire);
      m_reliability.setGroupExpiryTime(expire);
    }
    expire.setValue(BigInteger.valueOf(groupExpiryTime));
  }

  /**
  * Get the groupExpiryTime property.
  *
  * @return groupExpiryTime
  */
  public long getGroupExpiryTime()
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      if (isDefault(WSRM_CLNT_GRP_EXPIRY_TIME))
      {
        ReliableClientOperation rop = (ReliableClientOperation)
          ((ProxyOperation)getAppliedTo()).getPort().
            getPropertyGroup(ReliableClientOperation.GROUP_NAME);
        return rop.getGroupExpiryTime();
      }
      return m_reliability.getGroupExpiryTime().getValue().longValue();
    }
    // At port level an unset group expiry time reads as 84600.
    return m_storage.getLong(WSRM_CLNT_GRP_EXPIRY_TIME, 84600L);
  }

  /**
  * Set the expiry property.
  *
  * @param expiry the expiry value
  */
  public void setExpiry(long expiry)
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      ReliableClientOperation rop = (ReliableClientOperation)
        ((ProxyOperation)getAppliedTo()).getPort().
          getPropertyGroup(ReliableClientOperation.GROUP_NAME);

      // If the value is the same as the default port value, use the default
      if (expiry == rop.getExpiry())
      {
        setDefault(WSRM_CLNT_EXPIRY, true);
        return;
      }
      setJaxbExpiry(expiry);
      setDefault(WSRM_CLNT_EXPIRY, false);
    }
    else
      m_storage.putLong(WSRM_CLNT_EXPIRY, expiry);
  }

  private void setJaxbExpiry(long expiry)
  {
    ExpiryType expire = m_reliability.getExpiry();
    if (expire == null)
    {
      expire = s_fac.createExpiryType();
      OracleWebServicesPropertyGroupIO.changeElementName(expire);
      m_reliability.setExpiry(expire);
    }
    expire.setValue(BigInteger.valueOf(expiry));
  }

  /**
  * Get the expiry property.
  *
  * @return expiry
  */
  public long getExpiry()
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      if (isDefault(WSRM_CLNT_EXPIRY))
      {
        ReliableClientOperation rop = (ReliableClientOperation)
          ((ProxyOperation)getAppliedTo()).getPort().
            getPropertyGroup(ReliableClientOperation.GROUP_NAME);
        return rop.getExpiry();
      }
      return m_reliability.getExpiry().getValue().longValue();
    }
    // At port level an unset expiry reads as 3600.
    return m_storage.getLong(WSRM_CLNT_EXPIRY, 3600L);
  }

  /**
  * Set the reliability reply pattern property.
  *
  * @param replyPattern the replyPattern value
  */
  public void setReplyPattern(ReplyPatterns replyPattern)
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      ReliableClientOperation rop = (ReliableClientOperation)
        ((ProxyOperation)getAppliedTo()).getPort().
          getPropertyGroup(ReliableClientOperation.GROUP_NAME);

      // If the value is the same as the default port value, use the default
      if (replyPattern.equals(rop.getReplyPattern()))
      {
        setDefault(WSRM_CLNT_REPLY_PATTERN, true);
        return;
      }
      setJaxbReplyPattern(replyPattern);
      setDefault(WSRM_CLNT_REPLY_PATTERN, false);
    }
    else
      m_storage.putString(WSRM_CLNT_REPLY_PATTERN, replyPattern.value());
  }

  private void setJaxbReplyPattern(ReplyPatterns replyPattern)
  {
    ReplyPatternsType pat = m_reliability.getReplyPattern();
    if (pat == null)
    {
      pat = s_fac.createReplyPatternsType();
      OracleWebServicesPropertyGroupIO.changeElementName(pat);
      m_reliability.setReplyPattern(pat);
    }
    pat.setValue(replyPattern);
  }

  /**
  * Get the reliability reply pattern property.
  *
  * @return replyPattern
  */
  public ReplyPatterns getReplyPattern()
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      if (isDefault(WSRM_CLNT_REPLY_PATTERN))
      {
        ReliableClientOperation rop = (ReliableClientOperation)
          ((ProxyOperation)getAppliedTo()).getPort().
            getPropertyGroup(ReliableClientOperation.GROUP_NAME);
        return rop.getReplyPattern();
      }
      return m_reliability.getReplyPattern().getValue();
    }
    // At port level an unset pattern reads as Polling; REPLY_POLLING must stay a string that
    // ReplyPatterns.fromValue accepts.
    String value = m_storage.getString(WSRM_CLNT_REPLY_PATTERN, REPLY_POLLING);
    return value != null ? ReplyPatterns.fromValue(value) : null;
  }
  /**
  * Set the reliability reply to URL property.
  *
  * @param replyToURL the reliability Reply to URL 
  */
  public void setReplyToURL(String replyToURL)
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      ReliableClientOperation rop = (ReliableClientOperation)
        ((ProxyOperation)getAppliedTo()).getPort().
          getPropertyGroup(ReliableClientOperation.GROUP_NAME);

      // If the value is the same as the default port value, use the default
      if (replyToURL.equals(rop.getReplyToURL()))
      {
        setDefault(WSRM_CLNT_REPLY_TO_URL, true);
        return;
      }
      setJaxbReplyToURL(replyToURL);
      setDefault(WSRM_CLNT_REPLY_TO_URL, false);
    }
    else
      m_storage.putString(WSRM_CLNT_REPLY_TO_URL, replyToURL);
  }

  private void setJaxbReplyToURL(String replyToURL)
  {
    ReplyToUrlType url = m_reliability.getReplyToUrl();
    if (url == null)
    {
      url = s_fac.createReplyToUrlType();
      OracleWebServicesPropertyGroupIO.changeElementName(url);
      m_reliability.setReplyToUrl(url);
    }
    url.setValue(replyToURL);
  }

  /**
  * Get the reliability reply to URL property.
  *
  * @return The Reliability Reply to URL
  */
  public String getReplyToURL()
  {
    if (getAppliedTo() instanceof ProxyOperation)
    {
      if (isDefault(WSRM_CLNT_REPLY_TO_URL))
      {
        ReliableClientOperation rop = (ReliableClientOperation)
          ((ProxyOperation)getAppliedTo()).getPort().
            getPropertyGroup(ReliableClientOperation.GROUP_NAME);
        return rop.getReplyToURL();
      }
      return m_reliability.getReplyToUrl().getValue();
    }
    return m_storage.getString(WSRM_CLNT_REPLY_TO_URL);
  }

  //-------------------------------------------------------------------------
  // Internal utility methods
  //-------------------------------------------------------------------------
  /**
   * Return the default validator for this property group.
   * The returned validator may be shared by other property groups.
   *
   * @return the default validator for this property group.
   */
  @Override
  protected Validator getDefaultValidator()
  {
    // One validator instance is created lazily and then shared by all instances of this group.
    if (s_validator == null)
      s_validator = new ReliableClientOperationValidator();
    return s_validator;
  }

  //-------------------------------------------------------------------------
  // Protected API
  //-------------------------------------------------------------------------
  /**
   *  Copies the state of this object to the specified object.
   *  The specified object <b>must</b> be of the same class.
   *
   *  @param target the target object to receive the state (must not be null)
   */
  @Override
  public void copyTo(ExternalPropertyGroup target)
  {
    // move the reliability data to the target
    ReliableClientOperation t = (ReliableClientOperation) target;
    // The target takes over this object's bean instance itself, and this object gets a fresh bean
    // holding new copies of each element that was present. After the call the two never share
    // element objects, so later edits on either side stay separate.
    t.m_reliability = m_reliability;

    // init new reliability group
    m_reliability = s_fac.createReliabilityClientOperationType();

    // init and copy the properties for this operation
    ReliabilityClientOperationType.DuplicateElimination dups = t.m_reliability
        .getDuplicateElimination();
    if (dups != null)
    {
      ReliabilityClientOperationType.DuplicateElimination copyDups = s_fac
          .createReliabilityClientOperationTypeDuplicateElimination();
      copyDups.setEnabled(dups.isEnabled());
      OracleWebServicesPropertyGroupIO.changeElementName(copyDups);
      m_reliability.setDuplicateElimination(copyDups);
    }

    ReliabilityClientOperationType.GuaranteedDelivery guarantee = t.m_reliability
        .getGuaranteedDelivery();
    if (guarantee != null)
    {
      ReliabilityClientOperationType.GuaranteedDelivery copyGuarantee = s_fac
          .createReliabilityClientOperationTypeGuaranteedDelivery();
      copyGuarantee.setEnabled(guarantee.isEnabled());
      OracleWebServicesPropertyGroupIO.changeElementName(copyGuarantee);
      m_reliability.setGuaranteedDelivery(copyGuarantee);
    }

    ExpiryType et = t.m_reliability.getExpiry();
    if (et != null)
    {
      ExpiryType copyEt = s_fac.createExpiryType();
      copyEt.setValue(et.getValue());
      m_reliability.setExpiry(copyEt);
    }

    GroupExpiryTimeType ge = t.m_reliability.getGroupExpiryTime();
    if (ge != null)
    {
      GroupExpiryTimeType copyGe = s_fac.createGroupExpiryTimeType();
      copyGe.setValue(ge.getValue());
      m_reliability.setGroupExpiryTime(copyGe);
    }

    GroupMaxIdleTimeType gi = t.m_reliability.getGroupMaxIdleTime();
    if (gi != null)
    {
      GroupMaxIdleTimeType copyGi = s_fac.createGroupMaxIdleTimeType();
      copyGi.setValue(gi.getValue());
      m_reliability.setGroupMaxIdleTime(copyGi);
    }

    ReplyPatternsType rp = t.m_reliability.getReplyPattern();
    if (rp != null)
    {
      ReplyPatternsType copyRp = s_fac.createReplyPatternsType();
      copyRp.setValue(rp.getValue());
      m_reliability.setReplyPattern(copyRp);
    }

    ReplyToUrlType rt = t.m_reliability.getReplyToUrl();
    if (rt != null)
    {
      ReplyToUrlType copyRt = s_fac.createReplyToUrlType();
      copyRt.setValue(rt.getValue());
      m_reliability.setReplyToUrl(copyRt);
    }
  }

  /**
   * Marks or unmarks a property as default, depending on the value of the
   * isDefault flag.
   */
  private void setDefault(String property, boolean isDefault)
  {
    ListStructure ls = m_storage.getListStructure(WSRM_CLNT_DEFAULTS);
    // The list is kept free of duplicates; marking an already-marked property or unmarking an
    // unmarked one changes nothing.
    if (isDefault && !ls.contains(property))
      ls.add(property);
    else if (!isDefault && ls.contains(property))
      ls.remove(property);
  }

  /**
   * Tests if a property has a default value.
   */
  private boolean isDefault(String property)
  {
    ListStructure ls = m_storage.getListStructure(WSRM_CLNT_DEFAULTS);
    // A property counts as default exactly when its key is in the list, whatever the bean holds.
    return ls.contains(property);
  }

  /**
   * Validates the web service reliable client operation property group and
   * returns a list of validation errors encountered.
   */
  private static class ReliableClientOperationValidator extends Validator
  {
    private ReliableClientOperationValidator ()
    {
      // Only these properties are validated; the two boolean properties have no checks.
      super(new String[] {WSRM_CLNT_EXPIRY,WSRM_CLNT_GRP_EXPIRY_TIME,
                          WSRM_CLNT_MAX_GRP_IDLE_TIME, WSRM_CLNT_REPLY_PATTERN,
                          WSRM_CLNT_REPLY_TO_URL});
    }

    @Override
    protected List getValidationErrors(CoreHashStructureModel model,
                                       String[] properties,
                                       boolean exclude,
                                       Map validators)
    {
      // The list holds one message for each failed rule; an empty list means every requested
      // property passed.
      List errors = new ArrayList();
      Iterator toValidate = getPropertiesToValidate(properties, exclude);
      ReliableClientOperation ro = (ReliableClientOperation)model;
      boolean validatedGroupProperties = false;
      while (toValidate.hasNext())
      {
        String prop = (String)toValidate.next();
        if (prop.equals(WSRM_CLNT_EXPIRY))
        {
          // Expiry must be at least 1, so 0 and negative values are reported.
          if (ro.getExpiry() < 1)
            errors.add(ModelArb.getString(266));
        }
        else if ((prop.equals(WSRM_CLNT_GRP_EXPIRY_TIME) ||
                  prop.equals(WSRM_CLNT_MAX_GRP_IDLE_TIME)) &&
                 !validatedGroupProperties)
        {
          // these properties need to be validated as a group
          validatedGroupProperties = true;
          boolean expiryValid = ro.getGroupExpiryTime() >= 0;
          boolean idleValid = ro.getGroupMaxIdleTime() >= 0;
          // An error is added only when both values are negative. For example, an expiry of -1
          // with an idle time of 0 passes.
          if (!expiryValid && !idleValid)
            errors.add(ModelArb.getString(267));
        }
        else if (prop.equals(WSRM_CLNT_REPLY_TO_URL) &&
                 ro.getReplyPattern() == ReplyPatterns.CALLBACK)
        {
          if (!ModelUtil.hasLength(ro.getReplyToURL()))
          {
            // when validating a port, the missing url is only reported if
            // some callback operation of the port lacks its own url
            if (ro.getAppliedTo() instanceof ProxyPort)
            {
              List ops = ((ProxyPort)ro.getAppliedTo()).getOperations();
              boolean allHaveURLs = true;
              // The loop stops at the first callback operation without a URL, since one is enough
              // to report the error.
              for (int i=0; allHaveURLs && i < ops.size(); i++)
              {
                ProxyOperation op = (ProxyOperation) ops.get(i);
                ReliableClientOperation rop = (ReliableClientOperation)
                  op.getPropertyGroup(ReliableClientOperation.GROUP_NAME);
                // Operations that carry no group of this class are skipped rather than counted as
                // missing a URL.
                if (rop != null && rop.getReplyPattern() == ReplyPatterns.CALLBACK
                    && !ModelUtil.hasLength(rop.getReplyToURL()))
                  allHaveURLs = false;
              }
              if (allHaveURLs)
                continue;
            }
            errors.add(ModelArb.getString(268));
          }
          else
          {
            try
            {
              // The URL is built only to see whether java.net.URL accepts it; the instance is
              // discarded.
              new URL(ro.getReplyToURL());
            }
            catch (MalformedURLException ex)
            {
              // The message includes the rejected URL text.
              errors.add(ModelArb.format(269,
                ro.getReplyToURL()));        
            }
          }
        }
      }
      return errors;
    }
  }
}
