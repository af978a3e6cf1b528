package com.valtevik.md.backmapping.dita;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtevik.md.backmapping.CompoundAttributes;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.ast.Node;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

class BackmappingDITAWriterTest {
  private static final String NS = "http://www.valtevik.com/schematron/validation";

  @Test
  void classElementsGetSourceLocationAndOxyIsMappedAroundRoot() {
    List<Object> events = new ArrayList<>();
    BackmappingDITAWriter writer = new BackmappingDITAWriter(new DefaultHandler() {
      public void startPrefixMapping(String prefix, String uri) {
        events.add("map " + prefix + " " + uri);
      }
      public void endPrefixMapping(String prefix) {
        events.add("unmap " + prefix);
      }
      public void startElement(String uri, String local, String qName, Attributes atts) {
        events.add(atts);
      }
      public void endElement(String uri, String local, String qName) {
        events.add("/" + qName);
      }
    }, "file:/a.md");
    AttributesImpl classAtts = new AttributesImpl();
    classAtts.addAttribute("", "class", "class", "CDATA", "- topic/p ");
    Attributes plain = new AttributesImpl();
    Attributes compound = new CompoundAttributes(classAtts);
    Node paragraph = Parser.builder().build().parse("# T\n\ntext\n").getLastChild();
    writer.setContext(() -> paragraph);
    writer.startElement("topic", classAtts);
    writer.startElement("p", compound);
    writer.startElement("b", plain);
    writer.setContext(() -> null);
    writer.startElement("p", classAtts);
    writer.endElement("p");
    writer.endElement("b");
    writer.endElement("p");
    writer.endElement("topic");
    assertEquals("map oxy " + NS, events.get(0));
    Attributes root = (Attributes) events.get(1);
    assertEquals("- topic/p ", root.getValue("class"));
    assertEquals("file:/a.md", root.getValue(NS, "systemID"));
    assertEquals("3", root.getValue(NS, "line"));
    assertEquals("1", root.getValue(NS, "column"));
    assertEquals(List.of(compound, plain), events.subList(2, 4));
    assertEquals("-1", ((Attributes) events.get(4)).getValue(NS, "line"));
    assertEquals(List.of("/p", "/b", "/p", "/topic", "unmap oxy"), events.subList(5, 10));
  }
}
