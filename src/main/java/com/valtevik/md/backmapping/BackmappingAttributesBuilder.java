package com.valtevik.md.backmapping;

import org.xml.sax.Attributes;

/**
 * Builds the attributes that map an output element back to its markdown source.
 */
public class BackmappingAttributesBuilder {
  /** The namespace of the oxy prefix. */
  private static final String NS = "http://www.valtevik.com/schematron/validation";

  /**
   * @return The attributes with oxy:systemID, oxy:line and oxy:column of the markdown source added.
   */
  public static Attributes createXmlBackmappingAttributes(Attributes atts, String systemID, int line,
      int column) {
    CompoundAttributes result = new CompoundAttributes(atts);
    result.addAttribute(NS, "systemID", "oxy:systemID", "CDATA", systemID);
    result.addAttribute(NS, "line", "oxy:line", "CDATA", String.valueOf(line));
    result.addAttribute(NS, "column", "oxy:column", "CDATA", String.valueOf(column));
    return result;
  }
}
