// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

public class StringLiteral extends Expr
{
  private final String _value;

  public StringLiteral(String value)
  {
    _value = value;
  }

  public Object evalObject(PageContextImpl env)
  {
    return _value;
  }
}
