package com.selmetix.init.config

/**
 * A module's own database helper, handed out by its IModuleProvider.
 */
interface IModuleDbHelper
