/*
 * Declares an empty class with no fields or methods.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

public class CustomMappingsDetailsPanel
{
}
