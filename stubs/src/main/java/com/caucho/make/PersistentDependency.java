// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.make;

/**
 * A dependency that a page records for as long as it is loaded.
 */
public interface PersistentDependency extends Dependency
{
}
