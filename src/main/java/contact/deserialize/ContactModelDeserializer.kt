/*
 * Decodes contact binary streams from ByteStreamReader into GroupInfo, GroupMemberInfo and
 * UserInfo objects. Group and member fields arrive as one-byte tags, each followed by a value
 * whose width the tag decides. String values are a short length, then readString of that length.
 * Every branch must consume exactly the bytes written for its tag, since the next tag is read
 * wherever the previous read stopped. User records carry no tags; instead the caller's attrs array
 * fixes the field order for every user. readContact and readContactGroup log and swallow any
 * failure, leaving the group partly filled, while readItems lets exceptions reach its caller.
 */
package contact.deserialize

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.wm.network.request.contact.model.GroupInfo
import com.selmetix.wm.network.request.contact.model.GroupMemberInfo
import com.selmetix.wm.network.request.contact.model.UserInfo
import wind.wm.manager.WMDataCenter
import wind.wm.util.FileTypeUtils
import java.io.EOFException

/**
 * 联系人数据模型反序列化工具
 */
object ContactModelDeserializer {

	// 长度在 1..99 之外时返回空数组
	fun readBytes(stream: ByteStreamReader): ByteArray {
		// Reads an int length. Any value outside 1..99 (zero, negative, or 100 and up) yields an
		// empty array and reads nothing further; for example, 3 reads three bytes while 120 reads
		// none.
		val len = stream.readInt()
		val out: ByteArray = if (len !in 1..99) {
			ByteArray(0)
		} else {
			val bytes = ByteArray(len)
			var index = 0
			do {
				bytes[index++] = stream.readByte()
			} while (index < len)
			bytes
		}
		return out
	}

	/**
	 * Reads a short field count, then that many tag/value pairs into group. A count of zero or
	 * less reads nothing more.
	 */
	fun readContact(stream: ByteStreamReader, group: GroupInfo) {
		try {
			val len = stream.readShort()
			if (len > 0) {
				var index = 0
				var tag: Int
				while (true) {
					// tag counts the fields handled, including this one, and the loop stops once
					// it reaches len. For len 2, the first pass gives tag 1 and continues, and the
					// second gives tag 2 and breaks, so exactly len tags are read.
					tag = index + 1 // 循环计数
					// Tags with no branch, such as 9 or 13, consume only their own byte. Tag 20
					// reads one value byte and discards it.
					when (stream.readByte()) {
						1.toByte() -> group.setGroupId(stream.readInt())
						2.toByte() -> group.setGroupName(stream.readString(stream.readShort()))
						3.toByte() -> group.setGroupType(stream.readByte())
						4.toByte() -> group.setNotice(stream.readString(stream.readShort()))
						5.toByte() -> group.setMaxMembers(stream.readShort())
						6.toByte() -> group.setIntroduction(stream.readString(stream.readShort()))
						7.toByte() -> group.setJoinMode(stream.readByte())
						8.toByte() -> group.setAvatarUrl(stream.readString(stream.readShort()))
						10.toByte() -> group.setMemberCount(stream.readInt())
						11.toByte() -> group.setOwnerId(stream.readInt())
						12.toByte() -> {
							// This local shadows the loop counter and holds the number of manager
							// ids, each read as an int. A non-positive count reads nothing and
							// leaves the manager list unset.
							val tag = stream.readShort()
							if (tag > 0) {
								val list = ArrayList<Int>()
								var i = 0
								if (tag > 0) {
									do {
										i += 1 // 循环计数
										list.add(stream.readInt())
									} while (i < tag)
								}
								group.setManagerIds(list)
							}
						}
						14.toByte() -> group.setCreateTime(stream.readInt())
						15.toByte() -> group.setCategory(stream.readString(stream.readShort()))
						16.toByte() -> group.setGroupFlag(stream.readByte())
						17.toByte() -> group.setGroupLevel(stream.readInt())
						// The group code is built from four raw bytes passed to
						// FileTypeUtils.fromBytes.
						18.toByte() -> group.setGroupCode(FileTypeUtils.fromBytes(stream.readBytes(4)))
						20.toByte() -> stream.readByte()
						else -> {}
					}
					if (tag >= len) {
						break
					}
					index = tag
				}
			}
		} catch (e: Throwable) {
			// Any failure, including running off the end of the stream, is only logged; fields set
			// before it stay on group.
			Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.util.ContactModelDeserialize", e)
		}
	}

