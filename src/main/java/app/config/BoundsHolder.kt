/*
 * Wraps one Rect so it can be passed around as a single object.
 */
package app.config

import android.graphics.Rect

class BoundsHolder(val bounds: Rect)
