/*
 * Request bundle type whose responses arrive as a nullable HugeString.
 */
package windinfo.android.bussiness.search.viewmodel

import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.processor.RequestBundle

class AssociationRequestBundle : RequestBundle<HugeString?>()
