/*
 * Holds binding id constants; _all is 0, matching DataBinderMapper's name table.
 */
package com.priteren.fusion.clock;

public class  BR {
  public static final int _all = 0;
}
