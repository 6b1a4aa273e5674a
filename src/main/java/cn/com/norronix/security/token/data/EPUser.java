/*
 * Carries a real-name account's identity, card, bank and status data between the SDK and its
 * callers. to() builds one from a server JSON reply, renaming keys such as certNum and account.
 * The Parcelable methods write and read all ten fields in one fixed order so the object can travel
 * in Intents and Bundles. An optional app login is set through setAppUser and read back as JSON
 * through getAppUser.
 */
package cn.com.norronix.security.token.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名账户信息
 */
@SuppressWarnings("all")
public class EPUser implements Parcelable {

    /**
     * Each key is read only when it is present and not JSON null, so an absent key leaves its
     * field at the default; json itself must be non-null.
     */
    public static EPUser to(JSONObject json) {
        EPUser user = null;
        try {
            user = new EPUser();
            if (!json.isNull("certNum")) {
                user.idcard = json.getString("certNum");
            }
            if (!json.isNull("name")) {
                user.name = json.getString("name");
            }
            if (!json.isNull("cardNum")) {
                user.cardNum = json.getString("cardNum");
            }
            if (!json.isNull("cardType")) {
                user.cardType = json.getString("cardType");
            }
            if (!json.isNull("account")) {
                user.bankAccount = json.getString("account");
            }
            if (!json.isNull("bankId")) {
                user.bankName = json.getString("bankId");
            }
            // Face auth needs both flags present and both exactly "1": isAuth "1" with isAuthThrid
            // "0" gives false, and a missing flag leaves false.
            if (!json.isNull("isAuth") && !json.isNull("isAuthThrid")) {
                user.isFaceAuth = "1".equals(json.getString("isAuth"))
                        && "1".equals(json.getString("isAuthThrid"));
            }
            // Only "1" means open; any other text, such as "0", sets false.
            if (!json.isNull("hospMobpay")) {
                user.isOpenPay = "1".equals(json.getString("hospMobpay"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure discards the partly filled user, so callers get either the parsed result
            // or null.
            user = null;
        }
        return user;
    }

    /**
     * 身份证
     */
    public String idcard;
    /**
     * 姓名
     */
    public String name;
    /**
     * 社保卡号
     */
    public String cardNum;
    /**
     * 社保卡类型
     */
    public String cardType;
    /**
     * 银行账号
     */
    public String bankAccount;
    /**
     * 银行名称
     */
    public String bankName;

    /**
     * 是否已开通支付
     */
    public boolean isOpenPay;
    /**
     * 是否已实人认证
     */
    public boolean isFaceAuth;

    /**
     * Written only by setAppUser and the Parcel constructor, and toString leaves both out.
     */
    protected String appPassword;
    protected String appPhone;

    public EPUser() {
    }

    public EPUser(String idcard, String name, String cardNum,
                  String cardType, String bankAccount, String bankName) {
        this.idcard = idcard;
        this.name = name;
        this.cardNum = cardNum;
        this.cardType = cardType;
        this.bankAccount = bankAccount;
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        return "身份证:" + idcard + "\n"
                + "姓名:" + name + "\n"
                + "社保卡号:" + cardNum + "\n"
                + "卡类型:" + cardType + "\n"
                + "银行卡号:" + bankAccount + "\n"
                + "银行名称:" + bankName + "\n"
                + "是否已实人认证:" + isFaceAuth + "\n"
                + "是否已开通支付:" + isOpenPay + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field, and each boolean goes as
        // one byte, 1 or 0.
        dest.writeString(this.idcard);
        dest.writeString(this.name);
        dest.writeString(this.cardNum);
        dest.writeString(this.cardType);
        dest.writeString(this.bankAccount);
        dest.writeString(this.bankName);
        dest.writeByte(this.isOpenPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFaceAuth ? (byte) 1 : (byte) 0);
        dest.writeString(this.appPassword);
        dest.writeString(this.appPhone);
    }

    protected EPUser(Parcel in) {
        this.idcard = in.readString();
        this.name = in.readString();
        this.cardNum = in.readString();
        this.cardType = in.readString();
        this.bankAccount = in.readString();
        this.bankName = in.readString();
        this.isOpenPay = in.readByte() != 0;
        this.isFaceAuth = in.readByte() != 0;
        this.appPassword = in.readString();
        this.appPhone = in.readString();
    }

    /**
     * Android looks up this exact public static CREATOR field to rebuild EPUser objects from a
     * Parcel.
     */
    public static final Creator<EPUser> CREATOR = new Creator<EPUser>() {
        @Override
        public EPUser createFromParcel(Parcel source) {
            return new EPUser(source);
        }

        @Override
        public EPUser[] newArray(int size) {
            return new EPUser[size];
        }
    };

    /**
     * Phone comes first in the arguments, but only the password decides whether getAppUser returns
     * anything.
     */
    public void setAppUser(String phone, String password) {
        appPassword = password;
        appPhone = phone;
    }

    public JSONObject getAppUser() {
        // An empty or null password means there is no app login, so null is returned even when a
        // phone is set.
        if (TextUtils.isEmpty(appPassword)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("password", appPassword);
            json.put("phone", appPhone);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
