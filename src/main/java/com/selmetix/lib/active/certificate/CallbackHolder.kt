/*
 * Holds a Callback2 instance, an interface that declares no members.
 */
package com.selmetix.lib.active.certificate

class CallbackHolder(val callback: Callback2) {

    interface Callback2 {

    }

}
