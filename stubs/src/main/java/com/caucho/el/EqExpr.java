// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

/**
 * EL's ==, op 6: both null are equal, one null is not, numbers compare by value, anything else as
 * strings.
 */
public class EqExpr extends Expr
{
  private final Expr _left;
  private final Expr _right;

  public EqExpr(int op, Expr left, Expr right)
  {
    _left = left;
    _right = right;
  }

  public Object evalObject(PageContextImpl env)
    throws Exception
  {
    Object left = _left.evalObject(env);
    Object right = _right.evalObject(env);

    if (left == null || right == null)
      return left == right;
    else if (left instanceof Number && right instanceof Number)
      return ((Number) left).doubleValue() == ((Number) right).doubleValue();
    else
      return left.toString().equals(right.toString());
  }
}
