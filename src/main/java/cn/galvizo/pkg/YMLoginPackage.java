/*
 * Builds the login request, type 137, from the session's YMUser and applies the server's reply
 * back onto that user. writeData sends the credentials, channel, device model, OS and version
 * numbers, then extra fields gated by getDataType thresholds from 117 to 137, so a lower type
 * sends a shorter body. readData reads a response code and a message. On 0 it stores a new session
 * id, two address strings in loginDS, and account data whose presence again depends on
 * getDataType; on any other code it marks the login as failed.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.divice.DeviceUtil;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

public class YMLoginPackage extends YMPackage
{
	public short responseCode; // 返回码0为成功，其他为错误.

	public String responseMsg; // 返回文本消息

	public String[] loginDS = new String[2];

	public YMLoginPackage(YMUser sessionID)
	{
		super(sessionID);
		// -1 marks that no reply has been read yet, since 0 means success.
		responseCode = -1;
		this.m_nRequestType = 137;
	}

	@Override
	public void writeData(YMDataOutputStream dataOutputStream)
	{
		this.isValidate = false;
		try {
			dataOutputStream.writeShort(user.loginType);
			dataOutputStream.writeInt(user.sessionId);
			// The user name goes through writeDESString together with the session id that was
			// written just before it.
			dataOutputStream.writeDESString(user.userName, user.sessionId);
			dataOutputStream.writeString(user.pwd);
			dataOutputStream.writeInt(YMProduct.CHANNEL);
			dataOutputStream.writeString(DeviceUtil.getInstance().model);
			dataOutputStream.writeInt(YMProduct.MOBILE_OS);
			dataOutputStream.writeInt(YMProduct.MAX_VER);
			dataOutputStream.writeInt(YMProduct.MID_VER);
			dataOutputStream.writeInt(YMProduct.MIN_VER);

			if (getDataType() >= 117) {
				dataOutputStream.writeInt(YMProduct.PRODUCT_ID);
			}

			if (getDataType() >= 125) {
				dataOutputStream.writeString(DeviceUtil.getInstance().deviceId);
			}

			if (getDataType() >= 131) {
				// Empty strings here and at 635 keep the later fields at their expected positions.
				dataOutputStream.writeString("");
			}

			if (getDataType() >= 133) {
				 dataOutputStream.writeString(user.nickName);
			}

			if (getDataType() >= 137) {
				dataOutputStream.writeString("");				
				dataOutputStream.writeString(DeviceUtil.getInstance().sdkModel);
				dataOutputStream.writeString(DeviceUtil.getInstance().androidID);
			}
		}catch (Exception e) {
		
		}
	}

	@Override
	public boolean readData(YMDataInputStream dataInputStream)
	{
		this.isValidate = true;
		try {
			responseCode = dataInputStream.readShort();
			responseMsg = dataInputStream.readString();
			// isLogined is set before the code is checked, so it becomes true even when the login
			// fails.
			user.isLogined = true;

			if (responseCode == 0) {
				if (user.loginType == 4) {
					responseMsg = "QQ" + responseMsg;
				} else if (user.loginType == 5) {
					responseMsg = "微博" + responseMsg;
				}

				user.isLoginErr = false;
				user.sessionId = dataInputStream.readInt();

				String strLoginDS0 = dataInputStream.readString();
				String strLoginDS1 = dataInputStream.readString();
				if (!TextUtils.isEmpty(strLoginDS0))
					loginDS[0] = "http://" + strLoginDS0.trim();

				if (!TextUtils.isEmpty(strLoginDS1))
					loginDS[1] = "http://" + strLoginDS1.trim();

				user.loginDays = dataInputStream.readInt();
				// Values that are not kept are still read, so the fields after them line up.
				dataInputStream.readString();

				dataInputStream.readInt();
				user.rightPay = dataInputStream.readInt();
				dataInputStream.readString();

				String strDoubleInfo = "";

				if (getDataType() >= 123) {
					// Each space becomes %2B, the URL encoding of '+'.
					strDoubleInfo = dataInputStream.readString().replaceAll(
							" ", "%2B");
				}

				// 港股自动刷新开关
				if (getDataType() >= 127) {
					user.isHKAutoFresh = dataInputStream.readInt();
				}

				// 金币、等级等用户信息
				if (getDataType() >= 129) {
					user.rightHight = dataInputStream.readLong();
					user.coin = dataInputStream.readInt();
					user.level = dataInputStream.readShort();
					user.exp = dataInputStream.readInt();
					user.nickName = dataInputStream.readString();
					user.nextEXP = dataInputStream.readInt();
					user.zxgId = dataInputStream.readString();
					user.zxgLPid = dataInputStream.readString();
					// The user id arrives as a long and is kept as its decimal string.
					user.userId = String.valueOf(dataInputStream.readLong());
				}
				if (getDataType() >= 135) {
					user.iconUrl = dataInputStream.readString();
				}
				if (getDataType() >= 137) {
					user.token = dataInputStream.readString();
				}
				user.setDoubleInfo(strDoubleInfo);
			} else {

				// 登录不成功，将sessionid设置成无效
				user.sessionId = 1234567831;
				// 登录不成功设置登录不成功标志
				user.isLoginErr = true;
				
				// On failure setDoubleInfo gets an empty string. On success it gets the value read
				// above, or an empty string when the type is below 123.
				user.setDoubleInfo("");
			}

		} catch (Exception e) {
		
		}
		// Always returns true, even when a read throws, so callers must check responseCode. It
		// stays -1 if the code itself could not be read.
		return true;
	}
}
