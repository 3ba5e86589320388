/*
 * Exposes a single int constant that identifies the raw resource loader.
 */
package com.valdano.intent.sdk;

public final class R$raw {
  public static final int loader = 2131820545;
}
