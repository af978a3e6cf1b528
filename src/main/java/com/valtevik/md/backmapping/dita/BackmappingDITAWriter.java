package com.valtevik.md.backmapping.dita;

import com.elovirta.dita.markdown.DitaWriter;
import com.valtevik.md.backmapping.BackmappingAttributesBuilder;
import com.valtevik.md.backmapping.CompoundAttributes;
import com.vladsch.flexmark.util.ast.Node;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Extension of the writer with back mapping.
 */
public class BackmappingDITAWriter extends DitaWriter {
  /**
   * The system ID.
   */
  private final String systemID;
  
  /**
   * The relative depth of elements. 0 is the root element of the produced output.
   */
  private int elemsDepth = 0;
  
  /**
   * Constructor from a content handler.
   * 
   * @param out   The content handler where the output is directed.
   * @param systemID The system ID of the markdown file.
   */
  public BackmappingDITAWriter(ContentHandler out, String systemID) {
    super(out);
    this.systemID = systemID;
  }
  
  /**
   * Add custom data about location from source file.
   */
  @Override
  public void startElement(String tag, Attributes atts) {
    // Line stays -1 when there is no current node; the column is always 1.
    int line = -1;
    int column = 1;
    Node currentNode = getContext().getCurrentNode();
    if (currentNode != null) {
      // Flexmark line numbers start at 0, so this yields 1-based lines.
      line = currentNode.getLineNumber() + 1;
    }
    
    Attributes enrichedAttributes = atts;
    // Attributes that are already enriched are left unchanged.
    if (atts.getValue("class") != null
        && !(atts instanceof CompoundAttributes)) {
      enrichedAttributes = BackmappingAttributesBuilder.createXmlBackmappingAttributes(atts, systemID, line, column);
    }
    // SAX needs a prefix mapping to start before its element, so the oxy prefix is declared once,
    // just before the root element.
    if (elemsDepth == 0) {
      try {
        contentHandler.startPrefixMapping("oxy", "http://www.valtevik.com/schematron/validation");
      } catch (SAXException e) {
        // Ignored.
      }
    }
    
    super.startElement(tag, enrichedAttributes);
    // Incremented after the call so the root element is handled at depth 0.
    elemsDepth++;
  }
  
  @Override
  public void endElement(String tag) {
    super.endElement(tag);
    elemsDepth--;
    // Depth is 0 only once the root element has ended, so the oxy mapping closes after it.
    if (elemsDepth == 0) {
      try {
        contentHandler.endPrefixMapping("oxy");
      } catch (SAXException e) {
        // Ignored.
      }
    }
  }

  /**
   * Get the system ID of the original markdown document that is converted.
   * 
   * @return the system ID of the original markdown document that is converted.
   */
  public String getMarkdownSourceSystemID() {
    return this.systemID;
  }
}
