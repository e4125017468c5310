/*
 * Gives GsonUtils.fromJson the NodeState type when the saved state is parsed.
 */
package menu

import com.google.gson.reflect.TypeToken

import windinfo.android.bussiness.menu.bean.NodeState

internal class NodeStateTypeToken : TypeToken<NodeState>() {
}
