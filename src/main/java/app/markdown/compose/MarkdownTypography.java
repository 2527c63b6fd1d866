/*
 * Lists the text styles for Markdown elements: six heading levels, body text, inline code, quote,
 * table, bullet, paragraph, ordered list and link, plus a code block style.
 */
package app.markdown.compose;

import androidx.compose.ui.text.TextStyle;

import styles.CodeBlockStyle;

public interface MarkdownTypography {
    TextStyle getH1();

    TextStyle getH2();

    TextStyle getH3();

    TextStyle getH4();

    TextStyle getH5();

    TextStyle getH6();

    TextStyle getText();

    CodeBlockStyle getCodeBlock();

    TextStyle getCodeInline();

    TextStyle getQuote();

    TextStyle getTable();

    TextStyle getBullet();

    TextStyle getParagraph();

    TextStyle getOrdered();

    TextStyle getLink();
}
