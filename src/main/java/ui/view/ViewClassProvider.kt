/*
 * Lets a message parser also name the View class that displays it.
 */
package ui.view

import android.view.View
import jn.MessageParser

interface ViewClassProvider : MessageParser {
    /**
     * 对应的VIEW的class
     */
    fun getViewClass(): Class<out View>
}
