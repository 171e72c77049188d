/*
 * Supplies Gson with the generic list type for parsing cached search entries.
 */
package com.torvenix.accounttransaction.viewModel

import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.AtSearchEntity

class SearchEntityListType : TypeToken<List<AtSearchEntity?>?>()
