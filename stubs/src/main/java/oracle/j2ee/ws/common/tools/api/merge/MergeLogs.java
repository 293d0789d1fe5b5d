// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.merge.MergeLogs): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api.merge;

public class MergeLogs {
}
