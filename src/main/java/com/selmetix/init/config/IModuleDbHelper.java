package com.selmetix.init.config;

/**
 * A module's database helper, as its {@link IModuleProvider} hands it out.
 */
public interface IModuleDbHelper {
}