	fun readContactGroup(stream: ByteStreamReader, group: GroupInfo) {
		try {
			// 群员信息
			val len = stream.readShort()
			group.setMemberCount(len.toInt())
			if (len > 0) {
				var i = 0
				do {
					i += 1 // 循环计数
					// Each member starts with an int and a byte, which go to the constructor
					// together with the group id as group holds it at this point, so the id must
					// already be set for members to carry it.
					val member = GroupMemberInfo(stream.readInt(), stream.readByte(), group.getGroupId())
					val count = stream.readShort() // 下面小表的数量
					if (count > 0) {
						var j = 0
						do {
							j += 1 // 循环计数
							// Tags not listed here read nothing after the tag byte.
							when (stream.readByte()) {
								2.toByte() ->
									member.setUserName(stream.readString(stream.readShort()))
								51.toByte() ->
									member.setUserType(stream.readByte())
								14.toByte() ->
									member.setName(stream.readString(stream.readShort()))
								15.toByte() ->
									member.setNamePinyin(stream.readString(stream.readShort()))
								16.toByte() ->
									member.setAvatarUrl(stream.readString(stream.readShort()))
								34.toByte() ->
									member.setGroupTitle(stream.readInt())
								35.toByte() ->
									member.setGroupCard(stream.readString(stream.readShort()))
								37.toByte() ->
									member.setAccountState(stream.readInt())
								38.toByte() ->
									member.setRemark(stream.readString(stream.readShort()))
								39.toByte() ->
									member.setMemberFlag(stream.readByte())
								24.toByte() ->
									member.setRole(stream.readByte())
							}
						} while (j < count)
					}
					// A member is added only after all its subfields are read, so a failure
					// partway through drops that member while earlier members stay in the list.
					group.getMembers().add(member)
				} while (i < len)
			}
		} catch (e: Throwable) {
			Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.util.ContactModelDeserialize", e)
		}
	}

