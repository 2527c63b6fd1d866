/*
 * Empty abstract class with no members.
 */
package com.calralia.ui.mysims.topuplist;

public abstract class TopUpListModule {
}
