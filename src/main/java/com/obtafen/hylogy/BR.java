/*
 * Int ids of binding variables; InnerBrLookup maps them back to names.
 */
package com.obtafen.hylogy;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int clickProxy = 2;

  public static final int viewModel = 3;

  public static final int vm = 4;
}
