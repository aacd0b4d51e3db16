package com.ellefen.portal.api;

import java.util.Locale;

/**
 * Content types of the portal's responses; toString() gives the Content-Type header value.
 */
public enum MIME {
  HTML("text/html;charset=utf-8"),
  JSON("application/json;charset=utf-8"),
  PNG("image/png"),
  SVG("image/svg+xml;charset=utf-8"),
  ICO("image/x-icon"),
  TEXT("text/plain;charset=utf-8");

  private final String type;

  MIME(String type) {
    this.type = type;
  }

  /**
   * The type of a resource file from its extension; unknown extensions are served as text.
   */
  public static MIME fromFile(String name) {
    String lower = name.toLowerCase(Locale.ROOT);
    if (lower.endsWith(".html") || lower.endsWith(".htm")) {
      return HTML;
    }
    if (lower.endsWith(".json")) {
      return JSON;
    }
    if (lower.endsWith(".png")) {
      return PNG;
    }
    if (lower.endsWith(".svg")) {
      return SVG;
    }
    if (lower.endsWith(".ico")) {
      return ICO;
    }
    return TEXT;
  }

  @Override
  public String toString() {
    return type;
  }
}
