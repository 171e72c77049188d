package com.torvenix.pellanix.sandbox;

/**
 * Binding variable ids of the sandbox module, as the sandbox DataBinderMapperImpl's InnerBrLookup
 * gives them.
 */
public class BR {
  public static final int SandboxHome = 1;

  public static final int _all = 0;

  public static final int sandboxInstall = 2;

  public static final int sandboxStart = 3;
}
