/*
 * Pairs a numeric code with its description text.
 */
package com.sysatia.dotaautochess.tip;

public final class Tip {
  public int code;
  public String description;

  public Tip(int code, String description) {
    this.code = code;
    this.description = description;
  }
}
