/*
 * Writes a fixed HTML fragment of option elements that lists the boot styles, with each product
 * code as an option value. The first option has an empty value and asks the user to choose. The
 * codes are the same ones _getDetailsWithTerms__jsp tests in its style conditions. The dependency
 * tracking follows the same pattern as that page, except that _caucho_lastModified here reports
 * the newest file time among its dependencies.
 */
package _jsp._chapter7._bootcloset;

import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.QJspFactory;
import com.caucho.server.webapp.Application;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Path;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

public class _getStyles__jsp extends JavaPage
{
  private boolean _caucho_isDead;
  
  public void _jspService(
    HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    
    Application application = _caucho_getApplication();
    PageContextImpl pageContext =
      QJspFactory.allocatePageContext(this, application, request, response, null, null, 8192, true);
    JspWriter out = pageContext.getOut();
    getServletConfig();
    
    // Stays text/html because the body is HTML option markup; nothing here overrides it.
    response.setContentType("text/html");
    
    try {
      // The whole response is this one constant block, so the output is the same for every
      // request.
      out.write(_caucho_text_0, 0, _caucho_text_0.length);

    } catch (Throwable _caucho_e) {
      pageContext.handlePageException(_caucho_e);
      return;
    } finally {
      // Always runs, including after the error path returns, so the page context is released once
      // per request.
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
    
  /**
   * Returns true if the page is destroyed, if the runtime version id differs from the stored one,
   * or if any registered dependency has changed.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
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
   * Returns the largest getLastModified among the entries that are Depend instances, and skips any
   * other dependency types. With no such entries it returns 0. For example, file times 100 and 250
   * give 250.
   */
  public long _caucho_lastModified()
  {
      long lastModified = 0;
      for (int i = _caucho_depends.size() - 1; i >= 0; i--) {
        Object depend = _caucho_depends.get(i);
        if (depend instanceof Depend) {
          Depend realDepend = (Depend) depend;
          if (lastModified < realDepend.getLastModified())
            lastModified = realDepend.getLastModified();
        }
      }
      return lastModified;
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
    // The page source is tracked here, so editing the option list marks the page as modified and
    // moves its last-modified time forward.
    depend = new com.caucho.vfs.Depend(appDir.lookup("chapter7/bootcloset/getStyles.jsp"), -7666122306286991059L, false);
    addDepend(_caucho_depends, depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("prelude.jspf"), -8866566771637529728L, false);
    addDepend(_caucho_depends, depend);
  }
  private static final char []_caucho_text_0;
  
  static {
    // Each value must match a code in the conditions of _getDetailsWithTerms__jsp, or choosing
    // that option falls through to the placeholder record.
    _caucho_text_0 = "\r\n\r\n\r\n<option value=\"\">Please choose a boot style</option>\n<option value=\"7177382\">Caterpillar Tradesman Work Boot</option>\n<option value=\"7269643\">Caterpillar Logger Boot</option>\n<option value=\"7141832\">Chippewa 17\" Engineer Boot</option>\n<option value=\"7141833\">Chippewa 17\" Snakeproof Boot</option>\n<option value=\"7173656\">Chippewa 11\" Engineer Boot</option>\n<option value=\"7141922\">Chippewa Harness Boot</option>\n<option value=\"7141730\">Danner Foreman Pro Work Boot</option>\n<option value=\"7257914\">Danner Grouse GTX Boot</option>".toCharArray();
  }
}
