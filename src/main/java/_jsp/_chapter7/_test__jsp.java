/*
 * Renders a small HTML test page that prints the value of an expression built from the literals 3
 * and 4 between two fixed text blocks. The surrounding text tells the reader that the output
 * should read 3 + 4 = 7. The dependency tracking registers this page and prelude.jspf, and
 * _caucho_isModified checks it in the same way as the other pages.
 */
package _jsp._chapter7;

import com.caucho.el.Expr;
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

public class _test__jsp extends JavaPage
{
  private boolean _caucho_isDead;
  
  public void _jspService(
    HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Creates a session if the request has none, even though the page body never reads one.
    HttpSession session = request.getSession(true);
    
    Application application = _caucho_getApplication();
    PageContextImpl pageContext =
      QJspFactory.allocatePageContext(this, application, request, response, null, session, 8192, true);
    JspWriter out = pageContext.getOut();
    getServletConfig();
    
    response.setContentType("text/html");
    
    try {
      out.write(_caucho_text_0, 0, _caucho_text_0.length);
      // The sum is computed when the page is served and not stored in the text, so a wrong result
      // shows up between the two blocks.
      _caucho_expr_0.print(out, pageContext, false);
      out.write(_caucho_text_1, 0, _caucho_text_1.length);

    } catch (Throwable _caucho_e) {
      pageContext.handlePageException(_caucho_e);
      return;
    } finally {
      QJspFactory.freePageContext(pageContext);
    }
  }
  
  private ArrayList _caucho_depends = new ArrayList();
  
  public ArrayList _caucho_getDependList()
  {
    return _caucho_depends;
  }

  public void _caucho_addDepend(com.caucho.make.PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    addDepend(_caucho_depends, depend);
  }
    
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
    // A runtime with a different version id always reports this page as modified, whatever the
    // state of its files.
    if (com.caucho.util.CauchoSystem.getVersionId() != 4553760446147460671L)
      return true;

    for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
      com.caucho.make.Dependency depend;
      depend = (com.caucho.make.Dependency) _caucho_depends.get(i);

      if (depend.isModified())
        return true;
    }

    return false;
  }
  
  /**
   * Always returns 0, so this page reports no last-modified time.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }
  
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }
  
  public void init(com.caucho.vfs.Path appDir)
    throws ServletException
  {
    Path resinHome = com.caucho.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    com.caucho.loader.DynamicClassLoader loader;
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    String resourcePath = loader.getResourcePathSpecificFirst();
    mergePath.addClassPath(resourcePath);
    com.caucho.vfs.Depend depend;
    // The page source and prelude.jspf are the two dependencies checked by _caucho_isModified.
    depend = new com.caucho.vfs.Depend(appDir.lookup("chapter7/test.jsp"), -8919519605382190015L, false);
    addDepend(_caucho_depends, depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("prelude.jspf"), -8866566771637529728L, false);
    addDepend(_caucho_depends, depend);
  }
  private static final Expr _caucho_expr_0;
  
  private static final char []_caucho_text_0;
  private static final char []_caucho_text_1;
  
  static {
    // Built once when the class loads and shared by all requests; it holds only the two long
    // literals.
    _caucho_expr_0 = new com.caucho.el.BinaryExpr(1, new com.caucho.el.LongLiteral(3L), new com.caucho.el.LongLiteral(4L));
_caucho_text_0 = "\r\n\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\n<html>\n  <head>\n    <title>JSP Test Page</title>\n  </head>\n\n  <body>\n    <p><tt>3 + 4 = ".toCharArray();
// The closing text states the expected result, so it has to change whenever the literals in expr_0
// change.
_caucho_text_1 = "</tt></p>\n    <p>If you see <tt>3 + 4 = 7</tt> above, JSP is working correctly on your system.</p>\n  </body>\n</html>\n".toCharArray();
  }
}
