/*
 * Renders a string from an AST node, its text, a begin and end range, and an index.
 */
package app.markdown.compose;

import ast.AstNode;

public interface ImageLinkFormatter {

    String render(
            AstNode node,
            CharSequence content,
            int begin,
            int end,
            int index
    );
}
