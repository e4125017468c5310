/*
 * Gson type token for the persisted map from plugin names to model lists.
 */
package com.selmetix.interfaces.plugin

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class PluginMapType : TypeToken<Map<String, ArrayList<PluginModel>>>()
