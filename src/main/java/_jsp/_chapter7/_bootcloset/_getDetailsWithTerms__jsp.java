/*
 * Serves boot details as a JSON-like object literal chosen by a request value named style.
 * _jspService writes some leading whitespace, switches the response content type to text/json, and
 * then walks the static EqExpr conditions in order. It writes the text block paired with the first
 * condition that matches, or a placeholder block if none match. init registers this page's source
 * and prelude.jspf as dependencies, and _caucho_isModified checks them, along with the destroyed
 * flag and a runtime version id, to decide whether the page is stale.
 */
package _jsp._chapter7._bootcloset;

import com.caucho.el.EqExpr;
import com.caucho.el.Expr;
import com.caucho.el.StringLiteral;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.QJspFactory;
import com.caucho.server.webapp.Application;
import com.caucho.vfs.Path;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

public class _getDetailsWithTerms__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified reports the page as modified on every call.
   */
  private boolean _caucho_isDead;
  
  public void _jspService(
    HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so every call to this page ends up
    // with a session.
    HttpSession session = request.getSession(true);
    
    Application application = _caucho_getApplication();
    // Output goes through an 8192-character buffer, which is why the content type can still be
    // changed after the first write below.
    PageContextImpl pageContext =
      QJspFactory.allocatePageContext(this, application, request, response, null, session, 8192, true);
    JspWriter out = pageContext.getOut();
    getServletConfig();
    
    // This text/html value is temporary, because the expression at the start of the try block
    // replaces it with text/json.
    response.setContentType("text/html");
    
    try {
      // These are only the blank lines left before the body; they stay in the buffer, so the
      // header change on the next line still applies.
      out.write(_caucho_text_0, 0, _caucho_text_0.length);
      // Evaluates pageContext.response and sets its contentType bean property, so the client
      // receives text/json rather than the text/html set above.
      Expr.setProperty(_caucho_expr_0.evalObject(pageContext), "contentType", "text/json");
      out.write('\n');
      // Only the first matching branch writes its block. For style=7141922, expr_1 and expr_2 are
      // false and expr_3 is true, so the Chippewa Harness Boot block is written and the later
      // tests are skipped.
      if (_caucho_expr_1.evalBoolean(pageContext)) {
        out.write(_caucho_text_1, 0, _caucho_text_1.length);
      } else if (_caucho_expr_2.evalBoolean(pageContext)) {
        out.write(_caucho_text_2, 0, _caucho_text_2.length);
      } else if (_caucho_expr_3.evalBoolean(pageContext)) {
        out.write(_caucho_text_3, 0, _caucho_text_3.length);
      } else if (_caucho_expr_4.evalBoolean(pageContext)) {
        out.write(_caucho_text_4, 0, _caucho_text_4.length);
      } else if (_caucho_expr_5.evalBoolean(pageContext)) {
        out.write(_caucho_text_5, 0, _caucho_text_5.length);
      } else if (_caucho_expr_6.evalBoolean(pageContext)) {
        out.write(_caucho_text_6, 0, _caucho_text_6.length);
      } else if (_caucho_expr_7.evalBoolean(pageContext)) {
        out.write(_caucho_text_7, 0, _caucho_text_7.length);
      } else if (_caucho_expr_8.evalBoolean(pageContext)) {
        out.write(_caucho_text_8, 0, _caucho_text_8.length);
      } else {
        // Reached for a missing style or any code not listed above, including the empty value of
        // the "Please choose" option in _getStyles__jsp.
        out.write(_caucho_text_9, 0, _caucho_text_9.length);
      }
      out.write('\n');

    } catch (Throwable _caucho_e) {
      // Any Throwable, including an I/O error partway through the output, goes to the page
      // context's error handling instead of propagating from _jspService.
      pageContext.handlePageException(_caucho_e);
      return;
    } finally {
      // Runs on success, on error and after the early return, so each allocatePageContext above is
      // matched by exactly one free.
      QJspFactory.freePageContext(pageContext);
    }
  }
  
  /**
   * Holds the dependencies checked by _caucho_isModified; init fills it and _caucho_addDepend adds
   * to it.
   */
  private ArrayList _caucho_depends = new ArrayList();
  
  public ArrayList _caucho_getDependList()
  {
    return _caucho_depends;
  }

  /**
   * Records the dependency both in the superclass and in the local list, so each of them sees the
   * new dependency.
   */
  public void _caucho_addDepend(com.caucho.make.PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    addDepend(_caucho_depends, depend);
  }
    
  /**
   * The checks run in order of cost. A destroyed page or a different runtime version returns true
   * without touching any file, and otherwise the first changed dependency ends the scan.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
    // The version id is compared with a value fixed in this class, so any change to the runtime
    // version marks the page as modified.
    if (com.caucho.util.CauchoSystem.getVersionId() != 4553760446147460671L)
      return true;

    // Walks the list from last to first and casts each entry to Dependency, so an entry of another
    // type would throw ClassCastException.
    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.make.Dependency depend;
      depend = (com.caucho.make.Dependency) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }
  
  /**
   * Always returns 0, so this page reports no last-modified time; _getStyles__jsp computes one
   * from its dependencies.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }
  
  /**
   * The flag is set before super.destroy so that _caucho_isModified already reports true while
   * teardown runs.
   */
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }
  
  /**
   * Must run before _caucho_isModified is relied on, because the file dependencies are registered
   * only here.
   */
  public void init(com.caucho.vfs.Path appDir)
    throws ServletException
  {
    Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    com.caucho.loader.DynamicClassLoader loader;
    // Assumes the page was loaded by a DynamicClassLoader; any other loader makes this cast throw
    // ClassCastException.
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    String resourcePath = loader.getResourcePathSpecificFirst();
    mergePath.addClassPath(resourcePath);
    com.caucho.vfs.Depend depend;
    // Editing the page source makes this dependency report modified.
    depend = new com.caucho.vfs.Depend(appDir.lookup("chapter7/bootcloset/getDetailsWithTerms.jsp"), 4052513907577514679L, false);
    addDepend(_caucho_depends, depend);
    // The shared prelude.jspf is tracked as well, so editing it also marks this page as modified.
    depend = new com.caucho.vfs.Depend(appDir.lookup("prelude.jspf"), -8866566771637529728L, false);
    addDepend(_caucho_depends, depend);
  }
  /**
   * expr_0 gives the response object; expr_1 to expr_8 each compare style with one product code
   * and are tested in that order.
   */
  private static final Expr _caucho_expr_0;
  private static final Expr _caucho_expr_1;
  private static final Expr _caucho_expr_2;
  private static final Expr _caucho_expr_3;
  private static final Expr _caucho_expr_4;
  private static final Expr _caucho_expr_5;
  private static final Expr _caucho_expr_6;
  private static final Expr _caucho_expr_7;
  private static final Expr _caucho_expr_8;
  
  /**
   * text_1 to text_8 pair by index with expr_1 to expr_8, text_0 is the leading whitespace and
   * text_9 is the fallback.
   */
  private static final char []_caucho_text_0;
  private static final char []_caucho_text_1;
  private static final char []_caucho_text_2;
  private static final char []_caucho_text_3;
  private static final char []_caucho_text_4;
  private static final char []_caucho_text_5;
  private static final char []_caucho_text_6;
  private static final char []_caucho_text_7;
  private static final char []_caucho_text_8;
  private static final char []_caucho_text_9;
  
  static {
    // Looks up "response" on the pageContext implicit object; the service method uses it as the
    // target of the contentType assignment.
    _caucho_expr_0 = new com.caucho.el.ArrayExpr(new com.caucho.jsp.el.ImplicitObjectExpr("pageContext"), new StringLiteral("response"));
// Each of these conditions compares style with a code that appears as an option value in the list
// from _getStyles__jsp, so any style chosen from that list matches one branch.
_caucho_expr_1 = new EqExpr(6, new com.caucho.jsp.el.ImplicitFieldExpr(6, new StringLiteral("style")), new StringLiteral("7141832"));
_caucho_expr_2 = new EqExpr(6, new com.caucho.jsp.el.ImplicitFieldExpr(6, new StringLiteral("style")), new StringLiteral("7173656"));
_caucho_expr_3 = new EqExpr(6, new com.caucho.jsp.el.ImplicitFieldExpr(6, new StringLiteral("style")), new StringLiteral("7141922"));
_caucho_expr_4 = new EqExpr(6, new com.caucho.jsp.el.ImplicitFieldExpr(6, new StringLiteral("style")), new StringLiteral("7177382"));
_caucho_expr_5 = new EqExpr(6, new com.caucho.jsp.el.ImplicitFieldExpr(6, new StringLiteral("style")), new StringLiteral("7141730"));
_caucho_expr_6 = new EqExpr(6, new com.caucho.jsp.el.ImplicitFieldExpr(6, new StringLiteral("style")), new StringLiteral("7141833"));
_caucho_expr_7 = new EqExpr(6, new com.caucho.jsp.el.ImplicitFieldExpr(6, new StringLiteral("style")), new StringLiteral("7257914"));
_caucho_expr_8 = new EqExpr(6, new com.caucho.jsp.el.ImplicitFieldExpr(6, new StringLiteral("style")), new StringLiteral("7269643"));
// Three CRLF pairs, written before any condition is evaluated.
_caucho_text_0 = "\r\n\r\n\r\n".toCharArray();
// The string values contain abbr tags and entities such as &reg;. A client that shows them as
// plain text will display the markup itself.
_caucho_text_1 = "\n    {\n      name: 'Chippewa 17\" Engineer Boot',\n      sku: '7141832',\n      height: '17\"',\n      lining: 'leather',\n      colors: 'Black <abbr>Oil-tanned</abbr>, Black Polishable',\n      price: '$187.00',\n      features: '<abbr>Oil-tanned</abbr> or polishable <abbr>full-grain</abbr> leather uppers. <abbr>Vibram</abbr> sole. <abbr>Goodyear welt</abbr>. Padded insole. Steel safety toe.'\n    }\n  ".toCharArray();
_caucho_text_2 = "\n    {\n      name: 'Chippewa 11\" Engineer Boot',\n      sku: '7173656',\n      height: '11\"',\n      lining: 'none',\n      colors: 'Black, Crazy Horse',\n      price: '$167.00',\n      features: '<abbr>Oil-tanned</abbr> <abbr>full-grain</abbr> leather uppers. <abbr>Vibram</abbr> sole. <abbr>Goodyear welt</abbr>. Padded insole. Steel safety toe. Texon&reg; insole.'\n    }\n  ".toCharArray();
_caucho_text_3 = "\n    {\n      name: 'Chippewa Harness Boot',\n      sku: '7141922',\n      height: '13\"',\n      lining: 'leather',\n      colors: 'Black, Crazy Horse',\n      price: '$187.00',\n      features: '<abbr>Full-grain</abbr> leather uppers. Leather lining. <abbr>Vibram</abbr> sole. <abbr>Goodyear welt</abbr>.'\n    }\n  ".toCharArray();
_caucho_text_4 = "\n    {\n      name: 'Caterpillar Tradesman Work Boot',\n      sku: '7177382',\n      height: '6\"',\n      lining: 'leather',\n      colors: 'Honey, Peanut',\n      price: '$87.00',\n      features: '<abbr>Full-grain</abbr> <abbr>Oil-tanned</abbr> leather, Nylon mesh lining. Ortholite sock liner. EVA midsole. T84V Rubberlon outsole.'\n    }\n  ".toCharArray();
_caucho_text_5 = "\n    {\n      name: 'Danner Foreman Pro Work Boot',\n      sku: '7141730',\n      height: '10\"',\n      lining: 'leather',\n      colors: 'Honey, Brown',\n      price: '$287.00',\n      features: 'Alkali-resistant <abbr>full-grain</abbr> leather. <abbr>Cambrelle</abbr> nylon lining. Fiberglass shank. <abbr>Vibram</abbr> 4014 Cristy sole. <abbr>Stitch-down</abbr> construction.'\n    }\n  ".toCharArray();
_caucho_text_6 = "\n    {\n      name: 'Chippewa 17\" Snakeproof Boot',\n      sku: '7141833',\n      height: '17\"',\n      lining: 'leather',\n      colors: 'Russet',\n      price: '$147.00',\n      features: '<abbr>Full-grain</abbr> leather foot. 1000 Denier <abbr>Cordura</abbr> Viper cloth shaft. <abbr>Goodyear welt</abbr>. Leather Lining. Body Cushion Insole. <abbr>Vibram</abbr> Robinson Outsole.'\n    }\n  ".toCharArray();
_caucho_text_7 = "\n    {\n      name: 'Danner Grouse GTX Boot',\n      sku: '7257914',\n      height: '8\"',\n      lining: '<abbr>Gore-Tex</abbr>',\n      colors: 'Brown',\n      price: '$207.00',\n      features: '<abbr>Full-grain</abbr> leather foot. 1000 Denier <abbr>Cordura</abbr> Viper cloth shaft. <abbr>Gore-Tex</abbr> lining. <abbr>Stitch-down</abbr> construction.'\n    }\n  ".toCharArray();
_caucho_text_8 = "\n    {\n      name: 'Caterpillar Logger Boot',\n      sku: '7269643',\n      height: '8\"',\n      lining: '<abbr>Cambrelle</abbr>',\n      colors: 'Black',\n      price: '$157.00',\n      features: '<abbr>Full-grain</abbr> leather. <abbr>Cambrelle</abbr>&reg; lining. Steel safety toe. Electrical hazard protection. Poliyou&reg; cushion insole. Rubber lug outsole.'\n    }\n  ".toCharArray();
// This fallback uses '---' for each value and has no features key, so a client reading features
// gets nothing for unknown styles.
_caucho_text_9 = "\n    {\n      name: '---',\n      sku: '---',\n      height: '---',\n      lining: '---',\n      colors: '---',\n      price: '---'\n    }\n  ".toCharArray();
  }
}
