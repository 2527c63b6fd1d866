package com.calralia.util

/**
 * File provider that is empty
 */
class FileProvider : androidx.core.content.FileProvider()
