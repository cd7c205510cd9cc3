/*
 * Central constants for the app: preference file names and keys, request codes, error codes,
 * action strings, and the server URLs and storage paths. Every field is static, and the URL and
 * path fields are built by string concatenation once, when the class is first initialized.
 * serverHost is read first and every URL is derived from it, so the declaration order of these
 * fields matters. ErrorMsgSvr switches on the error constants.
 */
package com.elrelor.education;

public class AppConfig {
	public static final String userInfoPrefName = "user_info";
	public static final String qqUserInfoPrefName = "qq_user_info";
	public static final String sinaUserInfoPrefName = "sina_user_info";
	public static final String firstRunPrefKey = "pref_key_first_run";
	public static final String isPadKey = "is_pad";
	public static final String appVersionKey = "app_version";

	/**
	 * Only the string values are compared against stored keys, including the spelling "acount";
	 * the Java names can change, but changing a value breaks the match with any key already stored
	 * under it.
	 */
	public static final String userIdKey = "userid";  //用户ID
    public static final String accountKey = "acount";  //用户名
    public static final String passwordKey = "passwd";  //用户密码
    public static final String headKey = "head";  //用户头像 
    public static final String emailKey = "email";  //用户邮箱

    public static final String certificateKey = "certificate";//授权码
    public static final String videoLastUpdateKey = "video_last_update_time";  //视屏最后更新时间
    public static final String addResourceLastUpdateKey = "addresource_last_update_time";  //新增资源最后更新时间
    public static final String articleLastUpdateKey = "article_last_update_time";  //文章最后更新时间
    
	
    
    public static final int code19=19;
    public static final int code17=17;
    public static final int code16=16;
    public static final int code100=100;
    public static final int code305=305; 
   
    // content provider authority
 	public static final String providerAuthority = "com.elrelor.education.provider.education";
 	
	public static final int takePhotoRequestCode=142; 
	public static final int cropPhotoRequestCode=143;
	public static final int code144=144;
	public static final int code145=145;
	public static final int code146=146;
	public static final int code147=147;
	public static final int code148=148;
	public static final int code149=149;
	public static final int code150=150;
	public static final int code151=151;
	
	
	
	
	// To interact with service
	public static final String serviceAuthority = "com.elrelor.education.service";
	/**
	 * Success code; ErrorMsgSvr has no case for 0, so passing it there yields the unknown-error
	 * string.
	 */
	public static final int codeOk = 0;

	public static final int code5=5;

	/**
	 * Of these four codes, only errorNotFound has its own case in ErrorMsgSvr; the others get the
	 * unknown-error string.
	 */
	public static final int errorNetwork = -24;
	public static final int errorFileOpen = -26;
	public static final int errorNotFound = -28;
	public static final int errorFileSave = -27;

	
	
	

	/**
	 * Codes -1 to -10 each map to their own message in ErrorMsgSvr; a new code added here without
	 * a case there shows the unknown-error string.
	 */
	public static final int errorNameExists = -1;

	public static final int errorEmailExists = -2;
	
	public static final int errorSaveHeadFailed = -3;

	public static final int errorSaveDataFailed = -4;
	
	public static final int errorLoginFailed = -5;

	public static final int errorNoSuchAccount = -6;
	
	public static final int errorEmailMismatch = -7;

	public static final int errorChangePasswordFailed = -8;
	
	public static final int errorGetInfoFailed = -9;
	
	public static final int errorNoNewVersion = -10;
	
	
	
	

	/**
	 * None of these has a case in ErrorMsgSvr, so all three fall to its default message.
	 */
	public static final int errorApi = -1000;

	public static final int errorMinus1003 = -1003;

	public static final int errorMinus1006 = -1006;

	// action
	public static final String serviceAction2 = "com.jiukang.healthtree.2service";
	public static final String appAction2 = "com.jiukang.healthtree.2app";
	public static final String reconnectStatusAction = "com.jiukang.healthtree.xmpp.reconnect.status";
	public static final String reconnectAction = "com.jiukang.healthtree.xmpp.reconnect.reconnect";
	public static final String xmppCommandAction = "com.jiukang.healthtree.xmpp.cmd";

	public static final int pickPhotoRequestCode = 141;
	/**
	 * Has no initializer, so it stays null until some caller assigns it.
	 */
	public static String cachePath;
	
	public static final int appFlag = 1;
	public static String serverHost = System.getProperty("elrelor.serverHost", "www.learnsite.example");
	
	
	
	
	// api base url
    public static String apiBaseUrl = "http://" + AppConfig.serverHost + "/index.php/Api/";
    
    public static final String siteUrl = "http://" + AppConfig.serverHost;
    
    public static final String imageBaseUrl = "http://" + AppConfig.serverHost + "/upload/img/";
    
    public static String loginUrl = apiBaseUrl + "login";
    public static String registerUrl = apiBaseUrl + "register";
	public static String avatarBaseUrl = "http://" + AppConfig.serverHost + "/uploads/images/avatar/";
    public static String updateUserInfoUrl = apiBaseUrl + "updateUserinfo";
    public static String getUserInfoUrl = apiBaseUrl + "getUserinfo";
    public static String uploadImageUrl = apiBaseUrl + "uploadImg";
    public static String favoritesUrl = apiBaseUrl + "favorites";
    public static String getFavListUrl = apiBaseUrl + "getFavlist";
    public static String deleteFavUrl = apiBaseUrl + "delFav";
    public static String getFavUrl = apiBaseUrl + "getFav"; 
    public static String selectFavUrl = apiBaseUrl + "selFav"; 
    public static String levelUrl = apiBaseUrl + "level"; 
    public static String sendOrderUrl = apiBaseUrl + "sendOrder"; 
    public static String activateUrl = apiBaseUrl + "activate"; 
    public static String urlLookupUrl = apiBaseUrl + "getUrl"; 
    public static String feedbackUrl = apiBaseUrl + "feedback";
    public static String forgotPassUrl = apiBaseUrl + "forgotPass";
    public static String changePassUrl = apiBaseUrl + "changePass";
    public static String versionUrl = apiBaseUrl + "getVersion";    
    
	public static String rootDirName = "/elrelor/";
	/**
	 * Each path starts and ends with "/", so it can be appended directly to a storage directory
	 * string, as AdobeUtils does with pdfDirPath.
	 */
	public static String tempDirPath =rootDirName + "temp/";
	public static String headsDirPath = rootDirName + "heads/";
	public static String imagesDirPath = rootDirName + "images/";
	public static String pdfDirPath = rootDirName + "pdfFiles/";
	public static String downloadsDirPath = rootDirName + "downloads/";
	
}
