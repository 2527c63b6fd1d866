package app.files.glob

/**
 * Base of the glob listing helpers.
 */
abstract class FileGlobBase
