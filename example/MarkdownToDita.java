import com.elovirta.dita.markdown.DitaWriter;
import com.valtevik.md.backmapping.ConversionContextProvider;
import com.valtevik.md.backmapping.ConversionContextProvider.ConversionContext;
import com.valtevik.md.backmapping.dita.BackmappingDITAWriter;
import com.vladsch.flexmark.ast.*;
import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.ast.Document;
import com.vladsch.flexmark.util.ast.Node;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Example host: prints a markdown file as DITA. Arguments: FILE [embedBackmappingData, default true].
 */
public class MarkdownToDita {
  /** Converts the file. */
  public static void main(String[] args) throws Exception {
    Path file = Path.of(args[0]);
    ConversionContextProvider provider = ConversionContextProvider.getInstance();
    provider.set(new ConversionContext(args.length < 2 || Boolean.parseBoolean(args[1]), file.toUri().toString()));
    try {
      ConversionContext ctx = provider.get();
      TransformerHandler out =
          ((SAXTransformerFactory) SAXTransformerFactory.newInstance()).newTransformerHandler();
      out.setResult(new StreamResult(System.out));
      out.startDocument();
      write(Parser.builder().build().parse(Files.readString(file)), ctx.embedBackmappingData
          ? new BackmappingDITAWriter(out, ctx.systemID) : new DitaWriter(out));
      out.endDocument();
    } finally {
      provider.remove();
    }
  }

  private static void write(Node node, DitaWriter writer) throws Exception {
    String name = node instanceof Document ? "topic" : node instanceof Heading ? "title"
        : node instanceof Paragraph ? "p" : node instanceof BulletList ? "ul"
        : node instanceof OrderedList ? "ol" : node instanceof ListItem ? "li" : null;
    if (name != null) {
      AttributesImpl atts = new AttributesImpl();
      atts.addAttribute("", "class", "class", "CDATA", "- topic/" + name + " ");
      writer.setContext(() -> node);
      writer.startElement(name, atts);
    } else if (node instanceof Text) {
      writer.contentHandler.characters(node.getChars().toString().toCharArray(), 0, node.getTextLength());
    }
    for (Node child : node.getChildren()) {
      write(child, writer);
    }
    if (name != null) {
      writer.endElement(name);
    }
  }
}
