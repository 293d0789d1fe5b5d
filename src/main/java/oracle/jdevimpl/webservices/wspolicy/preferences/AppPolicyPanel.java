package oracle.jdevimpl.webservices.wspolicy.preferences;

import oracle.ide.panels.TraversableContext;
import oracle.javatools.data.PropertyStorage;
import oracle.jdeveloper.webservices.policy.config.AppPolicyOptions;
import oracle.jdeveloper.webservices.policy.config.PolicyOptions;

/**
 * An implementation of <code>PolicyPanel</code> for configuring the
 * application scope of the web service assertion library.
 */
public final class AppPolicyPanel
  extends PolicyPanel
{
  /**
   * Gets the <code>PolicyOptions</code> for the specified
   * <code>TraversableContext</code>.
   *
   * @param context the context from which to obtain the
   *                <code>PolicyOptions</code>
   * @return The policy options.
   *
   * @see AppPolicyOptions#getInstance(PropertyStorage)
   */
  protected PolicyOptions getPolicyOptions(TraversableContext context)
  {
    // Application-scope options are read from the panel's property data for this context, unlike
    // the IDE panel, which passes the context directly.
    PropertyStorage propertyData = getPropertyData(context);
    return AppPolicyOptions.getInstance(propertyData);
  }
}
