/*
 * Holds the logged-in user's state in memory, seeded from preferences when it is built; the other
 * fields start as null or the defaults shown and are filled in by other code.
 */
package com.sy.client.center.model;

import com.baidu.location.BDLocation;
import com.sy.client.base.BaseApplication;
import com.sy.client.center.model.response.ReturnLogin;
import com.sy.client.center.model.response.ReturnUser;
import com.sy.client.community.model.response.ReturnGetCommunityInfo;
import com.sy.client.util.PreferenceUtils;

public class UserSession
{
    public String loginType = "0";
    
    public String token;
    
    public String phone;
    
    String password;
    
    public String accessKey;
    
    /**
     * While this is null, the API methods in this package that need a login return -1 without
     * sending anything.
     */
    public ReturnLogin.Bean loginBean;

    public ReturnUser.UserInfo userInfo;
    
    public ReturnGetCommunityInfo.CommunityInfo communityInfo;
    
    public boolean loggedIn = false;
    
    public int status = -1;

    public double latitude;

    public double longitude;
    
    public BDLocation location;
    
    public int verifyCode;
    
    public UserSession()
    {
        // 加载首选项中记录的关键数据
        loggedIn = PreferenceUtils.getBoolean(BaseApplication.getAppContext(), "islogin");
        // Only these four values come from preferences; loginBean, userInfo and the other objects
        // stay null after construction.
        phone = PreferenceUtils.getString(BaseApplication.getAppContext(), "phone");
        password = PreferenceUtils.getString(BaseApplication.getAppContext(), "password");
        accessKey = PreferenceUtils.getString(BaseApplication.getAppContext(), "accessKey");
    }
}
