package com.calvania.calralia.util

/**
 * An empty subclass of the library FileProvider, usable under its own class name.
 */
class FileProvider : androidx.core.content.FileProvider()
