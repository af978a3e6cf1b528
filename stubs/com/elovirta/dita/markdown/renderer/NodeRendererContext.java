// Stand-in for the LwDITA Markdown library's NodeRendererContext, which no registry here serves.
package com.elovirta.dita.markdown.renderer;

import com.vladsch.flexmark.util.ast.Node;

/** The context of a rendering. */
public interface NodeRendererContext {
  /** @return The markdown node being rendered, or null. */
  Node getCurrentNode();
}
