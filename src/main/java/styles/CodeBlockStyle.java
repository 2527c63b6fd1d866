package styles;

/**
 * The code-block style MarkdownTypography.getCodeBlock returns (written from it; nothing reads a member).
 */
public class CodeBlockStyle {
}
