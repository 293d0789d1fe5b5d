/*
 * Declares a callback that receives the content of a response as a single string.
 */
package oracle.jdevimpl.webservices.tcpmonitor;

public interface ReceiptListener {

    public void responseReceived(String responseContent);
}
