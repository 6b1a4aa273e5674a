/*
 * Parses JSON service replies into typed objects, delivers them to Android Handlers, and sends
 * version-check and profile-completeness requests. Constructing an instance makes it the callback
 * of two static network helpers. subVersion posts CU0001 through the HD helper, and subinfo posts
 * SG0039 as a string through the main helper. When parseJson2 receives a reply, it picks a handler
 * by method code and calls getHandler. getHandler turns ret_code and ret_info into a Message whose
 * what value the handlers switch on. The static fields are shared by every instance and by the
 * static methods, so the most recent constructor call wins.
 */
package com.veltania.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.AddressPick.ProvinceInfo;
import com.veltania.Entity.BaseRequest;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MsgType;
import com.veltania.Entity.RegisterCode;
import com.veltania.Entity.VersionResponse;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.tools.network.NetworkImplHD;
import com.loopj.android.http.RequestParams;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

//工具类静态方法的类
public class ToolAnalysisData implements NetworkCallback {
    /**
     * Static, so each Subtool call overwrites the roots stored by the previous one.
     */
    private static String root_str1;
    private static String root_str2;
    /**
     * Static, so every instance shares it: each constructor replaces it and clear() nulls it for
     * all. postNetwork recreates it when it is null.
     */
    private static NetworkImpl networkImpl; //网络工具实现
    /**
     * Set only by the constructor and never cleared, so it keeps the callback of the latest
     * instance.
     */
    private static NetworkImplHD networkImplHD; //Global.HOSTHD 网关的网络工具实现
    private static List<Object> Response_objs = new ArrayList<Object>(); //储存多个Response对象的List
    /**
     * getHandler sets this false on entry and true before returning. getHandler2 refuses to run
     * while it is false.
     */
    private static boolean isFinished =true; //查看数据是否解析完成。
    private Object Response_obj; //单个返回对象
    private Context mContext ;
    private VersionResponse version;
    private boolean needUpdate = false;
    private boolean updateflag = true;
    /**
     * Receives what 1 from getHandler for CU0001 and compares the server's newest version code
     * with the installed versionCode. Example: NEWEST_VER 12 against an installed 10 sets
     * needUpdate and passes the version to UpdateManager. NEWEST_VER 10 against 10 only shows the
     * "already latest" toast.
     */
    private Handler handler = new Handler() {//根据传入的what值作出处理
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled here; what 3 (empty reply) and numeric error codes are
            // ignored.
            if (msg.what == 1) {
                //检查版本
                VersionResponse new_version = (VersionResponse) (msg.obj);
                version = new_version;
                try{
                    // "" + value accepts a number or a string. A null or non-numeric value throws
                    // NumberFormatException, which the catch below swallows, leaving needUpdate
                    // unchanged.
                    if (Integer.valueOf("" + new_version.getNEWEST_VER()).intValue() > getVersionCode().intValue()) {
                        UpdateManager manager = new UpdateManager(mContext);
                        needUpdate = true;
                        manager.setVer(new_version);
                    }else{
                        // updateflag comes from checkupdate; false suppresses this toast during a
                        // check the user did not start.
                        if(updateflag)
                            Toast.makeText(mContext, "您的当前版本" + new UpdateManager(mContext).getVersionName() + "，已是最新版本", Toast.LENGTH_LONG).show();
                        needUpdate = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private Handler handle_info = new Handler() {//根据传入的what值作出处理
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For SG0039, obj is always a BaseResponse: either the parsed body, since the class is
            // BaseResponse and there are no roots, or getHandler's ret_code wrapper.
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            // 1 means ret_code 0 with data, and 2002 is the server's ret_code, passed through as
            // what. Any other value, such as 3, leaves the info flag unchanged.
            switch (msg.what){
                case 1:
                    Global.getInstance().setIsinfo(true);
                    break;
                case 2002:
                    Global.getInstance().setIsinfo(false);
                    MyApplication.showToastShort("系统检测到您未完善信息，完善信息后方可预约");
                    break;
            }
            // After every SG0039 message this nulls the static networkImpl and drops pending
            // messages on both handlers. The next postNetwork rebuilds networkImpl through
            // ensureNetwork.
            clear();
        }
    };
    public ToolAnalysisData(Context context) {
        mContext = context;
        // Replaces the static helper that any earlier instance set up, and makes this instance its
        // callback.
        networkImpl = new NetworkImpl(context,this);
        networkImpl.initSetting();
        networkImplHD = new NetworkImplHD(context, this);
    }
    public void clear(){
        // Only networkImpl is released; networkImplHD stays in place, so postNetworkHD still works
        // after clear.
        Handler[] handlers = {handle_info,handler};//释放资源
        networkImpl = null;
        for(Handler h:handlers){
            if(h!=null){
                h.removeCallbacksAndMessages(null);
            }
        }
    }
    /*******
     *接口区域
     */
    //处理子函数
    public static List<Object> Subtool(Object request, String methodName, String rootstr1, String rootstr2) {
        //先获取根
        root_str1 = rootstr1;
        root_str2 = rootstr2;
        //构造请求
        String XS = JsonTool.complexMap2JsonM9ByRequest(methodName, (BaseRequest) request);
        RequestParams params = new RequestParams();
        params.add("XmlString", XS);
        // Depends on networkImplHD, so an instance must have been constructed first. The returned
        // list is the shared static one, and the reply is not put into it here.
        postNetworkHD(Global.HOSTHD, params, methodName);
        return Response_objs;
    }


    @Override
    public void parseJson(int flag, org.json.JSONObject jsonObject, String methodName, int rootId, Object response) throws JSONException {
    }

    @Override
    public void parseJson2(int flag, JSONObject jsonObject, String methodName, int rootId, Object response) throws JSONException {
        // Picks a handler by method code. getHandler sends to the handler it is given and returns
        // that same object, so each assignment keeps the same handler.
        if ("CU0001".equals(methodName)) {
            //检查版本
            handler = getHandler(jsonObject, handler, null, null, VersionResponse.class,null);
        }
        if ("SG0039".equals(methodName)) {
            handle_info = getHandler(jsonObject, handle_info, "", "", BaseResponse.class,null);
        }
    }
    @Override
    public void getNetwork(String url, String Methodname) {
    }
    @Override
    public void postNetwork(String url, RequestParams params, String Methodname) {
        // clear() may have nulled the static helper, so it is rebuilt against this instance's
        // context before use.
        ensureNetwork();
        networkImpl.loadData(url, params, Methodname, -1, null, NetworkImpl.Request.Post);
    }
    @Override
    public void postNetworkString(String url, String xmlString, String Methodname) {
        ensureNetwork();
        networkImpl.loadDataStringByResponse(url, xmlString, Methodname, -1, null, NetworkImpl.Request.Post);
    }

    private void ensureNetwork() {
        if (networkImpl == null) {
            networkImpl = new NetworkImpl(mContext, this);
            networkImpl.initSetting();
        }
    }

    /**
     * Optionally descends into the object under rootstr1 by re-parsing its string form. Zero
     * counts are treated as empty. The value under rootstr2 is read as a list, or if it is not an
     * array, as a single object. Example: {"data":{"list":[{..},{..}]}} with "data" and "list"
     * gives two objects. Null or empty roots skip that step. The result is null when the reply is
     * empty or parsing fails, and an empty list when the array is "[]".
     */
    public final static <T> List<T> AnalysisData(JSONObject jsonObject, String rootstr1, String rootstr2, Class<T> c) {
        List<T> JsonContent = new ArrayList<T>();
        //根体
        if(rootstr1!=null&&!"".equals(rootstr1)){
            jsonObject = JSON.parseObject("" + jsonObject.get(rootstr1));
        }
        //对于查询，返回为空时的处理
        if (jsonObject == null || (jsonObject.get("PCOUNT") != null && jsonObject.get("PCOUNT").equals("0"))
                || (jsonObject.get("current_count") != null && jsonObject.get("current_count").equals("0"))
                || (jsonObject.get("total_count") != null && jsonObject.get("total_count").equals("0"))) {
            return null;
        }
        if (rootstr2 != null && !"".equals(rootstr2)) {
            try {
                JSONArray array = JSON.parseArray("" + jsonObject.get(rootstr2));
                // A missing rootstr2 value is stringified as "null", which parses to a null array.
                if (array == null) {
                    return null;
                }
                List<T> list = JSON.parseArray(array.toJSONString(), c);
                JsonContent.addAll(list);
                return JsonContent;
            } catch (com.alibaba.fastjson.JSONException e) {
                T jsonData = JSON.parseObject(JSON.parseObject("" + jsonObject.get(rootstr2)).toJSONString(), c);
                JsonContent.add(jsonData);
                return JsonContent;
            } catch (Exception e) {
                Log.e("ContentValues", "解析Json出错", e);
            }
        } else {
            try {
                T jsonData = JSON.parseObject(jsonObject.toJSONString(), c);
                JsonContent.add(jsonData);
                return JsonContent;
            } catch (Exception e) {
                Log.e("ContentValues", "解析Json出错", e);
            }
        }
        // Reached only after a logged parse error in one of the branches above.
        return null;
    }
    /**
     * Builds a BaseResponse from ret_code and ret_info, or from code and msg when ret_code is
     * missing. Sends exactly one message: what 1 with data, 3 when the parse is empty, otherwise
     * ret_code as an int, or 3 when ret_code is not numeric.
     */
    public static final <T> Handler getHandler(JSONObject jsonObject, Handler handler, String rootstr1, String rootstr2, Class<T> c,List<T> Response_objs_old) {
        //Response_objs_old判断是否存有旧数据
        isFinished =false;
        Message msg = handler.obtainMessage();
        BaseResponse objPost = new BaseResponse();
        // "" + get turns a missing key into the text "null", never a Java null, so the check below
        // is effectively for "null". A numeric 0 becomes "0".
        objPost.setRet_code(""+jsonObject.get("ret_code"));
        objPost.setRet_info(""+jsonObject.get("ret_info"));
        if(objPost.getRet_code()==null||objPost.getRet_code().equals("null")){
            // Fallback for replies that use code and msg, e.g. {"code":"0","msg":"ok"} becomes
            // ret_code "0".
            objPost.setRet_code(""+jsonObject.get("code"));
            objPost.setRet_info(""+jsonObject.get("msg"));
        }
        msg.obj = objPost;
        msg.what = 1;//先令为正确
        Log.i("解析", "开始");
        Log.i("what-1",String.valueOf(msg.what)+"+"+jsonObject.toString());
        //检查是否返回正常
        if (objPost.getRet_code().equals("0")) {
            if (c != null) {
                //判断是否有返回值
                List<T> Response_objs_new = new ArrayList<T>();
                Response_objs_new = AnalysisData(jsonObject, rootstr1, rootstr2, c);
                if (Response_objs_new == null || Response_objs_new.size() == 0) {
                    if(Response_objs_old==null||Response_objs_old.size()==0){
                        msg.what = 3;//返回为空，更改状态码
                        handler.sendMessage(msg);
                        isFinished =true;
                    }else{
                        msg.what = 3;//返回为空。列表不为空，即代表不更新原来数据，
                        handler.sendMessage(msg);
                        isFinished =true;
                    }
                } else {
                    // The single object is unwrapped only when there is no rootstr2. With
                    // rootstr2, a one-element result is still sent as a List.
                    if (Response_objs_new.size() == 1&&(rootstr2==null||"".equals(rootstr2))) {
                        msg.obj = Response_objs_new.get(0);
                    } else {
                        msg.obj = Response_objs_new;
                    }
                    handler.sendMessage(msg);
                    isFinished =true;
                }
            } else {
                // With no target class, success sends what 1 carrying only the ret_code and
                // ret_info wrapper.
                handler.sendMessage(msg);
                isFinished =true;
            }
        } else {
            if(objPost.getRet_code()!=null){
                // A non-numeric code such as "E01", or "null" when both keys are missing, is
                // sent as what 3.
                try {
                    // Example: ret_code "2002" is sent as what 2002, the case handle_info checks
                    // for.
                    msg.what = Integer.parseInt(objPost.getRet_code());
                } catch (NumberFormatException e) {
                    msg.what = 3;
                }}
            handler.sendMessage(msg);
            isFinished =true;
        }
        isFinished =true;
        Log.i("解析", "完 成");
        Log.i("what-7",String.valueOf(msg.what));
        return handler;
    }
    /**
     * Works like getHandler, with these differences. It returns null and sends nothing while
     * another parse is in progress. Success uses what 0. It sends no message when the parse is
     * empty but old data exists, so the caller keeps its current list.
     */
    public static final <T> Handler getHandler2(JSONObject jsonObject, Handler handler, String rootstr1, String rootstr2, Class<T> c,List<T> Response_objs_old) {
        // Any non-null return means a message may have been sent; null means this call was
        // skipped.
        if(!isFinished){ return null;}
        isFinished =false;
        Log.i("返回JSON：",jsonObject.toString());
        Message msg = handler.obtainMessage();
        BaseResponse objPost = new BaseResponse();
        objPost.setRet_code(""+jsonObject.get("ret_code"));
        objPost.setRet_info(""+jsonObject.get("ret_info"));
        if(objPost.getRet_code()==null||objPost.getRet_code().equals("null")){
            objPost.setRet_code(""+jsonObject.get("code"));
            objPost.setRet_info(""+jsonObject.get("msg"));
        }
        msg.obj = objPost;
        msg.what = 0;
        //检查是否返回正常
        if (objPost.getRet_code().equals("0")) {
            if (c != null) {
                //判断是否有返回值
                List<T> Response_objs_new = new ArrayList<T>();
                Response_objs_new = AnalysisData(jsonObject, rootstr1, rootstr2, c);
                // Only null counts as empty here; an empty list is sent with what 0 like any other
                // result.
                if (Response_objs_new == null ) {
                    if(Response_objs_old==null||Response_objs_old.size()==0){
                        msg.what = 3;//返回为空，更改状态码
                        handler.sendMessage(msg);
                    }
                } else {
                    if (Response_objs_new.size() == 1&&(rootstr2==null||"".equals(rootstr2))) {
                        msg.obj = Response_objs_new.get(0);
                    } else {
                        msg.obj = Response_objs_new;
                    }
                    handler.sendMessage(msg);
                }
            } else {
                handler.sendMessage(msg);
            }
        } else {
            if(objPost.getRet_code()!=null){
                try {
                    msg.what = Integer.parseInt(objPost.getRet_code());
                } catch (NumberFormatException e) {
                    msg.what = 3;
                }}
            handler.sendMessage(msg);
        }
        isFinished =true;
        // msg.obj is either the wrapper or the parse result, so it is never null at this point.
        Log.i("解析JSON：",msg.obj.toString());
        return handler;
    }

    public void checkupdate(boolean flag){
        // Must be set before subVersion, because handler reads updateflag when the CU0001 reply
        // arrives.
        this.updateflag = flag;
        subVersion();
    }

    public void subVersion(){
        //CU0001 检查版本
        String XS = JsonTool.complexMap2JsonM9From("CU0001",null);
        RequestParams params = new RequestParams();
        params.add("XmlString", XS);
        // CU0001 goes through the static HD helper, which clear() does not release.
        postNetworkHD(Global.HOSTHD, params, "CU0001");
    }

    //获取版本号
    public Integer getVersionCode() throws Exception {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                mContext.getPackageName(), 0);
        // versionCode is an int, autoboxed to the Integer that handler compares against.
        return packageInfo.versionCode;
    }

    //获取版本号名称
    public String getVersionName() throws Exception {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                mContext.getPackageName(), 0);
        return packageInfo.versionName;
    }

    public static void postNetworkHD(String url, RequestParams params, String Methodname) {
        // Static and never rebuilt here, so at least one ToolAnalysisData must have been
        // constructed before this call.
        networkImplHD.loadData(url, params, Methodname, -1, null, NetworkImpl.Request.Post);
    }
//基础验证类
    public static boolean checkIdcard(String idcard) {
        // Only null is rejected here; an empty string fails the pattern below and gets the "enter
        // a correct number" toast.
        if (idcard == null) {
            MyApplication.showToastShort("身份证号不能为空，请输入");
            return false;
        } else {
            //截取身份证的生日
            boolean flag = false;
            // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
            String regularExpression = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
            if(Pattern.compile(regularExpression).matcher(idcard).matches()){
                String year;
                String month;
                String day;
                Pattern pattern = Pattern.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
                Matcher matcher = pattern.matcher(idcard);
                // Both accepted lengths begin with at least 14 digits, so this find succeeds
                // whenever the first pattern matched. The year, month and day groups are captured
                // without range checks.
                if(matcher.find()){
                    //年
                    year = matcher.group(1);
                    //月
                    month = matcher.group(2);
                    //日
                    day = matcher.group(3);
                    flag  = true;
                }
                return flag;
            }else{
                MyApplication.showToastShort("请输入正确的身份证号码");
                return false;
            }
        }
    }

    public static boolean checkPhone(String phonenum) {
        // Requires exactly 11 digits starting with 1 and a listed second and third digit, e.g.
        // 13x, 18x, 166 or 199. A number starting 12 fails. A null argument throws
        // NullPointerException from matcher.
        String regularExpression = "^1([38][0-9]|4[579]|5[0-35-9]|6[6]|7[0135678]|9[89])\\d{8}$";
        Pattern r = Pattern.compile(regularExpression);
        Matcher matcher = r.matcher(phonenum);
        return matcher.matches();
    }

    public void subinfo() {
        //SG0039 查询信息完整度
        RegisterCode request = new RegisterCode();
        // The phone comes from the stored user property, so the SG0039 check is tied to the
        // logged-in member.
        request.setPhone(Global.getInstance().getProperty("user.member_phone"));
        String XS = JsonTool.complexMap2JsonM9ByRequest("SG0039",request);
        RequestParams params = new RequestParams();
        params.add("XmlString", XS);
        // XS is sent as a plain string to Global.HOST through the main helper, whose reply
        // handle_info receives.
        postNetworkString(Global.HOST, XS, "SG0039");
    }

    public static boolean isWifi(Context context) {//判断当前网络
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // No active network gives null and returns false; mobile data also returns false.
        if ((activeNetInfo != null)
                && (activeNetInfo.getType() == cm.TYPE_WIFI))
            return true;
        return false;
    }

    public static MsgType JsonData(String json) {
        MsgType Response_obj = new MsgType();
        // Converts through JsonTool first, then maps that JSON onto MsgType with fastjson.
        JSONObject obj = JsonTool.getJson(json);
        Response_obj = JSON.parseObject(obj.toJSONString(), MsgType.class);
        return Response_obj;
    }

    //提取地址信息并形成对象
    public static List<ProvinceInfo> getProvinceInfo(Context context){
        List<ProvinceInfo> provinceInfos = new ArrayList<>();
        StringBuilder addres = new StringBuilder();
        InputStream in = null;
        try {
            AssetManager assetManager = context.getAssets();
            in = assetManager.open("address.json.txt");
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    in,getCode(assetManager.open("address.json.txt"))));
            String line;
            while ((line = bf.readLine()) != null) {
                addres.append(line);
            }
        }catch (IOException e){
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i("address_string",addres.toString());
        // An IOException above leaves the text empty or partial, and the parse or the "provinces"
        // lookup below then fails at runtime.
        JSONObject addressObj = JSON.parseObject(addres.toString());
        // The asset must hold a top-level "provinces" array; each element maps to one
        // ProvinceInfo.
        List<ProvinceInfo> list = JSON.parseArray(addressObj.getJSONArray("provinces").toJSONString(),ProvinceInfo.class);
        provinceInfos.addAll(list);
        return provinceInfos;
    }

    //根据文件头判断文件编码，返回GBK、UTF-8、Unicode或UTF-16BE，该方法不一定精确
    public static String getCode(InputStream in){
        try {
            BufferedInputStream b = new BufferedInputStream(in);
            // Packs the first two bytes into one number. Example: a UTF-8 BOM EF BB gives 0xEF <<
            // 8 + 0xBB = 0xefbb. For a file of fewer than two bytes, read returns -1, giving -257,
            // which falls to the default.
            int p = (b.read() << 8) + b.read();
            String code;
            switch (p) {
                case 0xefbb:
                    code = "UTF-8";
                    break;
                case 0xfffe:
                    code = "Unicode";
                    break;
                case 0xfeff:
                    code = "UTF-16BE";
                    break;
                default:
                    code = "GBK";
            }
            // Closes the caller's stream, so it cannot be read after this call. null is returned
            // only when reading throws.
            in.close();
            return code;
        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

}
