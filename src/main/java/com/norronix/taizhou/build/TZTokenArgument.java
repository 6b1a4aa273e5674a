/*
 * Mutable holder for the string fields of an authorization request, with no validation, so any
 * field may stay null. HttpRequest reads most fields through their getters to build the request
 * parameters. It ignores payPwd and autograph, blanking the first and computing the second itself,
 * and it never reads url.
 */
package com.norronix.taizhou.build;

public class TZTokenArgument {
  //平台标识
  private String platform;
  //接口密钥
  private String apikey;
  //请求编号
  private String tranNum;
  //证件类型
  private String cardType;
  //证件号
  private String cardNum;
  //姓名
  private String name;
  /**
   * Sent unchanged as the comTime parameter; no format is checked here.
   */
  private String comTime;
  private String verType;
  private String serNum;
  //电子签名
  private String autograph;
  //支付密码信息
  private String payPwd;
  /**
   * Not read by HttpRequest, which takes the base URL as a separate argument.
   */
  private String url;

  public String getApikey() {
    return apikey;
  }

  public String getAutograph() {
    return autograph;
  }

  public String getCardNum() {
    return cardNum;
  }

  public String getCardType() {
    return cardType;
  }

  public String getComTime() {
    return comTime;
  }

  public String getName() {
    return name;
  }

  public String getPayPwd() {
    return payPwd;
  }

  public String getPlatform() {
    return platform;
  }

  public String getSerNum() {
    return serNum;
  }

  public String getTranNum() {
    return tranNum;
  }

  public String getUrl() {
    return url;
  }

  public String getVerType() {
    return verType;
  }

  public void setApikey(String apikey) {
    this.apikey = apikey;
  }

  /**
   * A value set here is not sent, because HttpRequest computes its own autograph.
   */
  public void setAutograph(String autograph) {
    this.autograph = autograph;
  }

  public void setCardNum(String cardNum) {
    this.cardNum = cardNum;
  }

  public void setCardType(String cardType) {
    this.cardType = cardType;
  }

  public void setComTime(String comTime) {
    this.comTime = comTime;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * A value set here is not sent, because HttpRequest always posts an empty payPwd.
   */
  public void setPayPwd(String payPwd) {
    this.payPwd = payPwd;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setSerNum(String serNum) {
    this.serNum = serNum;
  }

  public void setTranNum(String tranNum) {
    this.tranNum = tranNum;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVerType(String verType) {
    this.verType = verType;
  }
}
