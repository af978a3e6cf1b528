package com.valtevik.md.backmapping;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The attributes of an element together with its backmapping attributes.
 */
public class CompoundAttributes extends AttributesImpl {
  /** @param atts The element's own attributes. */
  public CompoundAttributes(Attributes atts) {
    super(atts);
  }
}
