package ast;

/**
 * A node of the parsed markdown, as ImageLinkFormatter.render takes it (written from it; it reads no member).
 */
public interface AstNode {
}
