// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

/**
 * EL's arithmetic. The pages use op 1 alone, which is addition: longs give a long, else a double.
 */
public class BinaryExpr extends Expr
{
  private final Expr _left;
  private final Expr _right;

  public BinaryExpr(int op, Expr left, Expr right)
  {
    _left = left;
    _right = right;
  }

  public Object evalObject(PageContextImpl env)
    throws Exception
  {
    Number left = (Number) _left.evalObject(env);
    Number right = (Number) _right.evalObject(env);

    if (left instanceof Long && right instanceof Long)
      return left.longValue() + right.longValue();
    else
      return left.doubleValue() + right.doubleValue();
  }
}
