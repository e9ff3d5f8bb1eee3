// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.jsp;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * A request's page context: hands on to Jasper's, which buffers the output.
 */
public class PageContextImpl
{
  final PageContext _pageContext;

  PageContextImpl(PageContext pageContext)
  {
    _pageContext = pageContext;
  }

  public JspWriter getOut()
  {
    return _pageContext.getOut();
  }

  public ServletRequest getRequest()
  {
    return _pageContext.getRequest();
  }

  public ServletResponse getResponse()
  {
    return _pageContext.getResponse();
  }

  /**
   * The attribute in page, request, session or application scope, the first found.
   */
  public Object findAttribute(String name)
  {
    return _pageContext.findAttribute(name);
  }

  /**
   * Sets a page attribute, or removes it when the value is null.
   */
  public void pageSetOrRemove(String name, Object value)
  {
    if (value != null)
      _pageContext.setAttribute(name, value);
    else
      _pageContext.removeAttribute(name, PageContext.PAGE_SCOPE);
  }

  /**
   * Forwards to the error page, or rethrows when there is none.
   */
  public void handlePageException(Throwable e)
    throws IOException, ServletException
  {
    _pageContext.handlePageException(e);
  }
}
