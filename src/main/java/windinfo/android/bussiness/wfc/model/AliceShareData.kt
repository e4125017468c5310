/*
 * Holds what a share shows: a title, content and URL, a separate Weibo title, content and URL, and
 * iwindsharetype; only shareType is mutable.
 */
package windinfo.android.bussiness.wfc.model

import com.selmetix.init.iface.IData

data class AliceShareData(var shareType:Int = 0,
                          val title:String?=null,
                          val content:String?=null,
                          val url:String?=null,
                          val weiboTitle:String?=null,
                          val weiboContent:String?=null,
                          val weiboUrl:String?=null,
                          val iwindsharetype:String?=null):IData
