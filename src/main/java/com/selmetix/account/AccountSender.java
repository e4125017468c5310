/*
 * Builds and sends request packets for four account commands: change the bound email, change the
 * bound phone, and check whether an email or a phone is already bound. Each method writes the
 * current AccountID first and then its string arguments into a ByteStreamReader. It wraps those
 * bytes in a SkyPacket with appClass 2909 and a command id of its own, attaches the caller's
 * listener and a log label, and sends the packet through SkyProcessor with the shared
 * requestTimeout. When SkyProcessor has no AuthData, the method shows a long toast and returns 0
 * without sending anything.
 */
package com.selmetix.account;

import android.widget.Toast;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.api.data.ByteStreamReader;

import com.selmetix.sky.api.data.SkyPacket;

import skylistener.SkyMessageListener;

import java.io.IOException;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;
import windinfo.android.brimelin.R;

public class AccountSender {

	// 请求超时时长
	public static int requestTimeout = 5000;

	/**
	 * 发送命令到服务器端，修改邮箱
	 */
	public static int sendModifyEmail(String token, String mail, String pictureCode,
			SkyMessageListener sml) {
		// The ByteStreamReader serves as the writer here. Its bytes become the packet body once
		// all fields are written.
		ByteStreamReader writer = new ByteStreamReader();
		try {
			AuthData authData = SkyProcessor.getInstance().getAuthData();
			if (authData == null) {
				ToastUtils2.show( 
						ResourceUtils2.getString(R.string.wind_personal_get_error),
						Toast.LENGTH_LONG);
				// Returns before any packet exists, so the listener is never registered and never
				// called.
				return 0;
			}
			// Field order is account id, new email, token, picture code. sendModifyPhone uses the
			// same layout with the phone in place of the email.
			writer.writeInt(authData.AccountID);
			writer.writeString(mail);
			writer.writeString(token);
			writer.writeString(pictureCode);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getInstance().saveThrowableLog(
					AccountSender.class.getName(), e);
		}

		SkyPacket packet = new SkyPacket();
		// All four commands share appClass 2909 and differ only by commandId: 8327 changes the
		// email, 8326 the phone, 8320 checks the email and 8319 checks the phone.
		packet.appClass = 2909;
		packet.commandId = 8327;
		packet.body = writer.toByteArray();
		// bodysize is set from the body just taken, so the two always agree.
		packet.bodysize = packet.body.length;
		packet.receive = sml;
		packet.skylog = new SkyLogInfo("更改绑定的邮箱");
		// The writer is closed only after toByteArray has produced the body.
		writer.close();
		// The result is whatever sendPacket returns for this packet and timeout.
		return SkyProcessor.getInstance().sendPacket(packet, requestTimeout);
	}

	/**
	 * 发送命令到服务器端，修改手机号
	 */
	public static int sendModifyPhone(String token, String phone,
			String pictureCode, SkyMessageListener sml) {
		ByteStreamReader writer = new ByteStreamReader();
		try {
			AuthData authData = SkyProcessor.getInstance().getAuthData();
			if (authData == null) {
				ToastUtils2.show( 
						ResourceUtils2.getString(R.string.wind_personal_get_error),
						Toast.LENGTH_LONG);
				return 0;
			}
			writer.writeInt(authData.AccountID);
			writer.writeString(phone);
			writer.writeString(token);
			writer.writeString(pictureCode);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getInstance().saveThrowableLog(
					AccountSender.class.getName(), e);
		}

		SkyPacket packet = new SkyPacket();
		packet.appClass = 2909;
		// 8326 is the change-phone command. The body layout matches sendModifyEmail.
		packet.commandId = 8326;
		packet.body = writer.toByteArray();
		packet.bodysize = packet.body.length;
		packet.receive = sml;
		packet.skylog = new SkyLogInfo("更改绑定的手机");
		writer.close();
		return SkyProcessor.getInstance().sendPacket(packet, requestTimeout);
	}

	/**
	 * 检查邮箱是否已经被绑定
	 */
	public static int checkEmailBound(String email, SkyMessageListener sml) {
		ByteStreamReader writer = new ByteStreamReader();
		try {
			AuthData authData = SkyProcessor.getInstance().getAuthData();
			if (authData == null) {
				ToastUtils2.show( 
						ResourceUtils2.getString(R.string.wind_personal_get_error),
						Toast.LENGTH_LONG);
				return 0;
			}
			// The check commands send only the account id and the address, with no token or
			// picture code.
			writer.writeInt(authData.AccountID);
			writer.writeString(email);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getInstance().saveThrowableLog(
					AccountSender.class.getName(), e);
		}

		SkyPacket packet = new SkyPacket();
		packet.appClass = 2909;
		packet.commandId = 8320;
		packet.body = writer.toByteArray();
		packet.bodysize = packet.body.length;
		packet.receive = sml;
		packet.skylog = new SkyLogInfo("检查邮箱是否被绑定");
		writer.close();
		return SkyProcessor.getInstance().sendPacket(packet, requestTimeout);
	}

	/**
	 * 检查手机号码是否已经被绑定
	 */
	public static int checkPhoneBound(String phone, SkyMessageListener sml) {
		// 组织数据
		ByteStreamReader writer = new ByteStreamReader();
		try {
			AuthData authData = SkyProcessor.getInstance().getAuthData();
			if (authData == null) {
				ToastUtils2.show( 
						ResourceUtils2.getString(R.string.wind_personal_get_error),
						Toast.LENGTH_LONG);
				return 0;
			}
			// Same two-field body as checkEmailBound, with the phone number in place of the email.
			writer.writeInt(authData.AccountID);
			writer.writeString(phone);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getInstance().saveThrowableLog(
					AccountSender.class.getName(), e);
		}

		// 发送消息
		SkyPacket packet = new SkyPacket();
		packet.appClass = 2909;
		packet.commandId = 8319;
		packet.body = writer.toByteArray();
		packet.bodysize = packet.body.length;
		packet.receive = sml;
		packet.skylog = new SkyLogInfo("检查手机是否被绑定");
		writer.close();
		return SkyProcessor.getInstance().sendPacket(packet, requestTimeout);
	}

}
