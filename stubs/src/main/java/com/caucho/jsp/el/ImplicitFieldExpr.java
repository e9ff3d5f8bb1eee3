// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.jsp.el;

import com.caucho.el.Expr;
import com.caucho.jsp.PageContextImpl;

/**
 * A field of an implicit object. The pages use code 6 alone, param: the request parameter named
 * by the field.
 */
public class ImplicitFieldExpr extends Expr
{
  private final Expr _field;

  public ImplicitFieldExpr(int code, Expr field)
  {
    _field = field;
  }

  public Object evalObject(PageContextImpl env)
    throws Exception
  {
    return env.getRequest().getParameter(String.valueOf(_field.evalObject(env)));
  }
}