	fun readItems(stream: ByteStreamReader, attrs: ByteArray): List<UserInfo> {
		// ids
		val count = stream.readShort()

		// A count of zero or less returns an empty list after reading only the two count bytes.
		return if (count <= 0) {		// 没有数据
			emptyList() // 标准库
		} else {						// 有数据
			val out = ArrayList<UserInfo>()

			if (count > 0) {
				var counter = 0
				do {
					counter += 1

					// Each user is keyed by the logged-in user id from WMDataCenter plus an int
					// read from the stream.
					val info = UserInfo(WMDataCenter.INSTANCE.loginUserId, stream.readInt())
					out.add(info)

					val map = stream.readShort()
					info.setMap(map)

					// attrs
					for (i in 0 until attrs.size) {
						val tag = attrs[i]
						// Each attrs byte selects one read, in attrs order. Bytes with no branch
						// read nothing, so attrs must list only the fields the stream holds, in
						// the same order.
						when (tag) {
							1.toByte() -> {
								info.setUserName(stream.readString(stream.readShort()))
							}

							2.toByte() -> {
								info.setNickname(stream.readString(stream.readShort()))
							}

							3.toByte() -> {
								info.setUniqueId(stream.readShort())
							}

							4.toByte() -> {
								// Header bytes are read only when the header flag is 0; otherwise
								// this attr consumes nothing. The int length is checked against
								// available(), so that, say, a length of 500 with 200 bytes left
								// throws EOFException before any allocation.
								if (info.getHeaderFlag() == 0) {
									val len = stream.readInt()
									if (len > 0) {
										if (len > stream.inputStream.available()) {
											throw EOFException()
										}
										info.setHeader(ByteArray(len))
										for (j in 0 until len) {
											val header = info.getHeader()
											if (header != null) {
												header[j] = stream.readByte()
											}
										}
									}
								}
							}

							6.toByte() -> {
								info.setAccountStatus(stream.readInt())
							}

							7.toByte() -> {
								info.setName(stream.readString(stream.readShort()))
							}

							8.toByte() -> {
								info.setNamePinyin(stream.readString(stream.readShort()))
							}

							9.toByte() -> {
								info.setDepartment(stream.readString(stream.readShort()))
							}

							10.toByte() -> {
								info.setTitle(stream.readString(stream.readShort()))
							}

							11.toByte() -> {
								info.setLevel(stream.readString(stream.readShort()))
							}

							12.toByte() -> {
								info.setAchievement(stream.readString(stream.readShort()))
							}

							13.toByte() -> {
								info.setEmail(stream.readString(stream.readShort()))
							}

							14.toByte() -> {
								info.setMobile(stream.readString(stream.readShort()))
							}

							15.toByte() -> {
								info.setTel(stream.readString(stream.readShort()))
							}

							16.toByte() -> {
								info.setAddress(stream.readString(stream.readShort()))
							}

							17.toByte() -> {
								info.setCity(stream.readString(stream.readShort()))
							}

							18.toByte() -> {
								info.setProvince(stream.readString(stream.readShort()))
							}

							19.toByte() -> {
								info.setCountry(stream.readString(stream.readShort()))
							}

							20.toByte() -> {
								info.setZipcode(stream.readString(stream.readShort()))
							}

							21.toByte() -> {
								info.setGender(stream.readByte())
							}

							22.toByte() -> {
								info.setQq(stream.readString(stream.readShort()))
							}

							23.toByte() -> {
								info.setMsn(stream.readString(stream.readShort()))
							}

							24.toByte() -> {
								val webType = stream.readByte()
								// The type byte is always consumed but stored only when it is 0, 1
								// or 2.
								if ((webType == 0.toByte()) || (webType == 1.toByte()) || (webType == 2.toByte())) {
									info.setWebsite(webType.toInt())
								}
							}

							25.toByte() -> {
								info.setIntr(stream.readString(stream.readShort()))
							}

							26.toByte() -> {
								info.setBlog(stream.readString(stream.readShort()))
							}

							27.toByte() -> {
								info.setLocation(stream.readString(stream.readShort()))
							}

							28.toByte() -> {
								info.setBirthday(stream.readString(stream.readShort()))
							}

							29.toByte() -> {
								info.setRegion(stream.readInt())
							}

							30.toByte() -> {
								info.setLanguage(stream.readInt())
							}

							31.toByte() -> {
								info.setXingzuo(stream.readInt())
							}

							32.toByte() -> {
								info.setShengxiao(stream.readInt())
							}

							33.toByte() -> {
								info.setPermission(stream.readInt())
							}

							34.toByte() -> {
								info.setAdminLevel(stream.readInt())
							}

							35.toByte() -> {
								info.setUserLevelUrl(stream.readString(stream.readShort()))
							}

							36.toByte() -> {
								info.setScore(stream.readByte())
							}

							37.toByte() -> {
								info.setVerifyNicknameTime(stream.readLong())
							}

							38.toByte() -> {
								info.setReserve2(stream.readString(stream.readShort()))
							}

							39.toByte() -> {
								info.setReserve4(stream.readByte())
							}

							40.toByte() -> {
								info.setReserve5(stream.readString(stream.readShort()))
							}

							41.toByte() -> {
								info.setCountryCode(stream.readString(stream.readShort()))
							}

							42.toByte() -> {
								info.setCreateSource(stream.readString(stream.readShort()))
							}

							43.toByte() -> {
								info.setSecurityAccount(stream.readString(stream.readShort()))
							}

							44.toByte() -> {
								info.setStaffId(stream.readString(stream.readShort()))
							}

							45.toByte() -> {
								info.setVerifyInfo(stream.readString(stream.readShort()))
							}

							46.toByte() -> {
								// 流中还有数据时才读取
								if (stream.inputStream.available() != 0) {
									info.setAuthFlag(stream.readString(stream.readShort()))
								}
							}

							51.toByte() -> {
								val special = stream.readByte()
								info.setSpecialField(special)
							}

							72.toByte() -> {
								info.setUserFlag(stream.readString(stream.readShort()))
							}

							84.toByte() -> {
								info.setVerifyInfoType(stream.readByte())
							}
						}
					}
				} while (counter < count)
			}

			out
		}
	}
}
