/*
 * Validates form input for login, registration, password change and password recovery. Each method
 * checks fields in a fixed order and returns the message for the first failure, or "" when every
 * check passes. A null argument makes equals throw NullPointerException.
 */
package com.veltania.tools;

/**
 * 信息校验
 *
 */
public class MessageChecker {
    /**
     * 登录信息校验
     *
     * @param registable_num
     * @param registable_password
     */
    public String checkLoginMes(String registable_num, String registable_password) {
        String toast = "";

        if (registable_num.equals(""))
            toast = "用户名为空";
        else if (registable_password.equals(""))
            toast = "密码为空";

        return toast;
    }

    /**
     * 注册信息校验
     *
     * @param name
     * @param password
     * @param password2
     * @param idCard
     * @param registable_num
     * @param phoneNum
     * @param realName
     * @param sex
     */
    public String checkRegisterMes(String name, String password, String password2, String idCard, String registable_num, String phoneNum, String realName, String sex) {
        String toast = "";

        // Order decides which message wins, so an empty realName with a 17-character idCard
        // reports 姓名为空. Lengths are exact counts only (ID 18, visit number 6, phone 11), and the
        // characters themselves are not checked.
        if (name.equals(""))
            toast = "用户名为空";
        else if (password.equals(""))
            toast = "密码为空";
        else if (!password.equals(password2))
            toast = "密码再次输入不一致，请重输";
        else if (realName.equals(""))
            toast = "姓名为空";
        else if (idCard.equals(""))
            toast = "身份证号码为空";
        else if (idCard.length() != 18)
            toast = "身份证号码应为18位";
        else if (registable_num.equals(""))
            toast = "就诊号为空";
        else if (registable_num.length() != 6)
            toast = "就诊号应为6位";
        else if (phoneNum.equals(""))
            toast = "手机号为空";
        else if (phoneNum.length() != 11)
            toast = "手机号应为11位";

        return toast;
    }

    /**
     * 注册请求验证码信息检测
     *
     * @param name
     * @param password
     * @param verifyCode
     */
    public String checkRegisterActMes(String name, String password, String verifyCode) {
        String toast = "";

        // The verification code is checked only after both name and password are non-empty.
        if (name.equals(""))
            toast = "用户名为空";
        else if (password.equals(""))
            toast = "密码为空";
        else if (verifyCode.equals(""))
            toast = "验证码为空";
        return toast;
    }

    /**
     * 用户名与密码检测
     *
     * @param name
     * @param password
     */
    public String checkRegisterActMes(String name, String password) {
        // Overload without a verification code, using the same first two checks and messages.
        String toast = "";

        if (name.equals(""))
            toast = "用户名为空";
        else if (password.equals(""))
            toast = "密码为空";
        return toast;
    }

    public String checkChangePassword(String password_old, String password_new, String password_new2) {
        String toast = "";

        // An empty confirmation gets its own message before the mismatch test, so new "abc" with
        // confirmation "" reports 再输新密码为空.
        if (password_old.equals(""))
            toast = "旧密码为空";
        else if (password_new.equals(""))
            toast = "新密码为空";
        else if (password_new2.equals(""))
            toast = "再输新密码为空";
        else if (!password_new.equals(password_new2))
            toast = "新密码再次输入不一致，请重输";

        return toast;
    }

    public String checkFindPassword(String name, String phoneNum) {
        String toast = "";

        // Checks only that the phone number is present, with no length rule as in
        // checkRegisterMes.
        if (name.equals(""))
            toast = "用户名为空";
        else if (phoneNum.equals(""))
            toast = "手机号为空";
        return toast;
    }
}
