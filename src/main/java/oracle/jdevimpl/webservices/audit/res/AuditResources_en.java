/*
 * English locale variant; it adds nothing to its AuditResources parent.
 */
package oracle.jdevimpl.webservices.audit.res;

public class AuditResources_en extends AuditResources
{
}
