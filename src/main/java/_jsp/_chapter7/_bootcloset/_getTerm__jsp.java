/*
 * Answers a term lookup by taking the value named "term", converting it to lower case and storing
 * it as the page attribute "term". It then compares that attribute against eight fixed literals
 * and writes the description for the first match, or an "Unknown term." message if none match.
 * Each request gets a page context that is released in a finally block. A list of dependencies,
 * filled when the page is initialised, decides whether the page counts as modified.
 */
package _jsp._chapter7._bootcloset;

import com.caucho.el.EqExpr;
import com.caucho.el.Expr;
import com.caucho.el.FunctionExpr;
import com.caucho.el.IdExpr;
import com.caucho.el.StaticMethodExpr;
import com.caucho.el.StringLiteral;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.QJspFactory;
import com.caucho.jsp.el.ImplicitFieldExpr;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.make.Dependency;
import com.caucho.make.PersistentDependency;
import com.caucho.server.webapp.Application;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

public class _getTerm__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified reports the page as modified no matter what
   * the dependencies say.
   */
  private boolean  _isDead;
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so session is never null here.
    HttpSession session = request.getSession(true);
    Application application = _caucho_getApplication();
    // The context is allocated on every request with an 8192-character buffer and must be handed
    // back in the finally block below.
    PageContextImpl pageContext = QJspFactory.allocatePageContext(this, application, request, response, null, session, 8192, true);
    JspWriter out = pageContext.getOut();
    
    getServletConfig();

    response.setContentType("text/html");
    
   
        try {
    out.write(_caucho_text_0, 0, _caucho_text_0.length);
    // Lower-casing before any comparison makes the matches case-insensitive: "Gore-Tex" becomes
    // "gore-tex" and selects the Gore-Tex text.
    pageContext.pageSetOrRemove("term", (termLowerCaseExpr.evalObject(pageContext)));
    out.write('\n');

      // The chain stops at the first true test, and the eight literals differ, so at most one
      // description is written. An input such as "suede" fails every test and reaches the final
      // else.
      if (termIsOilTannedExpr.evalBoolean(pageContext)) {
   
    out.write(_caucho_text_2, 0, _caucho_text_2.length);
  } 
      else if (termIsFullGrainExpr.evalBoolean(pageContext)) {
   
    out.write(_caucho_text_3, 0, _caucho_text_3.length);
  } 
      else if (termIsVibramExpr.evalBoolean(pageContext)) {
   
    out.write(_caucho_text_4, 0, _caucho_text_4.length);
  } 
      else if (termIsGoodyearWeltExpr.evalBoolean(pageContext)) {
   
    out.write(_caucho_text_5, 0, _caucho_text_5.length);
  } 
      else if (termIsCambrelleExpr.evalBoolean(pageContext)) {
   
    out.write(_caucho_text_6, 0, _caucho_text_6.length);
  } 
      else if (termIsCorduraExpr.evalBoolean(pageContext)) {
   
    out.write(_caucho_text_7, 0, _caucho_text_7.length);
  } 
      else if (termIsGoreTexExpr.evalBoolean(pageContext)) {
   
    out.write(_caucho_text_8, 0, _caucho_text_8.length);
  } 
      else if (termIsStitchDownExpr.evalBoolean(pageContext)) {
   
    out.write(_caucho_text_9, 0, _caucho_text_9.length);
  } 
      else {
   
    out.write(_caucho_text_10, 0, _caucho_text_10.length);
  }
}
    
    
    catch (java.lang.Throwable _jsp_e) {
      // Any Throwable from the body goes to the page context's handler; the finally block still
      // runs after this return.
      pageContext.handlePageException(_jsp_e);
      return;
    }
      finally {
      // Runs on both success and failure, so a context is released even when the body throws.
      QJspFactory.freePageContext(pageContext);
    }
    
  }

  /**
   * Filled by init and _caucho_addDepend, and scanned by _caucho_isModified.
   */
  private java.util.ArrayList _caucho_depends = new java.util.ArrayList();

  public java.util.ArrayList _caucho_getDependList()
  {
    return _caucho_depends;
  }

  /**
   * Registers the dependency with the superclass and also records it in the local list, so the
   * check in _caucho_isModified sees it too.
   */
  @Override
  public void _caucho_addDepend(PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    com.caucho.jsp.JavaPage.addDepend(_caucho_depends, depend);
  }

  /**
   * Reports modified if the page was destroyed, if the running server's version id differs from
   * the fixed constant, or if any recorded dependency has changed.
   */
  public boolean _caucho_isModified()
  {
    if (_isDead)
      return true;
      
    // a different server version requires recompiling the page
    if (com.caucho.util.CauchoSystem.getVersionId() != 4553760446147460671L)
      return true;

    // Scans from the end of the list and returns on the first changed dependency; the result does
    // not depend on scan order.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      Dependency depend;
      depend = (Dependency) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  /**
   * The flag is set before the superclass teardown, so any later modification check already
   * reports true.
   */
  @Override
  public void destroy()
  {
      _isDead = true;
    super.destroy();
  }

  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(((DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());

    com.caucho.vfs.Depend fileDepend;

 // The page source and prelude.jspf are each recorded with a fixed long value; a change to either
 // file makes _caucho_isModified return true.
 fileDepend = new com.caucho.vfs.Depend(appDir.lookup("chapter7/bootcloset/getTerm.jsp"), -1494773449005156148L, false);
    com.caucho.jsp.JavaPage.addDepend(_caucho_depends, fileDepend);
 fileDepend = new com.caucho.vfs.Depend(appDir.lookup("prelude.jspf"), -8866566771637529728L, false);
    com.caucho.jsp.JavaPage.addDepend(_caucho_depends, fileDepend);
 
 }
  /**
   * Static and final, so these expressions are built once when the class loads and are shared by
   * all requests. This one applies the standard toLowerCase function to the field named "term".
   */
  private final static Expr termLowerCaseExpr = new FunctionExpr(new StaticMethodExpr("java.lang.String org.apache.taglibs.standard.functions.Functions.toLowerCase(java.lang.String)"),
                                         new Expr []
                                         {new ImplicitFieldExpr(6, new StringLiteral("term"))});
  /**
   * Each test compares the page attribute "term" with a literal. The literals must stay lower case
   * to match the lower-cased value, and "goodyear welt" includes its space.
   */
  private final static Expr termIsOilTannedExpr = new EqExpr(6, new IdExpr("term"), new StringLiteral("oil-tanned"));
  private final static Expr termIsFullGrainExpr = new EqExpr(6, new IdExpr("term"), new StringLiteral("full-grain"));
  private final static Expr termIsVibramExpr = new EqExpr(6, new IdExpr("term"), new StringLiteral("vibram"));
  private final static Expr termIsGoodyearWeltExpr = new EqExpr(6, new IdExpr("term"), new StringLiteral("goodyear welt"));
  private final static Expr termIsCambrelleExpr = new EqExpr(6, new IdExpr("term"), new StringLiteral("cambrelle"));
  private final static Expr termIsCorduraExpr = new EqExpr(6, new IdExpr("term"), new StringLiteral("cordura"));
  private final static Expr termIsGoreTexExpr = new EqExpr(6, new IdExpr("term"), new StringLiteral("gore-tex"));
  private final static Expr termIsStitchDownExpr = new EqExpr(6, new IdExpr("term"), new StringLiteral("stitch-down"));
  /**
   * Written first on every request, before the term is evaluated; like every text array here, it
   * is written from offset 0 for its full length.
   */
  private final static char []_caucho_text_0 =
"\r\n\r\n\r\n".toCharArray();
  private final static char []_caucho_text_2 =
"\n    A method of leather tanning in where oils or fats are used to cure the leather. Such leather usually has a matte or \"oily\" finish ans is not generally polishable.\n  ".toCharArray();
  private final static char []_caucho_text_6 =
"\n     A non-woven synthetic fabric used primarily as a lining for shoes, boots and slippers.\n  ".toCharArray();
  private final static char []_caucho_text_3 =
"\n    Leather which has not been altered beyond hair removal. Full grain leather is the most genuine type of leather, as it retains all of the original texture and markings of the original hide.\n  ".toCharArray();
  private final static char []_caucho_text_7 =
"\n    A certified fabric from INVISTA used in a wide range of products from luggage and backpacks to boots, to military wear and performance apparel. Cordura\u00a8 is resistant to abrasions, tears and scuffs.\n  ".toCharArray();
  /**
   * Fallback text written when none of the eight comparisons is true.
   */
  private final static char []_caucho_text_10 =
"\n    Unknown term.\n  ".toCharArray();
  private final static char []_caucho_text_9 =
"\n    A method of boot construction that helps seal the boot against dirt, mud and water and maximizes flexibility.\n  ".toCharArray();
  private final static char []_caucho_text_8 =
"\n    A water-proof and breathable fabric that offers superior insulating abilities in a light-weight fabric.\n  ".toCharArray();
  private final static char []_caucho_text_5 =
"\n    The Goodyear welt is a method of attaching the sole of a shoe to the upper that is  hand-stitched and allows multiple sole replacements, extending the life of the footwear.\n  ".toCharArray();
  private final static char []_caucho_text_4 =
"\n    A brand of boot and shoe sole created by Vitale Bramani in the 1930's, orginally for climbing boots. The Vibram&reg; brand is recognized worldwide as the leader in high performance soling products for outdoor, dress casual, and service footwear.\n  ".toCharArray();
}
