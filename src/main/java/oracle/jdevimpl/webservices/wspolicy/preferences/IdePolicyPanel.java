package oracle.jdevimpl.webservices.wspolicy.preferences;

import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.webservices.policy.config.IdePolicyOptions;
import oracle.jdeveloper.webservices.policy.config.PolicyOptions;

/**
 * An implementation of <code>PolicyPanel</code> for configuring the
 * IDE scope of the web service assertion library.
 */
public final class IdePolicyPanel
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
   * @see IdePolicyOptions#getInstance(TraversableContext)
   */
  protected PolicyOptions getPolicyOptions(TraversableContext context)
  {
    // IDE-scope options are looked up from the traversable context itself, without going through
    // the panel's property data.
    return IdePolicyOptions.getInstance(context);
  }
}
