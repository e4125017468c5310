/*
 * Declares a final class that has no members and no behavior.
 */
package com.selmetix.init.jump;

public final class SelectionMenu {
}
