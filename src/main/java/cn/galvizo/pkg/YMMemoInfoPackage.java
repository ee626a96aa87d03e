/*
 * Builds the request body and parses the reply for several info queries (upgrade check, payment
 * instructions, register and password hints, score rules, expiry date), choosing the wire layout
 * from m_nAskType, m_nSubType and m_nRequestType. writeData and readData test the same conditions
 * in the same order, so a reply is decoded with the layout of what was sent. For request type
 * 1303, unless an earlier ask-type branch matches, writeData rewrites m_nAskType to 600 or 601,
 * and readData depends on that value, so writeData must run first. Results land in m_nErrorCode,
 * m_strMessage and the private title and operation fields; the expiry branch also writes
 * user.maturityDate.
 */
package cn.galvizo.pkg;

import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.product.YMProduct;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 用户请求包
 */
public class YMMemoInfoPackage extends YMPackage {

    /**
     * 错误返回码
     */
    public int m_nErrorCode;

    /**
     * 返回信息内容
     */
    public String m_strMessage;

    /**
     * Set only from replies to ask types 209 to 224.
     */
    private short m_nOperationCode;

    /**
     * Filled from the reply: the operation text for ask types 209 to 224, the upgrade string for
     * 102, or the first number for register and password queries.
     */
    private String m_strOperationText;

    /**
     * Second number string from register and password replies.
     */
    private String m_strOperationTextSecondary;

    /**
     * Dialog title chosen in readData for each branch.
     */
    private String m_strTitle;

    protected static final String TAG = YMMemoInfoPackage.class
            .getSimpleName();

    public static final int ASKTYPE_QUERY_UPGRADEINFO = 102;//请求用户升级信息
    public static final int ASKTYPE_QUERY_CHARGETYPE_MESSAGE = 201;//请求用户获取短信内容
    public static final int ASKTYPE_QUERY_YEARCARD = 202;//购买年卡汇款
    public static final int ASKTYPE_QUERY_CHARGETYPE_POSTOFFICE = 203;//邮局汇款
    public static final int ASKTYPE_QUERY_CHARGETYPE_BANK = 204;//银行付款
    public static final int ASKTYPE_QUERY_SCORERULE = 206;//请求积分规则
    public static final int ASKTYPE_REGIST = 207;//注册
    public static final int ASKTYPE_QUERY_PWD = 208;//找回密码

    public static final int ASKTYPE_QUERY_EXPIRINGDATE1 = 600;//查询到期日（账号登录）
    public static final int ASKTYPE_QUERY_EXPIRINGDATE2 = 601;//查询到期日（匿名登录）

    /**
     * Terminal ID, sent DES-encoded with the session id in the anonymous expiry-date request; set
     * it before writeData on that path.
     */
    public String strIMeiNum;//终端ID

    /**
     * 询问号
     */
    public int m_nAskType = 0;

    /**
     * 子询问号
     */
    public int m_nSubType = 0;

    /**
     * Ask and sub types start at 0, so unless request type is 1303 neither writeData nor readData
     * touches the stream until callers set m_nAskType or m_nSubType.
     */
    public YMMemoInfoPackage(YMUser user, int requestType) {
        super(user);
        this.m_nRequestType = requestType;
    }

    @Override
    public void writeData(YMDataOutputStream wander) {
        // Marks the package invalid before writing; readData sets it back to true. Any exception
        // is swallowed, leaving whatever was already written and reporting nothing.
        isValidate = false;

        try {
            // 询问类型
            int askType = m_nAskType;
            int subType = m_nSubType;

            // Passed as the key argument to every DES-encoded string written below.
            int nSessionId = user.sessionId;

            short loginType = user.loginType;
            // Sub type 201 under ask type -1 sends only the encoded user name; this test must come
            // before the generic askType != 0 branch, which would otherwise take -1.
            if (askType == -1 && subType == ASKTYPE_QUERY_CHARGETYPE_MESSAGE) {
                //帐户名
                wander.writeDESString(user.userName, nSessionId);
            } else if (askType >= 209 && askType <= 224) {
                // Ask types 209 to 224 send channel and ask type as two ints.
                wander.writeInt(YMProduct.CHANNEL);
                wander.writeInt(askType);
            } else if (askType == ASKTYPE_QUERY_UPGRADEINFO) {
                // The upgrade query sends channel and OS as shorts and no ask type.
                wander.writeShort(YMProduct.CHANNEL);
                wander.writeShort(YMProduct.MOBILE_OS);
            } else if (m_nRequestType == 1303) {
                if (user.loginByAnonymous()) {
                    m_nAskType = ASKTYPE_QUERY_EXPIRINGDATE2;
                    wander.writeInt(m_nAskType);
                    //终端ID char (32)
                    wander.writeDESString(strIMeiNum, nSessionId);
                } else {
                    m_nAskType = ASKTYPE_QUERY_EXPIRINGDATE1;
                    wander.writeInt(m_nAskType);
                    //帐户名
                    wander.writeDESString(user.userName, nSessionId);
                }
                if (m_nRequestType >= 1303) {
                    //登录类型、产品ID
                    wander.writeShort(loginType);
                    wander.writeShort(YMProduct.PRODUCT_ID);
                }
                if (m_nRequestType >= 1305) {
                    short userType = (short) user.doubleUserType;
                    // 置上双用户标志位（第1位）
                    userType = (short) (userType | (0x01 << 1));
                    wander.writeShort(userType);
                }
            } else if (askType == ASKTYPE_REGIST || askType == ASKTYPE_QUERY_PWD) {
                // Register and password queries send a zero where the sub type would go.
                wander.writeInt(askType);
                wander.writeInt(0);
            } else if (askType != 0) {
                // Any other non-zero ask type sends ask type and sub type; ask type 0 sends
                // nothing.
                wander.writeInt(askType);
                wander.writeInt(subType);
            }

        } catch (Exception e) {
        }

    }

