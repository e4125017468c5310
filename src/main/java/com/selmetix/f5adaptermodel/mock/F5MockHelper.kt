package com.selmetix.f5adaptermodel.mock

import com.selmetix.init.config.IModuleDbHelper

/**
 * The f5 mock module's database helper: the module keeps no data of its own.
 */
class F5MockHelper : IModuleDbHelper
