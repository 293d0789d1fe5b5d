// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.model.IProperty): only the members the plug-in calls.
package oracle.wsm.policy.model;

/** A configuration property of an assertion. */
public interface IProperty {
  enum CONTENT_TYPE_ENUM { constant, required, optional }

  String getName();

  String getDescription();

  String getValue();

  String getType();

  CONTENT_TYPE_ENUM getContentType();
}
