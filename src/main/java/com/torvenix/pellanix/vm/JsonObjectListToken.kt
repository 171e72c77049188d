/*
 * Keeps the full ArrayList<JsonObject> generic type at runtime for Gson.
 */
package com.torvenix.pellanix.vm

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectListToken : TypeToken<ArrayList<JsonObject>>()
