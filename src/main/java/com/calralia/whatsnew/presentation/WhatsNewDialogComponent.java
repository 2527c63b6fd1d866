/*
 * Declares the single injection entry point that fills a WhatsNewDialog's dependencies.
 */
package com.calralia.whatsnew.presentation;

public interface WhatsNewDialogComponent {
    void injectDialog(WhatsNewDialog whatsNewDialog);
}
