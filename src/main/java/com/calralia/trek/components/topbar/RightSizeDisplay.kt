/*
 * Describes what a top bar shows on its right side: nothing, an icon button, clickable text, or a
 * zenvedex value that can be collapsed. Every variant except Nothing carries its own click
 * handler.
 */
package com.calralia.trek.components.topbar

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.ChatBubbleLeftRight
import app.icons.IconGroup

sealed interface RightSizeDisplay {
    data object Nothing : RightSizeDisplay
    data class ActionButton(val icon: ImageVector, val onClick: () -> Unit) : RightSizeDisplay {
        companion object {
            /**
             * Builds an icon button that uses the chat-bubble icon from IconGroup.
             */
            fun support(onclick: () -> Unit) = ActionButton(IconGroup.ChatBubbleLeftRight,onclick)
        }
    }

    data class TextActionButton(val text: String, val onClick: () -> Unit) : RightSizeDisplay {
        companion object {
            fun support(onclick: () -> Unit) = ActionButton(IconGroup.ChatBubbleLeftRight,onclick)
        }
    }

    /**
     * collapsed defaults to true; zenveDex is shown as given.
     */
    data class ZenvedexInfo(val collapsed: Boolean = true, val zenveDex: String, val onClick: () -> Unit) : RightSizeDisplay
}
