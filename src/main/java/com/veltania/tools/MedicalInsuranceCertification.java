/*
 * Starts online medical-insurance verification for the logged-in member through EPSecurityToken.
 * Only members whose ID-type property is "0" go on; others get a toast. For a user who has face
 * authentication, the lookup result opens MobilePaymentActivity with the EPUser. Otherwise a
 * faceVerify function runs first and opens the same activity on success. Certification returns its
 * UserBasicinfo right after registering the listener, and the account and band flag are set on it
 * only inside onSuccess.
 */
package com.veltania.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.OnGetUserListener;

import com.veltania.Common.Global;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.KT_Activity.YiwuDoc.MobilePaymentActivity;
import com.veltania.util.LoadingDialog;

public class MedicalInsuranceCertification {

    /**
     * 医保线上认证
     * @param mContext
     * @return 如果返回  new UserBasicinfo() 证明没有成功或者非身份证无法支付。否则就是  new UserBasicinfo().setBand_flag("Y")
     */
    public static  UserBasicinfo Certification(Context mContext){
        // Both request stages share this one dialog, and each completion path closes it.
        LoadingDialog loadingDialog = new LoadingDialog();
        UserBasicinfo userBasicinfo = new UserBasicinfo();
        if(Global.getInstance().getProperty("user.member_idcard_type")!=null &&
                Global.getInstance().getProperty("user.member_idcard_type").equals("0")){
            String idCard = Global.getInstance().getProperty("user.member_idcard");
            String name = Global.getInstance().getProperty("user.member_name");
            EPSecurityToken.getUser(Global.getInstance().getProperty("user.member_idcard"), Global.getInstance().getProperty("user.member_name"), new OnGetUserListener() {
                @Override
                public void onLoading() {
                    loadingDialog.showDialog(mContext,"加载中...");
                }
                @Override
                public void onFailure(String s, String s1) {
                    loadingDialog.closeDialog();
                    // The error code and message are joined with no separator in the toast.
                    Toast.makeText(mContext,s + s1,Toast.LENGTH_SHORT).show();
                    Log.i("json_ep"+s,s1);
                }
                @Override
                public void onSuccess(EPUser epUser) {
                    loadingDialog.closeDialog();
                    Log.i("是否认证", String.valueOf(epUser.isFaceAuth));
                    Log.i("是否开通", String.valueOf(epUser.isOpenPay));
                    // Account and band flag are filled only when payment is open and the stored
                    // band_flag is not already "Y"; "Y".equals also copes with a null property.
                    if(epUser.isOpenPay && !"Y".equals(Global.getInstance().getProperty("user.band_flag"))){
                        userBasicinfo.setAccount(epUser.bankAccount);
                        Log.i("showAccount",epUser.bankAccount);
                        userBasicinfo.setBand_flag("Y");
                    }
                    // Face-authenticated users go straight to payment, and the others must pass
                    // faceVerify first.
                    if(epUser.isFaceAuth) {
                        Intent intent = new Intent(mContext, MobilePaymentActivity.class);
                        //用Bundle携带数据
                        Bundle bundle = new Bundle();
                        // The EPUser travels as a Parcelable under the key "user".
                        bundle.putParcelable("user", epUser);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        // start needs an Activity, so mContext must be one here or the cast throws
                        // ClassCastException.
                        EPSecurityToken.createFunctionAPI(EPUser.class, "faceVerify")
                                .withString("idcard", Global.getInstance().getProperty("user.member_idcard"))
                                .withString("name", Global.getInstance().getProperty("user.member_name"))
                                .onLoading(() -> loadingDialog.showDialog(mContext,"数据请求中"))
                                .onFailure((code, message) -> {
                                    loadingDialog.closeDialog();
                                    Log.i("异常["+code+"]，", message);
                                    Toast.makeText(mContext,message,Toast.LENGTH_LONG).show();
                                })
                                .onBack(() -> {
                                    loadingDialog.closeDialog();
                                    Toast.makeText(mContext,"取消实人认证",Toast.LENGTH_SHORT).show();
                                })
                                .onSuccess(u -> {
                                    loadingDialog.closeDialog();
                                    Toast.makeText(mContext,u.name+" 信息验证成功",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(mContext, MobilePaymentActivity.class);
                                    //用Bundle携带数据
                                    Bundle bundle = new Bundle();
                                    // Passes the epUser from the lookup rather than the verified
                                    // u, plus an empty "flag" extra that the other branch does not
                                    // set.
                                    bundle.putParcelable("user", epUser);
                                    intent.putExtras(bundle);
                                    intent.putExtra("flag","");
                                    mContext.startActivity(intent);
                                })
                                .start((Activity) mContext);
                    }
                }
            });
        }else{
            MyApplication.showToast("非身份证无法开通医保支付");
        }
        return userBasicinfo;
    }

}
