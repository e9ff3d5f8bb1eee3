// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

public class LongLiteral extends Expr
{
  private final long _value;

  public LongLiteral(long value)
  {
    _value = value;
  }

  public Object evalObject(PageContextImpl env)
  {
    return _value;
  }
}
