package com.valtevik.md;

/**
 * URL utilities.
 */
public class URLUtil {
  /**
   * @return The URL without the password of its user info, so that it can be logged.
   */
  public static String filterPasswords(String url) {
    // scheme://user:password@ becomes scheme://user@
    return url.replaceFirst("^([^:/?#]+://[^:@/]*):[^@/]*@", "$1@");
  }
}
