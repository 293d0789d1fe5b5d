/*
 * Answers each request by handing it unchanged to the inherited response path and returning that
 * result, with no processing of its own. Its three constructors pass fixed labels and an icon to
 * the superclass, and the display name shows the rule's URL filter.
 */
package oracle.jdevimpl.webservices.tcpmonitor.config;

import javax.swing.Icon;

import oracle.javatools.data.HashStructure;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;

public class PassThroughRule extends NetworkAccessRule {

  /**
   * Fixed labels and icon shared by every instance; each constructor passes them up, so a rule
   * rebuilt from stored data shows the same ones as a new rule.
   */
  public static final String NAME = AnalyzerArb.getString(277);
  public static final String DESCRIPTION = AnalyzerArb.getString(279);
  public static final Icon ICON = OracleIcons.getIcon("update.png");

  public PassThroughRule() {
    // The cast selects the String constructor, since a bare null would match both the String and
    // HashStructure overloads; the rule starts with no filter.
    this((String) null);
  }

  public PassThroughRule(HashStructure hash) {
    super(hash, NAME, DESCRIPTION, ICON);
  }

  public PassThroughRule(String urlFilter) {
    super(urlFilter, NAME, DESCRIPTION, ICON);
  }

  public String getDisplayName() {
    String urlFilter = getUrlFilter();
    // A null filter is shown as an empty string rather than the word null.
    return AnalyzerArb.format(278,
                              urlFilter != null ? urlFilter : "");
  }

  protected HttpResponse execute(HttpRequest request) throws Exception {

    // Returns the inherited getResponse result as is; fire in Rule adds the rule-name header to it
    // afterwards.
    return getResponse(request);
  }
}
