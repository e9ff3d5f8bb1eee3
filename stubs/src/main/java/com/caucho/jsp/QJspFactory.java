// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.jsp;

import com.caucho.server.webapp.Application;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.JspFactoryImpl;

/**
 * Gives each request its page context, from Jasper's factory.
 */
public class QJspFactory
{
  private static final JspFactory _factory = new JspFactoryImpl();

  /**
   * The web app is passed on for the pages' sake; Jasper reads it from the page's config. A null
   * session means the page wants none, and none is made.
   */
  public static PageContextImpl allocatePageContext(Servlet servlet, Application application,
                                                    HttpServletRequest request,
                                                    HttpServletResponse response,
                                                    String errorPage, HttpSession session,
                                                    int bufferSize, boolean autoFlush)
  {
    return new PageContextImpl(_factory.getPageContext(servlet, request, response, errorPage,
                                                       session != null, bufferSize, autoFlush));
  }

  /**
   * Releases the page context, flushing its buffered output.
   */
  public static void freePageContext(PageContextImpl pageContext)
  {
    _factory.releasePageContext(pageContext._pageContext);
  }
}
