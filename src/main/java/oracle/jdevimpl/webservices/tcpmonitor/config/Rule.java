/*
 * Base for request-handling rules whose settings live in a HashStructure, so they can be stored
 * and rebuilt later. Each rule keeps its URL filter, logging flag and concrete class name in that
 * structure; getInstance reads the class name back and calls the subclass's HashStructure
 * constructor by reflection, and getList and getListStructure convert whole lists in each
 * direction. At run time callers test matches and then call fire, which checks for loops through a
 * request header before delegating to the subclass's execute. setOwner has to be called before
 * fire, because the loop check and getRule read the owner's host, port and configuration.
 */
package oracle.jdevimpl.webservices.tcpmonitor.config;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.Icon;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.Copyable;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;

public abstract class Rule extends HashStructureAdapter
                           implements Copyable {

  /**
   * The filter which determines whether this rule should act on
   * a request or not.
   */
  private static final String URL_FILTER   = "m_urlFilter";
  /**
   * Key for the logging flag; isLoggingEnabled treats a missing entry as true.
   */
  private static final String LOGGING_ENABLED = "m_logging_enabled";

  /** maps to the class name */
  private static final String CLASS_NAME = "className";

  /**
   * Request header holding space-separated tokens of the form id@host:port, one per rule that has
   * fired on the request; isLoop appends to it and getStack renders it.
   */
  public static final String HEADER_RULE_IDS   = "X-HTTPAnalyzer-Rules";
  /**
   * Response header set to the display name of the rule that produced the response.
   */
  private static final String HEADER_RULE_ID   = "X-HTTPAnalyzer-RuleName";

  /**
   * Source of the per-object id; it counts up from zero in each run and is not written to the
   * hash.
   */
  private static int    idCount  = 0;

  /**
   * Taken from the counter at construction, so a copy or a rule rebuilt from storage gets a
   * different id from its source.
   */
  protected int id = idCount++;
  private String      m_description;
  private String      m_displayName;
  private Icon        m_icon;

  protected AnalyzerInstance m_owner;

  /**
   * Wraps an existing structure without writing to it, so its stored filter and class name are
   * used as they are.
   */
  protected Rule(HashStructure hash, String displayName, String description, Icon icon) {

    super(hash);

    m_displayName = displayName;
    m_description = description;
    m_icon        = icon;
  }

  protected Rule(String urlFilter, String displayName, String description, Icon icon) {

    // Starts from an empty structure and then records the filter and the concrete class name that
    // getInstance needs to rebuild the rule.
    this(HashStructure.newInstance(), displayName, description, icon);
    if (urlFilter != null) {
      // Compiling the filter makes an invalid regular expression fail here with
      // PatternSyntaxException rather than later in matches; the compiled pattern is discarded.
      Pattern.compile(urlFilter); // sanity check here ..
    }

    setUrlFilter(urlFilter);
    // getClass gives the runtime subclass, for example PassThroughRule, not Rule.
    _hash.putString(CLASS_NAME, getClass().getName());
  }

  /**
   * The stored class must have a public constructor taking a HashStructure. Any failure, including
   * a missing class name, is printed and null is returned.
   */
  public static Rule getInstance(HashStructure hash) {

    Rule rule = null;

    String className = hash.getString(CLASS_NAME);
    try {
      Class subClass = Class.forName(className);
      Constructor constructor = subClass.getConstructor(HashStructure.class);
      rule = (Rule) constructor.newInstance(hash);
    }

    catch (Exception e) {
      e.printStackTrace();
    }

    return rule;
  }

  static ListStructure getListStructure(List<Rule> rules) {

    ListStructure listStructure = ListStructure.newInstance();
    for (Rule rule : rules) {
      listStructure.add(rule._hash);
    }

    return listStructure;
  }

  static List<Rule> getList(ListStructure listStructure) {

    // Entries keep list order; a structure that cannot be rebuilt adds a null element rather than
    // being skipped.
    List<Rule> rules = new ArrayList<Rule>(listStructure.size());
    for (Object hash : listStructure) {
      rules.add(Rule.getInstance((HashStructure) hash));
    }

    return rules;
  }

  HashStructure getHash() {
    return _hash;
  }

  public void setUrlFilter(String urlFilter) {
    _hash.putString(URL_FILTER, urlFilter);
  }

  public String getUrlFilter() {
    return _hash.getString(URL_FILTER);
  }

  public void setLoggingEnabled(boolean loggingEnabled) {
    _hash.putBoolean(LOGGING_ENABLED, loggingEnabled);
  }

  public boolean isLoggingEnabled() {
    return _hash.getBoolean(LOGGING_ENABLED, true);
  }

  /**
   * With no target, a new instance is made through the no-argument constructor, and a subclass
   * without one makes this return null; the target then goes to the superclass copy.
   */
  public Object copyTo(Object target) {

    if (target == null) {
      try {
        target = getClass().newInstance();
      }
      catch (Exception e) {
        return null;
      }
    }

    super.copyTo(target);
    return target;
  }

  /**
   * Builds this rule's token, for example id 3 on an owner at host h, port 8099 gives 3@h:8099,
   * and reports a loop when the header already holds exactly that token. The token is appended in
   * both cases, so a request that passed rule 1 and then rule 3 carries "1@h:8099 3@h:8099".
   */
  private boolean isLoop(HttpRequest request) {
    boolean loop = false;

    String thisId = String.valueOf(id)+"@"+m_owner.getHost()+":"+m_owner.getPort();
    String rules = request.getHeader(HEADER_RULE_IDS);
    if (rules != null) {
      String[] ids = rules.split(" ");
      for (String id : ids) {
        if (id.equals(thisId)) {
          loop = true;
          break;
        }
      }
      rules = rules + ' ' + thisId;
    }
    else {
      rules = thisId;
    }

    request.setHeader(HEADER_RULE_IDS, rules);

    return loop;
  }

  /**
   * Renders the rule-id header as HTML lines for the loop error page. Tokens from this owner's
   * host:port are resolved to display names through getRule, tokens from other instances are shown
   * raw with their host:port, and a token without @ is labelled unknown.
   */
  private String getStack(HttpRequest request) {

    StringBuffer sb = new StringBuffer("");

    String rules = request.getHeader(HEADER_RULE_IDS);

    if (rules != null) {

      String thisInstance = m_owner.getHost()+':'+m_owner.getPort();
      for (String id : rules.split(" ")) {
        String ruleNumber;
        String instance;

        if (id.contains("@")) {
          // The -1 limit keeps a trailing empty part, so a token such as 7@ still yields two
          // parts; anything after a second @ is dropped.
          String[] parts = id.split("@", -1);
          ruleNumber = parts[0];
          instance   = parts[1];
        }
        else {
          instance   = null;
          ruleNumber = id;
        }

        // A token without @ has a null instance and so always takes the raw branch.
        if (thisInstance.equals(instance)) {

          Rule rule;
          try {
            rule = getRule(Integer.parseInt(ruleNumber));
          }
          catch (NumberFormatException e) {
            // A non-numeric rule number is reported as having no rule, the same as an unknown id.
            rule = null;
          }
          if (rule != null) {
            sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;");
            sb.append(thisInstance);
            sb.append(' ');
            sb.append(rule.getDisplayName());
          }
          else {
            sb.append("<br>No rule found for id "+id);
          }
        }
        else {
          sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;");
          sb.append(instance!=null?instance:"unknown:????");
          sb.append(' ');
          sb.append(id);
        }
      }
    }

    return sb.toString();
  }

  public boolean matches(HttpRequest request) {
    return urlMatch(request.getURLWithParameters());
  }

  /**
   * Final, so every subclass goes through the loop check. isLoop has already stamped this rule's
   * token on the request before execute runs, so the request passed to execute carries it.
   */
  public final HttpResponse fire(HttpRequest request) throws Exception {

    if (isLoop(request)) {
      
      // A loop returns a conflict-status error whose message lists the rule chain from getStack,
      // and execute is not called.
      HttpResponse response = HttpResponse.errorResponse(
                                    request,
                                    HttpResponse.HTTP_CONFLICT_STATUS,
                                    AnalyzerArb.getString(213),
                                    AnalyzerArb.format(212,
                                                       request.getURLWithParameters()) + getStack(request),
                                                       null);
      
      return response;
    }

    HttpResponse response = execute(request);

    // A null result from execute is passed through without the rule-name header.
    if (response != null) {
      response.addHeader(HEADER_RULE_ID, getDisplayName());
    }

    return response;
  }

  protected abstract HttpResponse execute(HttpRequest request) throws Exception;

  private boolean urlMatch(URL requestUrl) {

    String urlFilter = getUrlFilter();
    return (! ModelUtil.hasLength(urlFilter) ||
            requestUrl.toExternalForm().matches(urlFilter));
  }

  public String toString() {
    return getDisplayName();
  }

  public String getDisplayName() {
    return m_displayName;
  }

  public String getDescription() {
    return m_description;
  }

  /**
   * No extra status by default; TapeRule overrides this.
   */
  public String getStatus() {
    return null;
  }

  public Icon getIcon() {
    return m_icon;
  }

  void setOwner(AnalyzerInstance owner) {
    m_owner = owner;
  }

  /**
   * Searches every instance in the owner's configuration and returns the first rule with that id.
   * It returns null when there is no owner, no configuration or no match.
   */
  protected Rule getRule(int id) {

    Rule result = null;

    if (m_owner != null) {
      AnalyzerConfiguration config = m_owner.getParent();
      if (config != null) {
        for (AnalyzerInstance instance : config.getInstances()) {
          for (Rule rule : instance.getRules()) {
            if (rule.id == id) {
              return rule;
            }
          }
        }
      }
    }

    return result;
  }
}
