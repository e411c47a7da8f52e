package live.dots.utils.extensions

import live.dots.ui.common.custom.DotsTextView

/**
 * Receiver form of setMessage in TextViewExt.kt.
 */
fun String.setMessage(isFullMessage: Boolean, layoutExpand: DotsTextView): String =
    setMessage(this, isFullMessage, layoutExpand)
