// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.jsp.el;

import com.caucho.el.Expr;
import com.caucho.jsp.PageContextImpl;

/**
 * An implicit object. The pages name pageContext alone, which is the page context itself.
 */
public class ImplicitObjectExpr extends Expr
{
  public ImplicitObjectExpr(String name)
  {
  }

  public Object evalObject(PageContextImpl env)
  {
    return env;
  }
}
