package wind.mock

import com.selmetix.init.config.IModuleDbHelper

/**
 * The messenger module's database helper, as WMMockModule hands it out.
 */
class WMMockHelper : IModuleDbHelper
