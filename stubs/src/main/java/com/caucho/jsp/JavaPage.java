// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.jsp;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.HttpJspPage;

/**
 * A page compiled to Java: each request goes to its _jspService.
 */
public abstract class JavaPage extends Page implements HttpJspPage
{
  public void service(ServletRequest request, ServletResponse response)
    throws IOException, ServletException
  {
    _jspService((HttpServletRequest) request, (HttpServletResponse) response);
  }

  public void jspInit()
  {
  }

  public void jspDestroy()
  {
  }
}
