// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.jsp;

import com.caucho.make.Dependency;
import com.caucho.make.PersistentDependency;
import com.caucho.server.webapp.Application;
import com.caucho.vfs.Path;

import java.util.ArrayList;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * A compiled page, as the server loads, asks and ends it.
 */
public abstract class Page implements Servlet
{
  private ServletConfig _config;
  private Application _application;
  private final ArrayList _depends = new ArrayList();

  public void init(ServletConfig config)
    throws ServletException
  {
    _config = config;
    _application = new Application(config.getServletContext());
  }

  /**
   * Records the page's sources below the web-app root; the pages override it.
   */
  public void init(Path appDir)
    throws ServletException
  {
  }

  public ServletConfig getServletConfig()
  {
    return _config;
  }

  public String getServletInfo()
  {
    return null;
  }

  public Application _caucho_getApplication()
  {
    return _application;
  }

  public void _caucho_addDepend(PersistentDependency depend)
  {
    addDepend(_depends, depend);
  }

  public boolean _caucho_isModified()
  {
    for (Object depend : _depends) {
      if (((Dependency) depend).isModified())
        return true;
    }
    return false;
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  public void destroy()
  {
  }

  /**
   * Adds the dependency to the list once.
   */
  public static void addDepend(ArrayList depends, PersistentDependency depend)
  {
    if (! depends.contains(depend))
      depends.add(depend);
  }
}
