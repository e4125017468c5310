package windinfo.android.bussiness.home.ecocalendarview.adapter

import com.alibaba.android.arouter.facade.Postcard
import com.selmetix.init.jump.JumpRouter

/**
 * JumpRouter.RouteBuilder.build (the companion's) called on the builder instance, as the economic
 * calendar rows do: the same as route, its postcard set up by configure. An extension, so that the
 * Java callers' build(id, null) keeps one candidate.
 */
internal fun JumpRouter.RouteBuilder.build(functionId: String, configure: (Postcard) -> Unit): JumpRouter.Route =
    route(functionId) { configure(it) }
