// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.model.ISimpleAssertion): only the members the plug-in calls.
package oracle.wsm.policy.model;

/** An assertion with configurable bindings. */
public interface ISimpleAssertion extends IAssertion {
  IAssertionBindings getBindings();
}
