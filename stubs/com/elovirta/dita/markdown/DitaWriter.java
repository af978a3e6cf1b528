// Stand-in for the LwDITA Markdown library's DitaWriter, which no registry here serves.
package com.elovirta.dita.markdown;

import com.elovirta.dita.markdown.renderer.NodeRendererContext;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/** Writes DITA elements, with no namespace, to a SAX content handler. */
public class DitaWriter {
  /** Where the output goes. */
  public final ContentHandler contentHandler;
  private NodeRendererContext context;

  /** Constructor. */
  public DitaWriter(ContentHandler out) {
    this.contentHandler = out;
  }

  /** Starts an element. */
  public void startElement(String tag, Attributes atts) {
    try {
      contentHandler.startElement("", tag, tag, atts);
    } catch (SAXException e) {
      throw new RuntimeException(e);
    }
  }

  /** Ends an element. */
  public void endElement(String tag) {
    try {
      contentHandler.endElement("", tag, tag);
    } catch (SAXException e) {
      throw new RuntimeException(e);
    }
  }

  /** @return The rendering context. */
  public NodeRendererContext getContext() {
    return context;
  }

  /** @param context The rendering context. */
  public void setContext(NodeRendererContext context) {
    this.context = context;
  }
}