    @Override
    public boolean readData(YMDataInputStream dataInputStream) {
        // Returns false only when reading throws; a reply whose echoed type does not match leaves
        // the fields unchanged and still returns true.
        boolean bSuccess = true;
        isValidate = true;
        try {
            // 询问类型
            int askType = m_nAskType;
            int subType = m_nSubType;
            if (askType == -1 && subType == ASKTYPE_QUERY_CHARGETYPE_MESSAGE) {
                // The error code is read as a short here but as an int in the expiry branch.
                m_nErrorCode = dataInputStream.readShort();
                m_strTitle = "交易提示";
                m_strMessage = dataInputStream.readString();
            } else if (askType >= 209 && askType <= 224) {
                m_nOperationCode = dataInputStream.readShort();
                m_strOperationText = dataInputStream.readString();
                m_strMessage = dataInputStream.readString();
                m_nErrorCode = 0;
                m_strTitle = "温馨提示";
            } else if (askType == ASKTYPE_QUERY_UPGRADEINFO) {
                int currentVersionCode1, currentVersionCode2, currentVersionCode3, suggestUpgrade;
                int currentVrr, nextVrr;
                // A zero first byte means no version data follows; both values become 0 so the
                // check below replaces the message.
                suggestUpgrade = dataInputStream.readByte();
                if (suggestUpgrade != 0) {
                    currentVersionCode1 = dataInputStream.readShort();
                    currentVersionCode2 = dataInputStream.readShort();
                    currentVersionCode3 = dataInputStream.readShort();
                    // Local version packs as (MAX+2)*1000 + MID*100 + MIN and the server version
                    // as v1*1000 + v2*100 + v3; with local 1.2.3 that gives 3203, and server parts
                    // 3, 2, 5 give 3205, so the server message is kept. The ordering holds only
                    // while the middle part stays below 10 and the minor part below 100.
                    int preversion = YMProduct.MIN_VER + YMProduct.MID_VER * 100;
                    currentVrr = (YMProduct.MAX_VER + 2) * 1000 + preversion;
                    nextVrr = currentVersionCode2 * 100 + currentVersionCode3 + currentVersionCode1 * 1000;
                    m_strOperationText = dataInputStream.readString();
                    m_strMessage = dataInputStream.readString();
                    // When the packed local value exceeds 30000, the displayed major number is the
                    // server's first part minus 2.
                    m_strMessage = "目前服务器已有更新版本v" + (currentVrr > 30000 ? currentVersionCode1 - 2 : currentVersionCode1) + "." + currentVersionCode2 + "." + currentVersionCode3 + "，" + m_strMessage;
                } else {
                    nextVrr = 0;
                    currentVrr = 0;
                }

                // An equal or older server version, or no version data, overwrites the built
                // message with the up-to-date notice.
                if (nextVrr <= currentVrr) {
                    m_strMessage = "您的版本已是最新版本。";
                }
            } else if (askType == ASKTYPE_QUERY_EXPIRINGDATE1 || askType == ASKTYPE_QUERY_EXPIRINGDATE2) {
                // The reply echoes the ask type, then an int error code; the date string is read
                // and copied to user.maturityDate only when the echo matches the 600 or 601 that
                // writeData stored.
                int iType = dataInputStream.readInt();
                m_nErrorCode = dataInputStream.readInt();
                if (iType == m_nAskType) {
                    m_strMessage = dataInputStream.readString();
                    user.maturityDate = m_strMessage;
                    m_strTitle = "温馨提示";
                }

            } else if (askType == ASKTYPE_REGIST || askType == ASKTYPE_QUERY_PWD) {
                int iType = dataInputStream.readInt();
                if (iType == m_nAskType) {
                    String strPhoneNum = dataInputStream.readString();
                    String strNote2 = dataInputStream.readString();

                    m_strOperationTextSecondary = strNote2;
                    m_strOperationText = strPhoneNum;
                    // Builds the hint from the non-empty numbers. If only one is present, or both
                    // are equal, one number is shown; if they differ, both are joined with 或. If
                    // neither is present the text is empty.
                    if (strPhoneNum.length() == 0 || strNote2.length() == 0) {
                        if (strPhoneNum.length() != 0) {
                            m_strMessage = "欢迎使用操盘手手机L2主力版软件，如果您还未注册，请点击\"马上注册\"或手动编辑短信内容A发送到" + strPhoneNum + "（不收取服务费,只收取基本通信费，由移动或联通收取），"
                                    + " 获取密码后，您可用手机号和密码进行登录。";
                        } else if (strNote2.length() != 0) {
                            m_strMessage = "欢迎使用操盘手手机L2主力版软件，如果您还未注册，请点击\"马上注册\"或手动编辑短信内容A发送到"
                                    + strNote2 + "（不收取服务费,只收取基本通信费，由移动或联通收取），"
                                    + " 获取密码后，您可用手机号和密码进行登录。";
                        } else {
                            m_strMessage = "";
                        }
                    } else {
                        if (strPhoneNum.equals(strNote2)) {
                            m_strMessage = "欢迎使用操盘手手机L2主力版软件，如果您还未注册，请点击\"马上注册\"或手动编辑短信内容A发送到"
                                    + strPhoneNum + "（不收取服务费,只收取基本通信费，由移动或联通收取），"
                                    + " 获取密码后，您可用手机号和密码进行登录。";
                        } else {
                            m_strMessage = "欢迎使用操盘手手机L2主力版软件，如果您还未注册，请点击\"马上注册\"或手动编辑短信内容A发送到"
                                    + strPhoneNum + "或" + strNote2 + "（不收取服务费,只收取基本通信费，由移动或联通收取），"
                                    + " 获取密码后，您可用手机号和密码进行登录。";
                        }
                    }

                    m_strTitle = "温馨提示";
                    if (askType == ASKTYPE_REGIST) {
                        m_strTitle = "用户注册";
                    } else if (askType == ASKTYPE_QUERY_PWD) {
                        m_strTitle = "找回密码";
                    }


                }

            } else if (askType != 0) {
                int iType = dataInputStream.readInt();
                if (iType == m_nAskType) {
                    // The title follows the ask type; unlisted types keep the generic tip title.
                    if (m_nAskType == ASKTYPE_QUERY_SCORERULE) {
                        m_strTitle = "积分规则";
                    } else {
                        m_strTitle = "温馨提示";
                        if (m_nAskType == ASKTYPE_QUERY_CHARGETYPE_MESSAGE) {
                            m_strTitle = "短信缴费";
                        } else if (m_nAskType == ASKTYPE_QUERY_YEARCARD) {
                            m_strTitle = "购买年卡";
                        } else if (m_nAskType == ASKTYPE_QUERY_CHARGETYPE_POSTOFFICE) {
                            m_strTitle = "邮局汇款";
                        } else if (m_nAskType == ASKTYPE_QUERY_CHARGETYPE_BANK) {
                            m_strTitle = "银行付款";
                        } else if (m_nAskType == 205) {
                            m_strTitle = "网上银行";
                        }
                    }

                    String strMessage = dataInputStream.readString();
                    if (strMessage != null) {
                        // Normalizes line breaks. Each \r becomes \n, then one pass collapses
                        // pairs, so "a\r\nb" ends as "a\nb", while three breaks in a row still
                        // leave two.
                        m_strMessage = strMessage.replace("\r", "\n");
                        m_strMessage = m_strMessage.replace("\n\n", "\n");
                        m_strMessage = m_strMessage.replace("-'年卡缴费'-", "-");
                    }
                }
            }

        } catch (Exception e) {
            bSuccess = false;
        }

        return bSuccess;
    }

    private String extractionTime(String source) {
        try {
            String result = null;
            String text;
            String[] arrary = source.split("\r");
            if (arrary.length > 1) {
                text = arrary[2].trim()+"\n"+arrary[1].trim();
            } else if (arrary.length > 0) {
                text = arrary[1].trim();
            }else {
                text = source;
            }
                if (text.contains("决策版")) {
                    result = text.replace("截止日期", "");
                    result = result.replace("截止日为", "");
                    result = result.replace("如想延长使用期请拨打：400-555-0100\n", "");
                }
                if (result.contains("决策版") && !result.contains("主力版")) {
                    result.toString().trim();
                }
                return result;
        } catch (Exception e) {
            return source;
        }
    }
}
