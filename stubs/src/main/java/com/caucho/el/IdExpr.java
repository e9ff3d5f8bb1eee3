// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

/**
 * A scoped attribute by name, page scope first.
 */
public class IdExpr extends Expr
{
  private final String _name;

  public IdExpr(String name)
  {
    _name = name;
  }

  public Object evalObject(PageContextImpl env)
  {
    return env.findAttribute(_name);
  }
}
