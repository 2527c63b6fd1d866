package model;

/**
 * The base type that extension.MarkerExtension extends (written from it: it adds no member).
 */
public interface Element {
}
