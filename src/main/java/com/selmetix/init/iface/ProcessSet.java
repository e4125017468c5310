package com.selmetix.init.iface;

import java.util.HashSet;

/**
 * Names of the processes an initializer supports; handed to Initializer.setSupportProcesses.
 */
public class ProcessSet extends HashSet<String> {
}
